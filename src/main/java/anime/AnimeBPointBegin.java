/*
 * Start marker of a run of AnimeBPoint nodes linked through toNext and closed by an
 * AnimeBPointEnd. It carries the run's line and fill colours and the closed flag. It sits at
 * -9999, -9999, starts unselected and draws nothing, while its methods walk the points up to the
 * end marker.
 */
package anime;

import java.awt.Color;
import java.awt.Graphics;

public class AnimeBPointBegin extends AnimeBPoint {
	public Color lineColor = null;

	public Color fillColor = null;

	public boolean closed = false;

	public AnimeBPointBegin() {
		super(-9999, -9999);
		this.selected = false;
	}

	public AnimeBPointBegin(Color aLineColor) {
		super(-9999, -9999);
		lineColor = aLineColor;
		this.selected = false;
	}

	//	 自分がendまでのすべて点が選択されていればtrue それ以外はfalse
	boolean isAllSelect() {
		// Compares exact classes and never checks for null, so an AnimeBPointEnd has to follow in
		// the chain.
		for (AnimeBPoint bpt = (AnimeBPoint) toNext; bpt.getClass() != AnimeBPointEnd.class; bpt = (AnimeBPoint) bpt.toNext) {
			if (!bpt.selected) {
				return false;
			}
		}
		return true;
	}

	public AnimeBPointEnd getAnimeBPointEnd() {
		// Returns null when the chain ends without an end marker.
		for (AnimeBPoint bpt = (AnimeBPoint) toNext; bpt != null; bpt = (AnimeBPoint) bpt.toNext) {
			if (bpt.getClass() == AnimeBPointEnd.class) {
				return (AnimeBPointEnd) bpt;
			}
		}
		return null;
	}

	public boolean hasBPoint(AnimeBPoint abp) {
        // Compares identity and stops at the end marker or a null link, so points past the end are
        // not counted.
        for (AnimeBPoint bpt = (AnimeBPoint) toNext; bpt != null
                && bpt.getClass() != AnimeBPointEnd.class; bpt = (AnimeBPoint) bpt.toNext) {
			if (bpt == abp) {
				return true;
			}
		}
		return false;
	}

	public void draw(Graphics g, int dxp, int dyp) {
	}

	public String toString() {
		String str = "anime.AnimeBPointBegin[";
		str += "lineColor=" + ((lineColor != null) ? lineColor.toString() : "null");
		str += ",fillColor=" + ((fillColor != null) ? fillColor.toString() : "null");
		str += ",closed=" + closed;
		str += "]";
		return str;
	}
}
