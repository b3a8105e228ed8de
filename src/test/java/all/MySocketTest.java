package all;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.ServerSocket;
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
			MyServerSocket.port = s.getLocalPort();
		}
		LinkedBlockingQueue<MySocket> accepted = new LinkedBlockingQueue<MySocket>();
		Peer server = new Peer(accepted);
		MyServerSocket mss = new MyServerSocket(server);
		Peer client = new Peer(null);
		try {
			for (long end = System.currentTimeMillis() + 5000; mss.svSocket == null && System.currentTimeMillis() < end;) {
				Thread.sleep(10);
			}
			client.open("127.0.0.1", MyServerSocket.port);
			MySocket there = accepted.poll(5, TimeUnit.SECONDS);
			assertNotNull("eventAccept", there);
			// the accept loop lists the socket just after eventAccept
			for (long end = System.currentTimeMillis() + 5000; mss.clientList.firstNode == null && System.currentTimeMillis() < end;) {
				Thread.sleep(10);
			}
			assertSame(there, mss.clientList.firstNode);

			client.writeString("日本語 text");
			assertEquals("日本語 text", next(server));
			client.writeIntArray(new int[] { 1, -2, 300000 });
			assertArrayEquals(new int[] { 1, -2, 300000 }, (int[]) next(server));

			BufferedImage bi = new BufferedImage(3, 2, BufferedImage.TYPE_4BYTE_ABGR);
			bi.setRGB(0, 0, 0xff102030);
			bi.setRGB(2, 1, 0x80ffee00);
			MySocket.writeBufferedImage(bi, client, client);
			BufferedImage at = (BufferedImage) next(server);
			assertEquals(3, at.getWidth());
			assertEquals(0xff102030, at.getRGB(0, 0));
			assertEquals(0x80ffee00, at.getRGB(2, 1));

			MySocket.writeBufferedImage(bi, there, there);
			at = (BufferedImage) next(client);
			assertEquals(2, at.getHeight());
			assertEquals(0x80ffee00, at.getRGB(2, 1));
		} finally {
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
