/*
 * Function operators taking one argument: sqrt, ln, base-10 log (as the ratio of two natural logs)
 * and sin, cos and tan in radians. Their order is DListExpression1.OrderMonadic, a value
 * getReversePolish checks specially.
 */
package all;

// 単項演算子を実装したクラス
class OpMonadic extends OpItem {
	public OpMonadic(String s) {
		super(s);
	}

	public int getOrder() {
		return DListExpression1.OrderMonadic;
	}

	public double calculate(double operand) throws Exception {
		if (data.equals("sqrt")) {
			return Math.sqrt(operand);
		} else if (data.equals("ln")) {
			return Math.log(operand);
		} else if (data.equals("log")) {
			return Math.log(operand) / Math.log(10);
		} else if (data.equals("sin")) {
			return Math.sin(operand);
		} else if (data.equals("cos")) {
			return Math.cos(operand);
		} else if (data.equals("tan")) {
			return Math.tan(operand);
		} else {
			throw new Exception(data + "は、存在しない関数です。");
		}
	}
}
