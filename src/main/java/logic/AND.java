package logic;

public class AND extends 回路 {


	public AND(String vname, int n) {
		super(vname, n, 1, 0);
	}


	/**
	 * False at the first false input. With no inputs the output stays true.
	 */
	public void action() {
		出力[0].setValue(true);
		for (int i = 0; i < 入力.length; i++) {
			if (! 入力[i].getValue() ) {
				出力[0].setValue(false);
				break;
			}
		}
	}


}
