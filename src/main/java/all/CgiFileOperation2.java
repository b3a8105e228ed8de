/*
 * Runs file and directory commands on a remote server by POSTing form fields to a CGI script and
 * reading back its text reply. Every command method calls appPostCgi with an op name and up to
 * three arguments, then turns the reply into a boolean, a string, a string array or a byte array.
 * appPostCgi sends the fields encoded in charset_host, reads the reply in the same charset and
 * keeps only the text between the two marker lines. The target URL and proxy are static, so they
 * are shared by all instances, and setBaseURL must be called before any command. main runs each
 * command once against a test directory.
 */
package all;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Vector;

////// ファイル操作クラス。サーバー上の CGI (app.cgi) に POST して、
////// ファイルやディレクトリの操作を行う。
public class CgiFileOperation2 implements FileOperation2 {
	/**
	 * Static, so setting it on one instance changes it for all; while it is still null, new URL
	 * throws inside appPostCgi and every command gets the empty failure reply.
	 */
	static String baseURL ;
	/**
	 * Used both to URL-encode the request fields and to decode the reply; the empty string means
	 * the platform default in both places.
	 */
	public String charset_host ="Shift_JIS";
	public static String proxy ="";
	public static String newLine = "\n";
	/**
	 * Sent as the name field of every command below.
	 */
	public String nameData ="suzu";

	public CgiFileOperation2(){ 

	}
	public void setBaseURL(String baseURL_){
		baseURL = baseURL_;
	}
	public void setBaseProx(String proxy_){
		proxy = proxy_ ;
	}
	static String getHost(String url){
		String ret = url.substring("http://".length());
		int p = ret.indexOf(":");
		if( p != -1 ){
			ret = ret.substring(0,p);
		}else{
			p = ret.indexOf("/");
			if( p != -1 ){
				ret = ret.substring(0,p);
			}
		}
		return ret;
	}
	static int getPort(String url){
		int ret = 80;
		String ret1 = url.substring("http://".length());
		int p = ret1.indexOf(":");
		if( p != -1 ){
			try{
				ret1 = ret1.substring(p+1);
				p = ret1.indexOf("/");
				if( p != -1 ){
					ret1 = ret1.substring(0,p);
				}
				ret = Integer.parseInt(ret1);
			}catch(Exception ee){
			}
		}
		return ret;
	}

	////// charset の文字コードでエンコードする。空文字列なら既定の文字コード。
	static String MyEncode(String s,String charset){
		// The same charset decodes the reply, so names and data reach the server as it reads them.
		if( charset.equals("") ) return URLEncoder.encode(s);
		return URLEncoder.encode(s, java.nio.charset.Charset.forName(charset));
	}


