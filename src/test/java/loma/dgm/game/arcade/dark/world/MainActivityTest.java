/*
 * Opens MainActivity after writing the setting files that earlier play would leave, then taps its
 * buttons and dialogs. The tests check the background picked from the saved progress, the music
 * state against sconfig.dat, and the new-game or continue choice. They also check the level-select
 * pages with their locked buttons, the progress dialog's percentage and crystals, the help and
 * credits dialogs, and the confirmation before exit. Each started screen is checked through
 * Play.next and the menu finishing.
 */
package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The menu, played through MainActivity as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainActivityTest {

	/**
	 * Parallel arrays indexed by world, page k from 0 to 5; LEVELS and CRYSTALS are indexed by
	 * button and crystal instead.
	 */
	private static final int[] BACKGROUNDS = { R.drawable.background1, R.drawable.background2, R.drawable.background3,
			R.drawable.background4, R.drawable.background5, R.drawable.background6 };
	private static final Class<?>[] WORLDS = { GameOneActivity.class, GameTwoActivity.class, GameThreeActivity.class,
			GameFourActivity.class, GameFiveActivity.class, GameSixActivity.class };
	private static final int[] BUTTONS = { R.id.boton_1, R.id.boton_2, R.id.boton_3, R.id.boton_4, R.id.boton_5, R.id.boton_6 };
	private static final int[] TITLES = { R.string.world1, R.string.world2, R.string.world3, R.string.world4,
			R.string.world5, R.string.world6 };
	/**
	 * Button b on any page but the first starts that world at LEVELS[b]; button 1 of page 1 starts
	 * level 3 instead.
	 */
	private static final int[] LEVELS = { 1, 11, 12, 18, 19, 25 };
	private static final int[] CRYSTALS = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };

	/** Leaves the setting files (name, text, ...) that earlier play would have written, then opens the menu. */
	private static ActivityController<MainActivity> open(String... files) throws IOException {
		AppHost.describeMedia();
		// Arguments are name and text pairs; an odd count throws ArrayIndexOutOfBoundsException at
		// files[i + 1].
		for (int i = 0; i < files.length; i += 2) {
			Play.write(files[i], files[i + 1]);
		}
		// setup() runs the activity through create, start and resume, so the menu is showing when
		// it is returned.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static MainActivity menu(String... files) throws IOException {
		return open(files).get();
	}

	private static void tap(View v) {
		v.performClick();
		// The click is followed by Play.idle so that the checks after it see the click's effects.
		Play.idle();
	}

	private static int res(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/** Play, then continue in the new-game dialog: the level-select page the menu picks. */
	private static Dialog continuePage(MainActivity a) {
		tap(a.findViewById(R.id.buttonPlay));
		Play.click(Play.dialog(), R.id.boton_cont);
		return Play.dialog();
	}

	private static void assertStarts(Activity a, Class<?> type, int level, int huevos, int piedras) {
		Play.assertStarts(Play.next(a), type, level, huevos, piedras);
		assertTrue(a.isFinishing());
	}

	private static void assertMusic(MainActivity a, boolean on) {
		assertEquals(on ? ShadowMediaPlayer.State.STARTED : ShadowMediaPlayer.State.PAUSED, shadowOf(a.mp).getState());
		assertTrue(a.mp.isLooping());
		// The sound button's background shows the state: the sound-on image while playing and
		// sound-off while paused.
		assertEquals(on ? R.drawable.boton_soundon : R.drawable.boton_soundoff, res(a.findViewById(R.id.Button_sound).getBackground()));
	}

	@Test
	public void menuOpensFullScreenWithFirstBackgroundAndMusic() throws IOException {
		MainActivity a = menu();
		int flags = a.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNotNull(a.font);
		assertSame(a.font, ((Button) a.findViewById(R.id.buttonPlay)).getTypeface());
		assertSame(a.font, ((Button) a.findViewById(R.id.Button_help)).getTypeface());
		assertEquals(R.drawable.background1, res(a.findViewById(R.id.fondo).getBackground()));
		assertTrue(a.mp.isPlaying());
		assertMusic(a, true);
	}

	@Test
	public void backgroundFollowsProgressBandAndSoundFollowsSconfig() throws IOException {
		// The band rises every six levels: 5 gives 1, 6 gives 2, 12 gives 3, 30 gives 6, and 99
		// stays at 6.
		int[] nivel = { 5, 6, 11, 12, 17, 18, 23, 24, 29, 30, 99 };
		int[] band = { 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6 };
		for (int i = 0; i < nivel.length; i++) {
			MainActivity a = menu("lev.dat", "" + nivel[i]);
			assertEquals("nivel " + nivel[i], BACKGROUNDS[band[i] - 1], res(a.findViewById(R.id.fondo).getBackground()));
		}
		// An unreadable lev.dat counts as no progress.
		assertEquals(R.drawable.background1, res(menu("lev.dat", "abc").findViewById(R.id.fondo).getBackground()));
		assertMusic(menu("sconfig.dat", "false"), false);
		assertMusic(menu("sconfig.dat", "true"), true);
	}

	@Test
	public void playStartsIntroFirstThenOffersNewGameOrContinue() throws IOException {
		MainActivity a = menu();
		tap(a.findViewById(R.id.buttonPlay));
		assertStarts(a, IntroActivity.class, 1, 5, 5);

		// New game starts the intro with 6 eggs and 6 stones, whatever was saved, and leaves
		// lev.dat as "3".
		a = menu("lev.dat", "3", "dat.dat", "2", "sto.dat", "1");
		tap(a.findViewById(R.id.buttonPlay));
		Dialog d = Play.dialog();
		assertTrue(d.isShowing());
		assertEquals(Play.string(R.string.newgame), Play.text(d, R.id.boton_newgame));
		assertEquals(Play.string(R.string.cont), Play.text(d, R.id.boton_cont));
		assertNull(Play.next(a));
		Play.click(d, R.id.boton_newgame);
		assertStarts(a, IntroActivity.class, 1, 6, 6);
		assertEquals("3", Play.read("lev.dat"));

		a = menu("lev.dat", "3");
		tap(a.findViewById(R.id.buttonPlay));
		d = Play.dialog();
		Play.click(d, R.id.boton_cont);
		assertFalse(d.isShowing());
		// Continue at level 3 closes the choice dialog and opens page 1.
		assertEquals(Play.string(R.string.world1), Play.text(Play.dialog(), R.id.texttitle));
		assertNull(Play.next(a));

		// An unreadable lev.dat leaves no progress: Play goes straight to the intro.
		a = menu("lev.dat", "abc");
		tap(a.findViewById(R.id.buttonPlay));
		assertStarts(a, IntroActivity.class, 1, 5, 5);
	}

	@Test
	public void levelSelectPagesAndStartsTheWorldWithSavedEggsAndStones() throws IOException {
		// Level 12 opens page 3, and the left arrow steps back through pages 2 and 1; on page 1 it
		// only closes the dialog.
		MainActivity a = menu("lev.dat", "12", "dat.dat", "7", "sto.dat", "4");
		Dialog p3 = continuePage(a);
		assertEquals(Play.string(R.string.world3), Play.text(p3, R.id.texttitle));
		tap(p3.findViewById(R.id.boton_izq));
		Dialog p2 = Play.dialog();
		assertFalse(p3.isShowing());
		assertEquals(Play.string(R.string.world2), Play.text(p2, R.id.texttitle));
		tap(p2.findViewById(R.id.boton_izq));
		Dialog p1 = Play.dialog();
		assertEquals(Play.string(R.string.world1), Play.text(p1, R.id.texttitle));
		tap(p1.findViewById(R.id.boton_izq));
		assertFalse(p1.isShowing());
		assertSame(p1, Play.dialog());

		p3 = continuePage(a);
		tap(p3.findViewById(R.id.boton_1));
		// Button 1 of page 3 starts GameThreeActivity at level 1 with the saved 7 eggs and 4
		// stones.
		assertStarts(a, GameThreeActivity.class, 1, 7, 4);
	}

	/**
	 * Continue opens the page of the progress band; there, and on the next page at a band's last
	 * progress, each button is locked (lock, no text, tap does nothing) below its threshold and
	 * starts its world's level from it.
	 */
	@Test
	public void continueOpensTheBandsPageLockedAtTheBandEdges() throws IOException {
		// Pages follow the same six-level bands as the backgrounds, except that level 36 opens
		// page 1 again.
		int[] nivel = { 1, 5, 6, 11, 12, 17, 18, 23, 24, 29, 30, 35, 36 };
		int[] page = { 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 1 };
		for (int i = 0; i < nivel.length; i++) {
			MainActivity a = menu("lev.dat", "" + nivel[i], "dat.dat", "7", "sto.dat", "4");
			Dialog d = continuePage(a);
			checkPage(a, d, page[i] - 1, nivel[i]);
			// Levels where nivel % 6 is 5 (5, 11, 17 and so on) end a band, so the right arrow is
			// also checked there; on page 6 it only closes the dialog.
			if (nivel[i] % 6 == 5) {
				tap(d.findViewById(R.id.boton_dcha));
				assertFalse(d.isShowing());
				if (page[i] < 6) {
					checkPage(a, Play.dialog(), page[i], nivel[i]);
				} else {
					assertSame("page 6 right only closes", d, Play.dialog());
				}
			}
		}
	}

	private static void checkPage(MainActivity a, Dialog d, int k, int n) {
		assertEquals("nivel " + n, Play.string(TITLES[k]), Play.text(d, R.id.texttitle));
		for (int b = 0; b < 6; b++) {
			String where = "nivel " + n + " page " + (k + 1) + " button " + (b + 1);
			Button button = (Button) d.findViewById(BUTTONS[b]);
			// Button b on page k is locked while n < 6k + b, except buttons 1 and 2 of page 1,
			// whose threshold of 0 keeps them open. For example, at level 6 on page 2, button 1
			// has threshold 6 and is open, while button 2 has threshold 7 and is locked.
			boolean locked = n < (k == 0 && b < 2 ? 0 : 6 * k + b);
			assertEquals(where, locked, res(button.getBackground()) == R.drawable.boton_lock);
			assertEquals(where, locked, button.getText().length() == 0);
			// Locked buttons are tapped too, to prove that they start nothing.
			tap(button);
			if (locked) {
				assertNull(where, Play.next(a));
			} else if (k == 0 && b == 0) {
				// Page 1, button 1 starts GameOneActivity at level 3 with 5 eggs and 5 stones, not
				// the saved 7 and 4.
				assertStarts(a, GameOneActivity.class, 3, 5, 5);
			} else {
				assertStarts(a, WORLDS[k], LEVELS[b], 7, 4);
			}
		}
	}

	@Test
	public void soundButtonPausesResumesAndIsRememberedOnResume() throws IOException {
		ActivityController<MainActivity> c = open();
		MainActivity a = c.get();
		View sound = a.findViewById(R.id.Button_sound);
		// Each tap flips the music and writes the new state to sconfig.dat as "false" or "true".
		tap(sound);
		assertMusic(a, false);
		assertEquals("false", Play.read("sconfig.dat"));
		tap(sound);
		assertMusic(a, true);
		assertEquals("true", Play.read("sconfig.dat"));
		tap(sound);
		MediaPlayer before = a.mp;
		// After pause and resume the old player is released, and the muted state is read back so
		// the music stays paused.
		c.pause().resume();
		assertEquals("released on pause", ShadowMediaPlayer.State.END, shadowOf(before).getState());
		assertMusic(a, false);
		tap(sound);
		assertMusic(a, true);
	}

	@Test
	public void progressShowsEarnedCrystalsAndPercentage() throws IOException {
		MainActivity a = menu("lev.dat", "14");
		tap(a.findViewById(R.id.ButtonScore));
		Dialog d = Play.dialog();
		assertEquals(Play.string(R.string.score), Play.text(d, R.id.textTitle));
		// Level 14 shows 32% and two crystals.
		assertEquals(Play.string(R.string.progress) + " 32%", Play.text(d, R.id.textProgress));
		assertCrystals(d, 2, "nivel 14");
		Play.click(d, R.id.boton_sig);
		assertFalse(d.isShowing());
	}

	private static void assertCrystals(Dialog d, int shown, String where) {
		for (int i = 0; i < 5; i++) {
			int want = i < shown ? R.drawable.diamond : R.drawable.diamond_trans;
			assertEquals(where + " crystal " + (i + 1), want, res(((ImageView) d.findViewById(CRYSTALS[i])).getDrawable()));
		}
	}

	@Test
	public void percentageAndCrystalsAtTheBandEdges() throws IOException {
		// The crystal counts match n / 6 capped at five, for example 17 / 6 = 2 and 36 / 6 = 6,
		// shown as 5; with no file the percentage is 4.
		int[] nivel = { 0, 5, 6, 17, 18, 29, 30, 35, 36 };
		int[] percent = { 4, 14, 16, 38, 50, 72, 88, 98, 100 };
		int[] crystals = { 0, 0, 1, 2, 3, 4, 5, 5, 5 };
		for (int i = 0; i < nivel.length; i++) {
			MainActivity a = nivel[i] == 0 ? menu() : menu("lev.dat", "" + nivel[i]);
			tap(a.findViewById(R.id.ButtonScore));
			Dialog d = Play.dialog();
			assertEquals("nivel " + nivel[i], Play.string(R.string.progress) + " " + percent[i] + "%", Play.text(d, R.id.textProgress));
			assertCrystals(d, crystals[i], "nivel " + nivel[i]);
		}
	}

	@Test
	public void infoOpensHelpAndCreditsAndCancelCloses() throws IOException {
		MainActivity a = menu();
		tap(a.findViewById(R.id.Button_help));
		Dialog info = Play.dialog();
		assertEquals(Play.string(R.string.help), Play.text(info, R.id.boton_help));
		assertEquals(Play.string(R.string.credits), Play.text(info, R.id.boton_credits));

		Play.click(info, R.id.boton_help);
		Dialog help = Play.dialog();
		assertEquals(Play.string(R.string.helptext), Play.text(help, R.id.TextView1));
		assertEquals(Play.string(R.string.helptext4), Play.text(help, R.id.TextView4));
		// The help dialog uses the menu's font.
		assertSame(a.font, ((TextView) help.findViewById(R.id.TextView2)).getTypeface());
		Play.click(help, R.id.boton_cancel);
		assertFalse(help.isShowing());
		assertTrue(info.isShowing());

		Play.click(info, R.id.boton_credits);
		Dialog credits = Play.dialog();
		assertEquals(Play.string(R.string.credits), Play.text(credits, R.id.TextView1));
		assertEquals(Play.string(R.string.credits_text), Play.text(credits, R.id.textView2));
		Play.click(credits, R.id.boton_cancel);
		assertFalse(credits.isShowing());

		Play.click(info, R.id.boton_cancel);
		assertFalse(info.isShowing());
		assertNull(Play.next(a));
	}

	@Test
	public void backAsksBeforeExitContinueStaysExitFinishes() throws IOException {
		MainActivity a = menu();
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog ask = Play.dialog();
		assertEquals(Play.string(R.string.sureexit), Play.text(ask, R.id.TextView01));
		assertEquals(Play.string(R.string.sureex), Play.text(ask, R.id.TextView02));
		// Back does not close the exit dialog, so it is not cancelable.
		ask.onBackPressed();
		assertTrue("not cancelable", ask.isShowing());
		Play.click(ask, R.id.boton_continue);
		assertFalse(ask.isShowing());
		assertFalse(a.isFinishing());

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.click(Play.dialog(), R.id.boton_exit);
		assertTrue(a.isFinishing());
		// Exit finishes the menu without starting another screen.
		assertNull(Play.next(a));
	}
}
