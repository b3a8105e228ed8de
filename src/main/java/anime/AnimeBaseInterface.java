/*
 * Operations every animated drawing element offers: drawing at an offset, placement, moves
 * filtered by selection, hit testing and frame-by-frame animation; AnimeBPoint implements them.
 */
package anime;

import java.awt.Graphics;
import java.awt.Rectangle;

// 構成基点　座標指定する基点（これ以上分割できない値）
public interface AnimeBaseInterface {
    public void draw(Graphics g, int dxp, int dyp);

    // 登録位置の設定
    public void setLocation(int tx, int ty);

    public void move(int mx, int my, boolean sel);

    public Rectangle getBounds();

    public boolean contains(int tx, int ty);

    //Animation処理
    public void action();

    public void setAnimation(int targetX, int targetY, int step);

    public boolean isAction();

    //設定の確認
    public String toString();

}
