/*
 * Runs a worker thread that, every paintCycle milliseconds, calls the stage callback and advances
 * the objects in pointList. It then renders them into whichever of two off-screen images is
 * hidden, flips idxOnScr to that image and asks the component to repaint. paint and draw copy the
 * front image to the screen, so what is shown comes from the last completed frame. initStage is
 * called only after both buffers exist, and stepStage runs on every tick after that. List edits,
 * hit tests, buffer resizing and frame rendering all share this object's monitor, so they do not
 * interleave.
 */
package anime;

import all.MessageFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * AnimeListを保持し、ティックごとの変動計算と描画を制御する
 * （ダブルバッファの実装）
 */
public class AnimeStage implements Runnable
{

    //===========================================================
    // bmpBuffer、AnimeStageInterfaceなどの設定
    //===========================================================
    /**
     * アニメーションの変動をインターフェース化 
     */
    private AnimeStageInterface stageInterface = new PrivateAnimeStageInterface();

    /**
     * パネルクラス
     */
    protected Component component;

    /**
     * ダブルバッファイメージ
     */
    public Image[] bmpBuffer = new Image[2];

    /**
     * バッファの切り替え用インデクス
     */
    public int idxOnScr = 0;

    //===========================================================
    // Threadの実行周期、停止/実行などの設定
    //===========================================================
    /**
     * ステージの初期化を行ったか
     */
    private boolean initStateFlag = false;


    /**
     * パネルの背景色（塗りつぶす色）について
     */
    Color backColor = new Color(0xf0, 0xf0, 0xff);


    /**
     * アニメの描画周期（ミリ秒）
     */
    public int paintCycle = 50;


    /**
     * スレッドフィールド
     */
    private Thread thread;

    /**
     * 実行ループの継続条件（falseでループ終了）
     */
    private volatile boolean threadLoopFlag = false;


    /**
     * アニメの実行回数
     */
    public int runCount = 0;

    /**
     * When false, the loop skips pointList.action() but still renders and repaints each tick,
     * which freezes the objects in place.
     */
    public boolean acctionFlag = true;

    /**
     * 描画するオブジェクトのリスト
     */
    public AnimeList pointList = new AnimeList();


    /**
     * パネルクラスへの参照を記録するコンストラクタ
     * @param component パネルクラス
     */
    public AnimeStage(Component component)
    {
        // パネルクラスへの参照を記録する
        this.component = component;
    }

    /**
     * パネルクラスへの参照を記録し、指定サイズのバッファを作るコンストラクタ
     * @param component パネルクラス
     */
    public AnimeStage(int width, int height, Component component, int bufferedType)
    {
        // パネルクラスへの参照を記録する
        this.component = component;

        // パネルのサイズを設定する
        Dimension size = new Dimension(width,height);
        // Sizes the component first, then builds both buffers as BufferedImages of the given type,
        // which are created directly and need nothing from the component.
        this.component.setSize(size);

        changeSize(width,height,bufferedType);


    }

    /**
     * AnimeStageInterfaceプロパティ値を設定する。
     * @param animeStageInterface 設定するインターフェース
     */
    public void setAnimeStageInterface(
        AnimeStageInterface animeStageInterface)
    {
        stageInterface = animeStageInterface;
    }


    //===========================================================
    // バッファイメージを初期化しておく
    //===========================================================

    protected boolean hasImage()
    {
        // Both buffers must exist. setImage and CanvasStage use this test to decide whether to
        // render or to create the buffers first.
        if(bmpBuffer[0] != null && bmpBuffer[1] != null)
            return true;
        else
            return false;
    }


    /**
     * パネルの大きさに合わせてバッファーイメージの大きさを変更させる
     * @param width 新しい画面の幅
     * @param height 新しい画面の高さ
     */
    public synchronized void changeSize(int width, int height)
    {
        // Each buffer is replaced by a new image of the new size and filled with backColor, and
        // the old image is copied onto its top-left corner. Growing keeps the old picture and pads
        // it with background; shrinking crops it. component.createImage can return null when the
        // component is not displayable.
        Image tmpBufferOld = null;
        for(int ii=0; ii < (bmpBuffer.length); ii++)
        {
            tmpBufferOld = bmpBuffer[ii];
            bmpBuffer[ii] = component.createImage(width,height);

            // バッファのGraphicsを取得
            Graphics g = bmpBuffer[ii].getGraphics();

            // 画面クリア
            g.setColor(backColor);
            g.fillRect(0,0,width,height);
            if(tmpBufferOld != null)
            g.drawImage(tmpBufferOld,0,0,component);
            g.dispose();
        }
    }

