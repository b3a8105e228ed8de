/*
 * Makes a File whose queries go either to the local file system or through a CGI-backed
 * FileOperation2, chosen by an index into three static arrays that the first constructor call
 * fills. Index 0 is local access with the platform separator; index 1 is HTTP access through a
 * CgiFileOperation2, with "/" as separator and a base URL taken from a system property. For HTTP
 * access, changeAccess turns the path into one relative to the operation's initial path.
 * getAbsolutePath rebuilds the full path from the two, and exists and isDirectory send that path
 * to the operation; getRegulationPath and getReferencePath are the string helpers behind this.
 */
package all;

import java.io.File;

//特殊ディレクトリ等におけるファイルアクセス。
public class MyFile2 extends File {
	/**
	 * Shared by every instance and indexed by idxOfArray; the three arrays are filled together, so
	 * an index valid for one is valid for all, which here means 0 or 1.
	 */
	public static FileOperation2[] opration = null;			//ファイル操作のインターフェース
	public static String[] fileSeparator = null;			//ファイルパスのセパレータ
	public static int[] fileAccessMethod = null;			//ファイルアクセス方法
	int				idxOfArray = 0;							//配列の番号
	String	absPath;										//絶対パス
	String	refPath;										//絶対パスにたいする参照パス

	/**
	* コンストラクタの共通処理
	*/
	private void doコンストラクタ共通初期化() {
		// The null check on opration makes this setup run once per class, and later objects reuse
		// the same CgiFileOperation2.
		int size = 2;
		if (opration==null) {
			opration = new FileOperation2[size];
			fileSeparator = new String[size];
			fileAccessMethod = new int[size];
			opration[0] = null;
			fileSeparator[0] = File.separator;
			fileAccessMethod[0] = FileOperation2.FILE_LOCAL_ACCESS; //通常のアクセス
			// ファイル操作のインターフェース
			CgiFileOperation2 cgi;
			opration[1] = cgi = new CgiFileOperation2();
			fileSeparator[1] = "/";
			fileAccessMethod[1] = FileOperation2.FILE_HTTP_ACCESS; //ＣＧＩ経由でのアクセス
			cgi.setBaseURL( System.getProperty( "app.cgi.url", "http://192.168.0.70/~someuser/cgi-bin/app.cgi" ) );
		}
	}
	/**
	 * Leaves idxOfArray at 0, so the object behaves as an ordinary local File.
	 */
	public MyFile2(String path) {
		super(path);
		this.doコンストラクタ共通初期化();
		this.refPath = path;
		return;
	}
	
	// コンストラクタ
	public MyFile2(String path, int idxOfArray) {
		super(path);
		this.doコンストラクタ共通初期化();
		this.refPath = path;
		this.idxOfArray = idxOfArray;
		// For index 1 this sets absPath and may rewrite refPath; for index 0 it only records the
		// index.
		this.changeAccess(idxOfArray);
		return;
	}

	// ファイルアクセス方法の取得
	public int getFileAccessMethod() {
		return fileAccessMethod[ this.idxOfArray ];
	}

