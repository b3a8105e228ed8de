/*
 * Holds one linear move of an AnimeBPoint: start, target, step count and a countdown that
 * AnimeBPoint.action lowers each frame.
 */
package anime;

public class Animation {
	AnimeBPoint it; // 対象
	int sx,sy,step;
	int target_x, target_y;
	int dx, dy;
    int count;// カウンタ
    public Animation(AnimeBPoint animeBPoint, int target_x, int target_y, int step) {
        if (step == 0) {
			step = 1;
		}
        // 初期化処理
        this.it = animeBPoint;
        sx = this.it.x;
        sy = this.it.y;
        this.step = step;
        this.target_x = target_x;
        this.target_y = target_y;
        // count also divides for dx and dy, which truncate: 10 pixels over 3 steps gives 3; a step
        // of 0 became 1 above.
        count = step;
        // 1ステップあたりの移動量
        dx = (this.target_x - this.it.x) / count;
        dy = (this.target_y - this.it.y) / count;
    }
}
