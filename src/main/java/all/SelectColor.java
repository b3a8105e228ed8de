/*
 * A small AWT window for picking a color with three vertical scrollbars, a preview canvas, a
 * no-color toggle and a SET button. Each bar holds 255 minus its component, so a bar at the top
 * gives full intensity. adjustmentValueChanged rebuilds canvasColor from all three bars, and
 * setColor pushes a color back into them. The btnnon label holds the mode: "Non" means a color is
 * chosen, while "Color" means no color, which getColor reports as null and the canvas marks with a
 * diagonal line. Closing only hides the frame.
 */
package all;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class SelectColor extends Frame implements WindowListener,
        AdjustmentListener, ActionListener {
    static class MyCanvas extends Canvas {
        private final SelectColor sC;

        MyCanvas(SelectColor sc) {
            super();
            sC = sc;
        }

        /**
         * Clears to the background colour the frame set, then draws a top-right to bottom-left
         * diagonal only in no-color mode, when the label is not "Non".
         */
        public void paint(Graphics g) {
            super.paint(g);
            g.clearRect(0, 0, this.getWidth(), this.getHeight());
            // 色なしのときは斜線を引く
            if (sC.btnnon != null) {
				int w = this.getWidth();
				int h = this.getHeight();
				if (!sC.btnnon.getLabel().equals("Non")) {
					g.setColor(new Color(0, 0, 0));
					g.drawLine(w, 0, 0, h);
				}
			}
		}
	}

	MyCanvas canvas = null;

	Scrollbar redBar = null;

	Scrollbar blueBar = null;

	Scrollbar greenBar = null;

	Button btnok = new Button("SET");

	Button btnnon = new Button("Non");

	/**
	 * Last chosen colour; it is kept during no-color mode so that toggling back restores it on the
	 * canvas.
	 */
	Color canvasColor = null;

	public SelectColor(String title) {
		super(title);
		setSize(150, 150);
		canvas = new MyCanvas(this);// 単色表示Canvas
		add(canvas);

		Container c = new Panel();
		c.setLayout(new BorderLayout());
        // スクロールバー操作
		redBar = new Scrollbar(Scrollbar.VERTICAL, 126, 1, 0, 256);
		blueBar = new Scrollbar(Scrollbar.VERTICAL, 126, 1, 0, 256);
		greenBar = new Scrollbar(Scrollbar.VERTICAL, 126, 1, 0, 256);
		// Runs after the canvas and all three bars exist, because setColor writes to each of them;
		// it replaces the bars' initial value 126.
		setColor(new Color(255, 255, 255));

		redBar.addAdjustmentListener(this);
		blueBar.addAdjustmentListener(this);
		greenBar.addAdjustmentListener(this);

		c.add(redBar, BorderLayout.WEST);
		c.add(greenBar);
		c.add(blueBar, BorderLayout.EAST);

		c.add(btnnon, BorderLayout.NORTH);
		c.add(btnok, BorderLayout.SOUTH);
		add(c, BorderLayout.EAST);
		addWindowListener(this);
		btnok.addActionListener(this);
		btnnon.addActionListener(this);
		// The constructor makes the window visible at once.
		show();
	}

	/**
	 * Stores and previews c and sets each bar to 255 minus the component, so red 200 puts redBar
	 * at 55; the Non/Color mode is left unchanged.
	 */
	public void setColor(Color c) {
		canvasColor = c;
		canvas.setBackground(canvasColor);
		redBar.setValue(255 - canvasColor.getRed());
		blueBar.setValue(255 - canvasColor.getBlue());
		greenBar.setValue(255 - canvasColor.getGreen());
	}

	/**
	 * Returns null in no-color mode (label "Color"), otherwise the last colour from the bars or
	 * setColor.
	 */
	public Color getColor() {
		if (!btnnon.getLabel().equals("Non")) {
			return null;
		}
		return canvasColor;
	}

	/**
	 * Empty hook that the SET button calls; a subclass can override it to act on getColor.
	 */
	public void setOkButton() {
	}

	public void actionPerformed(ActionEvent ev) {
        Button in = (Button) ev.getSource();
        if (in == btnnon) {
            if (in.getLabel().equals("Non")) {
				in.setLabel("Color");
				// The preview turns white while no colour is selected, but canvasColor is kept.
				canvas.setBackground(new Color(255, 255, 255));
			} else {
                // label変更
                in.setLabel("Non");
                canvas.setBackground(canvasColor);
            }
            // Repaint so that paint adds or drops the diagonal for the new mode.
            canvas.repaint();
        } else if (in == btnok) {
            setOkButton();
        }
    }

    public void windowClosing(WindowEvent ev) {
        setVisible(false);
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Inverts each bar, so redBar at 0 gives red 255; Color takes red, green, blue in that
        // order, hence sG before sB.
        int sR = 255 - redBar.getValue();
        int sB = 255 - blueBar.getValue();
        int sG = 255 - greenBar.getValue();
        canvasColor = new Color(sR, sG, sB);
        canvas.setBackground(canvasColor);
    }

    public void windowActivated(WindowEvent event) {
    }

    public void windowClosed(WindowEvent event) {
    }

    public void windowDeactivated(WindowEvent event) {
    }

    public void windowDeiconified(WindowEvent event) {
    }

    public void windowIconified(WindowEvent event) {
    }

    public void windowOpened(WindowEvent event) {
    }
}
