/*
 * Console checks of single gates: each method builds a root 回路 holding a signal source and a gate,
 * wires them, and prints the circuit state with action and debugPrint before and after setting the
 * source outputs.
 */
package logic;

public class LogicTest {

	public static void main(String[] args) {
		回路 root = new 回路("実験", 0, 0, 2);
		回路 sg = new 信号源("cg", 2, false);
		回路 n = new XOR("xor");
		root.putCircuit(0, sg);
		root.putCircuit(1, n);
		// Each gate input is tied to one source output, so changing the source changes what the
		// gate reads on the next action call.
		n.入力[0].connect(sg.出力[0]);
		n.入力[1].connect(sg.出力[1]);

		root.action();
		root.debugPrint();
		System.out.println();

		sg.出力[0].setValue(true);
		sg.出力[1].setValue(false);

		root.action();
		root.debugPrint();
		System.out.println();

		System.out.print("終了");
		try {
			// Waits for a key so the console output stays visible.
			System.in.read();
		} catch (Exception e) {}

		return;
	}


	/**
	 * The same check with AND feeding NOT, printed with both source outputs first at their initial
	 * value and then both true.
	 */
	public static void main2(String[] args) {
		回路 root = new 回路("実験", 0, 0, 3);
		回路 notGate = new NOT("not1");
		回路 sg = new 信号源("cg", 2, false);
		回路 and = new AND("and1", 2);
		root.putCircuit(0, sg);
		root.putCircuit(1, and);
		root.putCircuit(2, notGate);
		notGate.入力[0].connect(and.出力[0]);
		and.入力[0].connect(sg.出力[0]);
		and.入力[1].connect(sg.出力[1]);

		root.action();
		root.debugPrint();
		System.out.println();

		sg.出力[0].setValue(true);
		sg.出力[1].setValue(true);

		root.action();
		root.debugPrint();
		System.out.println();

		System.out.print("終了");
		try {
			System.in.read();
		} catch (Exception e) {}

		return;
	}


}
