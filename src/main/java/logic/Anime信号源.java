/*
 * Draws a signal source: a 24x24 box showing "0" in the false color, with its output terminal
 * square centered at (28, 12), just right of the box.
 */
package logic;

import anime.AnimeList;
import anime.AnimeRectString;

import java.awt.Color;
import java.awt.Point;

/**
 * 信号源の絵。値を示す箱と、出力端子を描く。
 */
public	class	Anime信号源	extends	AnimeList	{
	public	AnimeRectString	rect;
	/**
	 * 出力端子の中心（原点からの相対座標）
	 */
	public	Point	m_端子 = new Point(28, 12);

	public	Anime信号源()	{
		rect = new AnimeRectString(0, 0, "0");
		rect.setSize(24, 24);
		rect.colorOfBorder = Color.black;
		rect.colorOfFill = 回路.colorFalse;
		append(rect);
		append(AnimeAND.端子(m_端子));
	}
}
