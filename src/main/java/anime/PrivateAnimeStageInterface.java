/*
 * Default callbacks that AnimeStage starts with; both initStage and stepStage do nothing.
 */
package anime;

/**
 * 何もしない既定の実装。
 */
class PrivateAnimeStageInterface implements AnimeStageInterface
{
    public void initStage() { }

    public void stepStage() {}

}
