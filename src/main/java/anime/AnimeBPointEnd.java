/*
 * End marker of a run begun by AnimeBPointBegin: placed at -9999, -9999, unselected, draws
 * nothing, class ID -1.
 */
package anime;

import java.awt.Graphics;

//	 終端
public class AnimeBPointEnd extends AnimeBPoint {
	public AnimeBPointEnd() {
		super(-9999, -9999);
		this.selected = false;
	}

	public int getClassID() {
		return -1;
	}

	public void draw(Graphics g, int dxp, int dyp) {
	}

	public String toString() {
		String str = "anime.AnimeBPointEnd[";
		str += "]";
		return str;
	}
}
