package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import loma.inc.engine.AnimatedSprite;

/**
 * World 6 as the app joins it (jobs §2, §3): the menu's page 6 starts it, a checkpoint saves,
 * level 25 leads to the ending intros, and a failed world restarts at its mundo's checkpoint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSixActivityTest {

	/** When a player touches the screen during a level. */
	private interface Player {
		boolean touches(int frame, AnimatedSprite egyptian);
	}

	@Test
	public void pageSixButtonOneAtNivel30StartsWorldSixAtLevelOne() {
		write("lev.dat", "30");
		write("dat.dat", "4");
		write("sto.dat", "7");
		AppHost.describeMedia();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.buttonPlay).performClick();
		Play.click(Play.dialog(), R.id.boton_cont);
		Play.click(Play.dialog(), R.id.boton_1);
		Intent start = Play.next(menu);
		assertStarts(start, GameSixActivity.class, 1, 4, 7);
		assertTrue(menu.isFinishing());

		GameSixActivity game = Robolectric.buildActivity(GameSixActivity.class, start).setup().get();
		assertEquals(1, game.level);
		assertEquals(31, game.mundo);
		assertEquals(4, game.eggs);
		assertEquals(7, game.stones);
	}

	@Test
	public void flyingLevel11ToItsEdgeSavesMundo32AndGoesOnToLevel12() {
		write("lev.dat", "31");
		GameSixActivity a = Play.start(GameSixActivity.class, 11, 3, 6);
		// Flies high, drops under the flyers, climbs to mid height, and stops flapping to land past the gap.
		final int[][] heights = { { 0, 60 }, { 220, 200 }, { 275, 100 }, { 730, 400 } };
		play(a, 900, new Player() {
			public boolean touches(int frame, AnimatedSprite egyptian) {
				int height = 0;
				for (int[] h : heights) {
					if (frame >= h[0]) {
						height = h[1];
					}
				}
				return egyptian.getY() > height && egyptian.getSpeed().getYv() >= -0.9f;
			}
		});
		Play.timer(a);
		Dialog done = Play.dialog();
		assertFalse(shadowOf(done).isCancelable());
		assertEquals(" x 3", ((TextView) done.findViewById(R.id.textEggs)).getText().toString());
		assertEquals(" x 6", ((TextView) done.findViewById(R.id.textStones)).getText().toString());
		assertEquals("32", read(a, "lev.dat"));
		assertEquals("3", read(a, "dat.dat"));
		assertEquals("6", read(a, "sto.dat"));
		Play.click(done, R.id.boton_sig);
		assertStarts(Play.next(a), GameSixActivity.class, 12, 3, 6);
	}

	@Test
	public void outrunningTheChaserOnLevel25ShowsFiveCrystalsAndStartsIntro7() {
		write("lev.dat", "35");
		GameSixActivity a = Play.start(GameSixActivity.class, 25, 2, 5);
		play(a, 600, new Player() {
			public boolean touches(int frame, AnimatedSprite egyptian) {
				return frame % 2 == 0;
			}
		});
		Play.timer(a);
		Dialog done = Play.dialog();
		int[] crystals = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
		for (int id : crystals) {
			ImageView crystal = (ImageView) done.findViewById(id);
			assertEquals(R.drawable.diamond, shadowOf(crystal.getDrawable()).getCreatedFromResId());
		}
		assertEquals("36", read(a, "lev.dat"));
		Play.click(done, R.id.boton_sig);
		assertStarts(Play.next(a), IntroActivity.class, 7, 2, 5);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aDeathWithEggsLeftReplaysTheLevelAndWithoutRetryRestartsAtLevel19() {
		Player still = new Player() {
			public boolean touches(int frame, AnimatedSprite egyptian) {
				return false;
			}
		};
		GameSixActivity a = Play.start(GameSixActivity.class, 24, 2, 3);
		play(a, 300, still);
		assertEquals(1, a.eggs);
		Play.timer(a);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		Intent again = Play.next(a);
		assertStarts(again, GameSixActivity.class, 24, 1, 3);

		GameSixActivity b = Robolectric.buildActivity(GameSixActivity.class, again).setup().get();
		assertEquals(35, b.mundo);
		play(b, 300, still);
		Play.timer(b);
		Dialog failed = Play.dialog();
		assertFalse(shadowOf(failed).isCancelable());
		assertNotNull("not the level-failed dialog", failed.findViewById(R.id.textSubTitle));
		Play.click(failed, R.id.boton_repeat);
		assertStarts(Play.next(b), GameSixActivity.class, 19, 1, 3);
		assertFalse("a failed level saved", b.getFileStreamPath("lev.dat").exists());
	}

	/** Frames of the drawing thread, touching as the player does, until the level ends. */
	private static void play(GameSixActivity a, int frames, Player player) {
		GameSixActivity.MainGamePanel panel = (GameSixActivity.MainGamePanel) Play.panel(a);
		for (int f = 0; f < frames && a.jugando; f++) {
			if (player.touches(f, panel.egyptian)) {
				Play.touch(a, MotionEvent.ACTION_DOWN);
				Play.touch(a, MotionEvent.ACTION_UP);
			}
			Play.frames(a, 1);
			// The checker's posts run as they come, as on the device's main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse("level " + a.level + " still running", a.jugando);
	}

	private static void assertStarts(Intent intent, Class<? extends Activity> type, int level, int huevos, int piedras) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		assertEquals(level, intent.getIntExtra("level", -1));
		assertEquals(huevos, intent.getIntExtra("huevos", -1));
		assertEquals(piedras, intent.getIntExtra("piedras", -1));
	}

	private static void write(String file, String text) {
		try {
			OutputStreamWriter out = new OutputStreamWriter(RuntimeEnvironment.getApplication().openFileOutput(file, 0));
			out.write(text);
			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String read(Activity a, String file) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(a.openFileInput(file)));
			String text = in.readLine();
			in.close();
			return text;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
