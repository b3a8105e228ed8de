/*
 * Contract each collected app meets, so that AppMember can give it the host and start path, take
 * its panel and fill its menu bar.
 */
package all;

import java.awt.Container;

import javax.swing.JMenuBar;

public interface AppPanelInterface
{
	// myContainer = クライアントより設定して更えることがある。
	Container getNewContainer(Container myContainer);
    //　Containerを返す。
    Container getContainer();
	// メニューを返す
	String getMenuString();
	// 表示された時の初期化
	void setMenu(JMenuBar  jMenuBar);
    // スタートパスを設定し、必要なら変更されていて、falseを返す。
    boolean  initSetStartPath(String startPath);
}
