package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A strip of frameCount equal frames side by side, animated by time at fps. The nominal
 * width and height the callers pass are not used: the screen-scaled bitmap sets the size.
 */
class Strip {
	Bitmap bitmap;
	float x;
	float y;
	int spriteWidth;
	int spriteHeight;
	int frameCount;
	int frame;
	long frameMs;
	long lastFrame;
	private final Rect src = new Rect();
	private final RectF dst = new RectF();

	Strip(Bitmap bitmap, float x, float y, int fps, int frameCount) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.frameCount = Math.max(1, frameCount);
		spriteWidth = bitmap.getWidth() / this.frameCount;
		spriteHeight = bitmap.getHeight();
		frameMs = 1000 / Math.max(1, fps);
	}

	/** Steps to the next frame once frameMs have passed; true when it wraps past the last one. */
	boolean animate(long gameTime) {
		if (lastFrame == 0) {
			lastFrame = gameTime;
		}
		if (gameTime - lastFrame < frameMs) {
			return false;
		}
		lastFrame = gameTime;
		frame++;
		if (frame < frameCount) {
			return false;
		}
		frame = 0;
		return true;
	}

	/** Draws the current frame of strip with its top-left at (x, y), unscaled. */
	void drawFrame(Canvas canvas, Bitmap strip) {
		src.set(frame * spriteWidth, 0, (frame + 1) * spriteWidth, spriteHeight);
		dst.set(x, y, x + spriteWidth, y + spriteHeight);
		canvas.drawBitmap(strip, src, dst, null);
	}
}
