/*
 * Rebuilds object graphs from a text form in which each object is a class name, "[",
 * comma-separated "field=value" pairs and "]". One cursor, idx, walks buffer, and code holds the
 * last character read, which the parsing methods use to tell where a list or object ends.
 * getCreateObject reads a class name and either builds Color, Font or DList by hand, or creates an
 * instance through its no-argument constructor. It then fills public fields through loadField,
 * which recurses into getCreateObject for fields that are not boolean, int or String.
 */
package all;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Field;

/**インスタンスファイルの内容を読み込み変換するクラス
 */
public class ObjectCreator {
	public String buffer;
	public int idx;
	private char code;
	

	//コンストラクタ
	public ObjectCreator( String buf ) {
		buffer = "";					//データバッファ
		idx = 0;						//バッファ参照カーソル

		// 改行を取り除いてバッファに格納
		{
			// Every "\r\n" pair is removed, so "a\r\nb" becomes "ab"; a lone "\n" or "\r" stays in
			// the buffer.
			String ans = "";
			String delim = "\r\n";
			int l = delim.length();
			int p = 0;
			int q = buf.indexOf( delim, p );
			while( q != (-1) ) {
				ans = ans + buf.substring( p, q );
				p = q + l;
				q = buf.indexOf( delim, p );
			}
			ans = ans + buf.substring(p);
			idx = 0;
			this.buffer = ans;
		}
	}
	/**
	* ロード完了チェック
	*/
	public boolean isLoadEnd() {
		if( idx >= buffer.length() ) {
			return true;
		}
		return false;
	}
	//バッファからクラス型を取り出す処理
	private String getClassName() {
		String name = "";
		while( idx < buffer.length() ) {
			code = buffer.charAt(idx++);
			if( ( code == '[' )||( code == ']' )||( code == ',' ) ) {
				//[または]または,ならばクラス名読み込み完了なので
				//読み込み文字記憶のバッファをクラス名として
				//このメソッドの終了
				return name;
			}else{
				//クラス型を記憶する変数に読み込んだ情報を連結させる。
				name = name + code;
			}
		}
		// Reaching the end without a delimiter returns null, which makes getCreateObject print the
		// error and return null.
		return null;
	}
	//バッファからトークンを取り出す処理
	private String getToken() {
		String tkn = "";
		while( true ) {
			code = buffer.charAt(idx++);
			if( code == ',' ) break;
			if( code == '[' ) break;
			if( code == ']' ) break;
			if( code == '=' ) break;
			tkn = tkn + code;
		}
		return tkn;
	}
	//Color型を生成する処理
	private Color createColor() {
		int r, g, b;		//RGBの値をそれぞれ記憶する変数
		// The keys are skipped by length, not checked, so the text must give r, g and b in that
		// order; for "java.awt.Color[r=1,g=2,b=3]," the tokens are 1, 2 and 3, and the final read
		// consumes the "," after "]".
		idx += "r=".length();
		r = Integer.parseInt( getToken() );
		idx += "g=".length();
		g = Integer.parseInt( getToken() );
		idx += "b=".length();
		b = Integer.parseInt( getToken() );
		code = buffer.charAt(idx++);
		Color ans = new Color( r, g, b );
		return ans;
	}
	//Font型を生成する処理
	private Font createFont() {
		String family, name, sizeString, style;
		int size;
		idx += "family=".length();
		family = getToken();
		idx += "name=".length();
		name = getToken();
		idx += "style=".length();
		style = getToken();
		idx += "size=".length();
		sizeString = getToken();
		size = Integer.parseInt( sizeString );
		code = buffer.charAt(idx++);
		// Only the style "bold" gives Font.BOLD and any other gives PLAIN; the font is built from
		// the name token.
		int s = Font.PLAIN;
		if( style.equals("bold") ) s = Font.BOLD;
		Font ans = new Font( name, s, size );
		return ans;
	}
	

	
	//フィールドをロードし、オブジェクトにセットする処理
	private boolean loadField( Object ob ) {
		Class c = ob.getClass();
		String tkn = getToken();
		// An empty token means no field name was found, and nothing is set.
		if( tkn.equals("") ) return false;
		try {
			String name = tkn.trim();
			// getField finds public fields only; for an unknown name the error is printed and the
			// value is not consumed.
			Field f = c.getField(name);			//クラスからフィールドの取得。
			if( f.getType().getName().equals("boolean") ) {
				//boolean
				tkn = getToken();
				// Any text other than "true" sets false.
				if( tkn.equals("true") ) {
					f.setBoolean( ob, true );
				} else {
					f.setBoolean( ob, false );
				}
			} else
			if( f.getType().getName().equals("int") ) {
				//int
				tkn = getToken();
				int n = Integer.parseInt(tkn);
				f.setInt( ob, n );
			} else
			if( f.getType().getName().equals("java.lang.String") ) {
				//文字列
				tkn = getToken();
				f.set( ob, tkn );
			} else {
				// オブジェクト
	        	Object name2 = getCreateObject();
				f.set( ob, name2 );
			}
		} catch( NoSuchFieldException e ) {
			System.out.println(e.toString());
		} catch( IllegalAccessException e ) {
			System.out.println(e.toString());
		}
		return true;
	}
	//DListを処理する
	private DList getCreateDLst() {
		DList dlst = new DList();
		DNode dn = (DNode)getCreateObject();
		
		while( dn != null ){
			dlst.append(dn);
	    	code = buffer.charAt(idx++);
	    	// After each node one character is read: "]" ends the list, and any other lets another
	    	// node follow.
	    	if(code==']') return dlst;
	    	dn = (DNode)getCreateObject();
		}
		return dlst;
	}
	
	
	//オブジェクトを生成、フィールドのロードを行い、処理
	public Object getCreateObject() {
    	String name = getClassName();			//String型のバッファ記憶変数へ記憶
		try {
			// The literal class name "null" stands for a null reference.
			if( name.equals("null") ) {
				return null;
			}
		    // The class is loaded before the special cases, so an unknown name fails here for them
		    // too.
		    Class c = Class.forName(name);		//バッファの記憶情報をもとにクラスの生成
		    if( name.equals("java.awt.Color") ){
		    	//Color型の生成および処理
		    	Color ans = createColor();
		    	return ans;
		    }
		    if( name.equals("java.awt.Font") ){
	    		//Font型の処理および生成
		    	Font ans = createFont();
		    	return ans;
		    }
		    if(name.equals("all.DList")) {
		    	//all.DList
		    	return getCreateDLst();
		    }
		    Object ob = c.newInstance();			//インスタンスの生成。
		    // code holds the delimiter that stopped the last token, so fields are read until one
		    // ends at "]".
		    while( code != ']' ) {
		    	loadField(ob);						//フィールドのロード。
		    }
		    return ob;								//処理したオブジェクトをリターン
		}catch( ClassNotFoundException e ) {
			System.out.println(e.toString());
		}catch( InstantiationException e ) {
			System.out.println(e.toString());
		}catch( IllegalAccessException e ) {
			System.out.println(e.toString());
		}catch(Exception e) {
			System.out.println(e.toString());
		}
		return null;
	}
}
