/*
 * Runs a MyServerSocket and a client MySocket over loopback and checks that strings, int arrays
 * and images cross in both directions. Peer puts each received object in its own queue and records
 * accepts in a shared queue; the test polls both with a five-second limit. A raw socket that sends
 * nothing connects first, to check that it does not block later accepts.
 */
package all;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MySocketTest {
	static class Peer extends MySocket {
		final LinkedBlockingQueue<Object> got = new LinkedBlockingQueue<Object>();
		final LinkedBlockingQueue<MySocket> accepted;

		Peer(LinkedBlockingQueue<MySocket> accepted) {
			this.accepted = accepted;
		}

		public void eventRead(MySocket ms, int type, Object obj) {
			got.add(obj);
		}

		public void eventAccept() {
			// Records the socket on which eventAccept was called.
			accepted.add(this);
		}
	}

	static Object next(Peer p) throws Exception {
		Object o = p.got.poll(5, TimeUnit.SECONDS);
		assertNotNull("nothing arrived", o);
		return o;
	}

	@Test
	public void stringIntsAndImagesCrossLoopback() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// Takes a free port by binding and closing a socket, then sets the static port that
			// MyServerSocket listens on.
			MyServerSocket.port = s.getLocalPort();
		}
		LinkedBlockingQueue<MySocket> accepted = new LinkedBlockingQueue<MySocket>();
		Peer server = new Peer(accepted);
		MyServerSocket mss = new MyServerSocket(server);
		Peer client = new Peer(null);
		Socket stalled = null;
		try {
			// Waits up to five seconds for svSocket to be set by the server's own thread.
			for (long end = System.currentTimeMillis() + 5000; mss.svSocket == null && System.currentTimeMillis() < end;) {
				Thread.sleep(10);
			}
			// a client that never sends its stream header is accepted, and holds up no other
			stalled = new Socket("127.0.0.1", MyServerSocket.port);
			assertNotNull("eventAccept", accepted.poll(5, TimeUnit.SECONDS));
			client.open("127.0.0.1", MyServerSocket.port);
			MySocket there = accepted.poll(5, TimeUnit.SECONDS);
			assertNotNull("eventAccept", there);
			// the accept loop lists the socket just after eventAccept
			for (long end = System.currentTimeMillis() + 5000; mss.clientList.length() < 2 && System.currentTimeMillis() < end;) {
				Thread.sleep(10);
			}
			assertSame(there, mss.clientList.lastNode);

			client.writeString("日本語 text");
			assertEquals("日本語 text", next(server));
			client.writeIntArray(new int[] { 1, -2, 300000 });
			assertArrayEquals(new int[] { 1, -2, 300000 }, (int[]) next(server));

			BufferedImage bi = new BufferedImage(3, 2, BufferedImage.TYPE_4BYTE_ABGR);
			bi.setRGB(0, 0, 0xff102030);
			bi.setRGB(2, 1, 0x80ffee00);
			// Sent from the client to the server side; the half-alpha pixel checks that alpha
			// survives as well as color.
			MySocket.writeBufferedImage(bi, client, client);
			BufferedImage at = (BufferedImage) next(server);
			assertEquals(3, at.getWidth());
			assertEquals(0xff102030, at.getRGB(0, 0));
			assertEquals(0x80ffee00, at.getRGB(2, 1));

			// The same image goes the other way, from the accepted socket to the client.
			MySocket.writeBufferedImage(bi, there, there);
			at = (BufferedImage) next(client);
			assertEquals(2, at.getHeight());
			assertEquals(0x80ffee00, at.getRGB(2, 1));

			// an RGB image has no alpha band: it arrives opaque
			BufferedImage rgb = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
			rgb.setRGB(0, 0, 0x123456);
			MySocket.writeBufferedImage(rgb, client, client);
			assertEquals(0xff123456, ((BufferedImage) next(server)).getRGB(0, 0));
		} finally {
			if (stalled != null) {
				stalled.close();
			}
			client.close();
			mss.close();
			// the accept loop reports its end in a MessageFrame; close it
			for (long end = System.currentTimeMillis() + 2000; !java.awt.GraphicsEnvironment.isHeadless() && System.currentTimeMillis() < end;) {
				boolean seen = false;
				for (Frame f : Frame.getFrames()) {
					if (f instanceof MessageFrame && f.isDisplayable()) {
						((MessageFrame) f).windowClosing(null);
						seen = true;
					}
				}
				if (seen) {
					break;
				}
				Thread.sleep(10);
			}
		}
	}
}
