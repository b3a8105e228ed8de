/*
 * A point of a drawing that can be selected, drawn as a highlighted square, moved, hit-tested and
 * animated toward a target. As a DNode it can be chained with others. setAnimation creates an
 * Animation that each action() call advances one frame; isAction reports whether one is running,
 * and waiｔ polls it.
 */
package anime;

import all.DNode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

// 構成基点　座標指定する基点（これ以上分割できない値）
public class AnimeBPoint extends DNode implements AnimeBaseInterface {
    public boolean selected; // 選択状態
    public boolean visible;// 表示状態
    public int x, y;
    /**
     * Half-width of the square; dw 3 gives a 6-pixel square centred on x, y.
     */
    public int dw = 3;// 色塗を描画する幅
    // アニメーション
    volatile Animation animation = null;
    // 選択時の描画色
    public static Color selectedFillColor = new Color(255, 255, 0);
    public static Color selectedLineColor = new Color(0, 0, 255);
    // 基本情報の設置
    public AnimeBPoint() {
        // New points start selected and visible.
        selected = true;
        visible = true;
        this.x = 0;
        this.y = 0;
    }

    public AnimeBPoint(int x, int y) {
        selected = true;
        visible = true;
        this.x = x;
        this.y = y;
    }

    /**
     * Only selected points are drawn, centred on x, y shifted by zoomx and zoomy.
     */
    public void draw(Graphics g, int zoomx, int zoomy) {
        if (selected) {
            g.setColor(selectedFillColor);
            int w = dw + dw;
            g.fillRect(x - dw + zoomx, y - dw + zoomy, w, w);
            g.setColor(selectedLineColor);
            g.drawRect(x - dw + zoomx, y - dw + zoomy, w, w);
        }
    }

    // 登録位置の設定
    public void setLocation(int tx, int ty) {
        x = tx;
        y = ty;
    }

    /**
     * Moves only when the selection state equals sel, so one pass with true shifts just the
     * selected points.
     */
    public void move(int mx, int my, boolean sel) {
        if (selected == sel) {
			x += mx;
			y += my;
		}
	}

	public String toString() {
		String str = "anime.AnimeBPoint[";
		str += "x=" + x;
		str += ",y=" + y;
		str += ",selected=" + selected;
		str += ",visible=" + visible;
		str += "]";
		return str;
	}
	// 四角の設定
	public Rectangle getBounds() {
		// Centred on x, y in unshifted coordinates, without draw's offsets.
		return new Rectangle(x - dw, y - dw, 2 * dw, 2 * dw);
	}

	public boolean contains(int tx, int ty) {
		return getBounds().contains(tx, ty);
	}
	// アニメーション設定
	public void setAnimation(int targetX, int targetY, int step) {
		animation = new Animation(this, targetX, targetY, step);
	}

	/**
	 * count drops before the position is computed from the start point; with step 4 from x 0 to
	 * 100, calls give 25, 50, 75, then the fourth puts it on 100 and clears the animation.
	 */
	public void action() {
		//Animation
        if (animation == null) {
			return;
		}
        if (animation.step == 0) {
			return;
		}
        animation.count--;
        if (animation.count > 0) {
            // 移動x,yを指定
            x = (animation.step - animation.count) * (animation.target_x - animation.sx)
                    / animation.step + animation.sx;
            y = (animation.step - animation.count) * (animation.target_y - animation.sy)
                    / animation.step + animation.sy;
        } else { // Animation終了。
            // Ends on the target; clearing animation makes isAction return false.
            x = animation.target_x;
            y = animation.target_y;
            animation.it = null;
            animation = null;
        }

    }

    public boolean isAction() {
        if (animation != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks every 10 ms and returns only after action(), called from another thread, ends the
	 * animation.
	 */
	public void waiｔ() throws Exception {
		while (isAction()) {
			Thread.sleep(10);
		}
	}

	//自分の基礎情報表示
	public void debugPrint() {
		System.out.println(toString());
	}

}
