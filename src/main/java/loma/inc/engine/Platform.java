/*
 * A fixed map tile. draw paints its bitmap unscaled with the top-left at (x, y). The activities
 * can move it with setX and setY, and can read or change the public tipo.
 */
package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** A map tile. tipo: 0 scenery, 1 solid, 2 deadly, 3 wall; the activities read it. */
public class Platform {
	public int tipo;
	private final Bitmap bitmap;
	private float x;
	private float y;

	public Platform(Bitmap bitmap, int x, int y, int tipo) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.tipo = tipo;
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

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