	////// CGI app.cgi に接続する場合のメソッド。
	////// 入力するデータは 名前、処理内容、パス1、パス2、入力データ引数（空文字列の項目は送らない）。
	////// 戻り値は、応答の <hr><pre> 〜 </pre><hr> の間の文字列。失敗時は空文字列を返す。
	public   String appPostCgi(String name,String op,String path1,String path2 , String param){
		// Stays empty on any exception, and every caller reads the empty string as failure or no
		// data.
		String ret="";
		try{

			URL url;
			if( proxy.equals("") ){
				url = new URL(baseURL);
			}else{
				// With a proxy, the whole baseURL becomes the file part of a URL on the proxy's
				// host and port.
				url = new URL("http",getHost(proxy),getPort(proxy),baseURL);
			}

			// name and op are always sent; path1, path2 and param are left out when empty, so the
			// server cannot tell an empty argument from a missing one.
			String post = "name="+MyEncode(name,charset_host) ;
			post += "&op="+MyEncode(op,charset_host);
			if( ! path1.equals("")) post += "&path1="+MyEncode(path1,charset_host);
			if( ! path2.equals("")) post += "&path2="+MyEncode(path2,charset_host);
			if( ! param.equals("")) post += "&param="+MyEncode(param,charset_host);


			// URLにPOSTデータを送信
	        URLConnection urlc =url.openConnection();
	        // Must be set before getOutputStream; it lets the connection send a request body,
	        // which makes this a POST.
	        urlc.setDoOutput(true);
			OutputStream os = urlc.getOutputStream();
			// getBytes() uses the platform default encoding; the body is already URL-encoded ASCII.
			os.write(post.getBytes());	// 引数 post をバイト配列化
			os.flush();

	       // HTTPレスポンスボディを取得するストリーム
	        InputStream is = urlc.getInputStream();

	        // InputStreamをInputStreamReaderに変換
	        InputStreamReader in1;
	        if( charset_host.equals("") ){
	        	in1 = new InputStreamReader(is);
	        }else{
	        	in1 = new InputStreamReader(is,charset_host );
	        }
	        // 応答の終わりまで読み込む。
	        StringBuffer buf = new StringBuffer();
	        int c;
	        // Reads one char at a time to the end of the stream, so the whole reply is held in
	        // memory before it is parsed.
	        while( (c = in1.read()) != -1 ){
	        	buf.append((char)c);
	        }
			is.close();
			os.close();

			// 開始マークと終了マークの間を結果として取り出す。
			String  startmark="<hr><pre>\n";
			// For a reply "...<hr><pre>\ntrue\n</pre><hr>..." the result is "true"; the end mark
			// is searched from the back, so the result runs to the last end mark. If the end mark
			// is missing, p2 is -1, substring throws, and the method returns "".
			int p1 = buf.toString().indexOf(startmark)+startmark.length();
			String  endmark="\n</pre><hr>";
			int p2 = buf.toString().lastIndexOf(endmark);
			ret = buf.toString().substring(p1,p2);
		}catch( Exception e){
			MessageFrame.println(e.toString());
		}

		return ret;
	}

