package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Background decoration: an animated strip drifting along x. */
public class Cloud extends Strip {
	private final float xv;

	public Cloud(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount, float xv) {
		super(bitmap, x, y, fps, frameCount);
		this.xv = xv;
	}

	public void update(long gameTime, float unidadX, float unidadY) {
		animate(gameTime);
		x += xv * unidadX;
		// Once fully past the left edge it comes back from the right one (320 units wide).
		if (x + spriteWidth < 0) {
			x = 320 * unidadX;
		}
	}

	public void draw(Canvas canvas) {
		drawFrame(canvas, bitmap);
	}
}
