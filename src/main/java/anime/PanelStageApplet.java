/*
 * An applet that places a CanvasStage in the centre of a BorderLayout and listens to the canvas's
 * mouse events, so coordinates are relative to the canvas. Each handler stores the latest position
 * and modifier bits in public fields and raises a flag that other code can poll between ticks.
 * pointList points at the stage's own list, so objects appended through it are animated. stop
 * halts the animation thread, and start runs it again.
 */
package anime;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class PanelStageApplet extends  Applet
    implements MouseListener, MouseMotionListener
{
    public CanvasStage canvasStage;
    public AnimeList pointList;

    //=========================================================================================
    //     コンストラクタ
    //=========================================================================================
    /**
     * CanvasStageを中央に置き、そのマウスイベントを受け取る。
     */
    public PanelStageApplet()
    {
        // レイアウトを設定
        setLayout(new BorderLayout());

        //////////////////////////////////////////////
        // CanvasStageを作成する。
        //////////////////////////////////////////////
        canvasStage = new CanvasStage();
        // This is the stage's list itself, not a copy; if stage.pointList were later replaced,
        // this field would keep the old list.
        pointList = canvasStage.stage.pointList;

        add(canvasStage, BorderLayout.CENTER);

        canvasStage.addMouseListener(this);
        canvasStage.addMouseMotionListener(this);

    }


    //=========================================================================================
    //     初期化
    //=========================================================================================
    /**
     * 初期化を行う
     */
    public void init()
    {
        super.init();
    }

    //=========================================================================================
    //     起動
    //=========================================================================================
    public void start()
    {
        super.start();
        // After a stop the thread runs again; before the first paint there are no buffers yet,
        // and that paint starts it.
        if(canvasStage.stage.hasImage()) canvasStage.stageThreadRestart(canvasStage.stage.paintCycle);
    }

    //=========================================================================================
    // 停止
    //=========================================================================================
    public void stop()
    {
        super.stop();
        // Waits for the animation thread to finish its current pass; start runs it again.
        canvasStage.stageThreadStop();
    }

    //==============================================================
    // マウス処理へアクセスするためのフィールド
    //==============================================================
    // 押されたことを示すフラグ
    public boolean pressed = false;
    // 押されたときのマウス座標
    public int pressed_X = -1;
    /**
     * Coordinates and modifiers stay at -1 until the first press or release is recorded.
     */
    public int pressed_Y = -1;
    // 押されたときの修飾キー
    public int pressed_M = -1;

    public boolean released = false;
    // 放されたときのマウス座標
    public int released_X = -1;
    public int released_Y = -1;
    // 放されたときの修飾キー
    public int released_M = -1;

    // ドラッグされたことを示すフラグ
    public boolean dragged = false;
    // ドラッグ中の座標
    public int dragged_X = 0;
    /**
     * Drag and move coordinates start at 0, so check the matching flag before trusting them.
     */
    public int dragged_Y = 0;

    // 移動されたことを示すフラグと座標
    public boolean mouse = false;
    public int mouse_X = 0;
    public int mouse_Y = 0;

    //マウスボタンがクリックされたときに呼び出されるメソッドです。
    public void mouseClicked(MouseEvent e)
    {
    }

    //マウスがコンポーネント（領域）に入ったときに呼び出されるメソッドです。
    public void mouseEntered(MouseEvent e)
    {
    }

    //マウスがコンポーネント（領域）から出ていったときに呼び出されるメソッドです。
    public void mouseExited(MouseEvent e)
    {
    }

    //マウスボタンのいずれかのボタンが離されたときに呼び出されるメソッドです。
    public void mouseReleased(MouseEvent e)
    {
        // Records the modifier bits at release, clears dragged and raises released. Nothing in
        // this class ever resets released.
        released_M = e.getModifiers();
        released_X = e.getX();
        released_Y = e.getY();
        dragged = false;
        released = true;
    }

    // マウスボタンのいずれかのボタンが押されたときに呼び出されるメソッドです。
    public void mousePressed(MouseEvent e)
    {
        // pressed is not cleared on release, so after the first press it stays true until other
        // code resets it.
        pressed_M = e.getModifiers();
        pressed_X = e.getX();
        pressed_Y = e.getY();
        pressed = true;
    }

    // マウスボタンのいずれかのボタンが押されたままコンポーネント内でドラッグされたときに呼び出されるメソッドです。
    public void mouseDragged(MouseEvent e)
    {
        // Only the latest drag point is kept, so points between two polls are lost.
        dragged_X = e.getX();
        dragged_Y = e.getY();
        dragged = true;
    }

    //マウスボタンを押さずにコンポーネント内で移動されたときに呼び出されるメソッドです。
    public void mouseMoved(MouseEvent e)
    {
        // mouseMoved fires only with no button held, so mouse_X and mouse_Y stop updating during a
        // drag.
        mouse_X = e.getX();
        mouse_Y = e.getY();
        mouse = true;
    }

}