    /**
     * 指定した種類でバッファイメージを作り直す
     * @param width 新しい画面の幅
     * @param height 新しい画面の高さ
     * @param bufferedType BufferedImageの種類
     */
    public synchronized void changeSize(int width, int height, int bufferedType)
    {
        // Does the same replacement and copy as the two-argument form, but builds BufferedImages
        // of bufferedType, which do not need a displayable component.
        Image tmpBufferOld = null;
        for(int ii=0; ii < (bmpBuffer.length); ii++)
        {
            tmpBufferOld = bmpBuffer[ii];
            bmpBuffer[ii] = new BufferedImage(width,height,bufferedType);

            // バッファのGraphicsを取得
            Graphics g = bmpBuffer[ii].getGraphics();

            // 画面クリア
            g.setColor(backColor);
            g.fillRect(0,0,width,height);
            if(tmpBufferOld != null)
            g.drawImage(tmpBufferOld,0,0,component);
            g.dispose();
        }
    }

    /**
     * 保持しているイメージをそのまま表示する
     * @param g パネルクラスへの参照
     */
    public void paint(Graphics g)
    {
        // Not synchronized, so it can run on the AWT thread while the worker renders into the
        // other buffer. Before the buffers exist it draws nothing.
        if(bmpBuffer[idxOnScr] != null)
        g.drawImage(bmpBuffer[idxOnScr],0,0,component);
    }

    //===========================================================
    // 【スレッド内のメソッド】 
    //===========================================================
    /**
     * 表示していない方のバッファに次の1画面を描き、
     * 表示するバッファを切り替える。
     */
    private synchronized void setImage()
    {

        // Skips rendering until both buffers exist, so ticks before the first changeSize draw
        // nothing.
        if(hasImage() == false)
        {
            return;
        }

        // With two buffers the back index alternates: front 0 gives back 1, and front 1 wraps to
        // back 0.
        int idxOfNottUse = idxOnScr + 1;
        if(idxOfNottUse >= bmpBuffer.length) idxOfNottUse = 0;

        // バッファのGraphicsを取得
        Graphics g = bmpBuffer[idxOfNottUse].getGraphics();

        // 画面クリア
        g.setColor(backColor);
        Dimension size =
            component.getSize();
        // Clears to the component's current size rather than the buffer's own size. It then draws
        // the whole list at origin 0,0, and only after that does this buffer become the front one,
        // so paint never picks a frame that is still being drawn.
        g.fillRect(0,0,size.width,size.height);


        // アニメーションを描く
        pointList.draw(g,0,0);
        g.dispose();
        // 確定
        idxOnScr = idxOfNottUse;


    }

    /**
     * 実行ループ
     * 実行ループでパネルクラスを更新するための再描画メソッドを呼び出す
     */
    public void run()
    {
        try
        {
            // Each pass runs the stage callback, advances the objects, renders the back buffer,
            // requests a repaint, sleeps paintCycle ms and counts the pass. The loop ends when
            // threadLoopFlag is cleared, which is checked once per pass, or when anything throws.
            while(threadLoopFlag == true)
            {
                // initStage runs once, on the first pass after both buffers exist. Passes before
                // that skip the callback but still advance the objects; rendering does nothing
                // without buffers.
                if(initStateFlag == false)
                {
                    // バッファが用意されるまでは初期化を行わない
                    if(bmpBuffer[0] != null && bmpBuffer[1] != null)
                    {
                        // The flag is set before initStage is called, so a failing initStage is
                        // never retried; its exception ends the loop in any case.
                        initStateFlag = true;
                        try
                        {
                            stageInterface.initStage();
                        }
                        catch(Exception e2)
                        {
                            // Only the cause's text is carried into the new message, together with
                            // the callback name; the original exception object is not chained.
                            throw new Exception("stageInterface.initStage :"
                                + e2.toString()
                            );
                        }
                        initStateFlag = true;
                    }
                }
                else
                {
                    try
                    {
                        stageInterface.stepStage();
                    }
                    catch(Exception e2)
                    {
                        throw new Exception("stageInterface.stepStage :"
                            + e2.toString()
                        );
                    }
                }

                // 変動計算
                if(acctionFlag && pointList != null)pointList.action();
                // 画像作成
                setImage();

                // 再描画
                if(component != null)component.repaint();

                // 一時停止
                Thread.sleep(paintCycle);

                // カウントアップ
                runCount++;
            }
        }
        catch(Exception e)
        {
            // Any failure, including an interrupt during sleep, is reported here and stops the
            // animation. The flag is then cleared so the stage reads as stopped.
            MessageFrame.println("AnimeStage:run:" + e.toString());
        }

        // ループ終了で処理の終了とする
        threadLoopFlag = false;
    }

