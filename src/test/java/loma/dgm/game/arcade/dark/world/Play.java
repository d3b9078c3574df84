package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app the way its host, its drawing thread and the touch screen do: an activity built
 * from its intent, its panel's render and update called once a frame, touches sent to the panel,
 * and the main looper idled for the timer's posts.
 */
final class Play {

	/** Whether the user taps (down, then up) before a frame. */
	interface Script {
		boolean tap(int frame);
	}

	/** A script that never taps. */
	static final Script NO_TOUCH = new Script() {
		public boolean tap(int frame) {
			return false;
		}
	};

	private Play() {
	}

	static <T extends Activity> T start(Class<T> type, int level, int huevos, int piedras) {
		return launch(type, level, huevos, piedras).get();
	}

	/** Starts type with these extras, as start does, and keeps its lifecycle at hand. */
	static <T extends Activity> ActivityController<T> launch(Class<T> type, int level, int huevos, int piedras) {
		AppHost.describeMedia();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("level", level);
		intent.putExtra("huevos", huevos);
		intent.putExtra("piedras", piedras);
		return Robolectric.buildActivity(type, intent).setup();
	}

	static SurfaceView panel(Activity activity) {
		return (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs n frames of the drawing thread: render onto a canvas, then update. */
	static void frames(Activity activity, int n) {
		SurfaceView panel = panel(activity);
		Canvas canvas = new Canvas(Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888));
		try {
			Method render = panel.getClass().getMethod("render", Canvas.class);
			Method update = panel.getClass().getMethod("update");
			for (int i = 0; i < n; i++) {
				render.invoke(panel, canvas);
				update.invoke(panel);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Draws one frame of the panel onto canvas, as the drawing thread does. */
	static void render(SurfaceView panel, Canvas canvas) {
		try {
			panel.getClass().getMethod("render", Canvas.class).invoke(panel, canvas);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static void touch(Activity activity, int action) {
		View panel = panel(activity);
		panel.onTouchEvent(MotionEvent.obtain(0, 0, action, panel.getWidth() / 2f, panel.getHeight() / 2f, 0));
	}

	/** A tap: a touch down, then up. */
	static void tap(Activity activity) {
		touch(activity, MotionEvent.ACTION_DOWN);
		touch(activity, MotionEvent.ACTION_UP);
	}

	/** Runs what is due on the main looper. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity's jugando: true while the level is played. */
	static boolean playing(Activity activity) {
		try {
			Field field = activity.getClass().getDeclaredField("jugando");
			field.setAccessible(true);
			return Boolean.TRUE.equals(field.get(activity));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Plays up to max frames as the app's threads do, tapping before the
	 * frames the script picks. Between frames the main thread runs the
	 * checker's posts, which do nothing while play goes on; once play ends
	 * they are left to timer or checker. Returns the frames played.
	 */
	static int play(Activity activity, Script script, int max) {
		int frame = 0;
		for (; frame < max && playing(activity); frame++) {
			if (script.tap(frame)) {
				tap(activity);
			}
			frames(activity, 1);
			if (playing(activity)) {
				idle();
			}
		}
		return frame;
	}

	/** Plays up to max frames, tapping before each frame listed. */
	static int play(Activity activity, int max, final int... taps) {
		return play(activity, new Script() {
			public boolean tap(int frame) {
				for (int t : taps) {
					if (t == frame) {
						return true;
					}
				}
				return false;
			}
		}, max);
	}

	/**
	 * Plays until play ends (2000 frames at most), tapping every `every`
	 * frames from frame `from` on (never if every is 0).
	 */
	static void tapEvery(Activity activity, final int from, final int every) {
		play(activity, new Script() {
			public boolean tap(int frame) {
				return every > 0 && frame >= from && (frame - from) % every == 0;
			}
		}, 2000);
	}

	/**
	 * Lets the activity's checker timer fire, running what it posts to the main thread as it
	 * comes, as a device's main thread would, until the activity starts another screen, shows a
	 * dialog or finishes (10 s at most).
	 */
	static void timer(Activity activity) {
		int dialogs = ShadowDialog.getShownDialogs().size();
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end && shadowOf(activity).peekNextStartedActivity() == null
				&& ShadowDialog.getShownDialogs().size() == dialogs && !activity.isFinishing()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	/**
	 * Like timer, but blind to started activities, as an earlier activity of
	 * the same test may restart its level meanwhile: runs the checker's
	 * posts one at a time, as the main thread does when it is not busy,
	 * until the activity shows a dialog or finishes (about 10 s at most).
	 */
	static void checker(Activity activity) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		int dialogs = ShadowDialog.getShownDialogs().size();
		for (int i = 0; i < 2000 && !activity.isFinishing() && ShadowDialog.getShownDialogs().size() == dialogs; i++) {
			if (main.isIdle()) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			} else {
				main.runOneTask();
			}
		}
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	/** Closes the help pop-ups a level opened, newest first. */
	static void closeHelp() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing()) {
				click(d, d.findViewById(R.id.boton_sig) != null ? R.id.boton_sig : R.id.boton_cancel);
			}
		}
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Writes an internal file, as earlier play would have. */
	static void write(String file, String text) {
		try {
			FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** An internal file's text, or null if there is none. */
	static String read(String file) {
		File f = RuntimeEnvironment.getApplication().getFileStreamPath(file);
		try {
			return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Checks that next starts type with these extras. */
	static void assertStarts(Intent next, Class<?> type, int level, int huevos, int piedras) {
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		assertEquals(level, next.getIntExtra("level", -1));
		assertEquals(huevos, next.getIntExtra("huevos", -1));
		assertEquals(piedras, next.getIntExtra("piedras", -1));
	}

	/** A list field of the panel, read by reflection. */
	static List<?> list(Object panel, String name) {
		try {
			Field f = panel.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (List<?>) f.get(panel);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** True when every opaque pixel of image shows at (left, top) of frame. */
	static boolean shows(Bitmap frame, Bitmap image, int left, int top) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int c = image.getPixel(x, y);
				if (c >>> 24 == 0xff && frame.getPixel(left + x, top + y) != c) {
					return false;
				}
			}
		}
		return true;
	}
}
