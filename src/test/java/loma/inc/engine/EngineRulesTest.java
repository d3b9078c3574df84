/*
 * Unit tests that pin engine sprite rules by building tiny solid-colour frame strips, calling each
 * sprite's update with chosen times and factors, and checking its position, speed, drawn pixels or
 * whether it left the list it was given. Each test builds its own objects; the only things they
 * share are the strip, screen and frame-check helpers and the FW by FH frame size that every pixel
 * and edge check depends on. Robolectric's native graphics mode makes Bitmap pixels real, so the
 * drawing checks read actual colours.
 */
package loma.inc.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The engine rules the activities rest on that playing a level cannot pin down. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineRulesTest {
	/**
	 * Frame width and height in pixels; expected edges below follow from them, such as 28 = 32 -
	 * FW and 35 = 40 - FH.
	 */
	private static final int FW = 4;
	private static final int FH = 5;

	/** A strip of FW x FH frames, one solid colour each. */
	private static Bitmap strip(int... colours) {
		// Frames sit side by side: with three colours the strip is 12 by 5, and frame i covers x
		// from i * FW to i * FW + 3.
		Bitmap b = Bitmap.createBitmap(FW * colours.length, FH, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < colours.length; i++) {
			for (int px = 0; px < FW; px++) {
				for (int py = 0; py < FH; py++) {
					b.setPixel(i * FW + px, py, colours[i]);
				}
			}
		}
		return b;
	}

	/**
	 * A fresh 40 by 40 bitmap with every pixel 0, so any non-zero pixel came from the draw under
	 * test.
	 */
	private static Bitmap screen() {
		return Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Passes only when the frame was drawn unscaled at (x, y): both corners hold the colour and
	 * the pixels just right of, below and left of it are still 0. x must be at least 1 for the
	 * left check.
	 */
	private static void assertFrameAt(Bitmap screen, int x, int y, int colour) {
		assertEquals(colour, screen.getPixel(x, y));
		assertEquals(colour, screen.getPixel(x + FW - 1, y + FH - 1));
		assertEquals(0, screen.getPixel(x + FW, y));
		assertEquals(0, screen.getPixel(x, y + FH));
		assertEquals(0, screen.getPixel(x - 1, y));
	}

	@Test
	public void playerGravityIsExactlyPointFourPerUpdateAndOnlyWhenOn() {
		// The first grounded update sets Yv to exactly 0.4 and moves x from 0 to 3 but leaves y at
		// 0.
		AnimatedSprite player = new AnimatedSprite(strip(Color.RED), 0, 0, 60, 60, 14, 1, 2);
		player.update(1000, 1.5f, 2f, true);
		assertTrue(player.getSpeed().getYv() == 0.4f);
		assertEquals(3f, player.getX(), 0f);
		assertEquals(0f, player.getY(), 0f);
		// Landed again (the activity zeroes Yv): grounded reads exactly 0.4f once more.
		player.getSpeed().setYv(0);
		player.update(1000, 1.5f, 2f, true);
		assertTrue(player.getSpeed().getYv() == 0.4f);
		player.update(1000, 1.5f, 2f, true);
		// A second update in a row no longer reads exactly 0.4, so the exact value holds only
		// right after Yv is zeroed.
		assertFalse(player.getSpeed().getYv() == 0.4f);
		// A jump (Yv -8) from the ground rises more than two rows (80 units) before it falls.
		player.getSpeed().setYv(-8f);
		float ground = player.getY();
		// Stops at the top of the jump, once Yv is no longer negative; it ends only because
		// gravity keeps raising Yv.
		while (player.getSpeed().getYv() < 0) {
			player.update(1000, 1.5f, 2f, true);
		}
		assertTrue(ground - player.getY() > 80f * 2f);
		// A long fall, so that Yv has had time to reach the cap of 10 checked next.
		for (int i = 0; i < 100; i++) {
			player.update(1000, 1.5f, 2f, true);
		}
		assertTrue(player.getSpeed().getYv() <= 10f);
		player.getSpeed().setYv(0);
		float y = player.getY();
		// With the last flag false neither Yv nor y changes.
		player.update(1000, 1.5f, 2f, false);
		assertTrue(player.getSpeed().getYv() == 0f);
		assertEquals(y, player.getY(), 0f);
	}

	@Test
	public void drawsTheCurrentFrameUnscaledAtXYAndStepsFramesByTime() {
		Egg egg = new Egg(strip(Color.RED, Color.GREEN, Color.BLUE), 10, 20, 80, 80, 10, 3, 0f, 1);
		assertEquals(FW, egg.getSpriteWidth());
		assertEquals(FH, egg.getSpriteHeight());
		// Frames step once 100 ms have passed: 1099 is still red, 1100 green, 1200 blue, and 1300
		// wraps back to red.
		long[] times = {1000, 1099, 1100, 1150, 1200, 1300};
		int[] colours = {Color.RED, Color.RED, Color.GREEN, Color.GREEN, Color.BLUE, Color.RED};
		for (int i = 0; i < times.length; i++) {
			egg.update(times[i], 1f, 1f);
			Bitmap screen = screen();
			egg.draw(new Canvas(screen));
			assertFrameAt(screen, 10, 20, colours[i]);
		}
		// The player draws its current frame index out of whichever strip it is given.
		AnimatedSprite player = new AnimatedSprite(strip(Color.RED, Color.GREEN, Color.BLUE), 7, 3, 60, 60, 10, 3, 0);
		// Going from 1000 to 1100 moves to frame index 1, so drawing with another strip shows its
		// second colour, cyan.
		player.update(1000, 1f, 1f, false);
		player.update(1100, 1f, 1f, false);
		Bitmap screen = screen();
		player.draw(new Canvas(screen), strip(Color.YELLOW, Color.CYAN, Color.MAGENTA));
		assertFrameAt(screen, 7, 3, Color.CYAN);
	}

	@Test
	public void shotsExplosionsAndTitlesRemoveThemselvesWhenDone() {
		List<Shot> shots = new ArrayList<Shot>();
		Shot right = new Shot(shots, strip(Color.RED), 90, 50, 24, 24, 1, 1, 45, -2, 5, 3);
		Shot left = new Shot(shots, strip(Color.RED), 2, 50, 24, 24, 1, 1, 45, -2, -5, 3);
		// The constructor does not add the shot to its list; the caller does. With these arguments
		// the left shot removes itself on its second update and the right one on its third.
		assertTrue(shots.isEmpty());
		shots.add(right);
		shots.add(left);
		right.update(1000, 100, 1f, 1f);
		left.update(1000, 100, 1f, 1f);
		assertEquals(2, shots.size());
		right.update(1000, 100, 1f, 1f);
		left.update(1000, 100, 1f, 1f);
		assertEquals(1, shots.size());
		assertTrue(shots.contains(right));
		right.update(1000, 100, 1f, 1f);
		assertTrue(shots.isEmpty());

		// An explosion plays its frames once: gone on the step past its last frame...
		List<Explosion> explosions = new ArrayList<Explosion>();
		Explosion played = new Explosion(explosions, strip(Color.RED, Color.GREEN, Color.BLUE), 0, 0, 80, 80, 10, 3, 100);
		explosions.add(played);
		// Updates at 1000, 1100 and 1200 show the three frames; 1300 steps past the last and
		// removes it.
		for (long t = 1000; t <= 1200; t += 100) {
			played.update(t, 1f);
		}
		assertEquals(1, explosions.size());
		played.update(1300, 1f);
		assertTrue(explosions.isEmpty());
		// ...or after its life in updates, whichever comes first.
		Explosion shortLived = new Explosion(explosions, strip(Color.RED, Color.GREEN), 0, 0, 80, 80, 10, 2, 2);
		explosions.add(shortLived);
		shortLived.update(1000, 1f);
		assertEquals(1, explosions.size());
		// Only 1 ms after the first update, so no frame step causes this removal.
		shortLived.update(1001, 1f);
		assertTrue(explosions.isEmpty());

		List<AnimatedTitle> titles = new ArrayList<AnimatedTitle>();
		AnimatedTitle title = new AnimatedTitle(titles, "BONUS!!", strip(Color.RED), 10, 30, 400, 106, 1, 1, 3, 2, 2, 2, 4);
		titles.add(title);
		title.update(1000, 1f, 1f);
		title.update(1000, 1f, 1f);
		// Drawing a title that is still on screen does not remove it; the third update does.
		title.draw(new Canvas(screen()), 40);
		assertEquals(1, titles.size());
		title.update(1000, 1f, 1f);
		assertTrue(titles.isEmpty());
		// Placed at y = -FH - 1, wholly above the screen, so drawing it alone removes it.
		AnimatedTitle gone = new AnimatedTitle(titles, "BONUS!!", strip(Color.RED), 10, -FH - 1, 400, 106, 1, 1, 40, 2, 2, 2, 4);
		titles.add(gone);
		gone.draw(new Canvas(screen()), 40);
		assertTrue(titles.isEmpty());
	}

	@Test
	public void rocksAndFallingPlatformsFallOnlyOnceTriggered() {
		FallingRock rock = new FallingRock(strip(Color.RED, Color.GREEN), 0, 10, 80, 80, 14, 2, 4, 8);
		PlatformFall plat = new PlatformFall(strip(Color.RED), 0, 10, 80, 80, 14, 1, 1f, 8);
		for (int i = 0; i < 5; i++) {
			rock.update(1000 + i * 100, 1f, 2f, 100, rock.falling);
			plat.update(1000 + i * 100, 1f, 2f, 100, plat.falling);
		}
		// Five updates 100 ms apart before falling is set leave y at 10 and Yv at 0.
		assertEquals(10f, rock.getY(), 0f);
		assertTrue(rock.getSpeed().getYv() == 0f);
		assertEquals(10f, plat.getY(), 0f);

		rock.falling = true;
		plat.falling = true;
		rock.update(2000, 1f, 2f, 100, rock.falling);
		plat.update(2000, 1f, 2f, 100, plat.falling);
		assertTrue(rock.getSpeed().getYv() > 0);
		// The rock's first falling step moves y by Yv times 2, while the platform moves exactly 2,
		// from 10 to 12.
		assertEquals(10f + rock.getSpeed().getYv() * 2f, rock.getY(), 1e-5f);
		assertEquals(12f, plat.getY(), 1e-5f);
		// Both stop once below the screen; the rock never passes its terminal speed.
		for (int i = 0; i < 200; i++) {
			rock.update(2000, 1f, 2f, 100, true);
			plat.update(2000, 1f, 2f, 100, true);
			assertTrue(rock.getSpeed().getYv() <= 8f);
		}
		// After 200 updates both are past 100 by at most one step: 8 * 2 = 16 for the rock, 2 for
		// the platform.
		assertTrue(rock.getY() > 100 && rock.getY() <= 100 + 8 * 2f);
		assertTrue(plat.getY() > 100 && plat.getY() <= 102f);
	}

	@Test
	public void movingPlatformsShuttleWithinTheirRangeAndReportSignedYv() {
		// Frames 4 px wide: the horizontal one runs from x 8 until its right edge meets 8 * 4 = 32.
		Bitmap b = strip(Color.RED, Color.GREEN);
		PlatformMovil across = new PlatformMovil(b, 8, 0, 80, 80, 14, 2, 1f, 8, 0f, 0);
		float minX = 99;
		float maxX = -99;
		boolean wentBack = false;
		for (int i = 0; i < 60; i++) {
			across.update(1000, 2f, 2f, 40);
			minX = Math.min(minX, across.getX());
			maxX = Math.max(maxX, across.getX());
			// Set once x has reached 28 and then gone lower, which proves the platform turned
			// back.
			wentBack |= maxX == 28f && across.getX() < 28f;
			assertTrue(across.getSpeed().getYv() == 0f);
		}
		assertEquals(8f, minX, 0f);
		assertEquals(28f, maxX, 0f);
		assertTrue(wentBack);

		// The vertical one bounces between the top and the bottom (40 - 5) of the screen.
		PlatformMovil up = new PlatformMovil(b, 0, 20, 80, 80, 14, 2, 0f, 0, -1f, 0);
		float minY = 99;
		float maxY = -99;
		for (int i = 0; i < 60; i++) {
			float before = up.getY();
			up.update(1000, 2f, 2f, 40);
			float yv = up.getSpeed().getYv();
			assertEquals(0f, up.getX(), 0f);
			assertTrue(yv == 1f || yv == -1f);
			if (up.getY() == 0f) {
				assertTrue(yv == 1f);
			} else if (up.getY() == 35f) {
				assertTrue(yv == -1f);
			} else {
				assertEquals(before + yv * 2f, up.getY(), 0f);
			}
			minY = Math.min(minY, up.getY());
			maxY = Math.max(maxY, up.getY());
		}
		assertEquals(0f, minY, 0f);
		assertEquals(35f, maxY, 0f);
	}
}
