package all;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

// CgiFileOperation2 and MyFile2 against the app.cgi stand-in (stubs/java/AppCgi) on a free loopback port.
public class CgiFileOperation2Test {
	@ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
	static HttpServer server;
	static String url;

	@BeforeClass public static void start() throws Exception {
		// AppCgi lies in the default package, so it is reached by name
		server = (HttpServer) Class.forName("AppCgi").getMethod("start", int.class, String.class)
			.invoke(null, 0, tmp.getRoot().getPath());
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.cgi";
		System.setProperty("app.cgi.url", url);
	}

	@AfterClass public static void stop() {
		server.stop(0);
	}

	@Test public void fileOperations() {
		CgiFileOperation2 cgi = new CgiFileOperation2();
		cgi.setBaseURL(url);
		String d = tmp.getRoot().getPath();
		assertEquals(d, cgi.getInitPath());
		assertTrue(cgi.mkDir(d + "/t"));
		assertTrue(cgi.mkFile(d + "/t/a.txt", "01\n"));
		assertTrue(cgi.appnedFile(d + "/t/a.txt", "ab\n"));
		assertTrue(cgi.rename(d + "/t/a.txt", d + "/t/b.txt"));
		assertEquals("01\nab\n", cgi.readFile(d + "/t/b.txt"));
		assertTrue(cgi.mkFileHex(d + "/t/c.bin", new byte[] { 5, -1, 65 }));
		assertArrayEquals(new byte[] { 5, -1, 65 }, cgi.readFileHex(d + "/t/c.bin"));
		assertArrayEquals(new String[] { "b.txt:f", "c.bin:f" }, cgi.getFile(d + "/t"));
		assertTrue(cgi.delFile(d + "/t/*.*"));
		assertFalse(cgi.delFile(d + "/t/*.*"));	// count 0: nothing left to match
		assertTrue(cgi.rmDir(d + "/t"));
		assertFalse(cgi.exists(d + "/t"));
		assertFalse(cgi.isDirectory(d + "/t"));
		// names travel in the host's charset, so the server makes the folder asked for
		assertTrue(cgi.mkDir(d + "/日本"));
		assertTrue(new File(d, "日本").isDirectory());
	}

	@Test public void myFile2ThroughCgi() throws Exception {
		File sub = tmp.newFolder("sub");
		new File(sub, "f.txt").createNewFile();
		new MyFile2("x");	// builds the shared access table, then aims it at the stand-in
		((CgiFileOperation2) MyFile2.opration[1]).setBaseURL(url);
		MyFile2 f = new MyFile2(sub.getPath() + "/f.txt", 1);
		assertTrue(f.exists());
		assertTrue(f.isFile());
		assertEquals(sub.getPath(), f.getParent());
		MyFile2 p = (MyFile2) f.getParentFile();
		assertEquals(1, p.getFileAccessMethod());
		assertTrue(p.isDirectory());
	}
}