	//ＣＧＩ経由でファイルシステムへアクセスする際の
	//参照パスの正規化処理
	public static String getRegulationPath(String path, String fileSep ) {
		// Removes "." and ".." segments: "/a/b/../c" with "/" becomes "/a/b/../c/", the ".." found
		// at 4 drops "/b" to give "/a/c/", and the trailing separator is then cut to give "/a/c".
		int p, q;
		// Only whole "." and ".." segments are matched, so names such as ".b" stay; the separator
		// added here for the search is taken off again below.
		path = path + fileSep;
		p = path.indexOf( fileSep + "." + fileSep, 0 );
		q = path.indexOf( fileSep + ".." + fileSep, 0 );
		while( ( p != (-1) ) || ( q != (-1) ) ) {
			String l, r;
			// Whichever match comes first is handled.
			if( ( p != (-1) ) && ( ( p < q ) || ( q == (-1) ) ) ) {
				l = path.substring(0, p );
				r = path.substring(p + ( fileSep + "." ).length() );
				path = l + r;
			} else {
				l = path.substring(0, q );
				r = path.substring(q + ( fileSep + ".." ).length() );
				p = l.lastIndexOf( fileSep );
				String s;
				if( p == (-1) ) {
					s = "";
				} else {
					s = l.substring(0, p );
				}
				path = s + r;
			}
			p = path.indexOf( fileSep + "." + fileSep, 0 );
			q = path.indexOf( fileSep + ".." + fileSep, 0 );
		}
		path = path.substring(0, path.length() - fileSep.length() );
		// A leading "./" left after the loop is dropped as well.
		if( path.startsWith( "." + fileSep ) ) {
			path = path.substring(( "." + fileSep ).length());
		}
		return path;
	}
	/**
	 * For base "/x/y" and target "/x/z/f", the shared prefix "/x" sets diff to 2 and one base
	 * segment remains, so one "/.." is added, giving "/../z/f", and dropping the first character
	 * gives "../z/f".
	 */
	public static String getReferencePath(String basePath, String targetPath, String fileSep) {
		// 同じ階層のとき、カレントを参照 .
		// 上の階層のとき、１つ上の階層を参照 ..
		// 上の上の階層のとき、２つ上の階層を参照 ../..
		// ・・・と続く
		String basePath_ = getRegulationPath(basePath, fileSep);
		String targetPath_ = getRegulationPath(targetPath, fileSep);
		if( basePath_.equals( targetPath_ ) ) {
			return ".";
		}
		// basePath names a folder, so its last segment is compared and counted as well.
		if( !basePath_.endsWith( fileSep ) ) basePath_ = basePath_ + fileSep;
		String link = "";
		int diff = 0;
		// diff ends as the index of the last separator both paths share, and the target is
		// appended from there.
		int pos1 = basePath_.indexOf( fileSep, 0 );
		int pos2 = targetPath_.indexOf( fileSep, 0 );
		if( (pos1 != (-1)) && (pos2 != (-1)) ) {
			String s1 = basePath_.substring(0, pos1 );
			String s2 = targetPath_.substring(0, pos2 );
			while( s1.equals( s2 ) ) {
				diff = pos2;
				pos1 = basePath_.indexOf( fileSep, pos1 + 1 );
				pos2 = targetPath_.indexOf( fileSep, pos2 + 1 );
				if( (pos1 == (-1)) || (pos2 == (-1)) ) break;
				s1 = basePath_.substring(0, pos1 );
				s2 = targetPath_.substring(0, pos2 );
			}
		}
		// Counts the separators left in basePath_ after the shared prefix; each one is a level to
		// climb.
		int count = 0;
		while( pos1 != (-1) ) {
			pos1 = basePath_.indexOf( fileSep, pos1 + 1 );
			++count;
		}
		for(int i=0; i<count; ++i ) {
			link = link + "/..";
		}
		link = link + targetPath_.substring( diff );
		// Drops the leading "/" so the link is relative.
		if( link.length() > 0 ) {
			link = link.substring( 1 );
		}
		return link;
	}


