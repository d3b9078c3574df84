/*
 * Exercises world 3's GameThreeActivity the way the game is driven: levels start from intent
 * extras, touches and Back go to the activity, and Play.checker runs the posts that end a level.
 * Tests render the panel into a bitmap or read its lists by field name (titulos, disparos,
 * diamantes, platforms, enemys). They then check the counters, the dialogs, the next intent, and
 * lev.dat, dat.dat and sto.dat. The start and panel helpers at the end are used throughout.
 */
package loma.dgm.game.arcade.dark.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.List;

import loma.inc.engine.AnimatedSprite;
import loma.inc.engine.Diamond;
import loma.inc.engine.Enemy;
import loma.inc.engine.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** World 3 played as a user plays it: intent extras in, touches and Back on the panel, the timer's posts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameThreeActivityTest {

	@Test
	public void levelMapHudAndBannerAreDrawn() throws Exception {
		GameThreeActivity a = start(1, 5, 5);
		GameThreeActivity.MainGamePanel p = panel(a);
		assertEquals(10, a.accion);
		assertEquals(6, p.level_map.length);
		assertTrue(a.jugando);
		// The panel is rendered once into an ARGB bitmap of its own size, so Play.shows can look
		// for bitmaps at given pixels.
		Bitmap frame = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
		p.render(new Canvas(frame));
		// ground tile (row 5, column 0), the egg/stone panel top left, the turn icon top right
		assertTrue(Play.shows(frame, a.tile1, 0, p.y * 5));
		assertTrue(Play.shows(frame, a.panel_izq, 0, 0));
		assertTrue(Play.shows(frame, a.accion_cambiar, p.x * 9, 0));
		// The same titulos reference is checked as frames pass: empty at start, one banner after
		// one frame, empty again 45 frames later.
		List<?> titles = Play.list(p, "titulos");
		assertTrue(titles.isEmpty());
		Play.frames(a, 1);
		assertEquals("banner", 1, titles.size());
		Play.frames(a, 45);
		assertTrue("banner flew away", titles.isEmpty());
	}

	@Test
	public void deathWithEggsLeftRestartsTheSameLevelWithOneEggFewer() throws Exception {
		GameThreeActivity a = start(1, 5, 5);
		// Without helping taps the walker dies; eggs go from 5 to 4, and the restart is the same
		// level with no dialog.
		Play.tapEvery(a, 0, 0);
		assertTrue(panel(a).muerto);
		assertEquals(4, a.eggs);
		Play.checker(a);
		Play.assertStarts(Play.next(a), GameThreeActivity.class, 1, 4, 5);
		assertNull("no dialog", Play.dialog());
		assertTrue(a.isFinishing());
	}

	@Test
	public void lastEggLostOffersRetryFromTheCheckpointOrExit() throws Exception {
		GameThreeActivity a = start(13, 1, 5);
		Play.tapEvery(a, 0, 0);
		Play.checker(a);
		Dialog failed = Play.dialog();
		assertNotNull(failed.findViewById(R.id.textSubTitle));
		// No intent is started until a dialog button is pressed.
		assertNull(Play.next(a));
		Play.click(failed, R.id.boton_cancel);
		Dialog sure = Play.dialog();
		// Cancel stacks the exit question (TextView02) over the failed dialog, which stays showing
		// for repeat.
		assertNotNull("exit? asked", sure.findViewById(R.id.TextView02));
		assertTrue(failed.isShowing());
		Play.click(failed, R.id.boton_repeat);
		// level 13 is in mundo 15, whose first level is 12
		Play.assertStarts(Play.next(a), GameThreeActivity.class, 12, 1, 5);
		assertNull("nothing saved", Play.read("lev.dat"));
	}

	@Test
	public void backPausesContinueResumesExitAsksThenLeavesForTheMenu() throws Exception {
		GameThreeActivity a = start(1, 5, 5);
		AnimatedSprite s = panel(a).egyptian;
		Play.play(a, 5);
		// onKeyDown is called directly and must return true for Back.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog paused = Play.dialog();
		assertTrue(a.pausado);
		float x = s.getX();
		Play.play(a, 5);
		assertEquals("frozen", x, s.getX(), 0f);
		Play.click(paused, R.id.boton_continue);
		assertFalse(a.pausado);
		Play.play(a, 5);
		assertTrue("moving again", s.getX() > x);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Play.click(Play.dialog(), R.id.boton_exit);
		Dialog sure = Play.dialog();
		Play.click(sure, R.id.boton_continue);
		assertNotNull("back to the pause menu", Play.dialog().findViewById(R.id.TextView01));
		// Continue brings back the pause dialog rather than the question; the two exit clicks that
		// follow finish for MainActivity with nothing saved.
		assertTrue(Play.dialog() != sure);
		Play.click(Play.dialog(), R.id.boton_exit);
		Play.click(Play.dialog(), R.id.boton_exit);
		Intent menu = Play.next(a);
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertNull("nothing saved", Play.read("lev.dat"));
	}

	@Test
	public void level2HelpPausesUntilClosed() throws Exception {
		GameThreeActivity a = start(2, 5, 5);
		Dialog help = Play.dialog();
		assertTrue(help.isShowing());
		assertNotNull(help.findViewById(R.id.text2));
		assertTrue(a.pausado);
		AnimatedSprite s = panel(a).egyptian;
		float x = s.getX();
		// A touch made while the help is up moves nothing for ten frames, but it stays held and
		// moves the sprite once the help closes.
		Play.touch(a, MotionEvent.ACTION_DOWN);
		Play.play(a, 10);
		assertEquals("nothing moves under the help", x, s.getX(), 0f);
		Play.click(help, R.id.boton_sig);
		assertFalse(help.isShowing());
		assertFalse(a.pausado);
		Play.play(a, 5);
		assertTrue("the held touch advances now", s.getX() > x);
	}

	@Test
	public void soundFollowsSconfig() throws Exception {
		GameThreeActivity a = start(1, 5, 5);
		// no sconfig.dat (a fresh install): sound on, music and effects both
		assertTrue("no file: music on", a.mp.isPlaying());
		assertEquals("no file: effects on", 0.5f, a.volume_i, 0f);
		assertEquals(0.5f, a.volume_d, 0f);
		a.finish();
		Play.write("sconfig.dat", "false");
		a = start(1, 5, 5);
		assertFalse(a.mp.isPlaying());
		assertEquals(0f, a.volume_i, 0f);
		assertEquals(0f, a.volume_d, 0f);
		a.finish();
		Play.write("sconfig.dat", "true");
		a = start(1, 5, 5);
		assertTrue(a.mp.isPlaying());
		assertEquals(0.5f, a.volume_i, 0f);
		assertEquals(0.5f, a.volume_d, 0f);
	}

	@Test
	public void tapActionsJumpDashShootTurn() throws Exception {
		GameThreeActivity a = start(5, 5, 5);
		AnimatedSprite s = panel(a).egyptian;
		Play.play(a, 3);
		float y = s.getY();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		Play.play(a, 1);
		// Level 5 jumps: one frame after the tap, the sprite is more than 5 px higher.
		assertTrue("jumps", s.getY() < y - 5);
		a = start(4, 5, 5);
		s = panel(a).egyptian;
		float x = s.getX();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// Level 4 dashes; with zero tolerance, x must equal the old x plus a third of
		// getSpriteWidth right after the touch.
		assertEquals("dashes a third of a sprite", x + s.getSpriteWidth() / 3, s.getX(), 0f);
		a = start(6, 5, 5);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		// Level 6 throws: stones go from 5 to 4 and one shot is added to disparos at once.
		assertEquals("throws a stone", 4, a.stones);
		assertEquals(1, Play.list(panel(a), "disparos").size());
		a = start(1, 5, 5);
		s = panel(a).egyptian;
		// On level 1, the first tap after 35 frames reverses the walker and the second sends it
		// forward again.
		Play.play(a, 35);
		x = s.getX();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		Play.play(a, 5);
		assertTrue("turns back", s.getX() < x);
		x = s.getX();
		Play.touch(a, MotionEvent.ACTION_DOWN);
		Play.play(a, 5);
		assertTrue("turns forward", s.getX() > x);
	}

	@Test
	public void holdActionsStopAdvanceFastAdvance() throws Exception {
		GameThreeActivity a = start(3, 5, 5);
		AnimatedSprite s = panel(a).egyptian;
		Play.play(a, 40);
		Play.touch(a, MotionEvent.ACTION_DOWN);
		float x = s.getX();
		Play.play(a, 5);
		assertEquals("held: stands", x, s.getX(), 0f);
		Play.touch(a, MotionEvent.ACTION_UP);
		Play.play(a, 5);
		assertTrue("released: walks", s.getX() > x);
		// One speed unit scaled to the 470 px width is 470/320 = 1.46875. Five held frames at
		// speed 2 give 14.6875, and at speed 3 give 22.03125.
		float unit = 470 / 320f;
		// Level 9 advances at 2 units and level 8 at 3 while held; neither moves untouched or
		// after release.
		int[] levels = {9, 8};
		int[] speeds = {2, 3};
		for (int i = 0; i < 2; i++) {
			a = start(levels[i], 5, 5);
			s = panel(a).egyptian;
			x = s.getX();
			Play.play(a, 5);
			assertEquals("untouched: stays", x, s.getX(), 0f);
			Play.touch(a, MotionEvent.ACTION_DOWN);
			Play.play(a, 5);
			assertEquals("held: advances", x + 5 * speeds[i] * unit, s.getX(), 0.01f);
			Play.touch(a, MotionEvent.ACTION_UP);
			x = s.getX();
			Play.play(a, 5);
			assertEquals("released: stops", x, s.getX(), 0f);
		}
	}

	@Test
	public void pickUpStonesEggsAndTheCrystal() throws Exception {
		// level 17: a stone and an egg lie among the walkers the shots clear
		GameThreeActivity a = start(17, 5, 5);
		boolean stoneUp = false;
		for (int f = 0; f < 130; f++) {
			int stones = a.stones;
			// Taps (0) every tenth frame from frame 30, else -1 for no tap; stones are compared
			// frame by frame because a throw lowers them and a pickup raises them.
			Play.play(a, 1, f % 10 == 0 && f >= 30 ? 0 : -1);
			stoneUp |= a.stones > stones;
		}
		assertTrue(stoneUp);
		// The egg on the way raises eggs from 5 to 6.
		assertEquals(6, a.eggs);
		// level 23: turning back twice lets the claws sink, the crystal goes, no counter moves
		a = start(23, 5, 5);
		Diamond crystal = (Diamond) Play.list(panel(a), "diamantes").get(0);
		// Taps at frames 40, 120 and 135 over 190 frames; the crystal ends at a negative x, the
		// level still runs, and neither counter changes.
		Play.play(a, 190, 40, 120, 135);
		assertTrue(a.jugando);
		assertTrue("taken", crystal.getX() < 0);
		assertEquals(5, a.eggs);
		assertEquals(5, a.stones);
	}

	@Test
	public void plainLevelLeftAtTheRightEdgeStartsTheNextOne() throws Exception {
		GameThreeActivity a = start(6, 5, 8);
		// Five listed taps throw five stones, so 8 becomes 3 in the next level's extras; reaching
		// the right edge then ends the level.
		Play.play(a, 100, 30, 45, 60, 75, 90);
		Play.tapEvery(a, 0, 0);
		assertTrue(panel(a).nivel_terminado);
		Play.checker(a);
		Play.assertStarts(Play.next(a), GameThreeActivity.class, 7, 5, 3);
		assertNull("no dialog", Play.dialog());
		assertNull("nothing saved", Play.read("lev.dat"));
	}

	/** Flies by tapping while the sprite is below 130 px during the hover spans, else rides the ground. */
	private static void fly(GameThreeActivity a, int from) {
		AnimatedSprite s = panel(a).egyptian;
		// Stops once jugando turns false or after frame 1999, whichever comes first.
		for (int f = from; f < 2000 && a.jugando; f++) {
			// Hover spans are frames 100 to 419 and 645 to 779; in them a y of 150 taps and a y of
			// 120 does not.
			boolean hover = f >= 100 && f < 420 || f >= 645 && f < 780;
			Play.play(a, 1, hover && s.getY() > 130 ? 0 : -1);
		}
	}

	@Test
	public void flyLevels11And18AreFinishedByFlyingAndSaveACheckpoint() throws Exception {
		GameThreeActivity a = start(11, 5, 5);
		GameThreeActivity.MainGamePanel p = panel(a);
		AnimatedSprite s = p.egyptian;
		Play.play(a, 100);
		float y = s.getY();
		Play.play(a, 1, 0);
		assertTrue("a tap lifts", s.getY() < y);
		// Platform 160 is sampled before flying; a smaller x afterwards shows the world scrolled
		// under the sprite.
		float ground = ((Platform) Play.list(p, "platforms").get(160)).getX();
		fly(a, 101);
		assertTrue("the world scrolled", ((Platform) Play.list(p, "platforms").get(160)).getX() < ground);
		assertTrue(p.nivel_terminado);
		Play.checker(a);
		Dialog done = Play.dialog();
		assertEquals(" x 5", Play.text(done, R.id.textEggs));
		assertEquals(" x 5", Play.text(done, R.id.textStones));
		// Level 11 writes 14 to lev.dat, along with the current counters.
		assertEquals("14", Play.read("lev.dat"));
		assertEquals("5", Play.read("dat.dat"));
		assertEquals("5", Play.read("sto.dat"));
		Play.click(done, R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameThreeActivity.class, 12, 5, 5);
		// level 18 with more progress stored: lev.dat keeps the higher value
		Play.write("lev.dat", "20");
		a = start(18, 3, 4);
		fly(a, 0);
		Play.checker(a);
		done = Play.dialog();
		assertEquals(" x 3", Play.text(done, R.id.textEggs));
		// The stored 20 is kept over what level 18 saves, while eggs and stones are still written.
		assertEquals("20", Play.read("lev.dat"));
		assertEquals("3", Play.read("dat.dat"));
		assertEquals("4", Play.read("sto.dat"));
		Play.click(done, R.id.boton_sig);
		Play.assertStarts(Play.next(a), GameThreeActivity.class, 19, 3, 4);
	}

	@Test
	public void level25FleeingTheChaserCompletesTheWorld() throws Exception {
		GameThreeActivity a = start(25, 5, 5);
		Enemy chaser = (Enemy) Play.list(panel(a), "enemys").get(0);
		Play.tapEvery(a, 0, 0);
		// The chaser is read before play; when it catches the walker, its y is under 320.
		assertTrue("caught without fleeing", panel(a).muerto);
		assertTrue(chaser.getY() < 320);
		a = start(25, 5, 5);
		Play.tapEvery(a, 60, 2);
		assertTrue(panel(a).nivel_terminado);
		Play.checker(a);
		Dialog world = Play.dialog();
		assertNotNull(world.findViewById(R.id.textSubTitle));
		int[] crystals = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5};
		for (int i = 0; i < 5; i++) {
			ImageView c = (ImageView) world.findViewById(crystals[i]);
			// A slot counts as hidden only when it has a drawable made from diamond_trans; slots 4
			// and 5 must be hidden, and slots 1 to 3 not.
			boolean hidden = c.getDrawable() != null && shadowOf(c.getDrawable()).getCreatedFromResId() == R.drawable.diamond_trans;
			assertEquals("crystal " + (i + 1), i >= 3, hidden);
		}
		// Completing level 25 saves 18 and starts IntroActivity with 4 in the level slot.
		assertEquals("18", Play.read("lev.dat"));
		Play.click(world, R.id.boton_sig);
		Play.assertStarts(Play.next(a), IntroActivity.class, 4, 5, 5);
	}

	/**
	 * Builds world 3 at the given level with those counters, so each call starts from fresh
	 * extras.
	 */
	private static GameThreeActivity start(int level, int eggs, int stones) {
		return Play.start(GameThreeActivity.class, level, eggs, stones);
	}

	private static GameThreeActivity.MainGamePanel panel(Activity a) {
		return (GameThreeActivity.MainGamePanel) Play.panel(a);
	}
}
