/*
 * Carries typed messages over a TCP socket: every message is an int type tag followed by its
 * payload. Messages are written through an ObjectOutputStream and read on a separate thread
 * through an ObjectInputStream. The reader loop in run decodes images, int arrays and strings by
 * tag and passes each result to socketInterface. That is this object unless setMySocketInterface
 * names another, so subclasses override eventRead, eventAccept and eventSocketClosing. A server
 * hands each accepted connection to a clone of a prototype, and the static writeBufferedImage
 * sends one image to a chain of such sockets linked as DNode entries, dropping closed ones from
 * the server's client list.
 */
package all;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.EOFException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

/**
 * MySocket クライアント・サーバで使うソケットのクラス
 * サービスコンシューマとして動作する場合は、clone() で本オブジェクトを
 * クローンして使う。
 */
public class MySocket extends DNode implements Runnable, MySocketInterface {
	public Socket socket = null;			//ソケット
	ObjectInputStream obis;					//入力オブジェクト
	ObjectOutputStream obos;				//出力オブジェクト
	public	MyServerSocket	myServerSocket;					// MyServerSocket のインスタンスへのポインタ 
	/**
	 * run calls eventRead and eventSocketClosing on this field, not on this object directly.
	 */
	MySocketInterface socketInterface = null;	//本クラスのインターフェース（通常は自分のインスタンス）

	public MySocket() {
		//本クラスのインターフェース（通常は自分のインスタンス）
		this.setMySocketInterface( this );
		return;
	}
	
	/**
	 * Connects at once; on failure the error goes to MessageFrame and socket is left null.
	 */
	public MySocket( String host, int port ) {
		this.setMySocketInterface( this );
		this.open( host, port );
		return;
	}
	
	public MySocket( Socket so, MyServerSocket mss ) {
		this.setMySocketInterface( this );
		this.open( so, mss );
		return;
	}
	
	// ストリームの確保、run() の起動
	private void streamThreadStart() throws Exception {
		//ソケットのアウトプットストリームを獲得。
		OutputStream os = socket.getOutputStream();
		//ソケットのアウトプットストリームをオブジェクトストリーム化。
		obos = new ObjectOutputStream( os );
		// The input stream waits for the peer's header, so run() makes it on its own thread and a
		// peer that stalls holds up neither open nor the server's accept loop.
		//マルチスレッドで動作するために、スレッド作成・スタート
		Thread t = new Thread(this);
		// The writer exists before the reader thread starts, so the write methods can be used as
		// soon as open returns.
		t.start();
		return;
	}
	
	// MySocketInterface の登録
	public void setMySocketInterface( MySocketInterface mcs ) {
		socketInterface = mcs;
		return;
	}

	/**
	 * open
	 * ソケットの開設
	 * @param host
	 * @param port
	 */
	public void open(String host, int port) {
		try {
			socket = new Socket( host, port );
			this.streamThreadStart();
		}catch( Exception e ){
			MessageFrame.println( "MySocket.open:" + e.toString() );
			this.close();
		}
		return;
	}
	
	// ソケットの開設
	public void open( Socket so, MyServerSocket mss ) {
		// Set before the streams start so the static writeBufferedImage can reach this server's
		// client list.
		myServerSocket = mss;
		try {
			socket = so;
			this.streamThreadStart();
		}catch( Exception e ){
			MessageFrame.println( "MySocket.open:" + e.toString() );
			this.close();
		}
		return;
	}

	// Clone
	public Object clone() {
		try {
			MySocket ms = (MySocket)super.clone();
			// The copy gets its own socket from open, and the streams copied from the prototype
			// are replaced when open runs streamThreadStart and the new reader thread starts.
			ms.socket = null;
			return ms;
		}catch (Exception e) {
			throw new InternalError("MySocket.run:" + e.getMessage());
		}
	}

	/**
	 * close
	 * 本オブジェクトで処理しているsocket をクローズする。
	 */
	public void close() {
		try {
			if( socket != null ){
				if( !socket.isClosed() ){
					socket.close();
				}
			}
		}catch( Exception e ){
		}
		// Clearing socket also ends run's loop at its next check.
		socket = null;
		return;
	}

