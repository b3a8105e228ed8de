package all;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

//ログフレーム
public class MessageFrame extends Frame implements WindowListener,ActionListener {
	/**
	 * When false, every static logging call does nothing and no frame is ever created.
	 */
	private final static boolean debug = true;		//デバッグ
	/**
	 * When true, each logged text is also written to standard output before it reaches the frame.
	 */
	private final static boolean console = false;	//コンソールをこぴーする

	protected TextArea txt;		 		//テキストエリア
	private Label lbl;					//ラベル
	private MenuBar mnuBar;				//メニューバーの部品
	private Menu menu;					//メニューの部品
	private MenuItem itemClear;			//メニューの項目その１.クリア
	private MenuItem itemHide;			//メニューの項目その2.隠す
	/**
	 * The single shared frame behind the static print, println, clear and setStatus calls; null
	 * until first use and reset to null when the window is closed.
	 */
	private static MessageFrame my;		//自分

	//コンストラクタ
	public MessageFrame(){
		//テキストエリア
		add(txt = new TextArea("", 20, 125),"Center");
		//ステータス処理ラベル
		add(lbl = new Label("状態:初期表示"),"South");
		//メニューの設定
		setMenu();
		//フレームの大きさをコンポーネントの大きさに合わせる
		pack();
		//画面の状態を変化された時のイベント
		//(画面を閉じるボタンが押された。
		// ウィンドが、アクティブ、デアクティブ
		// ウィンドが、ワイドアイコン化　されるときに発生)
		addWindowListener(this);
		//フレームを表示
		show();
	}

	/**
	*	メニューの設定
	*/
	public void setMenu() {
		//メニューバーの部品を生成し、現在のウィンドに設定
		this.setMenuBar(mnuBar = new MenuBar());
		//メニューの部品を生成し、メニューにメニュー部品を追加
		mnuBar.add(menu = new Menu("操作"));
		//メニュー項目の２つの部品を生成
		itemClear = new MenuItem("クリア");
		itemHide = new MenuItem("隠す");
		//メニューにメニュー項目を追加
		menu.add(itemClear);
		menu.add(itemHide);
		//メニュー項目の処理に、本クラスを設定
		itemClear.addActionListener(this);
		itemHide.addActionListener(this);
	}

	/** Method appendMsg.
	 * 自分のクラスメソッドにテキストを追加する。
	 * @param text
	 */
	public void appendMsg(String text){
		txt.append(text);
	}

	/** Method clearMsg.
	 * 自分のクラスメソッドのテキストをクリアする。
	 */
	public void clearMsg(){
		txt.setText("");
	}

	/** Method setStatus.
	 * 自分のクラスメソッドの状態のステータスを設定する。
	 * @param msg
	 */
	static void setStatus(String msg){
		// The frame is created lazily on first call; a hidden frame is shown again so the status
		// stays visible.
		if(debug){
			if(console) System.out.println("状態:"+msg);
			if(my==null){
				my=new MessageFrame();
			} else {
				my.show();
			}
			// Runs after the null check above, so my is never null here.
			my.lbl.setText("状態:"+msg);
		}
	}

	/** Method print.
	 * 自分のテキストエリアに追加表示
	 * @param msg
	 */
	public static void print(String msg){
		if(debug){
			if(console) System.out.print(msg);
			// A frame closed by the user is recreated here on the next message, so logging never
			// fails for lack of a window.
			if(my==null){
				//自分自身のインスタンス化
				my=new MessageFrame();
			} else {
				my.show();
			}
			//自分のテキストエリアに追加
			my.appendMsg(msg);
		}
	}

	/** Method println.
	 * print()をコードとセットで行う。
	 * @param msg
	 */
	public static void println(String msg){
		// Lines end with CR LF regardless of platform.
		print(msg);
		print("\r\n");
	}

	/** Method clear.
	 * 	自分のクラス変数の中身をクリアし、テキストをクリアする。
	 */
	public static void clear(){
		// Clearing also creates or reshows the frame, so calling clear alone makes the window
		// appear.
		if(debug){
			if(console) System.out.println("");
			if(my==null){
				//自分自身のインスタンス化
				my=new MessageFrame();
			} else {
				my.show();
			}
			//テキストのクリアメソッド
			my.clearMsg();
		}
	}

	/**
	 * Method actionPerformed.
	 * メニューボタンが押されたときに処理をする。
	 * @see ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// Clear empties only the text area; the status label keeps its last value.
		if(e.getSource()==itemClear){
           txt.setText("");
		}else if(e.getSource()==itemHide){
           // Hide keeps the instance in my, so later messages accumulate and reappear in the same
           // window.
           hide();
		}
	}/**
	 *  画面の状態を変化された時のイベント
	 * (画面を閉じるボタンが押された。
	 * ウィンドが、アクティブ、デアクティブ
	 * ウィンドが、ワイドアイコン化　されるときに発生)
	 * @see WindowListener#windowOpened(WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Method windowClosed.
	 * @see WindowListener#windowClosed(WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * 画面のクローズ処理
	 * Method windowClosing.
	 * @param e
	 */
	public void windowClosing(WindowEvent e) {
		// Resetting my before dispose makes the next static call build a fresh frame instead of
		// writing into a disposed one.
		if(my!=null) my = null;
		this.dispose();
	}

	/**
	 * 画面の状態を変化された時のイベント
	 * (画面を閉じるボタンが押された。
	 * ウィンドが、アクティブ、デアクティブ
	 * ウィンドが、ワイドアイコン化　されるときに発生)
	 * @see WindowListener#windowIconified(WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * Method windowDeiconified.
	 * @see WindowListener#windowDeiconified(WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * Method windowActivated.
	 * @see WindowListener#windowActivated(WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {
	}

	/**
	 * Method windowDeactivated.
	 * @see WindowListener#windowDeactivated(WindowEvent)
	 */
	public void windowDeactivated(WindowEvent e) {
	}
}
