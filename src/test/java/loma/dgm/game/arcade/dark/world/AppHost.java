/*
 * Boots the app in a landscape Robolectric host with native graphics and checks nothing.
 * describeMedia runs first and gives every media source a duration. start then finds the launcher
 * activity through the package manager and builds it through its whole setup. print walks the
 * window's view tree and lists the app's visible views, and the decor view is drawn into a bitmap
 * saved as a PNG.
 */
package loma.dgm.game.arcade.dark.world;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's host here: starts the activity that the manifest's MAIN/LAUNCHER intent names, as a
 * landscape device would, prints what the menu shows and writes target/menu.png.
 * Run it with: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	/** The host's media player has to be told what the raw media are; each plays for a second. */
	public static void describeMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Duration 1000 ms and no preparation delay, returned for whatever source is asked
				// about.
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
	}

	@Test
	public void start() throws Exception {
		describeMedia();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent's component names the launcher class, which is loaded by name and
		// checked to be an Activity before it is built.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives create, start, post-create, resume and visible, so the views are laid out
		// and have sizes before they are read.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getSimpleName() + ", " + root.getWidth() + "x" + root.getHeight() + " px:");
		print(root, activity.getResources());
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/menu.png");
		FileOutputStream out = new FileOutputStream(png);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View v, Resources res) {
		// App resource ids sit in the 0x7f package, so this keeps only views the app's own layouts
		// gave an id, and skips framework views and views with no id (-1).
		if (v.getId() > 0x7f000000 && v.getVisibility() == View.VISIBLE) {
			String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
			System.out.println("  " + v.getClass().getSimpleName() + " " + res.getResourceEntryName(v.getId()) + text);
		}
		// Depth-first: a group's children are printed after the group itself, in child order.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), res);
			}
		}
	}
}
