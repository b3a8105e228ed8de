/*
 * Exercises the anime package without a window except in the last test: a point stepped evenly to
 * a target, the stage's backward hit search with and without a margin, numbered frame images
 * loaded and cycled, and an applet whose stage thread must run again after stop and start.
 */
package anime;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AnimeTest {
	@Test
	public void animationEndsOnItsTarget() {
		AnimeBPoint p = new AnimeBPoint(0, 0);
		// From 0,0 to 100,40 in 4 steps, each action adds a quarter of the distance: 25,10 then
		// 50,20, 75,30 and 100,40, after which isAction turns false.
		p.setAnimation(100, 40, 4);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			assertTrue(p.isAction());
			p.action();
			s.append(p.x).append(',').append(p.y).append(' ');
		}
		assertEquals("25,10 50,20 75,30 100,40 ", s.toString());
		assertFalse(p.isAction());
	}

	/**
	 * A 20 by 20 rectangle, so with a at 10,10 and b at 20,20 the point 25,25 lies inside both.
	 */
	static AnimeRectString rect(int x, int y) {
		AnimeRectString r = new AnimeRectString(x, y, "r");
		r.setSize(20, 20);
		return r;
	}

	@Test
	public void lastSearchWalksBackWithMargin() {
		AnimeStage stage = new AnimeStage(null);
		AnimeRectString a = rect(10, 10), b = rect(20, 20), c = rect(100, 100);
		stage.append(a);
		stage.append(b);
		stage.append(c);
		// The search walks from the last appended shape toward the first and resumes before the
		// shape passed in: 25,25 misses c, finds b, then a from b, then nothing from a.
		assertSame(b, stage.lastSearch(null, 25, 25, 0, 0));
		assertSame(a, stage.lastSearch(b, 25, 25, 0, 0));
		assertNull(stage.lastSearch(a, 25, 25, 0, 0));
		assertNull(stage.lastSearch(null, 9, 9, 0, 0));
		// 9,9 lies just outside a and 121,99 just outside c, so each is found only once the
		// margins of 2 widen the hit area.
		assertSame(a, stage.lastSearch(null, 9, 9, 2, 2));
		assertSame(c, stage.lastSearch(null, 121, 99, 2, 2));

		// A line's begin and end markers lie out of sight, so a search near 0,0 finds neither.
		AnimeStage lines = new AnimeStage(null);
		lines.append(new AnimeBPointBegin());
		lines.append(new AnimeBPoint(60, 60));
		lines.append(new AnimeBPointEnd());
		assertNull(lines.lastSearch(null, 1, 1, 0, 0));
	}

	@Test
	public void numberedFramesLoadAndLoop() {
		Canvas c = new Canvas() {
		};
		// Three numbered frames load from the one name; a distinct colour at pixel 1,0 tells each
		// frame apart.
		BufferedImage[] frames = AnimeImage.getBitmaps("frame.png", c);
		assertEquals(3, frames.length);
		assertEquals(0xffff0000, frames[0].getRGB(1, 0));
		assertEquals(0xff00ff00, frames[1].getRGB(1, 0));
		assertEquals(0xff0000ff, frames[2].getRGB(1, 0));
		AnimeImage img = new AnimeImage(c);
		img.changeBmps(frames);
		StringBuilder s = new StringBuilder();
		// Each action advances the frame index by one and wraps after the last of three, so from 0
		// it reads 1, 2, 0, 1.
		for (int i = 0; i < 4; i++) {
			img.action();
			s.append(img.idxBmp);
		}
		assertEquals("1201", s.toString());
		assertEquals(2, img.getBounds().width);
		// In PROGRAM_MODE an action leaves the index where it was.
		img.idxMode = AnimeImage.PROGRAM_MODE;
		img.action();
		assertEquals(1, img.idxBmp);
		// Swapping in one frame of the same size keeps the bounds 2 wide.
		img.changeBmps(new BufferedImage[] { frames[0] });
		assertEquals(2, img.getBounds().width);
	}

	@Test
	public void appletStartRunsTheStageAgainAfterStop() throws Exception {
		PanelStageApplet a = new PanelStageApplet();
		AnimeStage stage = a.canvasStage.stage;
		stage.changeSize(10, 10, BufferedImage.TYPE_INT_RGB);
		// The thread must already be running so that stop has something to halt and start
		// something to resume.
		a.canvasStage.stageThreadRestart(10);
		a.stop();
		int count = stage.runCount;
		a.start();
		try {
			// Polls for up to 5 seconds until runCount moves past the value seen after stop.
			for (long end = System.currentTimeMillis() + 5000; stage.runCount == count && System.currentTimeMillis() < end;) {
				Thread.sleep(10);
			}
			assertTrue(stage.runCount > count);
		} finally {
			// Stops the thread even on failure so that it does not outlive the test.
			a.stop();
		}
	}
}
