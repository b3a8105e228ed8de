/*
 * Tests DList editing and walking: insert before an anchor, append, remove, lookup by index and
 * position, and clone.
 */
package all;

import static org.junit.Assert.*;

import org.junit.Test;

public class DListTest {
	/**
	 * Walks forward, then backward, then appends the length, so a broken back link shows; the list
	 * a b c d e gives abcdeedcba5.
	 */
	static String text(DList l) {
		StringBuilder s = new StringBuilder();
		for (DNode n = l.firstNode; n != null; n = n.toNext) {
			s.append(n.data);
		}
		for (DNode n = l.lastNode; n != null; n = n.toPrev) {
			s.append(n.data);
		}
		return s.toString() + l.length();
	}

	@Test
	public void editAndWalk() {
		DList l = new DList();
		DNode a = new DNode("a"), b = new DNode("b"), c = new DNode("c"), d = new DNode("d"), e = new DNode("e");
		l.append(b);
		l.append(d);
		assertTrue(l.insert(b, a));
		assertTrue(l.insert(d, c));
		l.append(e);
		assertEquals("abcdeedcba5", text(l));
		// a is already in the list, so inserting it again fails.
		assertFalse(l.insert(b, a));
		assertSame(b, l.nodeAt(1));
		assertSame(d, l.nodeAt(3));
		assertNull(l.nodeAt(5));
		assertEquals(2, l.indexOf(c));
		DList copy = (DList) l.clone();
		assertEquals("abcdeedcba5", text(copy));
		assertNotSame(a, copy.firstNode);
		// The clone holds new nodes: its first node is not found in the original, and removals
		// from the original leave the clone unchanged.
		assertEquals(-1, l.indexOf(copy.firstNode));
		assertTrue(l.remove(a));
		assertTrue(l.remove(e));
		assertTrue(l.remove(c));
		assertEquals("bddb2", text(l));
		assertFalse(l.remove(a));
		assertEquals("bddb2", text(l));
		assertEquals("abcdeedcba5", text(copy));
	}
}
