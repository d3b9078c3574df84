/*
 * Drives GameFiveActivity a frame at a time. start launches a level with an egg count and a stone
 * count, and keeps the activity, its panel and a panel-sized canvas in fields that play, frame and
 * back then use, so start must come first. play renders and updates the panel, sends scripted
 * touches and runs posts, and stops once jugando turns false; tapsAt builds its event list from
 * tap frames. The tests then check counters, saved files, dialogs and the next intent, and
 * stopTimers cancels the checker timer of every activity started.
 */
package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * World 5 played as a user plays it: the activity built from its intent, its panel drawn and
 * updated once a frame, touches at scripted frames, and the checker timer's posts run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameFiveActivityTest {

	/**
	 * Each start call replaces all three, so a test that starts several levels only sees the
	 * latest one.
	 */
	private GameFiveActivity a;
	private GameFiveActivity.MainGamePanel p;
	private Canvas canvas;

	private final List<GameFiveActivity> started = new ArrayList<GameFiveActivity>();

	/** Stops the checker timers, so no activity of this test posts into a later one. */
	@After
	public void stopTimers() {
		for (GameFiveActivity activity : started) {
			activity.t.cancel();
		}
	}

	private void start(int level, int eggs, int stones) {
		a = Play.start(GameFiveActivity.class, level, eggs, stones);
		started.add(a);
		p = (GameFiveActivity.MainGamePanel) Play.panel(a);
		// The bitmap matches the panel's size, so render draws at the panel's own pixel
		// coordinates.
		canvas = new Canvas(Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888));
	}

	/**
	 * Plays up to max frames (render, then update). events are frame numbers, alternately a touch
	 * down and a touch up, sent before that frame. Returns the frame play ended on, or max.
	 */
	private int play(int max, int... events) {
		// k is the next unsent event. Because f only grows, events must be in ascending order, or
		// any that come after a smaller number are never sent.
		int k = 0;
		for (int f = 0; f < max; f++) {
			// Sends every event due at this frame: an even index is a down and an odd index is an
			// up. For example, the pair 23, 24 gives a down before frame 23 and an up before frame
			// 24.
			for (; k < events.length && events[k] == f; k++) {
				Play.touch(a, k % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
			}
			// Render comes before update, the same order as frame(), so tests that mix the two
			// keep one frame count.
			p.render(canvas);
			p.update();
			// Queued posts run here before jugando is read, so a level that ended on this update
			// stops the loop at once.
			Play.idle();
			if (!a.jugando) {
				// A result below max is how callers tell that play stopped early, by a death or a
				// finished level.
				return f;
			}
		}
		return max;
	}

	private boolean back() {
		// The tests expect true while playing, when Back opens the pause dialog, and false once
		// the player has died.
		return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** A tap at each of frames, counted from offset; earlier frames are dropped. */
	private static int[] tapsAt(int offset, int... frames) {
		// n counts the entries written. Each kept frame adds a down at f - offset and an up one
		// frame later, so tapsAt(170, 16, 198) drops 16 and gives {28, 29}.
		int n = 0;
		int[] events = new int[2 * frames.length];
		for (int f : frames) {
			if (f >= offset) {
				events[n++] = f - offset;
				events[n++] = f - offset + 1;
			}
		}
		// Trims the unused tail left by the dropped frames.
		return Arrays.copyOf(events, n);
	}

	private Recorder frame() {
		// Records the draws instead of rasterising them. Unlike play, no Play.idle or jugando
		// check follows the update.
		Recorder r = new Recorder(p.getWidth(), p.getHeight());
		p.render(r);
		p.update();
		return r;
	}

	@Test
	public void levelStartsWithMapHudAndActionBannerAndNoHelp() {
		start(1, 4, 6);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		assertFalse(a.pausado);
		Recorder r = frame();
		assertTrue(r.drew(a.fondo, 0, 0));
		// p.x and p.y are one tile's width and height in pixels, so this checks column 0, row 2.
		assertTrue(r.drew(a.tile19, 0, 2 * p.y));
		assertTrue(r.drew(a.tile13, 2 * p.x, 3 * p.y));
		assertTrue(r.drew(a.panel_izq, 0, 0));
		// The HUD prints each count with a leading space.
		assertTrue(r.texts.contains(" 4"));
		assertTrue(r.texts.contains(" 6"));
		assertTrue(r.drew(a.accion_cambiar, 9 * p.x, 0));
		// The banner of the level's action (turn) appears centred, rises, and is gone later.
		float bannerX = a.widthScreen / 2 - a.accion_saltar.getWidth() / 2;
		float bannerY = a.heightScreen / 2 - a.accion_saltar.getHeight() / 2;
		assertTrue(frame().drew(a.accion_cambiar, bannerX, bannerY));
		// Two draws of the same bitmap, the HUD icon and the banner, and one of them has already
		// risen above the centred start.
		List<float[]> banner = frame().at(a.accion_cambiar);
		assertEquals(2, banner.size());
		assertTrue(banner.get(0)[1] < bannerY || banner.get(1)[1] < bannerY);
		// After 45 more frames only the HUD icon is left.
		play(45);
		assertEquals(1, frame().at(a.accion_cambiar).size());
	}

	@Test
	public void touchDoesTheLevelsJumpStopAdvanceOrTurn() {
		start(2, 3, 3);
		play(5);
		float y = p.egyptian.getY();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		play(3);
		float yv = p.egyptian.getSpeed().getYv();
		// A second touch in mid-air leaves the vertical speed as it was, so there is no jump from
		// the air.
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertEquals(yv, p.egyptian.getSpeed().getYv(), 0f);
		play(3);
		// Six frames after the first touch, the player is more than half a tile higher.
		assertTrue(p.egyptian.getY() < y - p.y / 2);

		start(3, 3, 3);
		play(40);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		float x = p.egyptian.getX();
		play(5);
		assertEquals(x, p.egyptian.getX(), 0f);
		// On level 3, holding stops the player: x stays fixed and parado is set. Releasing lets
		// the player walk on.
		assertTrue(p.parado);
		Play.touch(a, MotionEvent.ACTION_UP);
		play(5);
		assertTrue(p.egyptian.getX() > x);

		// Level 20 works the other way round: the player stands until held, and advances only
		// while held.
		start(20, 3, 3);
		play(5);
		x = p.egyptian.getX();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		play(5);
		assertTrue(p.egyptian.getX() > x);
		Play.touch(a, MotionEvent.ACTION_UP);
		x = p.egyptian.getX();
		play(5);
		assertEquals(x, p.egyptian.getX(), 0f);

		start(13, 3, 3);
		play(40);
		x = p.egyptian.getX();
		Play.tap(a);
		play(5);
		assertTrue(p.mirando_izq);
		// Level 13 turns at 2 units per update: 5 updates after the tap, x has dropped by 5 × 2 ×
		// unidadX.
		assertEquals(x - 5 * 2 * p.unidadX, p.egyptian.getX(), 0.01f);
	}

	@Test
	public void worldFiveTurnsAtSpeedThreeAndAdvancesFast() {
		start(1, 3, 3);
		play(40);
		float x = p.egyptian.getX();
		Play.tap(a);
		play(4);
		assertTrue(p.mirando_izq);
		// Level 1 turns at 3 units per update, so 4 updates take x to x − 12 × unidadX.
		assertEquals(x - 4 * 3 * p.unidadX, p.egyptian.getX(), 0.01f);
		Play.tap(a);
		play(4);
		assertFalse(p.mirando_izq);
		// Turning back for the same 4 updates returns the player to the exact starting x.
		assertEquals(x, p.egyptian.getX(), 0.01f);

		start(5, 3, 3);
		play(5);
		x = p.egyptian.getX();
		play(5);
		assertEquals(x, p.egyptian.getX(), 0f);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		play(4);
		// While held, level 5 advances 3 units per update; once released, the player stays where
		// they stopped.
		assertEquals(x + 4 * 3 * p.unidadX, p.egyptian.getX(), 0.01f);
		Play.touch(a, MotionEvent.ACTION_UP);
		play(4);
		assertEquals(x + 4 * 3 * p.unidadX, p.egyptian.getX(), 0.01f);
	}

	@Test
	public void pickingUpEggsAndStonesRaisesTheCountersAndACrystalPopsUp() {
		start(13, 3, 3);
		// Frame numbers come in down/up pairs. With these, level 13 ends with one egg more (4) and
		// two stones more (5) than at the start.
		play(480, 23, 24, 44, 45, 56, 57, 104, 106, 125, 127, 161, 162, 210, 211, 247, 248, 278, 280, 332, 333, 385, 386);
		assertEquals(4, a.eggs);
		assertEquals(5, a.stones);

		start(20, 3, 3);
		Recorder r = new Recorder(p.getWidth(), p.getHeight());
		// From here play renders into the recorder, so r keeps the draws of the whole run.
		canvas = r;
		play(860, 38, 47, 164, 173, 186, 195, 395, 427, 564, 575, 609, 629, 637, 645, 663, 685, 784, 815);
		assertFalse(r.at(a.diam).isEmpty());
		assertEquals(3, a.eggs);
		assertEquals(4, a.stones);
	}

	@Test
	public void finishingAPlainLevelStartsTheNextWithEggsAndStones() throws Exception {
		start(22, 3, 7);
		// The level ends before frame 400, and the stones drop from seven to two on the way.
		assertTrue(play(400, 35, 36, 53, 54, 63, 64, 69, 70, 94, 95) < 400);
		assertTrue(p.nivel_terminado);
		assertEquals(2, a.stones);
		Play.checker(a);
		// After the checker runs, a plain level shows no dialog and sends level 23 with 3 eggs and
		// 2 stones.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		Play.assertStarts(Play.next(a), GameFiveActivity.class, 23, 3, 2);
	}

	@Test
	public void finishingCheckpointLevelTenSavesAndShowsTheCounts() throws Exception {
		Play.write("lev.dat", "27");
		start(10, 3, 5);
		assertTrue(play(400, 0, 14, 56, 74, 103, 121, 156, 167, 182, 198, 242) < 400);
		Play.checker(a);
		Dialog done = Play.dialog();
		assertEquals(a.getString(R.string.levcomp), Play.text(done, R.id.textTitle));
		assertEquals(" x 3", Play.text(done, R.id.textEggs));
		assertEquals(" x 5", Play.text(done, R.id.textStones));
		// lev.dat still reads 27 after the save, while the egg and stone counts are written to
		// dat.dat and sto.dat.
		assertEquals("27", Play.read("lev.dat"));
		assertEquals("3", Play.read("dat.dat"));
		assertEquals("5", Play.read("sto.dat"));
		// No next intent is sent until next is pressed in the dialog.
		assertNull(Play.next(a));
		Play.click(done, R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameFiveActivity.class, 11, 3, 5);
	}

	@Test
	public void levelElevenIsFlownThroughAndSavesProgress() throws Exception {
		// Target heights in pixels, one for each 20 frames. Since f < 1000, f / 20 stays below 50,
		// inside the 51 entries.
		int[] heights = {135, 135, 50, 20, 190, 190, 20, 50, 110, 190, 160, 160, 160, 160, 110, 110, 110, 110, 110, 110, 110,
				190, 190, 190, 160, 160, 160, 160, 135, 50, 50, 50, 50, 135, 135, 135, 50, 80, 80, 80, 80, 80, 160, 80, 80, 80,
				20, 20, 20, 20, 20};
		start(11, 3, 3);
		Recorder r = frame();
		assertTrue(r.drew(a.flying_m, 4 * p.x, 4 * p.y));
		assertTrue(r.drew(a.accion_volar, 9 * p.x, 0));
		// The player keeps the flying machine near a height that changes every 20 frames.
		for (int f = 1; f < 1000 && a.jugando; f++) {
			// Taps only when flying, below the target, and not already rising faster than 0.5 per
			// update.
			if (a.volando && p.egyptian.getY() > heights[f / 20] && p.egyptian.getSpeed().getYv() > -0.5f) {
				Play.tap(a);
				// A tap sets the vertical speed to exactly -2, whatever it was before.
				assertEquals(-2f, p.egyptian.getSpeed().getYv(), 0f);
			}
			p.render(canvas);
			p.update();
			Play.idle();
		}
		assertTrue(p.nivel_terminado);
		Play.checker(a);
		// With no lev.dat beforehand, finishing level 11 stores 26.
		assertEquals("26", Play.read("lev.dat"));
		Play.click(Play.dialog(), R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameFiveActivity.class, 12, 3, 3);
	}

	@Test
	public void levelEighteenIsJumpedThroughWhileTheMapScrolls() throws Exception {
		int[] jumps = {16, 58, 100, 152, 198, 246, 290, 339, 385, 436, 487, 542, 584, 661, 706, 782, 849, 891, 958};
		Play.write("lev.dat", "25");
		start(18, 3, 3);
		// A result of exactly 160 means the player is still alive after the first 160 frames.
		assertEquals(160, play(160, tapsAt(0, jumps)));
		assertTrue(a.volando);
		Recorder r = frame();
		assertTrue(r.drew(a.accion_saltar, 9 * p.x, 0));
		float x = p.egyptian.getX();
		// The x of the last tile19 drawn in the frame marks how far the map has moved.
		float left = r.at(a.tile19).get(r.at(a.tile19).size() - 1)[0];
		play(8);
		r = frame();
		assertEquals(x, p.egyptian.getX(), 0f);
		// Nine updates have passed since left was read (that frame's one plus play's 8), so the
		// map moved 9 × 2 units while the player's x stayed put.
		assertEquals(left - 9 * 2 * p.unidadX, r.at(a.tile19).get(r.at(a.tile19).size() - 1)[0], 0.01f);
		assertFalse(p.parado);
		// 160 + 1 + 8 + 1 frames have passed, so offset 170 keeps the jumps on the level's own
		// frame count and drops the four earlier ones.
		assertTrue(play(1000, tapsAt(170, jumps)) < 1000);
		assertTrue(p.nivel_terminado);
		Play.checker(a);
		assertEquals("28", Play.read("lev.dat"));
		Play.click(Play.dialog(), R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameFiveActivity.class, 19, 3, 3);
	}

	@Test
	public void levelTwentyFiveMustFleeTheChaserThenCompletesTheWorld() throws Exception {
		start(25, 3, 3);
		// With no input the level ends early, unfinished, and one egg is lost.
		assertTrue(play(400) < 400);
		assertFalse(p.nivel_terminado);
		assertEquals(2, a.eggs);

		Play.write("lev.dat", "29");
		start(25, 3, 4);
		// 130 taps, one every two frames: downs at 140, 142, … 398, each with an up one frame
		// later.
		int[] mash = new int[130];
		for (int i = 0; i < mash.length; i++) {
			mash[i] = 140 + 2 * i;
		}
		assertTrue(play(400, tapsAt(0, mash)) < 400);
		assertTrue(p.nivel_terminado);
		Play.checker(a);
		Dialog world = Play.dialog();
		assertEquals(a.getString(R.string.completed), Play.text(world, R.id.textTitle));
		int[] crystals = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
		for (int id : crystals) {
			ImageView crystal = (ImageView) world.findViewById(id);
			// Each of the five crystal views shows the diamond drawable.
			assertEquals(R.drawable.diamond, shadowOf(crystal.getDrawable()).getCreatedFromResId());
		}
		assertEquals("30", Play.read("lev.dat"));
		assertEquals("3", Play.read("dat.dat"));
		assertEquals("4", Play.read("sto.dat"));
		Play.click(world, R.id.boton_sig);
		Play.assertStarts(Play.next(a), IntroActivity.class, 6, 3, 4);
	}

	@Test
	public void dyingWithEggsLeftRestartsTheLevelWithOneEggFewer() throws Exception {
		start(23, 3, 4);
		assertTrue(play(200) < 200);
		assertEquals(2, a.eggs);
		// After a death, Back is not handled as a pause.
		assertFalse(back());
		Play.checker(a);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		// The same level restarts with the eggs down from 3 to 2 and the stones kept, and nothing
		// is saved.
		Play.assertStarts(Play.next(a), GameFiveActivity.class, 23, 2, 4);
		assertTrue(a.isFinishing());
		assertNull(Play.read("lev.dat"));
	}

	@Test
	public void noEggsLeftFailsTheLevelRetryFromCheckpointOrAskExit() throws Exception {
		start(23, 1, 4);
		play(200);
		Play.checker(a);
		Dialog failed = Play.dialog();
		assertEquals(a.getString(R.string.gameover), Play.text(failed, R.id.textTitle));
		assertEquals(a.getString(R.string.gameoverexp), Play.text(failed, R.id.textSubTitle));
		// Cancel asks about exiting and leaves the game-over dialog showing behind the question.
		Play.click(failed, R.id.boton_cancel);
		Dialog exit = Play.dialog();
		assertEquals(a.getString(R.string.sureexit), Play.text(exit, R.id.TextView01));
		assertTrue(failed.isShowing());
		assertNull(Play.next(a));
		Play.click(failed, R.id.boton_repeat);
		// Retry restarts at level 19 with the same 1 egg and 4 stones.
		Play.assertStarts(Play.next(a), GameFiveActivity.class, 19, 1, 4);
	}

	@Test
	public void backPausesContinueResumesExitAsksThenReturnsToMenu() {
		start(1, 3, 3);
		play(5);
		assertTrue(back());
		Dialog paused = Play.dialog();
		assertEquals(a.getString(R.string.paused), Play.text(paused, R.id.TextView01));
		float x = p.egyptian.getX();
		play(10);
		// While paused, ten frames leave x unchanged.
		assertEquals(x, p.egyptian.getX(), 0f);
		Play.click(paused, R.id.boton_continue);
		assertFalse(paused.isShowing());
		play(10);
		assertTrue(p.egyptian.getX() > x);

		back();
		Play.click(Play.dialog(), R.id.boton_exit);
		Dialog sure = Play.dialog();
		assertEquals(a.getString(R.string.sureexit), Play.text(sure, R.id.TextView01));
		// Continue in the exit question returns to the pause dialog, and the game stays paused.
		Play.click(sure, R.id.boton_continue);
		assertEquals(a.getString(R.string.paused), Play.text(Play.dialog(), R.id.TextView01));
		assertTrue(a.pausado);
		Play.click(Play.dialog(), R.id.boton_exit);
		// Exit, then confirm the exit: the next intent is the main menu and this activity
		// finishes.
		Play.click(Play.dialog(), R.id.boton_exit);
		assertEquals(MainActivity.class.getName(), Play.next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void soundFollowsSconfigAndAMissingFileMeansSoundOn() throws Exception {
		// No sconfig.dat (a fresh install) means sound on: music and effects at half volume.
		String[] configs = {null, "false", "true"};
		for (String config : configs) {
			// null writes no file; the later rounds overwrite it.
			if (config != null) {
				Play.write("sconfig.dat", config);
			}
			start(1, 3, 3);
			// Only the text "false" turns the sound off.
			boolean on = !"false".equals(config);
			assertEquals(on, a.mp.isPlaying());
			assertEquals(on ? ShadowMediaPlayer.State.STARTED : ShadowMediaPlayer.State.PAUSED, shadowOf(a.mp).getState());
			assertEquals(on ? 0.5f : 0f, a.volume_i, 0f);
			assertEquals(on ? 0.5f : 0f, a.volume_d, 0f);
		}
	}
}
