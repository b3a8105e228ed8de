/*
 * Runs the console demos' main methods as a user would, capturing System.out as UTF-8 and feeding
 * one newline on System.in, then checks chosen lines of their printed tables; every run must end
 * with 終了.
 */
package logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The console demos, run as a user runs them: input piped for the closing key, output read back.
 */
public class LogicDemoTest {

	/**
	 * Lets method references to main methods that throw be passed in.
	 */
	interface Demo { void run(String[] a) throws Exception; }

	static String[] run(Demo d) throws Exception {
		PrintStream out = System.out;
		InputStream in = System.in;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		// One newline answers the demo's wait for a closing key so the run returns.
		System.setIn(new ByteArrayInputStream("\n".getBytes()));
		try {
			d.run(new String[0]);
		} finally {
			System.setOut(out);
			System.setIn(in);
		}
		String s = buf.toString("UTF-8");
		assertTrue(s.endsWith("終了"));
		// Splits on "\n" only; indices below count from the first printed line.
		return s.split("\n");
	}

	@Test
	public void xorAndNotOfAnd() throws Exception {
		String[] l = run(LogicTest::main);
		assertEquals("xor 入力:00 出力:0", l[2]);
		assertEquals("xor 入力:10 出力:1", l[10]);
		l = run(LogicTest::main2);
		assertEquals("not1 入力:0 出力:1", l[3]);
		assertEquals("not1 入力:1 出力:0", l[8]);
	}

	@Test
	public void rippleAdderAndFullAdder() throws Exception {
		String[] l = run(LogicTest3::main);
		// Rows of the adder table: row 1 all zeros, row 2 one input combination.
		assertEquals("|0   |0   |0   |0   |0   |0   |0   |0   |0     |0     |0     |0     |", l[1]);
		assertEquals("|0   |1   |0   |1   |0   |0   |1   |1   |1     |0     |0     |0     |", l[2]);
		l = run(LogicTest3::main1);
		assertEquals("|0    |0    |0    |0    |0    |", l[1]);
		assertEquals("|0    |1    |1    |0    |1    |", l[2]);
		assertEquals("|1    |1    |1    |1    |1    |", l[3]);
	}

	@Test
	public void masterSlaveAndLatch() throws Exception {
		// Rows 3, 4, 6 and 7 of the master-slave table, then rows 2 and 3 of the latch table.
		String[] l = run(LogicTest4::main);
		assertEquals("|1   |0   |1    |0    |1    |", l[3]);
		assertEquals("|1   |0   |0    |1    |0    |", l[4]);
		assertEquals("|0   |1   |1    |1    |0    |", l[6]);
		assertEquals("|0   |1   |0    |0    |1    |", l[7]);
		l = run(LogicTest4::main1);
		assertEquals("|1   |1   |0    |1    |", l[2]);
		assertEquals("|1   |1   |1    |0    |", l[3]);
	}
}
