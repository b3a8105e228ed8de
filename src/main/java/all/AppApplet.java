/*
 * Starts the app collection in one of two ways: as an applet, where init builds an AppMember over
 * the applet and shows the app at index 0, or as a program, where main turns on decorated windows
 * and opens an AppFrame.
 */
package all;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 多くのアプリケーションを集めるためのアプレット
 * 下の methodのinit()のappの値を、対応する起動したいアプリに、または、定義に変更する。
 * init()
 *   appMember.setApp(0);
 *      引数はアプリのインデックス
 *      	0 = Make;
 *      	1 = JWebServer;
 *      	2 = EditLink;
 */
public class AppApplet extends JApplet {

    AppMember appMember;

    public void init()
    {	
        // JFrameやJDialogを表示するときJava標準風表示
	    JDialog.setDefaultLookAndFeelDecorated(true);
        appMember = new AppMember(this);
        // 表示するアプリにする変更は、ここ。
        appMember.setApp(0);
    }
    
    public static void main(String args[]){    	
        //JFrameやJDialogを表示するときJava標準風表示
	    JFrame.setDefaultLookAndFeelDecorated(true);
	    JDialog.setDefaultLookAndFeelDecorated(true);
	    new AppFrame();
    }
}
