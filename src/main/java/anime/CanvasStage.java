/*
 * An AWT Canvas that owns an AnimeStage and shows its front buffer. The first paint creates the
 * buffers at the static WIDTH-by-HEIGHT size and starts the thread, and later setSize calls resize
 * those buffers. update goes straight to paint, skipping Canvas's usual background clear before
 * each copy.
 */
package anime;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * AnimeStageを描画するキャンバス
 */
public class CanvasStage  extends Canvas
{

    /**
     * 初期の大きさ
     */
    public static int HEIGHT = 330;
    /**
     * WIDTH and HEIGHT are public statics, so a change affects every instance and the size
     * paintInit uses for new buffers.
     */
    public static int WIDTH = 440;

    /**
     * アニメーションを管理するステージ
     */
    public AnimeStage stage;

    /**
     * バッファイメージの種類（0ならcreateImageで作る）
     */
    public int BufferedType = BufferedImage.TYPE_INT_RGB;

    public AnimeList myClip = new AnimeList();

    /**
     * インスタンスが生成される、
     * ここではシステムオブジェクトの初期化だけを行う
     */
    public CanvasStage()
    {

        // Zero routes buffer creation through component.createImage instead of BufferedImage.
        BufferedType = 0;

        stage = new AnimeStage(this);


        // 縦横のサイズを指定
        Dimension aps = new Dimension(WIDTH,HEIGHT);
        setSize(aps);

    }

    /**
     * ダブルバッファ対応
     */
    public void update(Graphics g)
    {
        paint(g);
    }

    public void setSize(int w, int h)
    {
        super.setSize(w,h);
        
        // Before the first paint there are no buffers, so only the canvas is resized; paintInit
        // later builds the buffers at WIDTH by HEIGHT.
        if(stage != null)
        {
            if(stage.hasImage())
            {
                if(BufferedType != 0)
                {
                    stage.changeSize(w,h,BufferedType);
                }
                else
                {
                    stage.changeSize(w,h);
                }
            }
        }
        
    }

    public void setCycle(int paintCycle)
    {
        // run reads this field on each pass, so the new interval applies from the next sleep.
        stage.paintCycle = paintCycle;
    }

    /**
     * ダブルバッファ初期化前の場合、バッファ作成
     */
    private void paintInit()
    {

        //--------------------------------------------------
        // 準備としてbmpBufferのサイズ変更
        //--------------------------------------------------
        if(BufferedType != 0)
        {
            stage.changeSize(
                WIDTH,HEIGHT,BufferedType
            );
        }
        else
        {
            stage.changeSize(
                WIDTH,HEIGHT
            );
        }

        // 再描画間隔は50ミリ秒
        stageThreadRestart(50);

    }

    /**
     * Canvasのペイント
     * @param ga グラフィック情報
     */

    public void paint(Graphics ga)
    {
        // The first paint, when no buffers exist, builds them and starts the thread at a 50 ms
        // cycle; later paints only copy the front buffer.
        if(stage.hasImage() == false) paintInit();

        stage.paint(ga);
    }

    public void stageThreadRestart(int paintCycle)
    {
        stage.actionStart(paintCycle);
    }
    public void stageThreadStop()
    {
        stage.actionStop();
    }

}