	////// ファイル操作コマンド  getcurrentpath =====================
	public String getInitPath(){
		String ret = "";
		ret = this.appPostCgi(nameData,"getcurrentpath","","","");
		// Drops the last path segment of the reply, so "/a/cgi-bin/app.cgi" becomes "/a/cgi-bin";
		// a reply with no '/' is returned unchanged.
		int p = ret.lastIndexOf("/");
		if( p != -1 )
			ret =ret.substring(0,p);
		return ret;
	}
	////// ファイル操作コマンド  getExists =====================
	public boolean exists(String path){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"getExists",path,"","");
		// Only the exact reply "true" counts as success, so a failed request, which gives "",
		// reads as false.
		if( ret1.equals("true") ){
			ret = true;
		}
		return ret;
	}
	////// ファイル操作コマンド  getIsDirector =====================
	public boolean isDirectory(String path){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"getIsDirector",path,"","");
		if( ret1.equals("true") ){
			ret = true;
		}
		return ret;
	}
	////// ファイル操作コマンド  getstat  属性取得 =====================
	public String getStat(String path,int idx){
		String ret = "";
		// idx is sent as its decimal text in param; main asks for indexes 0 to 12.
		ret = this.appPostCgi(nameData,"getstat",path,"",idx+"");
		return ret ;
	}
	////// ファイル操作コマンド  getDir ディレクトリー情報取得 =====================
	public String[] getFile(String path){
		Vector files = new Vector();
		String ret = "";
		ret = this.appPostCgi(nameData,"getDir",path,"","");
		int prev=0;
		// Splits the reply at each newLine; text after the last newLine is not returned, so the
		// reply must end with one.
		int pos= ret.indexOf(newLine , prev);
		while(pos != -1){
			String ff = ret.substring(prev,pos);
			// Drops entries that begin with ".:" or "..:", which are the current and parent
			// directory entries.
			if( ! ( ff.startsWith(".:") || ff.startsWith("..:")) ){
				files.addElement(ff);
			}
			// Moves prev just past the separator, to the start of the next entry.
			prev = prev +ff.length()+newLine.length();
			pos= ret.indexOf(newLine , prev);
		}
		String[] ret1 = new String[files.size()];
		for(int k=0 ; k<ret1.length ;k++ ){
			ret1[k] =(String) files.elementAt(k);
		}
		return ret1;
	}
	////// ファイル操作コマンド  makeDir ディレクトリ作成 =====================
	public boolean mkDir(String path ){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"makeDir",path,"","");
		if( ret1.equals("true") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  deleteDir ディレクトリ削除 =====================
	public boolean rmDir(String path ){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"deleteDir",path,"","");
		if( ret1.equals("true") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  renameFile ファイル名変更 =====================
	public boolean rename(String Ffrom, String to) {
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"renameFile",Ffrom,to ,"" );
		if( ret1.equals("true") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  mkFile ファイル作成 =====================
	public boolean mkFile(String path , String data ){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"mkFile",path ,"",data);
		if( ret1.equals("true") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  appnedFile ファイル追記 =====================
	public boolean appnedFile(String path , String data ){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"appnedFile",path ,"",data);
		if( ret1.equals("true") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  readFile 読み込み =====================
	public String readFile(String path ){
		String ret = "";
		ret = this.appPostCgi(nameData,"readFile",path ,"","");
		return ret;
	}
	////// ファイル操作コマンド  readFileHex バイナリ読み込み =====================
	public byte[] readFileHex(String path ){
		byte[] ret ;
		String s = "";
		s = this.appPostCgi(nameData,"readFileHex",path ,"","");

		int k=0,l;
		l = s.length();
		// Each pair of hex digits becomes one byte; "0a41" gives the bytes 10 and 65.
		ret = new byte[l/2];
		for(k=0;k < l;k+=2 ){
			String ss = s.substring(k,k+2);
			int m= Integer.parseInt( ss ,16);
			ret[k/2]= (byte)m;
		}
		return ret;
	}
	////// ファイル操作コマンド  mkFileHex バイナリ書き込み =====================
	public boolean mkFileHex(String path , byte[] bb ){
		boolean ret = false;

		String data ="";
		for(int k=0; k < bb.length; k++){
			// Padding with "0" and keeping the last two chars handles both small and negative
			// bytes: 10 gives "0a" and -128 gives "0ffffff80", which becomes "80".
			String dd1 ="0"+Integer.toHexString(bb[k]);
			int l=dd1.length();
			dd1 = dd1.substring(l-2,l);
			data+= dd1 ;
		}

		// The hex text is two chars per byte, so the request body is at least twice the file size.
		String ret1 = this.appPostCgi(nameData,"mkFileHex",path ,"",data);
		if( ret1.equals("true") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  deleteFile ファイル削除 =====================
	public boolean delFile(String path  ){
		boolean ret = false;
		String ret1 = this.appPostCgi(nameData,"deleteFile",path ,"","");
		// Unlike the other commands, success here is a count other than "0"; an empty reply from a
		// failed request is no success.
		if( ! ret1.equals("0") && ! ret1.equals("") ){
			ret = true ;
		}
		return ret;
	}
	////// ファイル操作コマンド  gettime サーバー時間取得 =====================
	public String getSeverTime(){
		String ret = "";
		ret = this.appPostCgi(nameData,"gettime","","","");
		return ret;
	}
	////// ファイル操作コマンド  getenv 取得 =====================
	public String [] getEnv(){
		java.util.Vector env = new java.util.Vector();
		String ret = "";
		ret = this.appPostCgi(nameData,"getenv","","","");
		int prev=0;
		// Split the same way as getFile, but no entries are dropped.
		int pos= ret.indexOf(newLine , prev);
		while(pos != -1){
			String ff = ret.substring(prev,pos);
			env.addElement(ff);
			prev = prev +ff.length()+newLine.length();
			pos= ret.indexOf(newLine , prev);
		}
		String[] ret1 = new String[env.size()];
		for(int k=0 ; k<ret1.length ;k++ ){
			ret1[k] = (String)env.elementAt(k);
		}

		return ret1;
	}

/////////// テスト実行 /////////////////////////////

	public static void main(String[] args) {
		// The CGI URL comes from the system property app.cgi.url, with a built-in default; the
		// later steps work on files and directories made by the earlier ones, so they must run in
		// this order.
		String baseURL= System.getProperty("app.cgi.url", "http://203.0.113.70/~sample/cgi-bin/app.cgi");
		CgiFileOperation2 dd = new CgiFileOperation2();
		String abPath = "";
		dd.setBaseURL(baseURL);

		// The initial path is the root for every test path below.
		abPath = dd.getInitPath();
		System.out.println("初期ディレクトリ(getInitPathメソッドチェック):"+abPath);
		System.out.println("『"+abPath+"』が存在が存在するか？(existsメソッドチェック)："+dd.exists(abPath));
		System.out.println("『"+abPath+"』がディレクトリか？(isDirectoryメソッドチェック)："+dd.isDirectory(abPath));

		System.out.println("『"+abPath+"/app.cgi』の各種情報( getStatメソッドチェック)" );
		for(int k=0;k<=12;k++){
			String ret = dd.getStat(abPath+"/app.cgi",k);
			System.out.print("idx: "+k+"="+ret );
			if( k < 12 ){
				System.out.print("  ,  " );
			}else{
				System.out.println( );
			}
		}
		System.out.println("以上");

		System.out.println("『"+abPath+"』内のディレクトリ情報を取得(getFileメソッドチェック)："  );
		String[] fff = dd.getFile(abPath);
		for(int k=0; k< fff.length ;k++ ){
			System.out.println("     "+fff[k]  );
		}
		System.out.println("以上"  );

		System.out.println("『"+abPath+"/test』のディレクトリを作成(mkDirメソッドチェック)："+ dd.mkDir(abPath+"/test"));
		System.out.println("『"+abPath+"/test/test.txt』のファイルを作成(mkFileメソッドチェック)："+ dd.mkFile(abPath+"/test/test.txt","0123\nabc\n"));
		System.out.println("『"+abPath+"/test/test.txt』のファイルにデータ追加(appnedFileメソッドチェック)："+ dd.appnedFile(abPath+"/test/test.txt","89\nwxyz\n"));
		System.out.println("『"+abPath+"/test/test.txt』の名前変更(renameメソッドチェック)："+ dd.rename(abPath+"/test/test.txt",abPath+"/test/TEST.txt"));
		System.out.println("『"+abPath+"/test/test.txt』のファイルにデータ追加(appnedFileメソッドチェック)："+ dd.appnedFile(abPath+"/test/test.txt","89\nwxyz\n"));
		System.out.println("『"+abPath+"/test/TEST.txt』のファイルを読み取って表示(readFileメソッドチェック)："+ dd.readFile(abPath+"/test/TEST.txt")+"以上" );

		System.out.println("『"+abPath+"/test』の名前変更(renameメソッドチェック)："+ dd.rename(abPath+"/test",abPath+"/test2"));
		// getBytes uses the platform default encoding, and readFileHex's bytes are turned back
		// into text the same way for display.
		System.out.println("『"+abPath+"/test2/test.bin』のファイルを作成(mkFileHexメソッドチェック)："+ dd.mkFileHex(abPath+"/test2/test.bin","0123\nabc\n".getBytes()));
		System.out.println("『"+abPath+"/test2/test.bin』のファイルを読み取る(readFileHexメソッドチェック)："+ new String( dd.readFileHex(abPath+"/test2/test.bin")));
		System.out.println("『"+abPath+"/test2/*.*』のファイルを削除する。(readFileHexメソッドチェック)："+ dd.delFile(abPath+"/test2/*.*"));
		System.out.println("『"+abPath+"/test』のディレクトリを削除(rmDirメソッドチェック)："+ dd.rmDir(abPath+"/test2"));
		System.out.println("サーバー時間の取得(getSeverTimeメソッドチェック)："+ dd.getSeverTime());
		System.out.println("サーバー環境変数取得(getEnvメソッドチェック)：");
		String[] env = dd.getEnv();
		for(int j=0;j<env.length;j++){
			System.out.println("     "+ env[j]);
		}
		System.out.println("以上" );



	}

}
