/*
 * NAND gate used in two settings: the name and input-count constructor builds it for console
 * circuits, and the AnimeList constructor builds a two-input gate for the editor, drawn with
 * AnimeAND and with its terminals placed on that drawing's points.
 */
package logic;

import anime.AnimeList;
import anime.AnimeRectString;

/**
 * NANDゲートを模す回路。 
 *
 */
public class NAND extends 回路 {


	public NAND(String vname, int numInput) {
		super(vname, numInput, 1, 0);
	}


	/**
	 * 入力をもとに出力を決める。<br>
	 * 具体的には、入力端子の論理NAND.
	 */
	public void action() {
		// The output starts false and turns true at the first false input; inputs true, true leave
		// it false, and true, false make it true. With no inputs it stays false.
		出力[0].setValue(false);
		for (int i = 0; i < 入力.length; i++) {
			if (! 入力[i].getValue() ) {
				出力[0].setValue(true);
				break;
			}
		}
	}

	/**
	 * Evaluates the gate and always reports true; the string argument is not read.
	 */
	public boolean action2(AnimeRectString str) {
		action();
		return true;
	}

	/**
	 * 2つ入力を持つNAND回路を配置する
	 */
	public NAND(AnimeList parent) {
		// pointList is replaced with the AnimeAND drawing after the parent constructor has run.
		super(parent);
		AnimeAND a = new AnimeAND();
		pointList = a;
		do出力端子数変更(1);
		出力[0].setValue(false);
		// Each terminal rect is centred on its drawing point by subtracting half the rect size; an
		// 8x8 rect at a point (30,10) is placed at (26,6). The inputs reuse the output's half
		// size, and the output must be created before its rect is read.
		int dx = 出力[0].rect.width / 2;
		int dy = 出力[0].rect.height / 2;
		出力[0].rect.setLocation(a.m_出力端子.x - dx, a.m_出力端子.y - dy);
		do入力端子数変更(2);
		入力[0].rect.setLocation(a.m_入力端子[0].x - dx, a.m_入力端子[0].y - dy);
		入力[1].rect.setLocation(a.m_入力端子[1].x - dx, a.m_入力端子[1].y - dy);
	}


}
