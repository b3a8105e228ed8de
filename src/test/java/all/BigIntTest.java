/*
 * Checks BigInt arithmetic done in place: multiply changes the receiver, and div returns the
 * quotient while leaving the remainder in the receiver. It also covers the bit operations,
 * shiftUp's overflow result, prime generation and base conversions.
 */
package all;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class BigIntTest {
	static String dec(BigInt b) {
		// Passing the result through java.math.BigInteger checks that the decimal string is a
		// valid number.
		return new java.math.BigInteger(b.getStrDecimal()).toString();
	}

	@Test
	public void multiplyKeepsTheWholeProduct() {
		BigInt a = new BigInt("7");
		a.multiply(new BigInt("6"));
		assertEquals("42", dec(a));
		a = new BigInt("987654321");
		a.multiply(new BigInt("1000"));
		assertEquals("987654321000", dec(a));
	}

	@Test
	public void divLeavesRemainder() {
		BigInt a = new BigInt("100");
		BigInt q = a.div(new BigInt("7"));
		assertEquals("14", dec(q));
		assertEquals("2", dec(a));
		a = new BigInt("6");
		q = a.div(new BigInt("6"));
		assertEquals("1", dec(q));
		assertEquals("0", dec(a));
	}

	@Test
	public void bitOperations() {
		BigInt a = new BigInt("12");
		a.and(new BigInt("10"));
		assertEquals("1000", a.getStrBinary());
		a = new BigInt("12");
		a.or(new BigInt("10"));
		assertEquals("1110", a.getStrBinary());
		a = new BigInt("12");
		a.xor(new BigInt("10"));
		// 12 is 1100 and 10 is 1010, so xor gives 0110, and the leading zero stays at this width.
		assertEquals("0110", a.getStrBinary());
		a = new BigInt("261");
		a.xor(new BigInt("3"));
		// 261 is 100000101 and 3 is 11, so xor flips the two low bits to 100000110, which is 262.
		assertEquals("262", dec(a));
	}

	@Test
	public void shiftUpReportsOverflowAsOne() {
		assertEquals(1, new BigInt("128").shiftUp(0));
	}

	@Test
	public void primesAndConversions() {
		Vector c = new Vector();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			// Each call appends the next prime to c.
			BigInt.createPrime(c);
			s.append(dec((BigInt) c.lastElement())).append(' ');
		}
		assertEquals("2 3 5 7 11 13 ", s.toString());
		assertEquals("1111011", BigInt.string10To2("123"));
		assertEquals("123", new BigInt("123").getStrDecimal());
		assertEquals("1234567890123456789", new BigInt("1234567890123456789").getStrDecimal());
	}
}
