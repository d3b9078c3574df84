package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An enemy. tipo 1 (walker) moves along x under gravity; 0 (the chaser, whose feet start on
 * the floor line) and 3 fly straight along x; 2 bounces up and down by |speed| between its
 * start and two rows above it; 4 walks under gravity and turns at the screen edges. Walkers
 * are landed by the activity, which zeroes Yv.
 */
public class Enemy extends Strip {
	// Same gravity step and terminal speed as the player.
	private static final float GRAVITY = 0.4f;
	private static final float MAX_FALL = 10f;
	// A bouncer rises two rows (80 units) out of its cell, as high as the player jumps.
	private static final float BOUNCE = 80f;
	private final Speed speed;
	private final int tipo;
	private final float startY;
	private final float bounce;
	// How far a bouncer is above its start, in units, and whether it is going up.
	private float lift;
	private boolean rising = true;

	public Enemy(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount, float xSpeed, int tipo) {
		super(bitmap, x, y, fps, frameCount);
		this.tipo = tipo;
		startY = y;
		bounce = Math.abs(xSpeed);
		speed = new Speed(tipo == 2 ? 0f : xSpeed, 0f);
	}

	public void update(long gameTime, float unidadX, float unidadY, int widthScreen) {
		animate(gameTime);
		if (tipo == 2) {
			// The bounce follows its own course, so a platform the activity lands it on (such as
			// a floor scrolled past it) does not carry it along.
			lift += rising ? bounce : -bounce;
			if (lift >= BOUNCE) {
				rising = false;
			} else if (lift <= 0) {
				rising = true;
			}
			speed.yv = rising ? -bounce : bounce;
			y = startY - lift * unidadY;
			return;
		} else if (tipo != 3 && tipo != 0) {
			speed.yv = Math.min(speed.yv + GRAVITY, MAX_FALL);
		}
		if (tipo == 4 && ((speed.xv < 0 && x <= 0) || (speed.xv > 0 && x + spriteWidth >= widthScreen))) {
			speed.xv = -speed.xv;
		}
		x += speed.xv * unidadX;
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
