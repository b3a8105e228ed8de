/*
 * Assignment operator with order 1, above only the closing parenthesis.
 */
package all;

// 代入演算子を実装したクラス
class Opsubstitution extends OpItem {
	public Opsubstitution(String s) {
		super(s);
	}

	public int getOrder() {
		return 1;
	}
}
