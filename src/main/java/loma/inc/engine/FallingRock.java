package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A ceiling rock; it stays still (Yv 0) until the activity sets falling. */
public class FallingRock extends Strip {
	// Added to the fall speed each update, the same step as the player's gravity.
	private static final float ACCEL = 0.4f;
	public boolean falling;
	private final Speed speed = new Speed(0f, 0f);
	private final float fallSpeed;
	private final float maxSpeed;

	// The trailing int (8 in every call) is read as the terminal speed: the rock starts at
	// fallSpeed and speeds up to it, so it lands just ahead of the walking player.
	public FallingRock(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount,
			float fallSpeed, int maxSpeed) {
		super(bitmap, x, y, fps, frameCount);
		this.fallSpeed = fallSpeed;
		this.maxSpeed = maxSpeed;
	}

	public void update(long gameTime, float unidadX, float unidadY, int heightScreen, boolean falling) {
		animate(gameTime);
		if (!falling || y > heightScreen) {
			return;
		}
		if (speed.yv <= 0) {
			speed.yv = fallSpeed;
		} else {
			speed.yv = Math.min(speed.yv + ACCEL, maxSpeed);
		}
		y += speed.yv * unidadY;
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

	public int getSpriteWidth() {
		return spriteWidth;
	}

	public int getSpriteHeight() {
		return spriteHeight;
	}

	public Speed getSpeed() {
		return speed;
	}
}
