package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

/**
 * Plays its strip once. The caller adds it to its list; it removes itself after its last
 * frame or after life updates, whichever comes first. It does not drift, so unidadY is unused.
 */
public class Explosion extends Strip {
	private final List<Explosion> list;
	private final int life;
	private int ticks;

	public Explosion(List<Explosion> list, Bitmap bitmap, float x, float y, int w, int h, int fps,
			int frameCount, int life) {
		super(bitmap, x, y, fps, frameCount);
		this.list = list;
		this.life = life;
	}

	public void update(long gameTime, float unidadY) {
		ticks++;
		if (animate(gameTime) || ticks >= life) {
			list.remove(this);
		}
	}

	public void draw(Canvas canvas) {
		drawFrame(canvas, bitmap);
	}
}