	//アクセス方法を変える処理
	public void changeAccess( int idxOfArray ) {
		this.idxOfArray = idxOfArray;
		// Only HTTP access rebuilds paths: an absolute refPath is made relative to the operation's
		// initial path, so getAbsolutePath can join the two.
		if( fileAccessMethod[ idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS ) {
			absPath = opration[ idxOfArray ].getInitPath();
			if( refPath.startsWith("/") ) refPath = getReferencePath( absPath, refPath, "/" );
			return;
		}
		return;
	}
	public boolean exists(){
		// ret stays false for an access method that matches neither branch.
		boolean ret = false;
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_LOCAL_ACCESS ) {
			// 通常のアクセス
			ret = super.exists();
		} else
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS ) {
			// ＣＧＩ経由でのアクセス
			String pathnm = this.getAbsolutePath();
			// The operation is asked with the rebuilt full path, not the path given to the
			// constructor.
			ret = opration[ this.idxOfArray ].exists(pathnm);
		} else {
			// ＣＧＩ経由でアクセスするｶﾞｲｼｭﾂ
		}
		return ret;
	}

	public boolean isDirectory(){
		boolean ret = false;
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_LOCAL_ACCESS ) {
			// 通常のアクセス
			ret = super.isDirectory();
		} else
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS ) {
			// ＣＧＩ経由でのアクセス
			String pathnm = this.getAbsolutePath();
			ret = opration[ this.idxOfArray ].isDirectory( pathnm );
		} else {
			// ＣＧＩ経由でアクセスするｶﾞｲｼｭﾂ
		}
		return ret;
	}

	/**
	 * Under HTTP access the answer comes from exists and isDirectory, so the operation is queried
	 * twice.
	 */
	public boolean isFile(){
		boolean ret = false;
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_LOCAL_ACCESS ) {
			// 通常のアクセス
			ret = super.isFile();
		} else
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS ) {
			// ＣＧＩ経由でのアクセス

			ret = this.exists() && !(this.isDirectory());
		} else {
			// ＣＧＩ経由でアクセスするｶﾞｲｼｭﾂ
		}
		return ret;
	}

	/**
	 * Under HTTP access the result is absPath, the separator and refPath joined as strings.
	 */
	public String getAbsolutePath(){
		String ret = null;
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_LOCAL_ACCESS ) {
			// 通常のアクセス
			ret = super.getAbsolutePath();
		} else
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS ) {
			// ＣＧＩ経由でのアクセス
			ret = this.absPath + fileSeparator[ this.idxOfArray ] + this.refPath;
		} else {
			// ＣＧＩ経由でアクセスするｶﾞｲｼｭﾂ
		}
		return ret;
	}

	public String getParent(){
		String ret = null;
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_LOCAL_ACCESS ) {
			// 通常のアクセス
			ret = super.getParent();
		} else {
			// ＣＧＩ経由でのアクセス
			String absPath = this.getAbsolutePath();
			int p = absPath.lastIndexOf( fileSeparator[ this.idxOfArray ] );
			if( p != (-1) ) {
				// Under HTTP access, a path such as "/a" has its only separator at 0, so the
				// parent is "/" rather than an empty string; with no separator at all the result
				// stays null.
				if( ( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS) && ( p == 0 ) ) {
					ret = "/";
				} else {
					ret = absPath.substring(0,p);
				}
			}
		}
		return ret;
	} 
	
	public File getParentFile() {
		File ret = null;
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_LOCAL_ACCESS ) {
			// 通常のアクセス
			ret = super.getParentFile();
		} else
		if( fileAccessMethod[ this.idxOfArray ] == FileOperation2.FILE_HTTP_ACCESS ) {
			// ＣＧＩ経由でのアクセス
			String pathnm = this.getParent();
			// If the parent path starts with "/", the new object's changeAccess makes it relative
			// to the initial path again.
			ret = new MyFile2( pathnm, this.idxOfArray );
		} else {
			// ＣＧＩ経由でアクセスするｶﾞｲｼｭﾂ
		}
		return ret;
	} 

    public static void main(String args[]) {
    	// Builds an object for index 1 and prints what each overridden query returns.
    	MyFile2 f = new MyFile2("/home/someuser/public_html/cgi-bin", 1);
    	System.out.println("File.absPath :" + f.absPath);
    	System.out.println("File.exists() :" + f.exists() );
    	System.out.println("File.isDirectory() :" + f.isDirectory() );
    	System.out.println("File.isFile() :" + f.isFile() );
    	System.out.println("File.getAbsolutePath() :" + f.getAbsolutePath() );
    	System.out.println("File.getParent() :" + f.getParent() );
    	return;
    }
}
