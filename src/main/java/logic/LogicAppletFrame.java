/*
 * Standalone window for LogicApplet2: the constructor adds the panel, sizes its canvas to 640x480
 * and packs, and validate keeps the canvas and probe rows matched to the frame size.
 */
package logic;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Window hosting a LogicApplet2. Closing it stops the panel and exits the JVM.
 */
class LogicAppletFrame extends Frame implements WindowListener {
	LogicApplet2 panel = new LogicApplet2();

	LogicAppletFrame() {
		super("論理回路シミュレータ");
		add(panel);
		panel.canvasStage.setSize(640, 480);
		pack();
		addWindowListener(this);
		return;
	}


	/**
	 * On each layout pass the canvas takes the frame's full size and every probe row takes the
	 * frame width at a fixed height of 20. Probe slots stay null until initStage fills them, so
	 * those are skipped.
	 */
	public void validate() {
		super.validate();
		Dimension size = getSize();
		panel.canvasStage.setSize(size.width, size.height);
		if (panel.probs == null)
			return;

		for (int i = 0, height = 20; i < panel.probs.length; i++) {
			if (panel.probs[i] != null) {
				panel.probs[i].setSize(size.width, height);
			}
		}
		return;
	}


	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * Stops the panel before disposing of the window, then ends the process.
	 */
	public void windowClosing(WindowEvent e) {
		panel.stop();
		dispose();
		System.exit(0);
	}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}


}
