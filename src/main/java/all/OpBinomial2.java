/*
 * Operator item for "*" and "/" whose order is fixed at 3; any other text throws.
 */
package all;

class OpBinomial2 extends OpItem implements BinomialOperation {

	public OpBinomial2( String s ) {
		super(s);
	}
	
	public int getOrder() {
		return 3;
	}

	public double calculate( double d1, double d2 ) throws Exception {
		if( data.equals("*") ) return d1 * d2;
		if( data.equals("/") ) return d1 / d2;
		throw new Exception(data + "は、存在しない演算子です。");
	}	


}
