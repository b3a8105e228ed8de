/*
 * Gathers several apps into one host. The constructor loads each app class by name through
 * reflection and hands it the working directory and the host container; when there is more than
 * one app it also builds a shared switching menu. setApp installs a fresh menu bar and puts the
 * chosen app's container in the centre of the content pane, replacing the previous one. The host
 * must be a JApplet or a JFrame.
 */
package all;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * 多くのアプリケーションを集めるためのクラス
 * Appletや、Frameに組み込むようになっている。
 * また、このクラスだけが、AppPanelを使ったり意識したりするクラス。
 * class のバス指定は、AppMember.javaが書いてあるフォルダーからの相対で指定。
 */
public class AppMember implements ActionListener {

    Container appContainer;
    public String startPath;
    AppPanelInterface currentApp;
    Container prevContainer;

    /**
     * Simple class names looked up in package all.app; a name's position is its app index for
     * setApp.
     */
    Vector appClassVct = new  Vector();
    Vector appVct = new  Vector();
    /**
     * Parallel to appVct: entry i is app i's menu item or null, so a menu source's position equals
     * its app index.
     */
    Vector appItemVct = new  Vector();
    JMenuBar jMenuBar = null;
    JMenu jMenuChangeApp = null;
    public static String file_seParator = "\\" ;

    public AppMember(Container ac)
    {
        appContainer = ac;
        try{
            startPath = System.getProperty("user.dir");
        }catch(Exception e){}


        // 表示するアプリは、ここにクラス名をアッドする
        appClassVct.addElement("Make");
        appClassVct.addElement("JWebServer");
        appClassVct.addElement("EditLink");

        // With a single app no switching menu is made. Every app then gets a null slot below, as
        // does any app whose getMenuString is null.
        if(appClassVct.size() >1) {
             jMenuChangeApp = new JMenu("アプリ切り替え");
        }

        for(int i=0;i<appClassVct.size();i++){
            AppPanelInterface app;
            app = createApp(i);
            app.initSetStartPath(startPath);
            app.getNewContainer(appContainer);

            appVct.addElement(app); 
            String menuItemString = app.getMenuString();

            if(menuItemString != null && jMenuChangeApp != null){
                JMenuItem mi = new JMenuItem(menuItemString);
                jMenuChangeApp.add(mi);
                appItemVct.addElement(mi);
                mi.addActionListener(this);
            }else{ 
                appItemVct.addElement(null);
            }
        }         
    }

    public int getAppCount()
    {
        return appClassVct.size();
    }

    /**
     * Finds which menu item fired and switches to that app; hiding and showing the host forces the
     * new menu bar and panel to repaint, and laying it out again sizes them in an applet too.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Null slots never equal the event source, so only apps that have menu items can be
        // chosen.
        for(int i=0;i<appItemVct.size(); i++) {
            JMenuItem mi = (JMenuItem) appItemVct.elementAt(i);
            if(e.getSource() == mi) {
                setApp(i);
                break;
            }
        }
        appContainer.setVisible(false);
        appContainer.setVisible(true);
        appContainer.revalidate();
    }

    public boolean setApp(int appNum)
    {
        Container cont = null;

        // これが getMenuString()がnullのアプリにも必要
        AppPanelInterface app = (AppPanelInterface)appVct.elementAt(appNum);
        // A new bar is made on each switch, and the app fills it first, so its own menus come
        // before the switching menu. Adding the one shared JMenu to the new bar takes it off the
        // old one, since a Swing component has one parent.
        jMenuBar =  new JMenuBar();
        // どのアプリもメニュー表示が不要でも、メニューバーをセットする。
        app.setMenu(jMenuBar);
        if(jMenuChangeApp != null){
            jMenuBar.add(jMenuChangeApp);
        }
        if(appContainer instanceof JApplet){
            JApplet applet = (JApplet)appContainer;
            cont = applet.getContentPane();
            applet.setJMenuBar(jMenuBar); 
        }
        else  if(appContainer instanceof JFrame){
            JFrame frame = (JFrame)appContainer;
            cont = frame.getContentPane();
            frame.setJMenuBar(jMenuBar); 
            frame.validate();
        }
        // The layout is reset on every switch. If the app has no container, false is returned with
        // the new menu bar already in place.
        cont.setLayout(new BorderLayout());
        Container cp = app.getContainer();
        if(cp == null) {
            return false;
        }
        // prevContainer is the last panel added here; removing it first keeps exactly one app
        // panel in the centre.
        if(prevContainer != null) {
            cont.remove(prevContainer);
        }
        cont.add(cp, BorderLayout.CENTER);
        prevContainer = cp;
        return true;
    }

    // クラス名からインスタンスを作成
    private AppPanelInterface createApp(int index)
    {
        AppPanelInterface instance = null;
        String className;

        try{
            // Index 1, for example, loads all.app.JWebServer, which needs a public no-argument
            // constructor and must implement AppPanelInterface.
            className = "all.app."+(String)appClassVct.elementAt(index);
            Class targetClass = Class.forName(className);
            Class[] parameterTypes = { };

            Constructor construct = targetClass.getConstructor(parameterTypes);

            instance = (AppPanelInterface)construct.newInstance((Object[]) null);
        }catch (Exception e) {
            // Any failure, including a class of the wrong type, is reported through MessageFrame,
            // and null is returned.
            MessageFrame.println(e.toString());
        }
        return instance;
    }

	// 最後の項目を取出
	public static String getパスの最後の項目(String s)
	{
		String lastItemString ;
		// Splits on file_seParator, a backslash unless reassigned: "C:\a\b.txt" gives "b.txt", a
		// string without it comes back whole, and a trailing backslash gives an empty string.
		int l = s.lastIndexOf(file_seParator);
		if(l != -1) {
			lastItemString = s.substring(l+1);
		}else{
			lastItemString = s;
		}
		return lastItemString;
	}
}
