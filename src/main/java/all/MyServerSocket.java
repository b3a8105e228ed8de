/*
 * Listens on the static port and, for each accepted connection, clones the prototype MySocket,
 * opens the clone on the new socket, calls its eventAccept and appends it to clientList.
 */
package all;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class MyServerSocket implements Runnable {
	private static int	MyServerSocket_port = 9999;					//サーバソケットのポート
	public	String localHost;
	ServerSocket svSocket;
	/**
	 * Read when the constructor binds, so a new value must be set before construction.
	 */
	public static int port = MyServerSocket_port;		//ポート
	public DList clientList = new DList();
	MySocket mySocket = null;

	public MyServerSocket(MySocket c) {
		mySocket = c;
		try {
			localHost = InetAddress.getLocalHost().getHostAddress();
		} catch( Exception e ) {
		}
		// The server socket is bound here, so a close() straight after construction releases it;
		// accepting then runs on a separate thread.
		try {
			svSocket = new ServerSocket(port);
		} catch( Exception e ) {
			MessageFrame.println( "MyServerSocket:" + e.toString() );
		}
		Thread t = new Thread(this);
		t.start();
	}
	
	public void run() {
		try {
			// The loop ends on any exception, including the one accept throws after close, and
			// svSocket is then cleared.
			while( svSocket != null  ) {
				Socket clientSoct = svSocket.accept();
				// Cloning gives each client its own object carrying the prototype's settings.
				MySocket ms = (MySocket)( mySocket.clone() );
				ms.open( clientSoct, this );
				ms.eventAccept();
				clientList.append( ms );
			}
		} catch( Exception e ) {
			MessageFrame.println( "MyServerSocket.run:" + e.toString() );
			svSocket = null;
		}
	}
	public void close() {
		try {
			if( svSocket != null ) {
				if( !svSocket.isClosed() ) svSocket.close();
			}
		} catch(Exception e) {
			MessageFrame.println( "MyServerSocket.close:" + e.toString() );
		}
		svSocket = null;
	}
}
