package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A platform that drops once the player has stood on it (the activity sets falling). */
public class PlatformFall extends Strip {
	public boolean falling;
	private final float fallSpeed;

	// The trailing int (8 in every call) is not needed: the platform falls at a constant
	// fallSpeed. update runs twice a frame, so 1 unit a call is 2 a frame, slow enough for a
	// rider to keep landing on it.
	public PlatformFall(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount,
			float fallSpeed, int limit) {
		super(bitmap, x, y, fps, frameCount);
		this.fallSpeed = fallSpeed;
	}

	public void update(long gameTime, float unidadX, float unidadY, int heightScreen, boolean falling) {
		animate(gameTime);
		if (falling && y <= heightScreen) {
			y += fallSpeed * unidadY;
		}
	}

	public void draw(Canvas canvas) {
		drawFrame(canvas, bitmap);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