	/**
	 * run
	 * 入力待ちの状態、処理。
	 */
	public void run() {
		try {
			//ソケットの入力ストリームを獲得。
			InputStream is = socket.getInputStream();
			//ソケットのインプットストリームをオブジェクトストリーム化。
			obis = new ObjectInputStream( is );
			// Runs until close clears socket or a read throws.
			while( socket != null ){
				// メッセージの取得（オブジェクトの種別、データ）
				Object ret = null;
				int objectType = obis.readInt();
				// Tags other than the three handled here, such as the user-defined ones, reach
				// eventRead with ret still null.
				switch( objectType ){
				case MySocketInterface.TYPE_BufferedImage:
					ret = readBufferedImage();
					break;
				case MySocketInterface.TYPE_IntArray:
					ret = raedIntArray();
					break;
				case MySocketInterface.TYPE_String:
					ret = raedString();
					break;
				}
				// メッセージの処理
				if( socketInterface == null ){
					throw new Exception("MySocket.socketInterface is null");
				}
				socketInterface.eventRead( this, objectType, ret );
			}
		} catch( EOFException e ){
			// 相手側の close
			socketInterface.eventSocketClosing();
		} catch( SocketException e ){
			// ソケットの close
			socketInterface.eventSocketClosing();
		} catch( Exception e ){
			MessageFrame.println("MySocket.run:" + e.toString());
		}
		// Every exit from the loop closes the socket; an EOF or socket error first tells
		// socketInterface, while other failures are only logged.
		this.close();
		return;
	}

	/**
	 * メソッド群
	 * read*、write*
	 * 読み込み、書き込み等、ByteStream、ObjectStream関係。
	 */
	public synchronized BufferedImage readBufferedImage() throws Exception {
		// Reads the header in the order writeBufferedImage sends it: width, height, band count,
		// then t, the number of ints per band.
		BufferedImage ret = null;
		int w = obis.readInt();
		int h = obis.readInt();
		int nb = obis.readInt();
		int t = obis.readInt();
		// TYPE_4BYTE_ABGR のバンド数は 4、各バンドには w*h 個のサンプルが必要
		if( w <= 0 || h <= 0 || nb < 1 || nb > 4 || t < (long)w * h ) {
			throw new java.io.StreamCorruptedException( "MySocket.readBufferedImage: w=" + w + " h=" + h + " nb=" + nb + " t=" + t );
		}
		int[][] ra = new int[nb][];

		for( int i=0; i<nb; ++i ) {
			// Each band arrives as t ints, read through readInts so a large t grows the array only
			// as data comes in.
			ra[i] = readInts( t );
		}

		// The image is always four-band ABGR, whatever band count was sent; with fewer than four
		// bands, as from an RGB image, the alpha band is made opaque.
		ret = new BufferedImage( w, h, BufferedImage.TYPE_4BYTE_ABGR );
		WritableRaster wr = ret.getRaster();
		for( int i=0; i<nb; ++i ) {
			// setSamples takes the first w*h ints of each band, so any ints beyond w*h are read
			// but not used.
			wr.setSamples( 0, 0, w, h, i, ra[i] );
		}
		if( nb < 4 ) {
			int[] opaque = new int[ w * h ];
			java.util.Arrays.fill( opaque, 255 );
			wr.setSamples( 0, 0, w, h, 3, opaque );
		}
		ret.setData( wr );

		return ret;
	}

	/**
	 * Writes the header and then nb bands of t ints each; the reader rejects the message unless t
	 * is at least w*h.
	 */
	public void writeBufferedImage( int w, int h, int nb, int t, int[][] ra ) throws Exception {
		// ストリームが確保されていないときは無処理
		if( obos == null ) return;
		//ストリームオブジェクトの種別（イメージ）を自分自身のソケット出力
		obos.writeInt( MySocketInterface.TYPE_BufferedImage );
		obos.writeInt( w );
		obos.writeInt( h );
		obos.writeInt( nb );
		obos.writeInt( t );
		for( int i=0; i<nb; ++i ) {
			for( int j=0; j<t; ++j ) obos.writeInt( ra[i][j] );
		}
		obos.flush();
		return;
	}

	// 配列のリード
	public synchronized int[] raedIntArray() throws Exception {
		//int配列のデシリアライズ
		int array[];
		// A length prefix, then that many ints.
		int len = obis.readInt();
		array = readInts( len );
		return array;
	}

