package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A bonus pickup that animates in place. Picked ones are parked off-screen by the activity. */
public class Diamond extends Strip {
	private final float xv;

	public Diamond(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount, float xv) {
		super(bitmap, x, y, fps, frameCount);
		this.xv = xv;
	}

	public void update(long gameTime, float unidadX, float unidadY) {
		animate(gameTime);
		x += xv * unidadX;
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

	public void setX(float x) {
		this.x = x;
	}

	public int getSpriteWidth() {
		return spriteWidth;
	}

	public int getSpriteHeight() {
		return spriteHeight;
	}
}
