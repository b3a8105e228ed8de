/*
 * Drives Swing and AWT windows: the color picker's bars and its no-color toggle, the file and
 * folder chooser, and the message frame and message box text. The chooser is tested through OK,
 * Cancel, the close box, different start folders and a folder that vanishes. Chooser calls block,
 * so choose runs them on a thread and drives the modal dialog on the event thread.
 */
package all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Opens AWT/Swing windows: needs a display (CI runs it under xvfb-run).
public class SwingWindowsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void selectColorBarsAndNonToggle() {
		SelectColor sc = new SelectColor("color");
		try {
			Color c = new Color(200, 0, 255);
			sc.setColor(c);
			// Each bar reads as 255 minus its component: red 200 shows 55, green 0 shows 255 and
			// blue 255 shows 0.
			assertEquals(55, sc.redBar.getValue());
			assertEquals(255, sc.greenBar.getValue());
			assertEquals(0, sc.blueBar.getValue());
			// The first press clears the color to null; a second press brings back the color set
			// before it.
			sc.btnnon.dispatchEvent(new ActionEvent(sc.btnnon, ActionEvent.ACTION_PERFORMED, ""));
			assertNull(sc.getColor());
			sc.btnnon.dispatchEvent(new ActionEvent(sc.btnnon, ActionEvent.ACTION_PERFORMED, ""));
			assertEquals(c, sc.getColor());
		} finally {
			sc.dispose();
		}
	}

	/**
	 * Records which callback ran last, so each choice can check that OK and Cancel reach their
	 * handlers.
	 */
	static class Chooser extends AppJDialogFrame {
		String event;

		public void eventOkButton() {
			event = "ok";
		}

		public void eventOkCancel() {
			event = "cancel";
		}
	}

	@Test
	public void fileChooserOkCancelAndDirectory() throws Exception {
		File dir = tmp.getRoot();
		tmp.newFile("a.txt");
		tmp.newFile("b.txt");
		String path = dir.getPath();
		Chooser c = new Chooser();
		try {
			choose(c, () -> c.ChooseFile(path), d -> {
				find(d, JList.class, null).setSelectedValue("b.txt", false);
				find(d, AbstractButton.class, "OK").doClick();
			});
			// result_path joins the folder with the selected list item.
			assertEquals(new File(dir, "b.txt").getPath(), c.result_path);
			assertEquals("ok", c.event);

			// Cancel leaves result_path null and calls eventOkCancel.
			choose(c, () -> c.ChooseFile(path), d -> find(d, AbstractButton.class, "Cancle").doClick());
			assertNull(c.result_path);
			assertEquals("cancel", c.event);

			// With no file picked, OK in the folder chooser returns the start folder itself.
			choose(c, () -> c.ChooseDirectory(path), d -> find(d, AbstractButton.class, "OK").doClick());
			assertEquals(path, c.result_path);
			assertEquals("ok", c.event);

			// The close box ends the choice as Cancel does.
			choose(c, () -> c.ChooseFile(path), d -> {
				d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
				assertFalse(d.isDisplayable());
			});
			assertNull(c.result_path);
			assertEquals("cancel", c.event);
		} finally {
			c.dispose();
		}
	}

	@Test
	public void fileChooserOpensAtItsStartFolderWithTheFileListShown() throws Exception {
		tmp.newFolder("data");
		File data2 = tmp.newFolder("data2");
		new File(data2, "c.txt").createNewFile();
		Chooser c = new Chooser();
		try {
			// Both forms of the start path must open at data2 itself, not at its sibling data,
			// with c.txt as the only listed file.
			for (String start : new String[] { data2.getPath(), data2.getPath() + File.separator }) {
				choose(c, () -> c.ChooseFile(start), d -> {
					JList<?> list = find(d, JList.class, null);
					assertEquals("c.txt", list.getModel().getElementAt(0));
					assertEquals(1, list.getModel().getSize());
					// The list's grandparent container must have a width, so the list is actually
					// visible beside the tree.
					assertTrue(list.getParent().getParent().getWidth() > 0);
					find(d, AbstractButton.class, "Cancle").doClick();
				});
			}
			// A shallow start folder leaves the file list room beside the tree as well.
			choose(c, () -> c.ChooseFile(File.listRoots()[0].getPath()), d -> {
				assertTrue(find(d, JList.class, null).getParent().getParent().getWidth() > 0);
				find(d, AbstractButton.class, "Cancle").doClick();
			});
		} finally {
			c.dispose();
		}
	}

	@Test
	public void fileChooserKeepsWorkingAtAFolderThatCannotBeListed() throws Exception {
		File gone = tmp.newFolder("gone");
		Chooser c = new Chooser();
		try {
			choose(c, () -> c.ChooseFile(gone.getPath()), d -> {
				JTree tree = find(d, JTree.class, null);
				TreePath at = tree.getSelectionPath();
				// removed while the dialog is open, so listing it gives null
				gone.delete();
				// Reselecting the path makes the dialog list the folder again; with the folder
				// gone, the list must come out empty and the dialog must still answer Cancel.
				tree.setSelectionPath(at.getParentPath());
				tree.setSelectionPath(at);
				tree.expandPath(at);
				assertEquals(0, find(d, JList.class, null).getModel().getSize());
				find(d, AbstractButton.class, "Cancle").doClick();
			});
			assertEquals("cancel", c.event);
		} finally {
			c.dispose();
		}
	}

	/** Runs the blocking chooser call on its own thread and drives the modal dialog on the EDT. */
	private static void choose(Chooser c, Runnable call, Consumer<Window> drive) throws Exception {
		// Cleared so that a value left from the previous choice cannot pass the check.
		c.event = null;
		Thread t = new Thread(call);
		t.start();
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to ten seconds for the dialog to show before driving it.
		while (c.dialog == null || !c.dialog.isShowing()) {
			assertTrue("dialog did not open", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		Window d = c.dialog;
		try {
			SwingUtilities.invokeAndWait(() -> drive.accept(d));
			t.join(10000);
		} finally {
			// Disposes the dialog even if drive failed, so no window is left open for the next
			// choice.
			SwingUtilities.invokeAndWait(d::dispose);
		}
		assertTrue("chooser call did not return", !t.isAlive());
	}

	@Test
	public void messageFramePrintPrintlnClear() throws Exception {
		// Cleared first so that earlier output does not count toward the checked text.
		MessageFrame.clear();
		MessageFrame f = (MessageFrame) showing(MessageFrame.class);
		try {
			MessageFrame.print("ab");
			MessageFrame.println("cd");
			// println ends its line with CR LF.
			assertEquals("abcd\r\n", f.txt.getText());
			MessageFrame.clear();
			assertEquals("", f.txt.getText());
		} finally {
			f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		}
	}

	@Test
	public void messageBoxPutsEachLineOnALabel() {
		MessageBox.print("one\ntwo\nthree");
		Frame f = showing(MessageBox.class);
		try {
			// The box has five labels; lines fill them in order, the rest stay empty, and a later
			// print replaces all five.
			assertEquals(List.of("one", "two", "three", "", ""), labels(f));
			MessageBox.print("short");
			assertEquals(List.of("short", "", "", "", ""), labels(f));
		} finally {
			f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		}
	}

	private static List<String> labels(Frame f) {
		List<String> texts = new ArrayList<>();
		// Reads the labels of the frame's first component, in order.
		for (Component l : ((Container) f.getComponent(0)).getComponents()) {
			if (l instanceof Label) {
				texts.add(((Label) l).getText());
			}
		}
		return texts;
	}

	/**
	 * Returns the first showing frame of the type and fails the test if there is none.
	 */
	private static Frame showing(Class<?> type) {
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isShowing()) {
				return f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/**
	 * Searches depth-first for the first component of the type, matching button text when text is
	 * given. A match with text set is cast to AbstractButton, so text only works for buttons.
	 */
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(((AbstractButton) k).getText()))) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
