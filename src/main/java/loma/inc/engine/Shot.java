package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * A thrown stone flying in an arc. The caller adds it to its list; it removes itself once
 * it leaves the screen. The activity removes it on a hit.
 */
public class Shot extends Strip {
	private final List<Shot> list;
	private final float spin;
	private final float gravity;
	private float xv;
	private float yv;
	private float angle;

	// spin (45 in every call) is read as degrees turned per update when drawn; weight (3 in
	// every call) as tenths of a unit added to the fall speed per update, a 0.3 gravity.
	public Shot(List<Shot> list, Bitmap bitmap, float x, float y, int w, int h, int fps, int frameCount,
			int spin, float yv, float xv, int weight) {
		super(bitmap, x, y, fps, frameCount);
		this.list = list;
		this.spin = spin;
		this.yv = yv;
		this.xv = xv;
		gravity = weight / 10f;
	}

	public void update(long gameTime, int widthScreen, float unidadX, float unidadY) {
		animate(gameTime);
		yv += gravity;
		x += xv * unidadX;
		y += yv * unidadY;
		angle = (angle + spin) % 360;
		if (x > widthScreen || x + spriteWidth < 0 || y > 240 * unidadY) {
			list.remove(this);
		}
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.rotate(angle, x + spriteWidth / 2f, y + spriteHeight / 2f);
		drawFrame(canvas, bitmap);
		canvas.restore();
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
}
