/*
 * Exercises calculate1 on precedence, parentheses, unary minus, sqrt, powers and base-10 log. It
 * also covers an assignment that keeps a variable for later expressions and a variable set from
 * code. Input with an unclosed parenthesis, or a name that has no value, must throw.
 */
package all;

import static org.junit.Assert.*;

import org.junit.Test;

public class CalculatorTest {
	@Test
	public void newObjectComputesAndKeepsAssignedVariables() throws Exception {
		StringBufferUtil sb = new StringBufferUtil("");
		assertEquals(7.0, sb.calculate1("1+2*3"), 1e-9);
		assertEquals(9.0, sb.calculate1("(1+2)*3"), 1e-9);
		assertEquals(2.0, sb.calculate1("-3+5"), 1e-9);
		assertEquals(4.0, sb.calculate1("sqrt(16)+2^0-1"), 1e-9);
		assertEquals(2.0, sb.calculate1("log(100)"), 1e-9);
		// The assignment returns its value and keeps x, so the next line gives 9*2.
		assertEquals(9.0, sb.calculate1("x = 3+6"), 1e-9);
		assertEquals(18.0, sb.calculate1("x*2"), 1e-9);
		sb.setVariable("r", 2.0);
		assertEquals(8.0, sb.calculate1("r^3"), 1e-9);
	}

	@Test
	public void badInputFails() {
		try {
			new StringBufferUtil("").calculate1("(1+2");
			fail();
		} catch (Exception e) {
			assertEquals("Syntax Error", e.getMessage());
		}
		try {
			new StringBufferUtil("").calculate1("y");
			fail();
		} catch (Exception e) {
			// a name with no value has nothing to compute
		}
	}
}
