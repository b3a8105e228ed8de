/*
 * Exponentiation operator with order 4: calculate returns Math.pow for the token "^" and throws
 * for any other token.
 */
package all;

// べき乗
class OpBinomial3 extends OpItem implements BinomialOperation {
	public OpBinomial3(String s) {
		super(s);
	}

	public int getOrder() {
		return 4;
	}

	public double calculate(double oprand1, double oprand2) throws Exception {
		if (data.equals("^")) {
			return Math.pow(oprand1, oprand2);
		} else {
			throw new Exception(data + "は、存在しない演算子です。");
		}
	}
}