    /**
     * スレッドを止めてから周回処理を開始し直す
     * @param paintCycle 周回処理の間隔（ミリ秒）
     */
    public void actionStart(int paintCycle)
    {
        // スレッド停止
        actionStop();

        // スレッド再開
        threadLoopFlag = true;
        // run reads paintCycle on every pass, so this value, and any later change to the field,
        // applies from the next sleep without a restart.
        this.paintCycle = paintCycle;
        thread = new Thread(this);
        thread.start();
    }

    /**
     * スレッドクラスを止める
     */
    public void actionStop()
    {
        // スレッドを停止し、終了を待つ
        threadLoopFlag = false;
        // Clearing the flag lets the current pass finish, so join can wait up to one paintCycle
        // plus one frame's work.
        if(thread != null)
        {
            try
            {
                thread.join();
                // Dropping the reference lets actionStart create a fresh thread, since a Thread
                // cannot be started twice.
                thread = null;
                System.gc();
            }
            catch(Exception e)
            {
                System.out.println(e.toString());
            }
        }
    }

    //===========================================================
    // Pointの制御
    //===========================================================
    /**
     * リストに一つを追加する。
     */
    public synchronized void append(AnimeBPoint ss)
    {
        // リストに追加する
        pointList.append(ss);
    }

    /**
     * リストに一つ挿入する
     */
    public synchronized void insert(AnimeBPoint ss,
        AnimeBPoint anchor)
    {
        
        pointList.insert(ss,anchor);
    }

    /**
     * リストから一つを削除する
     */
    public synchronized void remove(AnimeBPoint ss)
    {
        pointList.remove(ss);
    }


    //===========================================================
    // AnimeBPointの探査実装
    //===========================================================

    /**
     * 後ろから順番に前に向かって探査して、座標が
     * マッチしたAnimeBPointを返す
     */
    public synchronized AnimeBPoint lastSearch(
        AnimeBPoint anchor, int x, int y,
        int marginX, int marginY
    )
    {
        AnimeBPoint ss = null;
        // With no anchor the search starts at the list's last node. Otherwise it starts just
        // before anchor, so passing the previous result back as anchor finds the next match
        // further back.
        if(anchor == null)
        {
            ss = (AnimeBPoint)(pointList.points.lastNode);
        }
        else
        {
            // リンクノードの一つ前へ
            ss = (AnimeBPoint)(anchor.toPrev);
        }
        
        while(ss != null)
        {
            Rectangle bound = ss.getBounds();
            // grow widens every side by the margin. Bounds (10,10,20,20) with margins 2,2 become
            // (8,8,24,24), so the point (9,9) matches.
            bound.grow(marginX , marginY);

            if(bound.contains(x , y) )
                return ss;
            //次が見つかるか、リンクが無くなるまで行う。
            ss = (AnimeBPoint)(ss.toPrev);
        }


        // Reached when no node's enlarged bounds contain the point.
        return null;
    }


    /**
     * 表示中のバッファイメージを描く
     */
    public synchronized void draw(Graphics g)
    {
        // Unlike paint, this holds the monitor, so it does not run during setImage or a resize.
        g.drawImage(bmpBuffer[idxOnScr],0,0,component);
    }
}
