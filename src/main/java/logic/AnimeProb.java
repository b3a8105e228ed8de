/*
 * Shows one probe row as a gray-bordered box holding 1 or 0, filled with the matching color. The
 * value comes from the terminal once set端子 has been called, and from the constructor's level until
 * then. do更新 must be called again to show a new value.
 */
package logic;

import anime.AnimeList;
import anime.AnimeRectString;

import java.awt.Color;

/**
 * 画面上部のプローブの一行。つないだ端子の値を毎周期表示する。
 */
public class AnimeProb extends AnimeList {
	public AnimeRectString m_RectStr;
	端子 m_端子;
	/**
	 * 端子をつなぐ前に示す値
	 */
	int m_level;

	public AnimeProb(int x, int y, int width, int height, int level) {
		m_RectStr = new AnimeRectString(x, y, "");
		m_RectStr.setSize(width, height);
		m_RectStr.colorOfBorder = Color.gray;
		append(m_RectStr);
		m_level = level;
		do更新();
	}


	public void set端子(端子 t) {
		m_端子 = t;
		return;
	}


	/**
	 * 端子の値を"1"か"0"で、信号源と同じ色で示す。
	 */
	public void do更新() {
		// Any nonzero level reads as 1.
		boolean v = (m_端子 != null) ? m_端子.getValue() : (m_level != 0);
		m_RectStr.setString(v ? "1" : "0");
		m_RectStr.colorOfFill = v ? 回路.colorTrue : 回路.colorFalse;
		return;
	}


	public void setSize(int width, int height) {
		m_RectStr.setSize(width, height);
		return;
	}
}
