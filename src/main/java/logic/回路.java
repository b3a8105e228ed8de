/*
 * Base for circuits: each holds input and output terminal arrays, an array of part circuits and,
 * for on-screen ones, a drawing list. action reruns the parts until their outputs stop changing,
 * while action2 runs each part once. The editing methods resize the terminal arrays, add or remove
 * parts along with their drawings and wires, find parts and terminals by coordinates, and keep
 * wire points on terminal centers when a circuit moves.
 */
package logic;

import anime.AnimeBPoint;
import anime.AnimeList;
import anime.AnimeRectString;

import java.awt.Color;

/**
 * 回路のもと。入力と出力の端子、部品の回路（使用回路）、描画（pointList）を持つ。
 * 画面の回路はm_親listに線を置く。
 */
public class 回路 {
	public String name;
	public 入力用端子[] 入力 = new 入力用端子[0];
	public 出力用端子[] 出力 = new 出力用端子[0];
	public 回路[] 使用回路 = new 回路[0];
	public AnimeList pointList;
	public AnimeList m_親list;
	/**
	 * 1と0を示す塗りつぶし色
	 */
	public static Color colorTrue = new Color(255, 160, 160);
	public static Color colorFalse = new Color(160, 200, 255);

	/**
	 * Bound on the passes of action, so that an oscillating circuit cannot hang it.
	 */
	static final int MAX_PASS = 100;


	public 回路(String vname, int numInput, int numOutput, int numCircuit) {
		name = vname;
		do入力端子数変更(numInput);
		do出力端子数変更(numOutput);
		使用回路 = new 回路[numCircuit];
	}


	/**
	 * 画面に置く回路。線はparentに置かれる。
	 */
	public 回路(AnimeList parent) {
		m_親list = parent;
		pointList = new AnimeList();
	}


	public void putCircuit(int idx, 回路 c) {
		使用回路[idx] = c;
	}


	/**
	 * Runs the parts and repeats the pass until no part's output changes, so one call leaves the
	 * circuit settled whatever the order of its parts.
	 */
	public void action() {
		for (int pass = 0; pass < MAX_PASS; pass++) {
			boolean changed = false;
			for (int i = 0; i < 使用回路.length; i++) {
				出力用端子[] out = 使用回路[i].出力;
				// Each part's outputs are sampled before and after its action, and any difference
				// marks the pass as changed. For example, a NAND whose output flips from 1 to 0
				// forces one more pass over every part.
				boolean[] before = new boolean[out.length];
				for (int j = 0; j < out.length; j++)
					before[j] = out[j].getValue();
				使用回路[i].action();
				for (int j = 0; j < out.length; j++)
					changed |= (before[j] != out[j].getValue());
			}
			if (! changed)
				return;
		}
		return;
	}


	/**
	 * 画面の一周期。各部品を一度ずつ動かす。
	 */
	public boolean action2(AnimeRectString str) {
		// Unlike action, this makes a single pass with no settling check, handing the same string
		// to every part.
		回路[] parts = 使用回路;
		for (int i = 0; i < parts.length; i++)
			parts[i].action2(str);
		return true;
	}


	public void debugPrint() {
		System.out.println(name + " 入力:" + bits(入力) + " 出力:" + bits(出力));
		for (int i = 0; i < 使用回路.length; i++)
			使用回路[i].debugPrint();
		return;
	}

	/**
	 * Gives one character per terminal in array order; for example, values true, false give "10",
	 * and an empty array gives "".
	 */
	static String bits(端子[] t) {
		String s = "";
		for (int i = 0; i < t.length; i++)
			s += t[i].getValue() ? "1" : "0";
		return s;
	}


	/**
	 * 入力端子の数を変える。今ある端子はそのまま残る。
	 */
	public void do入力端子数変更(int n) {
		// Growing from 2 to 3 keeps both terminal objects and adds a new one at index 2; shrinking
		// drops the highest indexes.
		入力用端子[] t = new 入力用端子[n];
		for (int i = 0; i < n; i++)
			t[i] = (i < 入力.length) ? 入力[i] : new 入力用端子();
		入力 = t;
		return;
	}

