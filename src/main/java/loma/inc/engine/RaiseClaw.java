package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A claw trap. Mode 0 stays in its cell. Modes 1-4 pop out of the block in their cell and
 * go back: 1 up, 2 down, 3 left, 4 right. Retracted, the claw sits one tile back, behind
 * the block side it comes out of, where it cannot touch a player standing there; out, it
 * sits one tile past its cell.
 */
public class RaiseClaw extends Strip {
	// Cycle in updates (about 31 a second): 40 retracted, long enough to walk past a tile,
	// 15 coming out, 10 out, 15 going back.
	private static final int REST = 40;
	private static final int MOVE = 15;
	private static final int OUT = 10;
	private static final int CYCLE = REST + MOVE + OUT + MOVE;
	private final float x0;
	private final float y0;
	private final int dx;
	private final int dy;
	private int tick;

	public RaiseClaw(Bitmap bitmap, int x, int y, int w, int h, int fps, int frameCount, int mode) {
		super(bitmap, x, y, fps, frameCount);
		x0 = x;
		y0 = y;
		dx = mode == 3 ? -1 : mode == 4 ? 1 : 0;
		dy = mode == 1 ? -1 : mode == 2 ? 1 : 0;
		place(0f);
	}

	/** out runs from 0 (retracted) to 1 (fully out). */
	private void place(float out) {
		x = x0 + dx * (2 * out - 1) * bitmap.getWidth();
		y = y0 + dy * (2 * out - 1) * bitmap.getHeight();
	}

	public void update(long gameTime, float unidadX, float unidadY, int heightScreen) {
		if (dx == 0 && dy == 0) {
			return;
		}
		tick = (tick + 1) % CYCLE;
		if (tick < REST) {
			place(0f);
		} else if (tick < REST + MOVE) {
			place((tick - REST) / (float) MOVE);
		} else if (tick < REST + MOVE + OUT) {
			place(1f);
		} else {
			place((CYCLE - tick) / (float) MOVE);
		}
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, x, y, null);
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
