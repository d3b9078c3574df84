/*
 * Checks world 6's GameSixActivity from the menu and through whole levels, reading its level,
 * mundo and counters, the result dialogs and the saved files. The menu path runs from the play
 * button through two dialogs to an intent, which a second, separately built activity then
 * consumes. Level tests step frames with scripted taps, fire the timer, and then inspect the
 * dialog and the next intent.
 */
package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import loma.inc.engine.AnimatedSprite;

/**
 * World 6 as the app joins it: the menu's page 6 starts it, a checkpoint saves,
 * level 25 leads to the ending intros, and a failed world restarts at its mundo's checkpoint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameSixActivityTest {

	@Test
	public void pageSixButtonOneAtNivel30StartsWorldSixAtLevelOne() {
		// Saved progress is 30, with 4 eggs and 7 stones; the menu passes the counters on, and the
		// game reports mundo 31 for level 1.
		Play.write("lev.dat", "30");
		Play.write("dat.dat", "4");
		Play.write("sto.dat", "7");
		AppHost.describeMedia();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.buttonPlay).performClick();
		// Continue in the first dialog, then button 1, starts level 1 and finishes the menu.
		Play.click(Play.dialog(), R.id.boton_cont);
		Play.click(Play.dialog(), R.id.boton_1);
		Intent start = Play.next(menu);
		Play.assertStarts(start, GameSixActivity.class, 1, 4, 7);
		assertTrue(menu.isFinishing());

		GameSixActivity game = Robolectric.buildActivity(GameSixActivity.class, start).setup().get();
		assertEquals(1, game.level);
		assertEquals(31, game.mundo);
		assertEquals(4, game.eggs);
		assertEquals(7, game.stones);
	}

	@Test
	public void flyingLevel11ToItsEdgeSavesMundo32AndGoesOnToLevel12() {
		Play.write("lev.dat", "31");
		GameSixActivity a = Play.start(GameSixActivity.class, 11, 3, 6);
		final GameSixActivity.MainGamePanel panel = (GameSixActivity.MainGamePanel) Play.panel(a);
		// Flies high, drops under the flyers, climbs to mid height, and stops flapping to land past the gap.
		final int[][] heights = { { 0, 60 }, { 220, 200 }, { 275, 100 }, { 730, 400 } };
		Play.play(a, new Play.Script() {
			public boolean tap(int frame) {
				AnimatedSprite egyptian = panel.egyptian;
				int height = 0;
				for (int[] h : heights) {
					if (frame >= h[0]) {
						height = h[1];
					}
				}
				// Taps only when lower than that height and not rising with a vertical speed below
				// -0.9, so taps do not pile up during a climb.
				return egyptian.getY() > height && egyptian.getSpeed().getYv() >= -0.9f;
			}
		}, 900);
		assertFalse("level " + a.level + " still running", a.jugando);
		Play.timer(a);
		Dialog done = Play.dialog();
		// The completion dialog cannot be cancelled, so only its buttons move on.
		assertFalse(shadowOf(done).isCancelable());
		assertEquals(" x 3", ((TextView) done.findViewById(R.id.textEggs)).getText().toString());
		TextView stonesText = (TextView) done.findViewById(R.id.textStones);
		assertEquals(" x 6", stonesText.getText().toString());
		Drawable stoneIcon = stonesText.getCompoundDrawables()[0];
		// The stone icon must be square in intrinsic size.
		assertEquals("one stone, not a strip", stoneIcon.getIntrinsicHeight(), stoneIcon.getIntrinsicWidth());
		// Level 11 moves lev.dat from 31 to 32 and stores the current eggs and stones.
		assertEquals("32", Play.read("lev.dat"));
		assertEquals("3", Play.read("dat.dat"));
		assertEquals("6", Play.read("sto.dat"));
		Play.click(done, R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameSixActivity.class, 12, 3, 6);
	}

	@Test
	public void outrunningTheChaserOnLevel25ShowsFiveCrystalsAndStartsIntro7() {
		Play.write("lev.dat", "35");
		GameSixActivity a = Play.start(GameSixActivity.class, 25, 2, 5);
		Play.play(a, new Play.Script() {
			public boolean tap(int frame) {
				return frame % 2 == 0;
			}
		}, 600);
		assertFalse("level " + a.level + " still running", a.jugando);
		Play.timer(a);
		Dialog done = Play.dialog();
		int[] crystals = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
		for (int id : crystals) {
			ImageView crystal = (ImageView) done.findViewById(id);
			// All five slots, imageView1 to imageView5, show the plain diamond drawable.
			assertEquals(R.drawable.diamond, shadowOf(crystal.getDrawable()).getCreatedFromResId());
		}
		// Level 25 saves 36 over the stored 35 and hands over to IntroActivity with 7 in the level
		// slot.
		assertEquals("36", Play.read("lev.dat"));
		Play.click(done, R.id.boton_sig);
		Play.assertStarts(Play.next(a), IntroActivity.class, 7, 2, 5);
		assertTrue(a.isFinishing());
	}

	@Test
	public void aDeathWithEggsLeftReplaysTheLevelAndWithoutRetryRestartsAtLevel19() {
		GameSixActivity a = Play.start(GameSixActivity.class, 24, 2, 3);
		Play.play(a, Play.NO_TOUCH, 300);
		assertFalse("level " + a.level + " still running", a.jugando);
		// Death on level 24 drops eggs from 2 to 1; with an egg left, level 24 replays without a
		// dialog.
		assertEquals(1, a.eggs);
		Play.timer(a);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		Intent again = Play.next(a);
		Play.assertStarts(again, GameSixActivity.class, 24, 1, 3);

		GameSixActivity b = Robolectric.buildActivity(GameSixActivity.class, again).setup().get();
		// The replayed level reports mundo 35; losing its last egg makes repeat start level 19,
		// and no lev.dat is written.
		assertEquals(35, b.mundo);
		Play.play(b, Play.NO_TOUCH, 300);
		assertFalse("level " + b.level + " still running", b.jugando);
		Play.timer(b);
		Dialog failed = Play.dialog();
		assertFalse(shadowOf(failed).isCancelable());
		assertNotNull("not the level-failed dialog", failed.findViewById(R.id.textSubTitle));
		Play.click(failed, R.id.boton_repeat);
		Play.assertStarts(Play.next(b), GameSixActivity.class, 19, 1, 3);
		assertFalse("a failed level saved", b.getFileStreamPath("lev.dat").exists());
	}
}
