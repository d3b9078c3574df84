package loma.dgm.game.arcade.dark.world;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/** A canvas that notes which bitmaps are drawn where, and the texts, then draws them. */
final class Recorder extends Canvas {
	/** Every drawing as bitmap@x,y (rounded), every text as "text" + text. */
	final List<String> drawn = new ArrayList<String>();
	/** The bitmaps drawn whole at a point: {bitmap, left, top}. */
	final List<Object[]> bitmaps = new ArrayList<Object[]>();
	final List<String> texts = new ArrayList<String>();

	Recorder(int width, int height) {
		super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	/** A frame of the panel, rendered onto a new recorder. */
	static Recorder of(SurfaceView panel) {
		Recorder r = new Recorder(panel.getWidth(), panel.getHeight());
		Play.render(panel, r);
		return r;
	}

	private static String key(Bitmap bitmap, float x, float y) {
		return System.identityHashCode(bitmap) + "@" + Math.round(x) + "," + Math.round(y);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
		drawn.add(key(bitmap, left, top));
		bitmaps.add(new Object[] {bitmap, left, top});
		super.drawBitmap(bitmap, left, top, paint);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
		drawn.add(key(bitmap, dst.left, dst.top));
		super.drawBitmap(bitmap, src, dst, paint);
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		drawn.add("text" + text);
		texts.add(text);
		super.drawText(text, x, y, paint);
	}

	/** Whether b was drawn at (x, y), rounded. */
	boolean has(Bitmap b, float x, float y) {
		return drawn.contains(key(b, x, y));
	}

	/** The y of the first drawing of b at x, or null. */
	Integer yOf(Bitmap b, float x) {
		String key = System.identityHashCode(b) + "@" + Math.round(x) + ",";
		for (String s : drawn) {
			if (s.startsWith(key)) {
				return Integer.valueOf(s.substring(key.length()));
			}
		}
		return null;
	}

	/** Where bitmap was drawn whole, in drawing order. */
	List<float[]> at(Bitmap bitmap) {
		List<float[]> places = new ArrayList<float[]>();
		for (Object[] b : bitmaps) {
			if (b[0] == bitmap) {
				places.add(new float[] {(Float) b[1], (Float) b[2]});
			}
		}
		return places;
	}

	/** Whether bitmap was drawn whole at exactly (x, y). */
	boolean drew(Bitmap bitmap, float x, float y) {
		for (float[] place : at(bitmap)) {
			if (place[0] == x && place[1] == y) {
				return true;
			}
		}
		return false;
	}
}
