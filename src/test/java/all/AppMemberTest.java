package all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

// Needs a display (CI runs it under xvfb-run).
public class AppMemberTest {

	@Test
	public void frameShowsFirstAppAndMenuSwitchesApps() throws Exception {
		AppFrame[] frame = new AppFrame[1];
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
			assertSame(panel(m, 0), shown(frame[0]));

			SwingUtilities.invokeAndWait(() -> ((JMenuItem) m.appItemVct.get(2)).doClick());
			assertSame(panel(m, 2), shown(frame[0]));
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}

	private static Container panel(AppMember m, int i) {
		return ((AppPanelInterface) m.appVct.get(i)).getContainer();
	}

	private static Component shown(AppFrame f) {
		Container cp = f.getContentPane();
		assertEquals(1, cp.getComponentCount());
		return cp.getComponent(0);
	}
}
