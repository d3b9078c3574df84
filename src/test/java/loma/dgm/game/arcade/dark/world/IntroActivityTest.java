/*
 * Checks how IntroActivity hands off to the next screen. For intro levels 1 to 9, either the end
 * of the scroll or an ACTION_DOWN touch starts the screen listed in NEXT with the level extra from
 * NEXT_LEVEL. The start intent passes on the stones and the eggs, which become 5 only after level
 * 1, and the intro finishes with a fade. Level 8 is checked by rendering the panel into a bitmap
 * and counting the non-black pixels in each region. The last test checks that pausing releases the
 * music player and resuming plays a new one.
 */
package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The story intros. At 470 px wide the background scrolls 1 px a frame, so the scroll
 * has moved one screen width after 470 frames and the next update ends the intro.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroActivityTest {

	/** What intro level n + 1 starts, and with which level extra (-1: none). */
	private static final Class<?>[] NEXT = { GameOneActivity.class, GameTwoActivity.class, GameThreeActivity.class,
			GameFourActivity.class, GameFiveActivity.class, GameSixActivity.class, IntroActivity.class,
			IntroActivity.class, MainActivity.class };
	/**
	 * Indexed by level - 1, as NEXT is. Intro 7 starts intro 8, and the -1 for level 9 matches
	 * getIntExtra's default, meaning the menu intent carries no level.
	 */
	private static final int[] NEXT_LEVEL = { 3, 1, 1, 1, 1, 1, 8, 9, -1 };

	@Test
	public void theEndOfTheScrollStartsTheNextScreenWithItsExtras() {
		// Only levels 1 to 7 are covered here; levels 8 and 9 have their own tests.
		for (int level = 1; level <= 7; level++) {
			IntroActivity a = Play.start(IntroActivity.class, level, 4, 7);
			// Level 1 is checked at exactly 470 frames: the timer fires but nothing starts until
			// one more frame has run.
			if (level == 1) {
				Play.frames(a, 470);
				Play.timer(a);
				assertNull("level 1 moved on before the scroll ended", Play.next(a));
				Play.frames(a, 1);
			} else {
				Play.frames(a, 471);
			}
			Play.timer(a);
			// Level 1 hands on 5 eggs although it started with 4; every other level passes the 4
			// through.
			assertNext(a, level, level == 1 ? 5 : 4);
		}
	}

	@Test
	public void aTouchSkipsToTheSamePlaceButBackAndLiftingDoNot() {
		for (int level = 1; level <= 9; level++) {
			IntroActivity a = Play.start(IntroActivity.class, level, 4, 7);
			Play.frames(a, 10);
			// Back is not consumed, neither on press nor on release.
			assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
			// Lifting a finger does nothing; only ACTION_DOWN skips ahead.
			Play.touch(a, MotionEvent.ACTION_UP);
			assertFalse(a.isFinishing());
			assertNull(Play.next(a));
			Play.touch(a, MotionEvent.ACTION_DOWN);
			assertNext(a, level, level == 1 ? 5 : 4);
		}
	}

	@Test
	public void level8IsABlackBonusScreenWithTheRingThenTheEyesThenTheText() {
		IntroActivity a = Play.start(IntroActivity.class, 8, 4, 7);
		IntroActivity.MainGamePanel p = (IntroActivity.MainGamePanel) Play.panel(a);
		// ring title at (58, 40 rising), eyes at (235, 160) 47x53, text at (58, 40) 156x160
		Play.frames(a, 1);
		Bitmap shot = shot(p);
		assertTrue("no ring title", lit(shot, 50, 30, 160, 150) > 0);
		// Equal counts for the whole screen and the title region mean that nothing is lit outside
		// the title.
		assertEquals("not a black screen", lit(shot, 0, 0, 470, 320), lit(shot, 50, 30, 160, 150));
		// 116 frames in total, still short of a quarter of 470, leave the screen fully black.
		Play.frames(a, 115);
		assertEquals("something shown before a quarter screen of scroll", 0, lit(shot(p), 0, 0, 470, 320));
		// Frame 117 shows the eyes; after 118 more, 235 in total, or half of 470, the text
		// appears.
		Play.frames(a, 1);
		shot = shot(p);
		assertTrue("no eyes after a quarter screen", lit(shot, 235, 160, 282, 213) > 0);
		assertEquals("text before half a screen", lit(shot, 0, 0, 470, 320), lit(shot, 235, 160, 282, 213));
		Play.frames(a, 118);
		shot = shot(p);
		assertTrue("no text after half a screen", lit(shot, 58, 40, 214, 200) > 0);
		assertTrue(lit(shot, 235, 160, 282, 213) > 0);
		// 236 more frames bring the total to 471, past the full scroll.
		Play.frames(a, 236);
		Play.timer(a);
		assertNext(a, 8, 4);
	}

	@Test
	public void level9ReturnsToTheMenuWhenItsScrollEnds() {
		IntroActivity a = Play.start(IntroActivity.class, 9, 4, 7);
		Play.frames(a, 471);
		Play.timer(a);
		assertNext(a, 9, 4);
	}

	@Test
	public void theMusicIsReleasedOnPauseAndANewOnePlaysOnResume() {
		ActivityController<IntroActivity> c = Play.launch(IntroActivity.class, 2, 4, 7);
		MediaPlayer before = c.get().mp;
		assertTrue(before.isPlaying());
		c.pause().resume();
		// The old player reaches END, meaning it has been released; the resumed activity holds a
		// new one that is playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		assertTrue(c.get().mp.isPlaying());
	}

	/** Checks the screen level starts next, with a fade, and that the intro finishes. */
	private static void assertNext(IntroActivity a, int level, int huevos) {
		Intent next = Play.next(a);
		// Checks the target class, the level extra, eggs passed as "huevos" and stones always 7 as
		// "piedras".
		assertEquals("level " + level, NEXT[level - 1].getName(), next.getComponent().getClassName());
		assertEquals("level " + level, NEXT_LEVEL[level - 1], next.getIntExtra("level", -1));
		assertEquals("level " + level, huevos, next.getIntExtra("huevos", -1));
		assertEquals("level " + level, 7, next.getIntExtra("piedras", -1));
		assertTrue(a.isFinishing());
		assertEquals(R.anim.fade_in, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
	}

	private static Bitmap shot(IntroActivity.MainGamePanel p) {
		// 470 by 320 matches the screen size the pixel regions assume.
		Bitmap b = Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888);
		p.render(new Canvas(b));
		return b;
	}

	/** Pixels that are not black in [l, r) x [t, b). */
	private static int lit(Bitmap b, int l, int t, int r, int bottom) {
		int n = 0;
		for (int y = t; y < bottom; y++) {
			for (int x = l; x < r; x++) {
				// The comparison is exact against opaque black, so a transparent or near-black
				// pixel also counts as lit.
				if (b.getPixel(x, y) != Color.BLACK) {
					n++;
				}
			}
		}
		return n;
	}
}
