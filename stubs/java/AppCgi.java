/*
 * Stand-in for the server's CGI script app.cgi, which all.CgiFileOperation2 (and all.MyFile2 through
 * it) POST to for file operations. It serves this machine's file system on 127.0.0.1 only:
 *   java -cp target/classes AppCgi PORT [FOLDER]
 * FOLDER (the current folder if left out) is where the script is taken to lie: getcurrentpath
 * answers FOLDER/app.cgi. Every path in the other ops is this machine's own.
 * The POST fields name, op, path1, path2 and param are read URL-decoded as Shift_JIS (name is
 * taken but not checked); the answer is "<hr><pre>\n" + result + "\n</pre><hr>" in Shift_JIS.
 * Text files are written and read as UTF-8.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class AppCgi {
	static final Charset ANSWER = Charset.forName("Shift_JIS");	// CgiFileOperation2.charset_host, both ways
	static final Charset TEXT = StandardCharsets.UTF_8;				// text files written and read
	// getstat fields, in the order of Perl's stat; blksize and blocks are filled in apart
	static final String[] STAT = { "dev", "ino", "mode", "nlink", "uid", "gid", "rdev", "size",
		"lastAccessTime", "lastModifiedTime", "ctime" };

	final File folder;

	AppCgi(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : ".");
		System.out.println("app.cgi stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/app.cgi");
	}

	// Starts serving on 127.0.0.1:port (0 takes a free port); any request path reaches the script.
	public static HttpServer start(int port, String folder) throws Exception {
		AppCgi cgi = new AppCgi(new File(folder).getAbsoluteFile().toPath().normalize().toFile());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", cgi::handle);
		server.start();
		return server;
	}

	void handle(HttpExchange ex) throws java.io.IOException {
		Map<String, String> f = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String pair : body.split("&")) {
			int p = pair.indexOf('=');
			if (p > 0) f.put(pair.substring(0, p), URLDecoder.decode(pair.substring(p + 1), ANSWER));
		}
		String result;
		try {
			result = run(f.getOrDefault("op", ""), f.getOrDefault("path1", ""), f.getOrDefault("path2", ""),
				f.getOrDefault("param", ""));
		} catch (Exception e) {
			result = "";
		}
		byte[] out = ("<hr><pre>\n" + result + "\n</pre><hr>").getBytes(ANSWER);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=Shift_JIS");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	String run(String op, String path1, String path2, String param) throws Exception {
		File f1 = new File(path1);
		switch (op) {
		case "getcurrentpath":
			return new File(folder, "app.cgi").getPath();
		case "getExists":
			return "" + f1.exists();
		case "getIsDirector":
			return "" + f1.isDirectory();
		case "makeDir":
			return "" + f1.mkdir();
		case "deleteDir":
			return "" + (f1.isDirectory() && f1.delete());
		case "renameFile":
			return "" + f1.renameTo(new File(path2));
		case "mkFile":
		case "appnedFile":
		case "mkFileHex":
			try (FileOutputStream os = new FileOutputStream(f1, op.equals("appnedFile"))) {
				byte[] data = param.getBytes(TEXT);
				if (op.equals("mkFileHex")) {
					data = new byte[param.length() / 2];
					for (int k = 0; k < data.length; k++) data[k] = (byte) Integer.parseInt(param.substring(2 * k, 2 * k + 2), 16);
				}
				os.write(data);
			} catch (Exception e) {
				return "false";
			}
			return "true";
		case "getstat":
			if (!f1.exists()) return "";
			int idx = Integer.parseInt(param.trim());
			if (idx < STAT.length) {
				Object v = Files.getAttribute(f1.toPath(), "unix:" + STAT[idx]);
				return "" + (v instanceof FileTime ? ((FileTime) v).to(TimeUnit.SECONDS) : v);
			}
			long blksize = Files.getFileStore(f1.toPath()).getBlockSize();
			// blocks (512 bytes each) reckoned from size and blksize: Java reads no st_blocks
			return "" + (idx == 11 ? blksize : (f1.length() + blksize - 1) / blksize * (blksize / 512));
		case "getDir":
			String[] names = f1.list();
			if (names == null) return "";
			Arrays.sort(names);
			StringBuilder dir = new StringBuilder(".:d\n..:d\n");
			for (String n : names) dir.append(n).append(new File(f1, n).isDirectory() ? ":d\n" : ":f\n");
			return dir.toString();
		case "readFile":
			return new String(Files.readAllBytes(f1.toPath()), TEXT);
		case "readFileHex":
			StringBuilder hex = new StringBuilder();
			for (byte b : Files.readAllBytes(f1.toPath())) hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		case "deleteFile":
			// the last segment may hold * wildcards; as in a shell glob, * does not match a leading "."
			File parent = f1.getParentFile() == null ? new File(".") : f1.getParentFile();
			String glob = f1.getName();
			String regex = Arrays.stream(glob.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
			int count = 0;
			String[] all = parent.list();
			for (String n : all == null ? new String[0] : all) {
				File g = new File(parent, n);
				if (n.matches(regex) && (glob.startsWith(".") || !n.startsWith(".")) && g.isFile() && g.delete()) count++;
			}
			return "" + count;
		case "gettime":
			return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		case "getenv":
			StringBuilder env = new StringBuilder();
			for (Map.Entry<String, String> e : new TreeMap<>(System.getenv()).entrySet()) {
				env.append(e.getKey()).append('=').append(e.getValue()).append('\n');
			}
			return env.toString();
		}
		return "";
	}
}
