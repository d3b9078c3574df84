package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A moving platform. Horizontal ones shuttle between their start x and the point where
 * their right edge reaches xLimit sprite widths. Vertical ones bounce between the top and
 * the bottom of the screen; yLimit (0 in every call) is not needed for that.
 */
public class PlatformMovil extends Strip {
	private final Speed speed;
	private final float startX;
	private final float rightEdge;

	public PlatformMovil(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount,
			float xSpeed, int xLimit, float ySpeed, int yLimit) {
		super(bitmap, x, y, fps, frameCount);
		speed = new Speed(xSpeed, ySpeed);
		startX = x;
		rightEdge = xLimit * spriteWidth;
	}

	public void update(long gameTime, float unidadX, float unidadY, int heightScreen) {
		animate(gameTime);
		x += speed.xv * unidadX;
		y += speed.yv * unidadY;
		if (speed.xv > 0 && x + spriteWidth >= rightEdge) {
			x = rightEdge - spriteWidth;
			speed.xv = -speed.xv;
		} else if (speed.xv < 0 && x <= startX) {
			x = startX;
			speed.xv = -speed.xv;
		}
		if (speed.yv < 0 && y <= 0) {
			y = 0;
			speed.toggleYDirection();
		} else if (speed.yv > 0 && y + spriteHeight >= heightScreen) {
			y = heightScreen - spriteHeight;
			speed.toggleYDirection();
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

	public int getSpriteWidth() {
		return spriteWidth;
	}

	public Speed getSpeed() {
		return speed;
	}
}
