/*
 * Drives world 1's GameOneActivity under Robolectric in landscape: each test starts the activity
 * at a chosen level with chosen egg and stone counts, steps frames, sends touches or Back, and
 * fires the level timer through Play. Results are read from several places: the panel's sprite,
 * map and flags, the activity's counters, the drawings captured by Recorder, the shown dialogs,
 * the next started intent, and the files lev.dat, dat.dat, sto.dat and sconfig.dat. How a level
 * ended is checked only after Play.timer has run, because the next intent and the result dialog
 * are read after it.
 */
package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** World 1 played as a user plays it: touches at the right frames, the timer ending each level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameOneActivityTest {

	/**
	 * Builds a fresh activity for the level with those counters; tests that switch levels reassign
	 * both the activity and its panel from here.
	 */
	private static GameOneActivity start(int level, int eggs, int stones) { return Play.start(GameOneActivity.class, level, eggs, stones); }

	private static GameOneActivity.MainGamePanel panel(Activity a) { return (GameOneActivity.MainGamePanel) Play.panel(a); }

	@Test
	public void levelIsBuiltAndDrawnWithCountersActionIconAndFlyingBanner() {
		GameOneActivity a = start(4, 5, 3);
		GameOneActivity.MainGamePanel p = panel(a);
		int x = p.x, y = p.y;
		// The map has six rows; the tile loop below uses row 0's width for every row.
		assertEquals(6, p.level_map.length);
		Recorder first = Recorder.of(p);
		// Every cell holding 1 must appear as tile1 at column times x and row times y, so cell
		// (5,2) is expected at (2x, 5y).
		for (int f = 0; f < p.level_map.length; f++)
			for (int c = 0; c < p.level_map[0].length; c++)
				if (p.level_map[f][c] == 1) assertTrue("tile " + f + "," + c, first.has(a.tile1, x * c, y * f));
		assertTrue(first.has(a.panel_izq, 0, 0));
		// The level's action icon is drawn in the top row at column nine, x*9.
		assertTrue(first.has(a.accion_saltar, x * 9, 0));
		// The counters are drawn as text: 5 eggs and 3 stones, straight from the start arguments.
		assertTrue(first.drawn.contains("text 5") && first.drawn.contains("text 3"));

		// Both halves use integer division before the float store: with a 40 px icon, 470/2 - 40/2
		// = 235 - 20 = 215.
		float bannerX = 470 / 2 - a.accion_saltar.getWidth() / 2;
		// No banner before any frame; after one frame it is drawn, ten frames later its y is
		// smaller (higher on screen), and forty frames after that it is gone.
		assertNull(first.yOf(a.accion_saltar, bannerX));
		Play.frames(a, 1);
		Integer early = Recorder.of(p).yOf(a.accion_saltar, bannerX);
		Play.frames(a, 10);
		Integer later = Recorder.of(p).yOf(a.accion_saltar, bannerX);
		assertTrue(early != null && later != null && later < early);
		Play.frames(a, 40);
		assertNull(Recorder.of(p).yOf(a.accion_saltar, bannerX));
	}

	@Test
	public void touchPerformsTheLevelsAction() {
		// Jump (level 4): only from the ground.
		GameOneActivity a = start(4, 5, 5);
		GameOneActivity.MainGamePanel p = panel(a);
		Play.frames(a, 10);
		// Ground height is taken after ten frames, and the jump is judged against it.
		float ground = p.egyptian.getY();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// A tap on the ground sets vertical speed to exactly -8; a second tap in the air must not
		// set it again, so by then the speed is above -8.
		assertEquals(-8f, p.egyptian.getSpeed().getYv(), 0f);
		Play.frames(a, 1);
		assertTrue(p.egyptian.getY() < ground);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertTrue(p.egyptian.getSpeed().getYv() > -8f);

		// Stop (level 5): held still while pressed, walking again on release.
		a = start(5, 5, 5);
		p = panel(a);
		// Level 5 opens a help dialog that pauses play, so it is closed before frames are counted.
		Play.closeHelp();
		Play.frames(a, 40);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		float x = p.egyptian.getX();
		Play.frames(a, 5);
		assertEquals(x, p.egyptian.getX(), 0f);
		Play.touch(a, MotionEvent.ACTION_UP);
		Play.frames(a, 5);
		assertTrue(p.egyptian.getX() > x);

		// Run (level 6): a third of the sprite forward per tap.
		a = start(6, 5, 5);
		p = panel(a);
		Play.closeHelp();
		Play.frames(a, 10);
		x = p.egyptian.getX();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// One tap moves x at once by a third of getSpriteWidth, with no frame in between; a 48 px
		// sprite gains 16.
		assertEquals(x + p.egyptian.getSpriteWidth() / 3, p.egyptian.getX(), 0.001f);

		// Shoot (level 12): each throw costs a stone, none without stones.
		a = start(12, 5, 1);
		Play.closeHelp();
		Play.frames(a, 5);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// With one stone, the first tap spends it and the second leaves the count at zero, not
		// below.
		assertEquals(0, a.stones);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertEquals(0, a.stones);

		// Advance (level 14): standing on the spawn cell, moving only while held.
		a = start(14, 5, 5);
		p = panel(a);
		Play.closeHelp();
		Play.frames(a, 5);
		// On this level the sprite starts at x 0 and stays there until the touch is held.
		assertEquals(0f, p.egyptian.getX(), 0f);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		Play.frames(a, 5);
		x = p.egyptian.getX();
		assertTrue(x > 0);
		Play.touch(a, MotionEvent.ACTION_UP);
		Play.frames(a, 5);
		// Zero tolerance: any movement after release fails the check.
		assertEquals(x, p.egyptian.getX(), 0f);
	}

	@Test
	public void eggsStonesAndCrystalsArePickedUp() {
		// Level 13: jumping onto the block takes its egg.
		GameOneActivity a = start(13, 5, 5);
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// A single tap on frame 53 lands the jump on the egg's block, raising eggs from 5
				// to 6.
				return f == 53;
			}
		}, 110);
		assertEquals(6, a.eggs);

		// Level 17: a stone thrown at the walker, then one picked up on the way.
		a = start(17, 5, 5);
		Play.closeHelp();
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// A throw on frame 50 takes stones from 5 to 4; the next 120 untouched frames
				// reach a stone and bring the count back to 5.
				return f == 50;
			}
		}, 60);
		assertEquals(4, a.stones);
		Play.play(a, Play.NO_TOUCH, 120);
		assertEquals(5, a.stones);

		// Level 22: the crystal leaves its cell and its title rises; the counters stay.
		a = start(22, 5, 5);
		GameOneActivity.MainGamePanel p = panel(a);
		// At start the crystal animation is drawn at column 5, row 3.
		assertTrue(Recorder.of(p).has(a.diam_anim, p.x * 5, p.y * 3));
		Play.play(a, Play.NO_TOUCH, 120);
		Recorder r = Recorder.of(p);
		assertFalse(r.has(a.diam_anim, p.x * 5, p.y * 3));
		// The rising title is found by the diam bitmap's identity hash in the recorded draw list;
		// eggs and stones stay at 5, so the crystal adds to neither.
		assertTrue(r.drawn.toString().contains(System.identityHashCode(a.diam) + "@"));
		assertEquals(5, a.eggs);
		assertEquals(5, a.stones);
	}

	@Test
	public void deathWithEggsLeftRestartsTheSameLevelWithOneEggFewer() throws Exception {
		GameOneActivity a = start(4, 3, 2);
		// Three hundred untouched frames end in death on level 4, and eggs fall from 3 to 2 before
		// the timer runs.
		Play.play(a, Play.NO_TOUCH, 300);
		assertEquals(2, a.eggs);
		Play.timer(a);
		// With eggs left, the timer restarts the same level with the reduced count and shows no
		// dialog.
		Play.assertStarts(Play.next(a), GameOneActivity.class, 4, 2, 2);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		// level 6 without a jump: the player drops across two claws, still one egg
		a = start(6, 3, 2);
		Play.closeHelp();
		Play.play(a, Play.NO_TOUCH, 300);
		// Falling across two claws must cost one egg, 3 to 2, not one per claw.
		assertTrue(panel(a).muerto);
		assertEquals(2, a.eggs);
	}

	@Test
	public void finishingAPlainLevelStartsTheNextWithEggsAndStonesUnsaved() throws Exception {
		GameOneActivity a = start(13, 5, 2);
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// Taps on frames 53 and 117 take the egg and reach the end; level 14 then starts
				// with 6 eggs and the 2 unspent stones.
				return f == 53 || f == 117;
			}
		}, 400);
		assertEquals(6, a.eggs);
		Play.timer(a);
		Play.assertStarts(Play.next(a), GameOneActivity.class, 14, 6, 2);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		// Level 13 writes no lev.dat, unlike checkpoint levels 11, 18 and 25 below.
		assertNull(Play.read("lev.dat"));
	}

	/** Level 11: flying over the spikes, above and below the birds, completes the checkpoint. */
	@Test
	public void flyingThroughLevel11CompletesTheCheckpointAndSavesProgress() throws Exception {
		Play.write("lev.dat", "1");
		final GameOneActivity a = start(11, 5, 3);
		final GameOneActivity.MainGamePanel p = panel(a);
		Play.closeHelp();
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// Taps only while flying and lower than a line: y above 100, or above 50 during
				// frames 420 to 519. At frame 450 with y 70 it taps; at frame 300 with y 70 it
				// does not.
				return a.volando && p.egyptian.getY() > (f >= 420 && f < 520 ? 50 : 100);
			}
		}, 1500);
		assertTrue(panel(a).nivel_terminado);
		Play.timer(a);
		Dialog d = Play.dialog();
		assertEquals(" x 5", Play.text(d, R.id.textEggs));
		assertEquals(" x 3", Play.text(d, R.id.textStones));
		// lev.dat moves from 1 to 2, and the egg and stone counts go into dat.dat and sto.dat.
		assertEquals("2", Play.read("lev.dat"));
		assertEquals("5", Play.read("dat.dat"));
		assertEquals("3", Play.read("sto.dat"));
		Play.click(d, R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameOneActivity.class, 12, 5, 3);
	}

	/** Level 18: climbing the rope over the birds completes it; a higher saved world is kept. */
	@Test
	public void climbingTheRopeThroughLevel18CompletesItWithoutLoweringProgress() throws Exception {
		Play.write("lev.dat", "5");
		final GameOneActivity a = start(18, 4, 2);
		final GameOneActivity.MainGamePanel p = panel(a);
		Play.closeHelp();
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// The line is y 100 before frame 215 and y 160 from then on.
				return a.volando && p.egyptian.getY() > (f < 215 ? 100 : 160);
			}
		}, 1500);
		assertTrue(panel(a).nivel_terminado);
		Play.timer(a);
		// A stored 5 is kept over what level 18 would save, while dat.dat still takes the current
		// eggs.
		assertEquals("5", Play.read("lev.dat"));
		assertEquals("4", Play.read("dat.dat"));
		Play.click(Play.dialog(), R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameOneActivity.class, 19, 4, 2);
	}

	/** Level 25: the monster catches a player who stands still; tapping outruns it to the world's end. */
	@Test
	public void fleeingTheChaserOfLevel25CompletesTheWorld() throws Exception {
		GameOneActivity a = start(25, 3, 1);
		// Standing still for 600 frames lets the chaser catch the walker; the timer then restarts
		// level 25 with one egg fewer.
		Play.play(a, Play.NO_TOUCH, 600);
		assertFalse(panel(a).nivel_terminado);
		Play.timer(a);
		Play.assertStarts(Play.next(a), GameOneActivity.class, 25, 2, 1);

		a = start(25, 5, 4);
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// Tapping on every even frame outruns the chaser.
				return f % 2 == 0;
			}
		}, 600);
		assertTrue(panel(a).nivel_terminado);
		Play.timer(a);
		Dialog d = Play.dialog();
		int[] crystals = {R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
		for (int id : crystals)
			assertEquals(R.drawable.diamond_trans, shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId());
		assertEquals("6", Play.read("lev.dat"));
		assertEquals("5", Play.read("dat.dat"));
		assertEquals("4", Play.read("sto.dat"));
		Play.click(d, R.id.boton_sig);
		// The world's last level hands over to IntroActivity with 2 in the level slot and the
		// current counters.
		Play.assertStarts(Play.next(a), IntroActivity.class, 2, 5, 4);
	}

	@Test
	public void losingTheLastEggFailsRetryStartsTheCheckpointCancelAsksToExit() throws Exception {
		GameOneActivity a = start(13, 1, 4);
		// With a single egg, the death leads to the game-over dialog instead of a restart.
		Play.play(a, Play.NO_TOUCH, 300);
		Play.timer(a);
		Dialog failed = Play.dialog();
		assertEquals(Play.string(R.string.gameover), Play.text(failed, R.id.textTitle));
		// Cancel opens the exit question on top, while the failed dialog stays shown, so repeat
		// can still be clicked.
		Play.click(failed, R.id.boton_cancel);
		Dialog exit = Play.dialog();
		assertEquals(Play.string(R.string.sureexit), Play.text(exit, R.id.TextView01));
		assertTrue(failed.isShowing());
		Play.click(failed, R.id.boton_repeat);
		// Repeat restarts at level 12, not 13, keeps the one egg and saves nothing.
		Play.assertStarts(Play.next(a), GameOneActivity.class, 12, 1, 4);
		assertNull(Play.read("lev.dat"));
	}

	@Test
	public void backPausesContinueResumesAndExitAsksThenReturnsToTheMenu() {
		GameOneActivity a = start(4, 5, 5);
		GameOneActivity.MainGamePanel p = panel(a);
		Play.frames(a, 5);
		// Back is consumed and opens the paused dialog; the sprite's x then holds for five frames.
		assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog paused = Play.dialog();
		assertEquals(Play.string(R.string.paused), Play.text(paused, R.id.TextView01));
		float x = p.egyptian.getX();
		Play.frames(a, 5);
		assertEquals(x, p.egyptian.getX(), 0f);
		Play.click(paused, R.id.boton_continue);
		Play.frames(a, 5);
		assertTrue(p.egyptian.getX() > x);

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.click(Play.dialog(), R.id.boton_exit);
		Dialog sure = Play.dialog();
		assertEquals(Play.string(R.string.sureexit), Play.text(sure, R.id.TextView01));
		// Continue on the exit question returns to the paused dialog instead of resuming; the two
		// exit clicks that follow open MainActivity and finish this activity.
		Play.click(sure, R.id.boton_continue);
		assertEquals(Play.string(R.string.paused), Play.text(Play.dialog(), R.id.TextView01));
		Play.click(Play.dialog(), R.id.boton_exit);
		Play.click(Play.dialog(), R.id.boton_exit);
		assertEquals(MainActivity.class.getName(), Play.next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpPopUpsPauseTheLevelUntilClosed() {
		GameOneActivity a = start(3, 5, 5);
		GameOneActivity.MainGamePanel p = panel(a);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Level 3's help is the first entry in the shown-dialog list.
		assertEquals(Play.string(R.string.helpsaltar), Play.text(shown.get(0), R.id.text2));
		float x = p.egyptian.getX();
		Play.frames(a, 5);
		assertEquals(x, p.egyptian.getX(), 0f);
		// Cancelling the second shown dialog leaves the game paused; only next on the help resumes
		// it.
		Play.click(shown.get(1), R.id.boton_cancel);
		assertTrue(a.pausado);
		Play.click(shown.get(0), R.id.boton_sig);
		Play.frames(a, 5);
		assertTrue(p.egyptian.getX() > x);

		// Each pair is a level and the help text it must show on start; each help keeps the game
		// paused until next is clicked.
		int[][] helps = {{5, R.string.helpparar}, {6, R.string.helpcorrer}, {11, R.string.helpvolar},
				{12, R.string.helpdisparar}, {14, R.string.helpavanzar}, {18, R.string.helpescalar}};
		for (int[] h : helps) {
			a = start(h[0], 5, 5);
			Dialog d = Play.dialog();
			assertEquals("level " + h[0], Play.string(h[1]), Play.text(d, R.id.text2));
			assertTrue(a.pausado);
			Play.click(d, R.id.boton_sig);
			assertFalse(a.pausado);
		}
	}

	@Test
	public void soundFollowsSconfig() throws Exception {
		// No file yet: music on and effects at half volume (the mended slip).
		GameOneActivity a = start(4, 5, 5);
		// With no sconfig.dat, music plays and both effect volumes are 0.5.
		assertTrue(a.mp.isPlaying());
		assertEquals(0.5f, a.volume_i, 0f);
		assertEquals(0.5f, a.volume_d, 0f);

		// The string false stops the music and sets both volumes to 0; true brings 0.5 back.
		Play.write("sconfig.dat", "false");
		a = start(4, 5, 5);
		assertFalse(a.mp.isPlaying());
		assertEquals(0f, a.volume_i, 0f);
		assertEquals(0f, a.volume_d, 0f);

		Play.write("sconfig.dat", "true");
		a = start(4, 5, 5);
		assertTrue(a.mp.isPlaying());
		assertEquals(0.5f, a.volume_i, 0f);
	}
}
