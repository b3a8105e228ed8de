package all;

/**
 * MySocketInterface
 * メインの処理とのインターフェースを受け持つクラス。（メソッドのみ）
 * イベント系（読み取り、書き込み、クローズ、エラー）に応じた処理を書く。
 * （実体化されていないので、ポインタ等の処理は存在しない）
 */
public interface MySocketInterface {
	/**
	 * Type codes written before each message; sender and receiver must agree on them.
	 */
	public	static final int TYPE_IntArray = 1;
	public	static final int TYPE_String = 2;			//文字列のタイプ
	public	static final int TYPE_BufferedImage = 9;	//バッファードイメージ
	/**
	 * Codes reserved for user messages; MySocket.run does not read them, so their payload stays in
	 * the stream.
	 */
	public	static final int TYPE_USR1 = 101;			//ユーザ定義1
	public	static final int TYPE_USR2 = 102;			//ユーザ定義2
	public	static final int TYPE_USR3 = 103;			//ユーザ定義3
	public	static final int TYPE_USR4 = 104;			//ユーザ定義4
	
	/**
	 * Called on the reader thread once per message, with ob null for types the socket cannot
	 * decode.
	 */
	public void eventRead(MySocket mySocket, int objectType, Object ob);
	/**
	 * Called on the accept thread right after a new client socket is opened.
	 */
	public void eventAccept();
	/**
	 * Called when the read loop ends because the peer closed the connection or the socket failed.
	 */
	public void eventSocketClosing();
}
