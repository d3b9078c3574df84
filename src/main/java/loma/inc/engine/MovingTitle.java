package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The intro's story image, centred on x, scrolling up from y. The bitmap may be null (the
 * intro still updates it), so only draw reads it.
 */
public class MovingTitle {
	// 3 units per update carries the two-screen-tall image past the screen in the ~340
	// frames the intro lasts.
	private static final float SPEED = 3f;
	private final Bitmap bitmap;
	private final float x;
	private float y;

	public MovingTitle(Bitmap bitmap, int x, int y) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}

	public void update(float unidadY) {
		y -= SPEED * unidadY;
	}

	public void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y, null);
		}
	}
}
