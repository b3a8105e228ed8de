/*
 * Checks the logic core: one action settles gates whatever their slot order and returns even when
 * a NOT feeds itself, an input reads through a chain of connections, and resizing the terminal
 * arrays keeps the terminals already there.
 */
package logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LogicCoreTest {

	@Test
	public void oneActionSettlesWhateverTheOrderAndStopsOnOscillation() {
		// Three child slots, filled by putCircuit below.
		回路 root = new 回路("r", 0, 0, 3);
		回路 sg = new 信号源("sg", true);
		回路 not1 = new NOT("not1");
		回路 not2 = new NOT("not2");
		// not2 runs first but reads not1, which reads the source.
		root.putCircuit(0, not2);
		root.putCircuit(1, not1);
		root.putCircuit(2, sg);
		not1.入力[0].connect(sg.出力[0]);
		not2.入力[0].connect(not1.出力[0]);
		// The source is true, so not1 gives false and not2 true, although not2 sits in slot 0.
		root.action();
		assertTrue(not2.出力[0].getValue());

		回路 ring = new 回路("ring", 0, 0, 1);
		回路 not = new NOT("loop");
		ring.putCircuit(0, not);
		// Wired to its own output, the NOT flips on every evaluation.
		not.入力[0].connect(not.出力[0]);
		ring.action();	// returns although the NOT never settles
	}

	@Test
	public void inputFollowsItsConnectionThroughAChain() {
		出力用端子 out = new 出力用端子(true);
		入力用端子 a = new 入力用端子();
		入力用端子 b = new 入力用端子();
		// b reads a, which reads out; once a is disconnected, b follows the value set on a itself.
		b.connect(a);
		a.connect(out);
		assertTrue(b.getValue());
		out.setValue(false);
		assertFalse(b.getValue());
		a.connect(null);
		a.setValue(true);
		assertTrue(b.getValue());
	}

	@Test
	public void resizingKeepsTheTerminalsThatExist() {
		回路 c = new 回路("c", 2, 1, 0);
		入力用端子 in0 = c.入力[0];
		出力用端子 out0 = c.出力[0];
		// Growing and shrinking keep the object at index 0.
		c.do入力端子数変更(3);
		c.do出力端子数変更(2);
		assertEquals(3, c.入力.length);
		assertSame(in0, c.入力[0]);
		assertSame(out0, c.出力[0]);
		c.do入力端子数変更(1);
		assertEquals(1, c.入力.length);
		assertSame(in0, c.入力[0]);
	}
}
