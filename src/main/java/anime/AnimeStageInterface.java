package anime;

/**
 * アニメーションの初期化と周期処理を実装するインターフェイス
 */
public interface AnimeStageInterface
{
    /**
     * ダブルバッファが用意された後、最初の周期で一度呼ばれる。
     */
    void initStage();

    /**
     * 初期化後、周期ごとに呼ばれる。
     */
    void stepStage();
}
