/*
 * Operator item for "+" and "-" with an order value of 2 that setOrder can change; the
 * one-argument calculate applies a sign, the two-argument one adds or subtracts, and any other
 * text throws.
 */
package all;

class OpBinomial extends OpItem implements BinomialOperation {
	int order = 2;

	public OpBinomial( String s ) {
		super(s);
	}
	
	public int getOrder() {
		return order;
	}

	public void setOrder( int i ) {
		order = i;
	}

	public double calculate( double d ) throws Exception {
		if( data.equals("-") ) return -d;
		if( data.equals("+") ) return d;
		throw new Exception(data + "は、存在しない関数です。");
	}
	public double calculate( double d1, double d2 ) throws Exception {
		if( data.equals("+") ) return d1 + d2;
		if( data.equals("-") ) return d1 - d2;
		throw new Exception(data + "は、存在しない演算子です。");
	}	


}
