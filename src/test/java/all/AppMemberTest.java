/*
 * Tests the app switcher in both hosts. In a frame, the first menu lists three apps by name, the
 * content pane shows the first app's panel, and clicking an item swaps in that app's panel. In an
 * applet hosted in a Frame with a stub, switching must leave the chosen panel and the menu bar
 * laid out with a nonzero size.
 */
package all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

// Needs a display (CI runs it under xvfb-run).
public class AppMemberTest {

	@Test
	public void frameShowsFirstAppAndMenuSwitchesApps() throws Exception {
		AppFrame[] frame = new AppFrame[1];
		// Built on the event thread; the one-element array carries the frame out of the lambda.
		SwingUtilities.invokeAndWait(() -> frame[0] = new AppFrame());
		try {
			AppMember m = frame[0].appMember;
			assertEquals(3, m.appVct.size());
			JMenu menu = frame[0].getJMenuBar().getMenu(0);
			assertEquals("アプリ切り替え", menu.getText());
			String[] names = { "Make", "JWebServer", "EditLink" };
			for (int i = 0; i < names.length; i++) {
				assertEquals(names[i], menu.getItem(i).getText());
			}
			assertSame(panel(m, 0), shown(frame[0].getContentPane()));

			// doClick runs on the event thread and invokeAndWait returns only after it, so the
			// pane is checked once the switch is done.
			SwingUtilities.invokeAndWait(() -> ((JMenuItem) m.appItemVct.get(2)).doClick());
			assertSame(panel(m, 2), shown(frame[0].getContentPane()));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	@Test
	public void appletLaysOutTheAppItSwitchesTo() throws Exception {
		AppApplet applet = new AppApplet();
		Frame host = new Frame();
		try {
			// Hosted as the README shows: a stub, init, the frame shown, start.
			SwingUtilities.invokeAndWait(() -> {
				applet.setStub(new AppletStub() {
					public boolean isActive() { return true; }
					public URL getDocumentBase() { return null; }
					public URL getCodeBase() { return null; }
					public String getParameter(String name) { return null; }
					public AppletContext getAppletContext() { return null; }
					public void appletResize(int width, int height) { }
				});
				host.add(applet);
				host.setSize(400, 300);
				applet.init();
				host.setVisible(true);
				applet.start();
			});
			AppMember m = applet.appMember;
			SwingUtilities.invokeAndWait(() -> ((JMenuItem) m.appItemVct.get(2)).doClick());
			Component shown = shown(applet.getContentPane());
			assertSame(panel(m, 2), shown);
			// A nonzero size shows the new panel was laid out, not just added.
			assertTrue(shown.getWidth() > 0 && shown.getHeight() > 0);
			assertTrue(applet.getJMenuBar().getWidth() > 0 && applet.getJMenuBar().getHeight() > 0);
		} finally {
			SwingUtilities.invokeAndWait(() -> host.dispose());
		}
	}

	private static Container panel(AppMember m, int i) {
		return ((AppPanelInterface) m.appVct.get(i)).getContainer();
	}

	private static Component shown(Container cp) {
		// Exactly one component is allowed, so the old panel must have been removed rather than
		// left beside the new one.
		assertEquals(1, cp.getComponentCount());
		return cp.getComponent(0);
	}
}
