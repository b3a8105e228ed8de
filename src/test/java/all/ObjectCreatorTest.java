/*
 * Round-trips objects through their toString text. ObjectCreator must rebuild an AnimeRectString
 * with its fill color, unset border and font style and size, and a DList of AnimeBPoints, after
 * which loading is reported finished.
 */
package all;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

import anime.AnimeBPoint;
import anime.AnimeRectString;

public class ObjectCreatorTest {
	@Test
	public void rebuildsObjectsFromTheirText() {
		AnimeRectString r = new AnimeRectString(5, 6, "label");
		r.setSize(70, 30);
		r.selected = false;
		r.colorOfFill = new Color(10, 20, 30);
		r.font = new Font("Serif", Font.BOLD, 14);
		AnimeRectString back = (AnimeRectString) new ObjectCreator(r.toString()).getCreateObject();
		assertEquals(r.toString(), back.toString());
		assertEquals(new Color(10, 20, 30), back.colorOfFill);
		assertNull(back.colorOfBorder);
		assertEquals(Font.BOLD, back.font.getStyle());
		assertEquals(14, back.font.getSize());

		DList l = new DList();
		l.append(new AnimeBPoint(1, 2));
		l.append(new AnimeBPoint(-3, 4));
		ObjectCreator oc = new ObjectCreator(l.toString());
		DList lb = (DList) oc.getCreateObject();
		assertEquals(l.toString(), lb.toString());
		// Checks that a negative coordinate survives the text form.
		assertEquals(-3, ((AnimeBPoint) lb.lastNode).x);
		assertTrue(oc.isLoadEnd());
	}
}
