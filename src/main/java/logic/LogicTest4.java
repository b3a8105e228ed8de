/*
 * Steps an RSMasterSlaveFF through a sequence of input changes and prints a probe row after each
 * action call. S and R start true and CK starts false. The sequence sets S true and R false,
 * raises and then lowers CK, and then repeats the clock pulse with S false and R true. main1 runs
 * a FlipFlop with both inputs held true and pulses each input low in turn.
 */
package logic;

public class LogicTest4 {


	public static void main(String[] args) {
		回路 root = new 回路("実験", 0, 0, 4);
		回路 sgS = new 信号源("S", 1, true);
		回路 sgR = new 信号源("R", 1, true);
		回路 sgCk = new 信号源("CK", 1, false);
		回路 ff = new RSMasterSlaveFF("FF");
		root.putCircuit(0, sgS);
		root.putCircuit(1, sgR);
		root.putCircuit(2, sgCk);
		root.putCircuit(3, ff);

		ff.入力[0].connect(sgS.出力[0]);
		ff.入力[1].connect(sgR.出力[0]);
		ff.入力[2].connect(sgCk.出力[0]);

		// Columns 0 to 2 are S, R and CK, and columns 3 and 4 are the flip-flop's outputs 0 and 1.
		Probes pbNandSR = new Probes(5);
		pbNandSR.connect(0, sgS, 0);
		pbNandSR.connect(1, sgR, 0);
		pbNandSR.connect(2, sgCk, 0);
		pbNandSR.connect(3, ff, 0);
		pbNandSR.connect(4, ff, 1);
		pbNandSR.set区切り位置(2);
		pbNandSR.printTitle();
		root.action();
		pbNandSR.printData();

		sgS.出力[0].setValue(true);
		sgR.出力[0].setValue(false);
		root.action();
		pbNandSR.printData();

		sgCk.出力[0].setValue(true);
		root.action();
		pbNandSR.printData();

		sgCk.出力[0].setValue(false);
		root.action();
		pbNandSR.printData();

		sgS.出力[0].setValue(false);
		sgR.出力[0].setValue(true);
		root.action();
		pbNandSR.printData();

		sgCk.出力[0].setValue(true);
		root.action();
		pbNandSR.printData();

		sgCk.出力[0].setValue(false);
		root.action();
		pbNandSR.printData();

		System.out.print("終了");
		try {
			System.in.read();
		} catch (Exception e) {}

		return;
	}

	public static void main1(String[] args) {
		回路 root = new 回路("実験", 0, 0, 3);
		回路 sgS = new 信号源("S", 1, true);
		回路 sgR = new 信号源("R", 1, true);
		回路 ff = new FlipFlop("FF");
		root.putCircuit(0, sgS);
		root.putCircuit(1, sgR);
		root.putCircuit(2, ff);
		ff.入力[0].connect(sgS.出力[0]);
		ff.入力[1].connect(sgR.出力[0]);
		Probes pbNandSR = new Probes(4);
		pbNandSR.connect(0, sgS, 0);
		pbNandSR.connect(1, sgR, 0);
		pbNandSR.connect(2, ff, 0);
		pbNandSR.connect(3, ff, 1);
		pbNandSR.set区切り位置(1);
		pbNandSR.printTitle();
		root.action();
		pbNandSR.printData();

		// R is pulled low and restored with an action call after each change, and only the state
		// after the restore is printed; S is pulsed the same way below.
		sgR.出力[0].setValue(false);
		root.action();
		sgR.出力[0].setValue(true);
		root.action();
		pbNandSR.printData();

		sgS.出力[0].setValue(false);
		root.action();
		sgS.出力[0].setValue(true);
		root.action();
		pbNandSR.printData();

		System.out.print("終了");
		try {
			System.in.read();
		} catch (Exception e) {}

		return;
	}


}
