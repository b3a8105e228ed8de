/*
 * A text label drawn inside a width-by-height rectangle at x, y. The rectangle can be filled and
 * bordered, and the font size is fitted on the first draw after creation or after setSize. draw
 * paints the fill, then the border, then the string. The fitted font, its baseline offset and the
 * measured text box are cached in font, stringDrawYOffset and boundRec until setSize clears
 * boundRec. getBounds gives the plain rectangle that AnimeStage.lastSearch uses for hit testing.
 */
package anime;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class AnimeRectString extends AnimeBPoint
{
    /**
     * 描かれる文字列
     */
    public String str = null;
    /**
     * 幅
     */
    public int width = 100;
    /**
     * 高さ
     */
    public int height = 50;
    /**
     * 描く時のフォント
     */
    public Font font = null;
    /**
     * 文字列と幅から求めたフォントの幅、高さ
     */
    protected Rectangle boundRec;

    /**
     * 枠の色（nullなら枠を描かない）
     */
    public Color colorOfBorder = null;
    /**
     * 塗りつぶし色（nullなら塗りつぶさない）
     */
    public Color colorOfFill = null;

    /**
     * 文字列の描画色
     */
    public Color colorFont = new Color(0x00, 0x00, 0x00);

    /**
     * y座標方向の文字列描画オフセット
     */
    private int stringDrawYOffset = 0;

    /**
     * コンストラクタ
     */
    public AnimeRectString()
    {
        super();
        str = "";
        font = new Font(
            "SansSerif",
            Font.PLAIN,
            8
        );
    }

    /**
     * コンストラクタ
     */
    public AnimeRectString(int x, int y, String str)
    {
        super();
        // str is stored as given, but draw measures it with length(), so it has to be non-null
        // before the first draw.
        this.str = str;
        this.x = x;
        this.y = y;
        // This 8-point font is only a starting value; the first draw replaces it with a size
        // fitted to the rectangle.
        font = new Font(
            "SansSerif",
            Font.PLAIN,
            8
        );
    }

    /**
     * 描画する文字列を設定する。
     */
    public void setString(String str)
    {
        this.str = str;
    }

    //===========================================================
    // 比較を行う機能の実装
    //===========================================================
    /**
     * 四角形としてオブジェクトを囲む矩形を取り出す
     * （四角形に接触しているかの判定などに使う）
     * @return Rectangle
     */
    public Rectangle getBounds()
    {
        // Only the outer rectangle is returned; the text box in boundRec plays no part in hit
        // testing.
        return new Rectangle(x, y, width, height);
    }

    //===========================================================
    // 描画の実装
    //===========================================================
    /**
     * オブジェクトを描く。 
     */
    public void draw(Graphics g, int dx, int dy)
    {
        // Nothing at all is drawn while selected is false, not even the fill or the border.
        if(selected == false)return;
        // + 塗りつぶし
        if(colorOfFill != null)
        {
            g.setColor(colorOfFill);
            g.fillRect(x + dx, y + dy, width, height);
        }
        // + 枠
        if(colorOfBorder != null)
        {
            g.setColor(colorOfBorder);
            g.drawRect(x + dx, y + dy, width, height);
        }

        // + 文字列
        // フォントを求める
        g.setColor(colorFont);
        // A non-null boundRec means the font has already been fitted for the current size, so the
        // search runs once per size. Only setSize resets it; setString does not.
        if(boundRec == null)
        {
            int FontSize = 1;
            String FontFamily = "SansSerif";
            font = new Font(FontFamily, Font.PLAIN, FontSize);

            // 文字列の長さを求める
            int strLen = str.length();
            // 文字列描画のy軸方向の基準点を決定する
            stringDrawYOffset = height - 1;

            // 矩形に収まる最大のフォントサイズを探す
            int TestCnt = 0;
            // Tries sizes 2 through 101 in turn. Each size whose measured text is still strictly
            // smaller than the rectangle in both height and width becomes the current font. If
            // even size 2 is too big, the font stays at size 1 with its baseline at height - 1.
            while(TestCnt < 100)
            {
                TestCnt++;
                FontSize++;
                Font testFont = new Font(FontFamily, Font.PLAIN, FontSize);
                g.setFont(testFont);
                FontMetrics metrics = g.getFontMetrics();
                char ch[] = str.toCharArray();
                // 文字列の高さを求める
                int strHeight = metrics.getHeight();
                // 文字列の幅を求める
                int strWidth = metrics.charsWidth(ch, 0, strLen);
                boundRec = new Rectangle(strWidth, strHeight);
                // Stops at the first size whose line height reaches height or whose text width
                // reaches width. boundRec keeps that overflowing measurement, and in this class it
                // is only tested for null.
                if(height <= boundRec.height || width <= boundRec.width)break;
                // Accepts this size and centres it vertically. For a height of 50 and a line
                // height of 20, the baseline offset is 50 - 15 - 1 = 34 pixels below y.
                font = testFont;

                // 文字列描画のy軸方向の基準点を決定する
                stringDrawYOffset = height -
                    (height - strHeight) / 2 - 1
                ;
            }

        }
        // 文字列を描く
        g.setFont(font);
        // The text starts 3 pixels in from the left edge, with its baseline at the cached offset
        // below the top, and both are shifted by the dx, dy origin.
        g.drawString(str, x + dx + 3, y + dy + stringDrawYOffset);

    }
    
    /**
     * A new size drops the cached fit, so the next draw searches for a font size again.
     */
    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
        boundRec = null;
    }

    /**
     * Builds a one-line description of position, flags, size, text, colours and font. tab is
     * empty, so the fields are separated only by commas.
     */
    public String toString()
    {
        String stok = "";
        stok = "anime.AnimeRectString[";
        String tab = "";
        stok += tab + "x=" + x;
        stok += tab + ",y=" + y;
        stok += tab + ",selected=" + selected;
        stok += tab + ",visible=" + visible;
        stok += tab + ",width=" + width;
        stok += tab + ",height=" + height;
        stok += tab + ",str=" + str.toString();
        stok += tab + ",colorOfBorder=" + ((colorOfBorder != null) ? 
            colorOfBorder.toString() : "null"
        );
        stok += tab + ",colorOfFill=" + ((colorOfFill != null) ? 
            colorOfFill.toString() : "null"
        );
        stok += tab + ",font=" + ((font != null) ? 
            font.toString() : "null"
        );
        stok += tab + "]";

        return stok;
    }

}
