/*
 * Standalone host window: the constructor builds an AppMember over itself and selects app 0 before
 * sizing and showing the frame, and closing the window exits the program.
 */
package all;

import javax.swing.JFrame;

/**
 * 多くのアプリケーションを集めるためのフレーム
 * 下のコンストラクターのappの値を、対応する起動したいアプリに、または、定義に変更する。
 *   appMember.setApp(0);
 *      引数はアプリのインデックス
 *      	0 = Make;
 *      	1 = JWebServer;
 *      	2 = EditLink;
 */
class AppFrame extends JFrame {
    
    AppMember appMember;

    public AppFrame() {
	    super("JWebServer");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        appMember = new AppMember(this);
        // 表示するアプリにする変更は、ここ。
        appMember.setApp(0);
        setSize(700,400);
        setVisible(true);
    }
}
