/*
 * Inverter that writes the negation of each input to the output with the same index; the
 * n-argument constructor makes n independent inverters in one circuit.
 */
package logic;

public class NOT extends 回路 {

	public NOT(String vname) {
		super(vname, 1, 1, 0);
	}

	public NOT(String vname, int n) {
		super(vname, n, n, 0);
	}


	public void action() {
		for (int i = 0; i < 入力.length; i++)
			出力[i].setValue( ! 入力[i].getValue() );
	}

}
