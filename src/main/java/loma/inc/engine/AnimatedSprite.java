package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** The player. */
public class AnimatedSprite extends Strip {
	// Terminal fall speed: 10 units a step stays under a third of a tile (13.3 units), so a
	// fall never crosses the landing band in one step.
	private static final float MAX_FALL = 10f;
	private final Speed speed;

	public AnimatedSprite(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount, int xv) {
		super(bitmap, x, y, fps, frameCount);
		speed = new Speed(xv, 0f);
	}

	/**
	 * Moves, then gravity adds exactly 0.4f to Yv, so a Yv of 0 set on landing reads 0.4f
	 * afterwards, and a jump of -8 rises 84 units, enough to climb two rows (80 units).
	 */
	public void update(long gameTime, float unidadX, float unidadY, boolean gravity) {
		animate(gameTime);
		x += speed.xv * unidadX;
		y += speed.yv * unidadY;
		if (gravity) {
			speed.yv = Math.min(speed.yv + 0.4f, MAX_FALL);
		}
	}

	public void draw(Canvas canvas, Bitmap strip) {
		drawFrame(canvas, strip);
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

	public void setY(float y) {
		this.y = y;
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
