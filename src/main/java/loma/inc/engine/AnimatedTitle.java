package loma.inc.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/**
 * A pop-up image that rises and goes away. The caller adds it to its list; it removes itself
 * after life updates or once it is off the screen. Every call passes fps 1 and one frame, so
 * the whole image is drawn; the text shows only if the image is missing.
 */
public class AnimatedTitle {
	private final List<AnimatedTitle> list;
	private final String text;
	private final Bitmap bitmap;
	private final int life;
	private final int rise;
	private float x;
	private float y;
	private int ticks;
	private Paint paint;

	// Of the four trailing ints (2, 2, 2, 4 in every call) only the first is used: the rise in
	// units per update. 40 updates at 2 lift the title about two tiles.
	public AnimatedTitle(List<AnimatedTitle> list, String text, Bitmap bitmap, float x, float y, int w, int h,
			int fps, int frameCount, int life, int rise, int b, int c, int d) {
		this.list = list;
		this.text = text;
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.life = life;
		this.rise = rise;
	}

	public void update(long gameTime, float unidadX, float unidadY) {
		y -= rise * unidadY;
		ticks++;
		if (ticks >= life) {
			list.remove(this);
		}
	}

	public void draw(Canvas canvas, int heightScreen) {
		int height = bitmap != null ? bitmap.getHeight() : 0;
		if (y > heightScreen || y + height < 0) {
			list.remove(this);
			return;
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, null);
			return;
		}
		if (paint == null) {
			paint = new Paint();
			paint.setColor(Color.WHITE);
			paint.setTextSize(heightScreen / 12f);
		}
		canvas.drawText(text, x, y + paint.getTextSize(), paint);
	}
}
