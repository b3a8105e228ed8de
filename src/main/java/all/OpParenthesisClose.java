/*
 * Closing parenthesis; order 0 unstacks everything down to its opening one.
 */
package all;

// 閉じた括弧を実装したクラス
class OpParenthesisClose extends OpItem {
	public OpParenthesisClose(String s) {
		super(s);
	}

	public int getOrder() {
		return 0;
	}

}
