/*
 * Builds a gate picture as an AnimeList: a closed, white-filled outline with a rounded right side,
 * then three 8x8 terminal squares, one output and two inputs. The terminals are centered on the
 * point fields, in coordinates relative to the list's origin.
 */
package logic;

import anime.AnimeBPoint;
import anime.AnimeBPointBegin;
import anime.AnimeBPointEnd;
import anime.AnimeList;
import anime.AnimeRectString;

import java.awt.Color;
import java.awt.Point;

/**
 * NANDゲートの絵。本体と、クリックする端子（入力二つ、出力一つ）を描く。
 * 端子の位置は原点からの相対座標。
 */
public class AnimeAND extends AnimeList {
	public Point m_出力端子 = new Point(44, 15);
	public Point[] m_入力端子 = { new Point(4, 8), new Point(4, 22) };

	public AnimeAND() {
		// 本体（右が丸い形）
		AnimeBPointBegin body = new AnimeBPointBegin(Color.black);
		body.fillColor = Color.white;
		body.closed = true;
		append(body);
		int[][] xy = { {8, 0}, {26, 0}, {34, 4}, {38, 15}, {34, 26}, {26, 30}, {8, 30} };
		for (int i = 0; i < xy.length; i++) {
			AnimeBPoint p = new AnimeBPoint(xy[i][0], xy[i][1]);
			p.selected = false;
			append(p);
		}
		append(new AnimeBPointEnd());

		// The terminals are appended after the AnimeBPointEnd, so they are not part of the outline
		// polygon.
		append(端子(m_出力端子));
		for (int i = 0; i < m_入力端子.length; i++)
			append(端子(m_入力端子[i]));
		return;
	}


	/**
	 * 中心pの8x8の端子の絵
	 */
	static AnimeRectString 端子(Point p) {
		// Offsets by 4 so the square is centered on p; for the output at (44, 15) the square
		// starts at (40, 11).
		AnimeRectString r = new AnimeRectString(p.x - 4, p.y - 4, "");
		r.setSize(8, 8);
		r.colorOfBorder = Color.black;
		r.colorOfFill = Color.lightGray;
		return r;
	}
}
