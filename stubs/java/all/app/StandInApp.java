/*
 * What the stand-ins Make, JWebServer and EditLink share: they stand for apps that are whole
 * programs of their own, not part of this repository. Each gives AppMember only the five
 * AppPanelInterface calls: a panel naming the app and showing the start path it was given,
 * listed under the switch menu by its name.
 */
package all.app;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import all.AppPanelInterface;

public class StandInApp implements AppPanelInterface {
	private final String name;
	private String startPath;
	private JPanel panel;

	StandInApp(String name) {
		this.name = name;
	}

	public Container getNewContainer(Container myContainer) {
		panel = new JPanel(new BorderLayout());
		panel.add(new JLabel(name, JLabel.CENTER), BorderLayout.NORTH);
		panel.add(new JLabel("start path: " + startPath, JLabel.CENTER), BorderLayout.CENTER);
		return panel;
	}

	public Container getContainer() {
		return panel;
	}

	public String getMenuString() {
		return name;
	}

	// The stand-in has no menus of its own, so the bar is left as it is.
	public void setMenu(JMenuBar jMenuBar) {
	}

	public boolean initSetStartPath(String startPath) {
		this.startPath = startPath;
		return true;
	}
}
