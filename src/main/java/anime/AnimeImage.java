/*
 * An AnimeBPoint drawn as one frame of bmps instead of a square, with its top-left corner at x, y.
 * action() first advances any move inherited from AnimeBPoint, then in LOOP_MODE steps idxBmp to
 * the next frame; in PROGRAM_MODE the frame stays wherever idxBmp was set. The static loaders
 * fetch images as resources relative to the component's class and wait on a MediaTracker until
 * each is loaded, so they block the caller. bmps, and componet for sizes and drawing, must be set
 * before draw, getBounds or action.
 */
package anime;

import all.MessageFrame;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;

// 構成基点　座標指定する基点（これ以上分割できない値）
public class AnimeImage extends AnimeBPoint {
    /**
     * Image observer given to drawImage, getWidth and getHeight.
     */
    Component componet; // 描画先のコンポーネント
    public Image[] bmps;
    /**
     * Frame index shared by draw and getBounds.
     */
    public int idxBmp = 0;
    public final static int LOOP_MODE = 0;
    public final static int PROGRAM_MODE = 1;
    public int idxMode = LOOP_MODE;

    public AnimeImage() {
    }

    public AnimeImage(Component c) {
        setComponent(c);
    }

    // コンポーネントのセット
    public void setComponent(Component c) {
        componet = c;
    }

    // アニメーションがあるイメージを登録する。
    public synchronized void changeBmps(Image[] imgs) {
        bmps = imgs;
        // An array too short for the current frame starts again at its first.
        if (imgs != null && idxBmp >= imgs.length) {
            idxBmp = 0;
        }
    }

    public void action() {
        super.action();
        if (idxMode == LOOP_MODE) {
            idxBmp++;
            // Wraps to 0 at the array end or at the first null entry, so 3 frames play 0, 1, 2, 0.
            if (idxBmp == bmps.length) {
				idxBmp = 0;
			} else if (bmps[idxBmp] == null) {
				idxBmp = 0;
			}
        }
    }

    public void draw(Graphics g, int zoomx, int zoomy) {
        // The zoom values act as a plain pixel offset.
        g.drawImage(bmps[idxBmp], x + zoomx, y + zoomy, componet);
    }

    // 四角の設定
    public Rectangle getBounds() {
        Image img = this.bmps[this.idxBmp];
        // getWidth and getHeight return -1 while the size is not yet known.
        int w = img.getWidth(componet);
        int h = img.getHeight(componet);
        return new Rectangle(x, y, w, h);
    }

    public boolean contains(int xp, int yp) {
        return getBounds().contains(xp, yp);
    }

    // baseの画像を読み込む。なければ、連番(00～99)の画像を読み込む。
    private static Vector getBitmapsVector(String base, Component c) {
        // Returns either base alone or the numbered sequence, never both.
        Vector vBitmaps = new Vector();
		// base must contain a '.', since lastIndexOf gives -1 otherwise and substring then throws
		// outside the try.
		int idxs = base.lastIndexOf(".");
		String ext = base.substring(idxs);
		String newbase = base.substring(0, idxs);
        // i = -1 tries base itself; if that fails, for "walk.png" it tries walk00.png, walk01.png
        // and onward up to walk99.png.
        for (int i = -1; i <= 99; i++) {
			boolean error = false;
			Image bmp = null;
			try {
				if (i == -1) {
					URL url = c.getClass().getResource(base);
					if (url == null) {
						throw new Exception("No Image Path: " + base);
					}
					bmp = c.getToolkit().getImage(url);
				} else {
                    String num = "" + i;
                    // Pads to two digits so 5 becomes "05".
                    if (i < 10) {
						num = "0" + i;
					}
                    URL url = c.getClass().getResource(newbase + num + ext);
                    if (url == null) {
						throw new Exception("No Image Path: " + newbase + num
								+ ext);
					}
					bmp = c.getToolkit().getImage(url);
				}

				MediaTracker tracker = new MediaTracker(c);
                tracker.addImage(bmp, 0);
                // waitForID is retried after an interruption until loading has finished.
                for (; ; ) {
					try {
						tracker.waitForID(0);
						break;
					} catch (InterruptedException e) {
					}
				}

				// A width of -1 after waiting means the load failed, which counts as a missing
				// file.
				if (bmp.getWidth(c) == -1) {
					throw new Exception("getBitmaps Error ");
				}
				vBitmaps.addElement(bmp);
			} catch (Exception e) {
				error = true;
			}
			// Stop after base loads, or at the first missing numbered frame; a failed base lets
			// the numbered search go on.
			if ((!error && i == -1) || (error && i != -1)) {
				break;
			}
		}
		return vBitmaps;
    }

    /**
     * Copies each image into a TYPE_4BYTE_ABGR BufferedImage of the same size; when nothing loads,
     * it prints a message and returns an empty array rather than null.
     */
    public static BufferedImage[] getBitmaps(String base, Component c) {
        Vector vBitmaps = getBitmapsVector(base, c);
        BufferedImage[] bmps = new BufferedImage[vBitmaps.size()];
        for (int i = 0; i < vBitmaps.size(); i++) {
            Image bmp = (Image) vBitmaps.elementAt(i);
            int w = bmp.getWidth(c);
            int h = bmp.getHeight(c);
            bmps[i] = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);
            bmps[i].getGraphics().drawImage(bmp, 0, 0, c);
        }
        if (bmps.length == 0) {
			MessageFrame.println("getBitmaps Error:" + base);
		}
		return bmps;
	}

    // アニメーションがあるイメージを登録する。
    // baseのurlは、cのクラスと同じフォルダにあるものとして
    // 画像ファイルを読み込む。
    public static Image[] getImages(String base, Component c) {
        // Returns a one-frame array, or null if the resource is missing; a failed load is not
        // checked.
        URL url = c.getClass().getResource(base);
        if (url == null) {
			MessageFrame.println("AnimeImage url :null");
			return null;
		}
		Image[] imgs = new Image[1];
		imgs[0] = c.getToolkit().getImage(url);
		MediaTracker tracker = new MediaTracker(c);
		tracker.addImage(imgs[0], 0);
		for (; ; ) {
			try {
				tracker.waitForID(0);
				break;
			} catch (InterruptedException e) {
			}
		}
		return imgs;
	}

	// アニメーションがあるイメージを登録する。
    public static Image[] getImages(String base, Component c, int n) {
        // Loads exactly n numbered frames from 00; one missing resource makes the result null, and
        // frames from 100 upward get three digits.
        Image[] imgs = new Image[n];
        int idxs = base.lastIndexOf(".");
        String ext = base.substring(idxs);
        String newbase = base.substring(0, idxs);
        for (int i = 0; i < n; i++) {
            String num = "" + i;
            if (i < 10) {
				num = "0" + i;
			}
            URL url = c.getClass().getResource(newbase + num + ext);
            if (url == null) {
				MessageFrame.println("AnimeImage url [" + i + "null");
				return null;
			}
			imgs[i] = c.getToolkit().getImage(url);
			MediaTracker tracker = new MediaTracker(c);
			tracker.addImage(imgs[i], 0);
			for (; ; ) {
				try {
					tracker.waitForID(0);
					break;
				} catch (InterruptedException e) {
				}
			}
		}
		return imgs;
	}

	public String toString() {
		String str = "anime.AnimeImage[";
		str += "x=" + x;
		str += ",y=" + y;
		str += ",selected=" + selected;
		str += ",visible=" + visible;
		str += ",idxBmp=" + idxBmp;
		str += ",idxMode=" + idxMode;
		str += "]";
		return str;
	}
}
