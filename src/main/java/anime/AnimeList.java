/*
 * A drawing made of AnimeBPoint children kept in a DList, itself an AnimeBPoint so that lists go
 * into lists. The children's coordinates are relative to the list's own x, y. A run from an
 * AnimeBPointBegin to its AnimeBPointEnd is drawn as one line through its points, closed and
 * filled as the Begin says. Edits, drawing and steps hold the list's monitor, so a list changed
 * from the AWT thread is not walked half-changed by the stage thread.
 */
package anime;

import all.DList;
import all.DNode;

import java.awt.Graphics;
import java.awt.Rectangle;

public class AnimeList extends AnimeBPoint
{
    /**
     * 子の点（描く順）
     */
    public DList points = new DList();

    public AnimeList()
    {
        super();
        this.selected = false;
    }

    /**
     * 末尾に一つを追加する。
     */
    public synchronized void append(AnimeBPoint ss)
    {
        points.append(ss);
    }

    /**
     * ssをanchorの直前に挿入する。
     */
    public synchronized void insert(AnimeBPoint ss, AnimeBPoint anchor)
    {
        points.insert(anchor, ss);
    }

    /**
     * 一つを削除する。
     */
    public synchronized void remove(AnimeBPoint ss)
    {
        points.remove(ss);
    }

    /**
     * 子を自分の位置だけずらして描く。選択中は囲む枠も描く。
     */
    public synchronized void draw(Graphics g, int dx, int dy)
    {
        int ox = dx + x;
        int oy = dy + y;
        for(DNode n = points.firstNode; n != null; n = n.toNext)
        {
            if(n instanceof AnimeBPointBegin)
                drawLine(g, (AnimeBPointBegin)n, ox, oy);
            ((AnimeBPoint)n).draw(g, ox, oy);
        }
        if(selected)
        {
            Rectangle r = getBounds();
            g.setColor(selectedLineColor);
            g.drawRect(r.x + dx - dw, r.y + dy - dw, r.width + dw + dw, r.height + dw + dw);
        }
    }

    /**
     * beginからAnimeBPointEndまでの点を結ぶ。
     */
    private void drawLine(Graphics g, AnimeBPointBegin begin, int ox, int oy)
    {
        int n = 0;
        for(DNode p = begin.toNext; p != null && !(p instanceof AnimeBPointEnd); p = p.toNext)
            n++;
        int[] xs = new int[n];
        int[] ys = new int[n];
        DNode p = begin.toNext;
        for(int i = 0; i < n; i++, p = p.toNext)
        {
            xs[i] = ((AnimeBPoint)p).x + ox;
            ys[i] = ((AnimeBPoint)p).y + oy;
        }
        if(begin.fillColor != null)
        {
            g.setColor(begin.fillColor);
            g.fillPolygon(xs, ys, n);
        }
        if(begin.lineColor != null)
        {
            g.setColor(begin.lineColor);
            if(begin.closed)
                g.drawPolygon(xs, ys, n);
            else
                g.drawPolyline(xs, ys, n);
        }
    }

    /**
     * 子の矩形を合わせ、自分の位置だけずらしたもの。線の始まりと終わりの印は含めない。
     */
    public synchronized Rectangle getBounds()
    {
        Rectangle r = null;
        for(DNode n = points.firstNode; n != null; n = n.toNext)
        {
            if(n instanceof AnimeBPointBegin || n instanceof AnimeBPointEnd)
                continue;
            Rectangle b = ((AnimeBPoint)n).getBounds();
            r = (r == null) ? b : r.union(b);
        }
        if(r == null)
            return new Rectangle(x, y, 0, 0);
        r.translate(x, y);
        return r;
    }

    /**
     * 自分と子のアニメーションを一つ進める。
     */
    public synchronized void action()
    {
        super.action();
        for(DNode n = points.firstNode; n != null; n = n.toNext)
            ((AnimeBPoint)n).action();
    }

    /**
     * すべての点が選択されている最初の線の始まり（なければnull）
     */
    public synchronized AnimeBPointBegin getPointBeginOfOnlySelLine()
    {
        for(DNode n = points.firstNode; n != null; n = n.toNext)
        {
            if(n instanceof AnimeBPointBegin && ((AnimeBPointBegin)n).isAllSelect())
                return (AnimeBPointBegin)n;
        }
        return null;
    }

    public boolean isPossibleCopy()
    {
        return getPointBeginOfOnlySelLine() != null;
    }
}