	// 受信した分だけ領域を広げながら int を len 個読み込む
	private int[] readInts( int len ) throws Exception {
		if( len < 0 ) throw new java.io.StreamCorruptedException( "MySocket.readInts: len=" + len );
		// The array starts at no more than 1024 entries and doubles when full, capped at len, so a
		// large length cannot force a big allocation before data arrives; for len 3000 it grows
		// 1024, 2048, 3000.
		int[] a = new int[ Math.min( len, 1024 ) ];
		for( int j=0; j<len; ++j ) {
			// The doubling is done in long so it cannot wrap past the int range.
			if( j == a.length ) a = java.util.Arrays.copyOf( a, (int)Math.min( len, (long)a.length * 2 ) );
			a[j] = obis.readInt();
		}
		return a;
	}

	// 配列のライト
	public void writeIntArray( int array[] ) throws Exception {
		//ストリームオブジェクトの種別（配列）を自分自身のソケット出力
		obos.writeInt( MySocketInterface.TYPE_IntArray );
		obos.writeInt( array.length );
		for(int i=0; i<array.length; ++i){
			obos.writeInt( array[i] );
		}
		obos.flush();
		return; 
	}
	
	// String リード
	public synchronized String raedString() throws Exception {
		String s = null;
		//配列のデシリアライズ
		//まずbyte配列の大きさ
		int len = obis.readInt();
		if( len < 0 ) throw new java.io.StreamCorruptedException( "MySocket.raedString: len=" + len );
		// As in readInts, the buffer grows with the bytes actually received rather than being
		// sized from len.
		java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream( Math.min( len, 1024 ) );
		//ストリームを読み込んで、byte列（文字列）の取得
		for(int j=0; j<len; j++) {
			buf.write( obis.readByte() );
		}
		//取得したbyte列を文字列にしてリターン処理。
		s = new String( buf.toByteArray() );
		return s;
	}

	/**
	 * writeString
	 * 入力された文字列を自分ソケットのストリームオブジェクトにセットし flush する。
	 */
	public void writeString( String input ) throws Exception {
		//ストリームオブジェクトの種別（文字列）を自分自身のソケット出力
		obos.writeInt(MySocketInterface.TYPE_String);
		// The length sent is the byte count, not the character count, since the reader loops over
		// bytes.
		byte[] buf = input.getBytes();
		obos.writeInt(buf.length);
		for(int i=0; i<buf.length; i++){
			obos.writeByte( buf[i] );
		}
		//出力をフラッシュ。
		obos.flush();
		return;
	}
	// まとめて出力
	public static void writeBufferedImage( BufferedImage bi, MySocket first, MySocket last ) {
		// 配列化
		int nb, h, w, t;
		int[][] ra;
		if( bi == null ) return;
		Raster r = bi.getData();
		nb = r.getNumBands();
		// t counts ints per band as data elements per pixel times w*h; for an image with one data
		// element per pixel it is w*h.
		t = r.getNumDataElements();
		w = bi.getWidth();
		h = bi.getHeight();
		t = t * w * h;
		ra = new int[nb][];
		for( int i=0; i<nb; ++i ) {
			ra[i] = new int[t];
			ra[i] = r.getSamples( 0, 0, w, h, i, ra[i] );
		}
		// 送出
		while( (first != null)  ) {
			boolean out = false;
			try {
				first.writeBufferedImage( w, h, nb, t, ra ); 
			} catch( Exception e ) {
				MessageFrame.println( "writeBufferedImage" + e.toString() );
			}
			if( (first.socket != null) && ( !first.socket.isClosed() ) ) {
				out = false;
			} else {
				MySocket ms = first;
				// A socket found closed or null is unlinked from its server's client list, with
				// toNext taken first so the walk can continue; this needs myServerSocket, which
				// open(Socket, MyServerSocket) sets.
				first = (MySocket)first.toNext;
				ms.myServerSocket.clientList.remove( ms );
				// Returning when the removed socket was last keeps the walk from running past the
				// end of the range.
				if( ms == last) return;
				out = true;
			}
			if( !out ) { 
				// After a live socket, the walk stops once last has been written.
				if( first == last ) return;
				first = (MySocket)first.toNext;
			}
		}
		return;
	}

	/**
	 * eventRead (MySocketInterface)
	 * 読み取り時の処理（上位からのインターフェース）
	 */
	public void eventRead( MySocket ms, int type, Object obj ) {
	}
	
	/**
	 * eventAccept (MySocketInterface)
	 * 接続時の処理（上位からのインターフェース）
	 */
	public void eventAccept() {
	}
	
	/**
	 * Empty, like eventRead and eventAccept, so a subclass decides what happens when run ends on
	 * EOF or a socket error.
	 */
	public void eventSocketClosing() {
	}
}
