/*
 * Opening parenthesis; order 7 means it is always pushed.
 */
package all;

// 開いた括弧を実装したクラス
class OpParenthesisOpen extends OpItem {
	public OpParenthesisOpen(String s) {
		super(s);
	}

	public int getOrder() {
		return 7;
	}
}
