/*
 * An interactive editor for gate circuits drawn on an animation stage, registered with the stage
 * as its AnimeStageInterface. stepStage first evaluates the whole circuit and refreshes the probe
 * rows, then reads the mouse flags (pressed, released, dragged, mouse), clearing most of them once
 * handled. A right click opens a popup whose items actionPerformed turns into adding a NAND gate
 * or signal source, inverting a source, or deleting. A left click picks a circuit to drag and,
 * over two clicks, draws a wire from an input terminal to an output terminal or to one of the
 * probe rows.
 */
package logic;

import all.MessageBox;

import anime.AnimeBPoint;
import anime.AnimeBPointBegin;
import anime.AnimeBPointEnd;
import anime.AnimeStageInterface;
import anime.CanvasStage;
import anime.PanelStageApplet;

import java.awt.Color;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class LogicApplet2 extends PanelStageApplet
			implements AnimeStageInterface, ActionListener {
	PopupMenu popup;
	MenuItem mnuAddAND = new MenuItem("NAND回路配置");
	MenuItem mnuAddSG = new MenuItem("信号源配置");
	MenuItem mnuChangeSG = new MenuItem("出力反転");
	MenuItem mnuDelete = new MenuItem("削除");
	/**
	 * Five probe rows; initStage makes each 20 pixels high and stacks them at y = 0, 20, 40, 60,
	 * 80 across the canvas width.
	 */
	AnimeProb[] probs = new AnimeProb[5];
	回路 wholeCircuit = new 回路(pointList);
	回路 selectedCircuit;
	int selectStartX, selectStartY;
	/**
	 * Non-null only between the first and second click of a wire; stepStage uses it to tell which
	 * click it is handling.
	 */
	AnimeBPointBegin wireStart;
	/**
	 * The free end of the wire being drawn, moved to the mouse on each step until the second
	 * click.
	 */
	AnimeBPoint wireEnd;
	回路 wireStartCircuit;
	端子 wireStartTerminal;


	/**
	 * The canvas size is set here because initStage later reads CanvasStage.WIDTH to size the
	 * probe rows.
	 */
	public LogicApplet2() {
		CanvasStage.WIDTH = 640;
		CanvasStage.HEIGHT = 550;
		canvasStage.stage.setAnimeStageInterface(this);
		mnuAddAND.addActionListener(this);
		mnuAddSG.addActionListener(this);
		mnuChangeSG.addActionListener(this);
		mnuDelete.addActionListener(this);
		return;
	}


	public void initStage() {
		// The circuit's own point list is appended so that its parts are drawn on this stage.
		pointList.append(wholeCircuit.pointList);

		for (int i = 0; i < probs.length; i++) {
			probs[i] = new AnimeProb(0, i * 20, CanvasStage.WIDTH, 20, 0);
			pointList.append(probs[i]);
		}
		return;
	}


	public void stepStage() {
		// The circuit is evaluated before the probes update, so each probe shows this step's
		// values.
		wholeCircuit.action2(probs[0].m_RectStr);
		for (int i = 0; i < probs.length; i++)
			probs[i].do更新();

		if (pressed) {
			pressed = false;
			if ((pressed_M & MouseEvent.BUTTON3_MASK) != 0) {	// 右クリック
				setMenu(pressed_X, pressed_Y);
			} else if ((pressed_M & MouseEvent.BUTTON1_MASK) != 0) {	// 左クリック
				// The circuit's origin at press time is kept, so a drag can move it by the mouse
				// offset instead of snapping it to the pointer.
				selectedCircuit = wholeCircuit.get回路in座標(pressed_X, pressed_Y);
				if (selectedCircuit != null) {
					selectedCircuit.pointList.selected = true;
					selectStartX = selectedCircuit.pointList.x;
					selectStartY = selectedCircuit.pointList.y;
				}

				// First click of a wire. The press point is made relative to the circuit origin
				// before looking up an input terminal: a click at (150,120) on a circuit at
				// (100,100) is looked up at (50,20).
				if (wireStart == null) {
					wireStartCircuit = wholeCircuit.get回路in座標(pressed_X, pressed_Y);
					if (wireStartCircuit != null) {
						int x = pressed_X - wireStartCircuit.pointList.x;
						int y = pressed_Y - wireStartCircuit.pointList.y;
						wireStartTerminal = wireStartCircuit.get入力端子(x, y);
						if (wireStartTerminal != null) {
							// A wire is four points in order: begin marker, the terminal centre,
							// the free end and an end marker; the removal code further down walks
							// this chain through toNext.
							wireStart = new AnimeBPointBegin();
							wireStart.lineColor = new Color(0, 255, 0);
							pointList.append(wireStart);
							// Terminal centre in stage coordinates is the rect position plus half
							// its size plus the circuit origin; a rect at (0,10) sized 8x8 in a
							// circuit at (100,100) gives (104,114).
							x = wireStartTerminal.rect.x + (wireStartTerminal.rect.width / 2) + wireStartCircuit.pointList.x;
							y = wireStartTerminal.rect.y + (wireStartTerminal.rect.height / 2) + wireStartCircuit.pointList.y;
							pointList.append(new AnimeBPoint(x, y));
							wireEnd = new AnimeBPoint(pressed_X, pressed_Y);
							pointList.append(wireEnd);
							pointList.append(new AnimeBPointEnd());
						}
					}
				} else {
					// Second click: only an output terminal under the point completes a wire
					// between gates.
					回路 c = wholeCircuit.get回路in座標(pressed_X, pressed_Y);
					端子 t = null;
					if (c != null)
						t = c.get出力端子(pressed_X - c.pointList.x, pressed_Y - c.pointList.y);

					// With no output terminal, the first probe row under the point takes the start
					// terminal; if none does, a message is shown. In either case the drawn wire's
					// four points are taken off the stage.
					if (t == null) {
						int i;
						for (i = 0; i < probs.length; i++) {
							if (probs[i].contains(pressed_X, pressed_Y)) {
								probs[i].set端子(wireStartTerminal);
								break;
							}
						}
						if (i >= probs.length)
							MessageBox.print(this, "出力端子をクリックください。", pressed_X, pressed_Y);
						pointList.remove((AnimeBPoint)wireStart.toNext.toNext.toNext);
						pointList.remove((AnimeBPoint)wireStart.toNext.toNext);
						pointList.remove((AnimeBPoint)wireStart.toNext);
						pointList.remove(wireStart);
					} else {
						// The free end is snapped to the centre of the output terminal, using the
						// same sum as for the start terminal.
						int x = t.rect.x + (t.rect.width / 2) + c.pointList.x;
						int y = t.rect.y + (t.rect.height / 2) + c.pointList.y;
						((AnimeBPoint)wireStart.toNext.toNext).setLocation(x, y);

						// Connect only when the start terminal's class is exactly 入力用端子.
						if (wireStartTerminal.getClass() == 入力用端子.class)
							((入力用端子)wireStartTerminal).connect(t, wireStart, wholeCircuit);

					}
					// Cleared in every branch, so the next left click begins a new wire.
					wireStart = null;
				}
			}
		}

		if (released) {
			released = false;
			if (selectedCircuit != null)
				selectedCircuit.pointList.selected = false;
			selectedCircuit = null;
		}

		// The new origin is the saved origin plus the mouse movement since the press: origin
		// (100,100), press (120,110), drag to (150,130) gives (130,120). The dragged flag is not
		// cleared here.
		if (dragged) {
			if (selectedCircuit != null) {
				selectedCircuit.pointList.selected = false;
				int x = selectStartX + (dragged_X - pressed_X);
				int y = selectStartY + (dragged_Y - pressed_Y);
				selectedCircuit.setLocation(x, y);
			}
		}

		// The loose end follows the mouse only while a wire is in progress.
		if (mouse && wireStart != null) {
			mouse = false;
			wireEnd.setLocation(mouse_X, mouse_Y);
		}

		return;
	}


	/**
	 * The menu depends on what lies under the point: empty space offers adding a NAND gate or a
	 * signal source, a 信号源 offers inversion and deletion, and any other circuit offers only
	 * deletion.
	 */
	public void setMenu(int x, int y) {
		pointList.getPointBeginOfOnlySelLine();
		pointList.isPossibleCopy();

		// The previous menu is taken off before a new PopupMenu is added.
		if (popup != null)
			remove(popup);
		popup = new PopupMenu("");
		add(popup);
		回路 c = wholeCircuit.get回路in座標(x, y);
		if (c == null) {
			popup.add(mnuAddAND);
			popup.add(mnuAddSG);
		} else if (c.getClass() == 信号源.class) {
			popup.add(mnuChangeSG);
			popup.add(mnuDelete);
		} else{
			popup.add(mnuDelete);
		}
		popup.show(this, x, y);
		return;
	}


	/**
	 * Each item acts at pressed_X, pressed_Y, which is the right-click position passed to setMenu
	 * when the menu was opened.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == mnuAddAND) {
			回路 c = new NAND(pointList);
			c.pointList.setLocation(pressed_X, pressed_Y);
			wholeCircuit.do回路追加(c);

		} else if (e.getSource() == mnuAddSG) {
			回路 c = new 信号源(pointList);
			c.pointList.setLocation(pressed_X, pressed_Y);
			wholeCircuit.do回路追加(c);

		} else if (e.getSource() == mnuChangeSG) {
			回路 c = wholeCircuit.get回路in座標(pressed_X, pressed_Y);
			if (c.getClass() == 信号源.class)
				((信号源)c).change();

		} else if (e.getSource() == mnuDelete) {
			回路 c = wholeCircuit.get回路in座標(pressed_X, pressed_Y);
			wholeCircuit.do回路削除(c);
		}

		return;
	}


	/**
	 * Runs the editor in its own window through LogicAppletFrame.
	 */
	public static void main(String[] args) {
		(new LogicAppletFrame()).show();
		return;
	}


}
