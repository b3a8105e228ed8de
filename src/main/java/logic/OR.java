/*
 * OR gate whose single output turns true at the first true input and stays false when no input is
 * true, including when there are no inputs.
 */
package logic;

public class OR extends 回路 {


	public OR(String vname, int n) {
		super(vname, n, 1, 0);
	}


	public void action() {
		出力[0].setValue(false);
		for (int i = 0; i < 入力.length; i++) {
			if ( 入力[i].getValue() ) {
				出力[0].setValue(true);
				break;
			}
		}
	}


}
