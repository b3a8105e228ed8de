/*
 * Drives LogicApplet2 inside its frame by setting the press, drag and release fields the mouse
 * would set and calling stepStage, or by calling actionPerformed with a menu item at a chosen
 * point; each test then checks the circuit model, the wires and the probes.
 */
package logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import anime.AnimeBPoint;
import anime.AnimeBPointBegin;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The simulator window, driven through the fields and menu actions that the mouse sets, with the
 * frame's stage thread left unstarted so that each step is the test's own. Needs a display.
 */
public class LogicWindowTest {
	LogicAppletFrame frame;
	LogicApplet2 p;

	@Before
	public void open() {
		frame = new LogicAppletFrame();
		p = frame.panel;
		// Builds the stage without starting the frame's thread, so only stepStage moves it.
		p.initStage();
	}

	@After
	public void close() {
		frame.dispose();
	}

	/**
	 * The menu action takes its position from pressed_X and pressed_Y.
	 */
	void menu(MenuItem item, int x, int y) {
		p.pressed_X = x;
		p.pressed_Y = y;
		p.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Press and release each get their own step, in that order, as one mouse click.
	 */
	void click(int x, int y) {
		p.pressed = true;
		p.pressed_M = InputEvent.BUTTON1_MASK;
		p.pressed_X = x;
		p.pressed_Y = y;
		p.stepStage();
		p.released = true;
		p.stepStage();
	}

	// A source at (100,300) has its output centred on (128,312); a NAND at (200,200) has its
	// inputs on (204,208) and (204,222), its output on (244,215).
	@Test
	public void wiredNandFollowsItsSourceAndAProbeShowsItsInput() {
		// 使用回路 keeps the order of adding, so index 1 is the NAND.
		menu(p.mnuAddSG, 100, 300);
		menu(p.mnuAddAND, 200, 200);
		回路 nand = p.wholeCircuit.使用回路[1];
		// Clicking an input then the source's output wires them; both NAND inputs end up on the
		// source.
		click(204, 208);
		click(128, 312);
		click(204, 222);
		click(128, 312);
		click(204, 208);
		click(10, 30);
		p.stepStage();
		// With the source not yet changed, the NAND outputs true and the probe shows 0.
		assertTrue(nand.出力[0].getValue());
		assertEquals("0", p.probs[1].m_RectStr.str);

		// Changing the source at 110,310, inside its body, flips it; the NAND output drops and the
		// probe shows 1 in colorTrue.
		menu(p.mnuChangeSG, 110, 310);
		p.stepStage();
		assertFalse(nand.出力[0].getValue());
		assertEquals("1", p.probs[1].m_RectStr.str);
		assertSame(回路.colorTrue, p.probs[1].m_RectStr.colorOfFill);
	}

	@Test
	public void hitTestsFindTheLastCircuitAndTheTerminalUnderThePoint() {
		menu(p.mnuAddAND, 200, 200);
		menu(p.mnuAddSG, 210, 205);
		回路 nand = p.wholeCircuit.使用回路[0];
		回路 sg = p.wholeCircuit.使用回路[1];
		// 215,210 lies over both circuits; the later one, the source, is returned.
		assertSame(sg, p.wholeCircuit.get回路in座標(215, 210));
		assertSame(nand, p.wholeCircuit.get回路in座標(244, 215));
		assertNull(p.wholeCircuit.get回路in座標(400, 400));
		// Terminal lookups take points relative to the circuit's origin: 4,22 is 204,222 less
		// 200,200.
		assertSame(nand.入力[1], nand.get入力端子(4, 22));
		assertNull(nand.get入力端子(44, 15));
		assertSame(nand.出力[0], nand.get出力端子(44, 15));
		assertNull(nand.get出力端子(20, 15));
	}

	@Test
	public void wiresFollowADragAndGoWithADeletedCircuit() {
		menu(p.mnuAddSG, 100, 300);
		menu(p.mnuAddAND, 200, 200);
		回路 sg = p.wholeCircuit.使用回路[0];
		回路 nand = p.wholeCircuit.使用回路[1];
		click(204, 208);
		AnimeBPointBegin wire = p.wireStart;
		click(128, 312);
		menu(p.mnuChangeSG, 110, 310);
		assertTrue(nand.入力[0].getValue());

		// Press on the gate's body and drag it by (100,50).
		p.pressed = true;
		p.pressed_M = InputEvent.BUTTON1_MASK;
		p.pressed_X = 220;
		p.pressed_Y = 215;
		p.stepStage();
		p.dragged = true;
		p.dragged_X = 320;
		p.dragged_Y = 265;
		p.stepStage();
		// The drag from 220,215 to 320,265 moves the gate by 100,50: its x goes from 200 to 300
		// and the wire end at input 204,208 goes to 304,258.
		assertEquals(300, nand.pointList.x);
		AnimeBPoint atInput = (AnimeBPoint)wire.toNext;
		assertEquals(304, atInput.x);
		assertEquals(258, atInput.y);

		// Deleting the source removes its wire from the panel, its points from the circuit, and
		// its connection from the NAND input, which then reads false.
		menu(p.mnuDelete, 110, 310);
		assertEquals(1, p.wholeCircuit.使用回路.length);
		assertEquals(-1, p.pointList.points.indexOf(wire));
		assertEquals(-1, p.wholeCircuit.pointList.points.indexOf(sg.pointList));
		assertNull(nand.入力[0].接続点);
		assertTrue(nand.入力[0].m_接続点.isEmpty());
		assertFalse(nand.入力[0].getValue());
	}
}
