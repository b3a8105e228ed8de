/*
 * Holds a terminal's state: a boolean value with plain get and set, a click rectangle, and the
 * list of wire points attached to it.
 */
package logic;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * 回路の端子。入力用端子と出力用端子のもと。
 */
public	class	端子	{
	public	boolean	val;
	/**
	 * クリックを受ける範囲（回路の原点からの相対座標）
	 */
	public	Rectangle	rect = new Rectangle(0, 0, 8, 8);
	/**
	 * 端子につながる線の点（AnimeBPoint）
	 */
	public	Vector	m_接続点 = new Vector();

	public	boolean	getValue()	{
		return	val;
	}

	public	void	setValue(boolean	b)	{
		val = b;
	}
}
