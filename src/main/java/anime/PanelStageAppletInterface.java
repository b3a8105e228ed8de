/*
 * Declares the applet lifecycle calls plus a resize to a given width and height.
 */
package anime;

/**
 * アプレットのライフサイクル用のインターフェイス
 */
public interface PanelStageAppletInterface
{
    void init();
    void start();
    void stop();
    /**
     * 画面サイズを変える。
     */
    public void resize(int initWidth, int initHeight);


}
