package loma.dgm.game.arcade.dark.world;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app the way its host, its drawing thread and the touch screen do: an activity built
 * from its intent, its panel's render and update called once a frame, touches sent to the panel,
 * and the main looper idled for the timer's posts.
 */
final class Play {

	private Play() {
	}

	static <T extends Activity> T start(Class<T> type, int level, int huevos, int piedras) {
		AppHost.describeMedia();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("level", level);
		intent.putExtra("huevos", huevos);
		intent.putExtra("piedras", piedras);
		return Robolectric.buildActivity(type, intent).setup().get();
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

	static void touch(Activity activity, int action) {
		View panel = panel(activity);
		panel.onTouchEvent(MotionEvent.obtain(0, 0, action, panel.getWidth() / 2f, panel.getHeight() / 2f, 0));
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
			shadowOf(Looper.getMainLooper()).idle();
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
		shadowOf(Looper.getMainLooper()).idle();
	}
}
