/*
 * Drives GameTwoActivity the way a player would, starting a level with given egg and stone counts
 * and then advancing frames, feeding touches or running a tap script. Each test then checks what
 * the play left behind: the panel's sprite position and speed, the activity's counters, the
 * dialogs shown, the files written and the intent of the next screen. Rendering is checked through
 * Recorder snapshots of what the panel drew. Play.timer fires the level's end once a run is over,
 * and only after it are Play.next and Play.dialog inspected.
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

/** World 2 played as a user plays it: touches at the right frames, the timer ending each level. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTwoActivityTest {

	/**
	 * Arguments run level, eggs, stones, the same order Play.assertStarts checks later; for
	 * example assertStarts(..., 10, 2, 2) means level 10 with two eggs and two stones.
	 */
	private static GameTwoActivity start(int level, int eggs, int stones) { return Play.start(GameTwoActivity.class, level, eggs, stones); }

	/**
	 * The cast assumes the activity's panel is a GameTwoActivity.MainGamePanel; any other panel
	 * type would throw ClassCastException here.
	 */
	private static GameTwoActivity.MainGamePanel panel(Activity a) { return (GameTwoActivity.MainGamePanel) Play.panel(a); }

	@Test
	public void levelIsBuiltAndDrawnWithCountersActionIconAndFlyingBanner() {
		GameTwoActivity a = start(4, 5, 3);
		GameTwoActivity.MainGamePanel p = panel(a);
		// x and y are the cell width and height, so the tile at column c and row f is expected at
		// (x * c, y * f).
		int x = p.x, y = p.y;
		assertEquals(6, p.level_map.length);
		// Taken before any frame runs, which is why the banner is still absent below.
		Recorder first = Recorder.of(p);
		for (int f = 0; f < p.level_map.length; f++)
			for (int c = 0; c < p.level_map[0].length; c++) {
				// Only map values 1 and 33 are checked, against tile1 and tile18; other values are
				// not looked at.
				if (p.level_map[f][c] == 1) assertTrue("tile " + f + "," + c, first.has(a.tile1, x * c, y * f));
				if (p.level_map[f][c] == 33) assertTrue("tile " + f + "," + c, first.has(a.tile18, x * c, y * f));
			}
		assertTrue(first.has(a.panel_izq, 0, 0));
		assertTrue(first.has(a.accion_saltar, x * 9, 0));
		// The counters show the start values as text: 5 eggs and 3 stones.
		assertTrue(first.drawn.contains("text 5") && first.drawn.contains("text 3"));

		// Centres the icon on a 470 px width using integer division; an icon 40 px wide gives 235
		// - 20 = 215.
		float bannerX = 470 / 2 - a.accion_saltar.getWidth() / 2;
		assertNull(first.yOf(a.accion_saltar, bannerX));
		Play.frames(a, 1);
		Integer early = Recorder.of(p).yOf(a.accion_saltar, bannerX);
		Play.frames(a, 10);
		Integer later = Recorder.of(p).yOf(a.accion_saltar, bannerX);
		// A smaller y after ten more frames means the banner rises; forty frames later it is no
		// longer drawn at that x.
		assertTrue(early != null && later != null && later < early);
		Play.frames(a, 40);
		assertNull(Recorder.of(p).yOf(a.accion_saltar, bannerX));
	}

	@Test
	public void touchPerformsTheLevelsAction() {
		// Jump (level 4): only from the ground.
		GameTwoActivity a = start(4, 5, 5);
		GameTwoActivity.MainGamePanel p = panel(a);
		Play.frames(a, 10);
		// Ten frames first let the sprite settle on the ground before the jump starts.
		float ground = p.egyptian.getY();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// A jump sets the vertical speed to -8, where negative means up the screen.
		assertEquals(-8f, p.egyptian.getSpeed().getYv(), 0f);
		Play.frames(a, 1);
		assertTrue(p.egyptian.getY() < ground);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// A second tap in the air does not reset the speed to -8; one frame has already raised it
		// above that.
		assertTrue(p.egyptian.getSpeed().getYv() > -8f);

		// Stop (level 1): held still while pressed, walking again on release.
		a = start(1, 5, 5);
		p = panel(a);
		Play.frames(a, 40);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		float x = p.egyptian.getX();
		Play.frames(a, 5);
		// While the touch is held, five frames leave x exactly unchanged.
		assertEquals(x, p.egyptian.getX(), 0f);
		Play.touch(a, MotionEvent.ACTION_UP);
		Play.frames(a, 5);
		assertTrue(p.egyptian.getX() > x);

		// Run (level 6): a third of the sprite forward per tap.
		a = start(6, 5, 5);
		p = panel(a);
		Play.frames(a, 10);
		x = p.egyptian.getX();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// One tap moves the sprite a third of its width with no frame run; the tolerance covers
		// float division.
		assertEquals(x + p.egyptian.getSpriteWidth() / 3, p.egyptian.getX(), 0.001f);

		// Shoot (level 3): each throw costs a stone, none without stones.
		a = start(3, 5, 1);
		// Level 3 starts with a single stone: the first tap spends it, and the second leaves the
		// count at zero.
		Play.frames(a, 5);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertEquals(0, a.stones);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertEquals(0, a.stones);

		// Advance (level 16): standing on the spawn cell, moving only while held.
		a = start(16, 5, 5);
		p = panel(a);
		Play.frames(a, 5);
		// With no touch, the sprite stays at x 0 through five frames.
		assertEquals(0f, p.egyptian.getX(), 0f);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		Play.frames(a, 5);
		x = p.egyptian.getX();
		assertTrue(x > 0);
		Play.touch(a, MotionEvent.ACTION_UP);
		Play.frames(a, 5);
		assertEquals(x, p.egyptian.getX(), 0f);

		// Turn (level 2): each touch reverses the walk at speed 2.
		a = start(2, 5, 5);
		p = panel(a);
		// Level 2 opens a help dialog on start, and the level stays paused until it is closed.
		Play.closeHelp();
		Play.frames(a, 40);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertTrue(p.mirando_izq);
		// The first touch turns the walk left at -2, and the second turns it back right at +2.
		assertEquals(-2f, p.egyptian.getSpeed().getXv(), 0f);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		assertFalse(p.mirando_izq);
		assertEquals(2f, p.egyptian.getSpeed().getXv(), 0f);
	}

	@Test
	public void eggsAndStonesArePickedUp() {
		// Level 2: the stone on the way.
		GameTwoActivity a = start(2, 5, 5);
		Play.closeHelp();
		// 170 untouched frames reach the stone, raising the count from 5 to 6.
		Play.play(a, Play.NO_TOUCH, 170);
		assertEquals(6, a.stones);

		// Level 22: the egg behind the walkers, once stones have cleared the way.
		a = start(22, 5, 5);
		Play.play(a, SHOOTING, 100);
		assertEquals(6, a.eggs);
	}

	/** Level 22: a stone every 15 frames clears the walkers. */
	private static final Play.Script SHOOTING = new Play.Script() {
		// Taps at frames 30, 45, 60 and so on. The f >= 30 guard is needed because frames 0 and 15
		// also give (f - 30) % 15 == 0, as -30 and -15.
		public boolean tap(int f) {
			return f >= 30 && (f - 30) % 15 == 0;
		}
	};

	@Test
	public void deathWithEggsLeftRestartsTheSameLevelWithOneEggFewer() throws Exception {
		// Level 10 with 3 eggs: after 300 untouched frames the player has died once, costing one
		// egg.
		GameTwoActivity a = start(10, 3, 2);
		Play.play(a, Play.NO_TOUCH, 300);
		assertEquals(2, a.eggs);
		Play.timer(a);
		// The same level restarts with one egg fewer and the stones kept, and no dialog is shown.
		Play.assertStarts(Play.next(a), GameTwoActivity.class, 10, 2, 2);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void finishingAPlainLevelStartsTheNextWithEggsAndStonesUnsaved() throws Exception {
		GameTwoActivity a = start(22, 5, 5);
		Play.play(a, SHOOTING, 400);
		assertTrue(panel(a).nivel_terminado);
		Play.timer(a);
		// Eggs are 6 because the picked-up egg is added to 5; stones are 0 because the script
		// keeps throwing until all five are gone.
		Play.assertStarts(Play.next(a), GameTwoActivity.class, 23, 6, 0);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		// lev.dat is still absent, so finishing a plain level saves nothing.
		assertNull(Play.read("lev.dat"));
	}

	/** Level 11: jumping the gaps while the level scrolls completes the checkpoint. */
	@Test
	public void jumpingThroughScrollingLevel11CompletesTheCheckpointAndSavesProgress() throws Exception {
		// Frames at which a tap jumps a gap; they depend on the level's layout and scroll speed,
		// and changing either breaks the run.
		final List<Integer> jumps = java.util.Arrays.asList(100, 164, 212, 260, 340, 388, 441, 488, 548, 590, 632, 679, 724, 788, 836, 884, 981);
		GameTwoActivity a = start(11, 5, 3);
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				return jumps.contains(f);
			}
		}, 1500);
		assertTrue(panel(a).nivel_terminado);
		assertEquals(5, a.eggs);
		Play.timer(a);
		Dialog d = Play.dialog();
		assertEquals(" x 5", Play.text(d, R.id.textEggs));
		assertEquals(" x 3", Play.text(d, R.id.textStones));
		// The checkpoint writes the level as "8" and the egg and stone counts as plain text.
		assertEquals("8", Play.read("lev.dat"));
		assertEquals("5", Play.read("dat.dat"));
		assertEquals("3", Play.read("sto.dat"));
		Play.click(d, R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameTwoActivity.class, 12, 5, 3);
	}

	/** Level 18: past the fourth cell the shaft rises around the player, who climbs on touch. */
	@Test
	public void climbingInLevel18LiftsThePlayerWhileTheShaftScrolls() {
		GameTwoActivity a = start(18, 5, 5);
		GameTwoActivity.MainGamePanel p = panel(a);
		Play.frames(a, 1);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// A touch before the climb sets a slow vertical speed of 0.4.
		assertEquals(0.4f, p.egyptian.getSpeed().getYv(), 0f);
		Play.play(a, Play.NO_TOUCH, 110);
		assertTrue(a.volando);
		// After 110 frames tile19 is no longer drawn at column 0, row 2, because the shaft has
		// scrolled.
		assertFalse(Recorder.of(p).has(a.tile19, 0, p.y * 2));
		float y = p.egyptian.getY();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// Once flying, a touch climbs at -2.
		assertEquals(-2f, p.egyptian.getSpeed().getYv(), 0f);
		Play.frames(a, 1);
		assertTrue(p.egyptian.getY() < y);
	}

	/** Level 25: the monster catches a player who stands still; tapping outruns it to the world's end. */
	@Test
	public void fleeingTheChaserOfLevel25CompletesTheWorld() throws Exception {
		// Level 25 with 3 eggs: standing still for 600 frames does not finish the level and costs
		// an egg on restart.
		GameTwoActivity a = start(25, 3, 1);
		Play.closeHelp();
		Play.play(a, Play.NO_TOUCH, 600);
		assertFalse(panel(a).nivel_terminado);
		Play.timer(a);
		Play.assertStarts(Play.next(a), GameTwoActivity.class, 25, 2, 1);

		a = start(25, 5, 4);
		Play.closeHelp();
		Play.play(a, new Play.Script() {
			public boolean tap(int f) {
				// Tapping on every even frame outruns the chaser.
				return f % 2 == 0;
			}
		}, 600);
		assertTrue(panel(a).nivel_terminado);
		Play.timer(a);
		Dialog d = Play.dialog();
		// Crystals 3 to 5 stay transparent and crystal 2 does not, so the dialog shows two earned
		// crystals.
		for (int id : new int[] {R.id.imageView3, R.id.imageView4, R.id.imageView5})
			assertEquals(R.drawable.diamond_trans, shadowOf(((ImageView) d.findViewById(id)).getDrawable()).getCreatedFromResId());
		assertTrue(R.drawable.diamond_trans != shadowOf(((ImageView) d.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());
		assertEquals("12", Play.read("lev.dat"));
		assertEquals("5", Play.read("dat.dat"));
		// Stones are saved as 5 although the run began with 4.
		assertEquals("5", Play.read("sto.dat"));
		Play.click(d, R.id.boton_sig);
		// Finishing world 2 starts IntroActivity at level 3 with the saved counts.
		Play.assertStarts(Play.next(a), IntroActivity.class, 3, 5, 5);
	}

	@Test
	public void losingTheLastEggFailsRetryStartsTheCheckpointCancelAsksToExit() throws Exception {
		// Level 15 with a single egg: dying ends the game and shows the game-over dialog.
		GameTwoActivity a = start(15, 1, 4);
		Play.play(a, Play.NO_TOUCH, 300);
		Play.timer(a);
		Dialog failed = Play.dialog();
		assertEquals(Play.string(R.string.gameover), Play.text(failed, R.id.textTitle));
		// Cancel opens the exit question on top of the failure dialog, which stays showing.
		Play.click(failed, R.id.boton_cancel);
		Dialog exit = Play.dialog();
		assertEquals(Play.string(R.string.sureexit), Play.text(exit, R.id.TextView01));
		assertTrue(failed.isShowing());
		Play.click(failed, R.id.boton_repeat);
		// Retry starts level 12, the checkpoint before level 15, with the same eggs and stones,
		// and still saves no progress.
		Play.assertStarts(Play.next(a), GameTwoActivity.class, 12, 1, 4);
		assertNull(Play.read("lev.dat"));
	}

	@Test
	public void backPausesContinueResumesAndExitAsksThenReturnsToTheMenu() {
		GameTwoActivity a = start(4, 5, 5);
		GameTwoActivity.MainGamePanel p = panel(a);
		Play.frames(a, 5);
		// Back is consumed and opens the pause dialog, which freezes the sprite.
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
		// Continue on the exit question returns to the pause dialog; exit twice leaves for
		// MainActivity and finishes.
		Play.click(sure, R.id.boton_continue);
		assertEquals(Play.string(R.string.paused), Play.text(Play.dialog(), R.id.TextView01));
		Play.click(Play.dialog(), R.id.boton_exit);
		Play.click(Play.dialog(), R.id.boton_exit);
		assertEquals(MainActivity.class.getName(), Play.next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void helpPopUpsPauseTheLevelUntilClosed() {
		// Pairs of level and expected help text; each of these levels opens its help dialog on
		// start.
		int[][] helps = {{2, R.string.helpcambiar}, {12, R.string.helpstones}, {25, R.string.helpcorrerrap}};
		for (int[] h : helps) {
			GameTwoActivity a = start(h[0], 5, 5);
			GameTwoActivity.MainGamePanel p = panel(a);
			Dialog d = Play.dialog();
			assertEquals("level " + h[0], Play.string(h[1]), Play.text(d, R.id.text2));
			float x = p.egyptian.getX();
			Play.frames(a, 5);
			assertEquals(x, p.egyptian.getX(), 0f);
			Play.click(d, R.id.boton_sig);
			Play.frames(a, 5);
			assertTrue("level " + h[0], p.egyptian.getX() > x);
		}
	}

	@Test
	public void soundFollowsSconfig() throws Exception {
		// No file yet: music on and effects at half volume (the mended slip).
		GameTwoActivity a = start(4, 5, 5);
		assertTrue(a.mp.isPlaying());
		assertEquals(0.5f, a.volume_i, 0f);
		assertEquals(0.5f, a.volume_d, 0f);

		// "false" stops the music and sets both effect volumes to zero.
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
