package all;

/**
 *      二項演算
 **/
interface BinomialOperation
{
	/**
	 * 演算子ごとに違う演算を行う
	 **/
	double calculate(double leftOperand, double rightOperand)
		throws Exception;
}