	/**
	 * 出力端子の数を変える。今ある端子はそのまま残る。
	 */
	public void do出力端子数変更(int n) {
		出力用端子[] t = new 出力用端子[n];
		for (int i = 0; i < n; i++)
			t[i] = (i < 出力.length) ? 出力[i] : new 出力用端子();
		出力 = t;
		return;
	}


	public void do回路追加(回路 c) {
		回路[] parts = new 回路[使用回路.length + 1];
		System.arraycopy(使用回路, 0, parts, 0, 使用回路.length);
		parts[使用回路.length] = c;
		使用回路 = parts;
		// Needs pointList, which only the AnimeList constructor sets; the part's drawing is nested
		// inside this one.
		pointList.append(c.pointList);
		return;
	}


	/**
	 * cの端子につながる線をすべて外し、cの描画と部品からcを除く。
	 */
	public void do回路削除(回路 c) {
		for (int i = 0; i < c.入力.length; i++)
			c.入力[i].disconnect(this);
		for (int i = 0; i < 使用回路.length; i++) {
			入力用端子[] in = 使用回路[i].入力;
			for (int j = 0; j < in.length; j++) {
				for (int k = 0; k < c.出力.length; k++) {
					if (in[j].接続点 == c.出力[k])
						in[j].disconnect(this);
				}
			}
		}
		pointList.remove(c.pointList);

		// c must appear among the parts exactly once, since the new array is exactly one shorter.
		回路[] parts = new 回路[使用回路.length - 1];
		for (int i = 0, j = 0; i < 使用回路.length; i++) {
			if (使用回路[i] != c)
				parts[j++] = 使用回路[i];
		}
		使用回路 = parts;
		return;
	}


	/**
	 * 座標を含む部品（後から加えたものを先に探す）
	 */
	public 回路 get回路in座標(int x, int y) {
		回路[] parts = 使用回路;
		for (int i = parts.length - 1; i >= 0; i--) {
			if (parts[i].pointList != null && parts[i].pointList.contains(x, y))
				return parts[i];
		}
		return null;
	}

	/**
	 * 座標（回路の原点からの相対）を含む入力端子
	 */
	public 端子 get入力端子(int x, int y) {
		return get(入力, x, y);
	}

	/**
	 * 座標（回路の原点からの相対）を含む出力端子
	 */
	public 端子 get出力端子(int x, int y) {
		return get(出力, x, y);
	}

	/**
	 * Returns the first terminal whose rect holds the point, so overlapping rects resolve to the
	 * lower index; returns null when none does.
	 */
	static 端子 get(端子[] t, int x, int y) {
		for (int i = 0; i < t.length; i++) {
			if (t[i].rect.contains(x, y))
				return t[i];
		}
		return null;
	}


	/**
	 * 描画を動かし、端子につながる線の点を端子の中心へ動かす。
	 */
	public void setLocation(int x, int y) {
		pointList.setLocation(x, y);
		moveConnect(入力, x, y);
		moveConnect(出力, x, y);
		return;
	}

	static void moveConnect(端子[] t, int x, int y) {
		for (int i = 0; i < t.length; i++) {
			// Each wire point moves to the terminal's center: a rect at (40, 11, 8, 8) on a
			// circuit placed at (100, 50) puts its points at (144, 65).
			for (int j = 0; j < t[i].m_接続点.size(); j++) {
				((AnimeBPoint)t[i].m_接続点.elementAt(j)).setLocation(
					x + t[i].rect.x + (t[i].rect.width / 2), y + t[i].rect.y + (t[i].rect.height / 2));
			}
		}
	}


	public int search入力端子(AnimeBPoint a) {
		return search(入力, a);
	}

	public int search出力端子(AnimeBPoint a) {
		return search(出力, a);
	}

	/**
	 * Returns the index of the first terminal whose wire points include a, or -1 if none does.
	 */
	static int search(端子[] t, AnimeBPoint a) {
		for (int i = 0; i < t.length; i++) {
			if (t[i].m_接続点.contains(a))
				return i;
		}
		return -1;
	}
}
