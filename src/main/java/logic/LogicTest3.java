/*
 * Drives a chain of one 半加算回路 and three 全加算回路 from two four-output signal sources, A and B. Output
 * 1 of each stage feeds input 0 of the next, and bit i of A and B goes to that stage's other
 * inputs. A Probes table prints the inputs and each stage's output 0 before and after the sources
 * change. main1 is a smaller table check of a single 全加算回路.
 */
package logic;

public class LogicTest3 {


	public static void main(String[] args) {
		回路 root = new 回路("実験", 0, 0, 6);
		回路 sgA = new 信号源("a", 4, false);
		回路 sgB = new 信号源("b", 4, false);
		回路 ha0 = new 半加算回路("HA0");
		回路 fa1 = new 全加算回路("FA1");
		回路 fa2 = new 全加算回路("FA2");
		回路 fa3 = new 全加算回路("FA3");
		root.putCircuit(0, ha0);
		root.putCircuit(1, fa1);
		root.putCircuit(2, fa2);
		root.putCircuit(3, fa3);
		root.putCircuit(4, sgA);
		root.putCircuit(5, sgB);
		ha0.入力[0].connect(sgA.出力[0]);
		ha0.入力[1].connect(sgB.出力[0]);
		fa1.入力[0].connect(ha0.出力[1]);
		fa1.入力[1].connect(sgA.出力[1]);
		fa1.入力[2].connect(sgB.出力[1]);
		fa2.入力[0].connect(fa1.出力[1]);
		fa2.入力[1].connect(sgA.出力[2]);
		fa2.入力[2].connect(sgB.出力[2]);
		fa3.入力[0].connect(fa2.出力[1]);
		fa3.入力[1].connect(sgA.出力[3]);
		fa3.入力[2].connect(sgB.出力[3]);

		// Twelve columns: 0 to 3 are A bits 3 down to 0, 4 to 7 are B bits 3 down to 0, and 8 to
		// 11 are output 0 of FA3, FA2, FA1 and HA0, so each group reads with the highest bit
		// first.
		Probes phSum = new Probes(12);
		phSum.connect(3, sgA, 0);
		phSum.connect(2, sgA, 1);
		phSum.connect(1, sgA, 2);
		phSum.connect(0, sgA, 3);
		phSum.connect(7, sgB, 0);
		phSum.connect(6, sgB, 1);
		phSum.connect(5, sgB, 2);
		phSum.connect(4, sgB, 3);
		phSum.connect(11, ha0, 0);
		phSum.connect(10, fa1, 0);
		phSum.connect(9, fa2, 0);
		phSum.connect(8, fa3, 0);
		phSum.set区切り位置(7);

		phSum.printTitle();
		root.action();
		phSum.printData();

		// Sets A bits 0 and 2 and B bits 0 and 1; in the first four columns A then reads false,
		// true, false, true.
		sgA.出力[0].setValue(true);
		sgA.出力[2].setValue(true);
		sgB.出力[0].setValue(true);
		sgB.出力[1].setValue(true);
		root.action();
		phSum.printData();

		System.out.print("終了");
		try {
			System.in.read();
		} catch (Exception e) {}

		return;
	}

	public static void main1(String[] args) {
		回路 root = new 回路("実験", 0, 0, 2);
		回路 sg = new 信号源("sg", 3, false);
		回路 fa = new 全加算回路("FA");
		root.putCircuit(0, sg);
		root.putCircuit(1, fa);
		fa.入力[0].connect(sg.出力[0]);
		fa.入力[1].connect(sg.出力[1]);
		fa.入力[2].connect(sg.出力[2]);

		// This Probes is built from the circuit itself rather than a column count with explicit
		// connect calls.
		Probes pbFullAdder = new Probes(fa);
		pbFullAdder.printTitle();
		root.action();
		pbFullAdder.printData();

		// Three input rows are printed: all at the initial value, then false, true, true, then all
		// true.
		sg.出力[0].setValue(false);
		sg.出力[1].setValue(true);
		sg.出力[2].setValue(true);
		root.action();
		pbFullAdder.printData();

		sg.出力[0].setValue(true);
		sg.出力[1].setValue(true);
		sg.出力[2].setValue(true);
		root.action();
		pbFullAdder.printData();

		System.out.print("終了");
		try {
			System.in.read();
		} catch (Exception e) {}

		return;
	}


}
