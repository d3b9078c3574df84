/*
 * Runs one level of a tile-based platform game on a SurfaceView and hands control to the next
 * activity when the level ends. onCreate reads the level number, egg count and stone count from
 * the launching intent and installs MainGamePanel. The panel's constructor loads sounds and
 * screen-scaled bitmaps, lets the level loader set the control mode (accion), start speed and
 * world number, then turns the level grid into lists of platforms, enemies, rocks, claws and
 * pickups. A MainThread draws and then advances every list about every 32 ms while holding the
 * SurfaceHolder lock, and taps change the hero's speed according to accion. A Timer posts
 * goNextLevel to the main thread every 50 ms; once jugando turns false it restarts this activity
 * on the same or next level, or opens the failed, completed or world dialog, which save progress
 * through saveLevel.
 */
package loma.dgm.game.arcade.dark.world;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import loma.inc.engine.AnimatedSprite;
import loma.inc.engine.AnimatedTitle;
import loma.inc.engine.Cloud;
import loma.inc.engine.Diamond;
import loma.inc.engine.Egg;
import loma.inc.engine.Enemy;
import loma.inc.engine.Explosion;
import loma.inc.engine.FallingRock;
import loma.inc.engine.Platform;
import loma.inc.engine.PlatformFall;
import loma.inc.engine.PlatformMovil;
import loma.inc.engine.RaiseClaw;
import loma.inc.engine.Shot;

public class GameTwoActivity extends Activity {
	/**
	 * Background bitmap, scaled in loadImages to exactly the screen size so render can draw it at
	 * (0,0) to cover the whole frame.
	 */
	public Bitmap fondo;
	public int widthScreen;
	public int heightScreen;
	/**
	 * Tile bitmaps, each one tenth of the screen wide and one sixth high, so a six-row level map
	 * fills the screen height. Each number in a level map picks one of these in createMap; tile9
	 * and tile10 are never assigned in loadImages.
	 */
	public Bitmap tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8,
	tile9, tile10, tile11, tile12,tile13,tile14,tile15, tile16, tile17,
	tile18, tile19, tile20, tile21, tile22;
	/**
	 * Music player, created and started in onResume and stopped and released in onPause, so it
	 * exists only while the activity is in the foreground.
	 */
	MediaPlayer mp;
	/**
	 * Current level number, read from the intent extra "level"; it picks the loader in loadLevels
	 * and the end-of-level branch in goNextLevel, and reloadLevel raises it by one after a
	 * finished level.
	 */
	public int level;
	public Bitmap rock_explosion, claws1, claws2,clawsup, clawsleft, clawsright,
	falling_plat, caracter_left, caracter_right, egg, shot, shot_exp,
	explosion, outch, moving_plat, falling_rock, enemy, flying_m,
	egypt_fly, enemy_fly, diam_anim, cloud, egg_anim, diam, 
	caracter_sright, caracter_sleft, shot_anim, puente1, puente2, puente3,
	exit, enemy_reb, exit_level, dec_mov, panel_izq, accion_saltar,
	accion_parar, accion_correr, accion_cambiar, accion_disp, accion_volar,
	accion_cuerda, accion_avanzar, enemy_run;
	 
	/**
	 * True while the hero is alive and the level is running. update runs its checks only while it
	 * is set. Any death or exit through the right edge clears it, and goNextLevel reacts to it
	 * being false.
	 */
	Boolean jugando;
	/**
	 * Sample ids returned by SoundPool.load in the panel constructor and passed back to
	 * soundPool.play when the matching event happens.
	 */
	public int iddeath, idlose, idrockcrash, idget, idshotthrow, idshotplat, idwin;   
	public SoundPool soundPool;
	/**
	 * eggs works as the life count: each death subtracts one, each egg pickup adds one, and
	 * goNextLevel shows the failure dialog once it reaches zero or below. stones is the shot
	 * supply. mundo is set by every level loader and is what saveLevel stores and LevelFailed uses
	 * to pick the restart level.
	 */
	public int eggs, stones, mundo;
	public String eggss, posx, posy;
	/**
	 * Drives checker's polling task; it is cancelled as soon as goNextLevel acts, and again in
	 * onDestroy.
	 */
	Timer t = new Timer();
	/**
	 * hilo gates both MainThread.run and goNextLevel; goNextLevel clears it on its first pass so
	 * that a level ends only once. pausado freezes update while a dialog is open or after a death
	 * on a deadly platform.
	 */
	Boolean hilo= true, pausado= false;
	public int nivel;
	
	Typeface font;
	/**
	 * accion is the level's control mode (1 to 12); it decides what a tap does, which hint icon is
	 * shown and which scrolling rule runs in update. velocidadProta is the horizontal speed handed
	 * to the hero sprite when createMap builds it.
	 */
	public int accion, velocidadProta;
	/**
	 * True while the hero rides the flying machine in control mode 7; render then draws the flying
	 * sprite and a rope down to the hero.
	 */
	Boolean volando= false;
	
	 String sonido= "", sonido_si= "true";
	    Boolean sound= true; 
	    /**
	     * Left and right volumes passed to every soundPool.play call; onResume sets both to 0.5 or
	     * to 0 according to the sound setting.
	     */
	    public float volume_i, volume_d;
	    
		    
	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			// The window is made full screen with no title and kept awake before the panel is
			// built, so getScreenDimensions and the scaled bitmaps match the display.
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
		// getInt returns 0 for any extra that is missing. The "huevos" and "piedras" extras carry
		// eggs and stones from one level to the next, because every restart path writes them back
		// into the intent.
		Bundle b= getIntent().getExtras(); level=b.getInt("level");
		eggs = b.getInt("huevos"); stones = b.getInt("piedras");
	
		font= Typeface.createFromAsset(getAssets(), "fleck.ttf");
		
	    // All loading happens inside the MainGamePanel constructor, so the level is fully built
	    // before the view is attached and its surface is created.
	    setContentView(new MainGamePanel(this));
	}
	
	
	/**
	 * Builds every bitmap at a size that follows from the screen, using one tile (widthScreen/10
	 * by heightScreen/6) as the unit. Animation strips are whole multiples of a tile wide; for
	 * example at 1280x720 a tile is 128x120 and a strip of widthScreen/10*6 is 768x120. Mirrored
	 * and rotated variants are derived from already loaded bitmaps rather than decoded again.
	 */
	void loadImages() {

		// One mirror matrix (x scaled by -1) and three rotations; Bitmap.createBitmap applies them
		// to produce the left-facing, upside-down and sideways variants below.
		Matrix rotate180 = new Matrix();
		Matrix rotate90 = new Matrix();
		Matrix rotate270 = new Matrix();
		Matrix mirror = new Matrix();
		mirror.preScale(-1, 1);
		rotate180.postRotate(180);
		rotate90.postRotate(90);
		rotate270.postRotate(270);
		// Obtenemos una imagen escalada segun el tamaño de pantalla.
		fondo = loadBitmap(widthScreen, heightScreen, R.drawable.background2);
		tile1 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.tile1);

		tile2 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.tile1);
		// tile3 is tile2 flipped left to right, and tile2 is decoded from the same resource as
		// tile1.
		tile3 = Bitmap
				.createBitmap(tile2, 0, 0, tile2.getWidth(),
						tile2.getHeight(), mirror, true);

		tile4 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.tile4_mina);

		tile5 = Bitmap
				.createBitmap(tile4, 0, 0, tile4.getWidth(),
						tile4.getHeight(), mirror, true);
		tile6 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.tile6_mina);

		tile7 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.tile7_mina);
		
		tile8 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.exit_level);
		
		tile11 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile11);
		
		tile12 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile12);
	
		tile13 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile13_mina);
		
		tile14 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile14_mina);
		
		tile15 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile15_mina);
		
		tile16 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile16_mina);
		tile17 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile17_mina);
		tile18 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile33_mina);
		
		tile19 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile41_mina);
		
		tile20 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile43_mina);
		
		tile21 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.tile42_mina);
		
		// tile22 is tile20 turned 180 degrees; level maps use it as code 44.
		tile22 = Bitmap
		.createBitmap(tile20, 0, 0, tile20.getWidth(),
				tile20.getHeight(), rotate180, true);
		
		claws1 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.claws1_mina);
		claws2 = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.claws2_mina);
		falling_plat = loadBitmap(widthScreen / 10, heightScreen / 6,
				R.drawable.plat_fall_mina);
		// Integer division happens before the multiply: 1280/10 = 128, times 6 gives 768 pixels
		// for the moving platform strip.
		moving_plat = loadBitmap(widthScreen / 10 * 6, heightScreen / 6,
				R.drawable.plat_mov_mina);

		falling_rock = loadBitmap(widthScreen / 10 * 6, heightScreen / 6,
				R.drawable.rock_anim);
		enemy = loadBitmap(widthScreen / 10 * 6, heightScreen / 6,
				R.drawable.enemy_mina);
		egg_anim = loadBitmap(widthScreen / 10 * 6, heightScreen / 6,
				R.drawable.egg_anim);
		egg = loadBitmap(widthScreen / 20, heightScreen / 12, R.drawable.egg);
		caracter_right = loadBitmap(widthScreen / 10 * 6, heightScreen / 6,
				R.drawable.egypt_running);

		caracter_left = Bitmap
				.createBitmap(caracter_right, 0, 0,
						caracter_right.getWidth(), caracter_right
								.getHeight(), mirror, true);
		shot = loadBitmap(widthScreen / 10 / 4, heightScreen / 6 / 4,
				R.drawable.shot);
		shot_exp = loadBitmap(widthScreen / 10 * 5, heightScreen / 6,
				R.drawable.shot_exp);
		explosion = loadBitmap(widthScreen / 10 * 10, heightScreen / 6,
				R.drawable.explosion);
		outch = loadBitmap(widthScreen / 5, heightScreen / 3, R.drawable.ouuch);

		// This strip is sized from the screen height alone, a quarter of the height per unit, so
		// it keeps its proportions on any screen width.
		rock_explosion = loadBitmap(heightScreen / 4 * 6, heightScreen / 4,
				R.drawable.rock_explosion);

		cloud = loadBitmap(widthScreen / 20 * 12, heightScreen / 12, R.drawable.flying_enemy_back_mina);
		
		flying_m = loadBitmap(widthScreen / 10, heightScreen / 6, R.drawable.flying_machine_mina);
		egypt_fly = loadBitmap(widthScreen / 10 * 6, heightScreen / 6, R.drawable.egypt_flying_mina);
		enemy_fly = loadBitmap(widthScreen / 10 * 12, heightScreen / 6, R.drawable.enemy_flying_mina);
		diam_anim = loadBitmap(widthScreen / 10 * 6, heightScreen / 6, R.drawable.diamond_anim);
		diam = loadBitmap(widthScreen / 10, heightScreen / 6, R.drawable.diamond);
		
		// The three claw variants are claws1 rotated 180, 90 and 270 degrees; createMap uses them
		// for the claws that point up, left and right.
		clawsup = Bitmap
		.createBitmap(claws1, 0, 0, claws1.getWidth(),
				claws1.getHeight(), rotate180, true);
		clawsleft = Bitmap
		.createBitmap(claws1, 0, 0, claws1.getWidth(),
				claws1.getHeight(), rotate90, true);
		clawsright = Bitmap
		.createBitmap(claws1, 0, 0, claws1.getWidth(),
				claws1.getHeight(), rotate270, true);
		
		caracter_sright = loadBitmap(widthScreen / 10 * 6, heightScreen / 6, R.drawable.egypt_stand_right);
		
		caracter_sleft = Bitmap
		.createBitmap(caracter_sright, 0, 0, caracter_sright.getWidth(),
				caracter_sright.getHeight(), mirror, true);
		
		shot_anim = loadBitmap(widthScreen / 10 * 6, heightScreen / 6, R.drawable.shot_anim);
	
		puente1 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.puente1_mina);
		
		puente2 = loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.puente2_mina);
	
		puente3 = Bitmap
		.createBitmap(puente1, 0, 0, puente1.getWidth(),
				puente1.getHeight(), mirror, true);
		
		exit= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.exit_mine);
		
		enemy_reb = loadBitmap(widthScreen / 10 * 12, heightScreen / 6, R.drawable.enemy_reb_mina);
	
		exit_level= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.exit_level);
	
		dec_mov= loadBitmap(widthScreen / 10 * 6, heightScreen / 6, R.drawable.dec_anim_mina);
	
		panel_izq= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.panel_izq);
		
		accion_saltar= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_saltar);
		
		accion_parar= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_parar);
		
		accion_correr= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_correr);
		
		accion_cambiar= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_cambiar);
		
		accion_disp= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_disparar);
		
		accion_volar= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_volar2);
		
		accion_cuerda= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_cuerda);
		
		accion_avanzar= loadBitmap(widthScreen / 10,
				heightScreen / 6, R.drawable.accion_avanzar);
		
		// enemy_run is decoded only for level 25, which is the only level whose loader builds an
		// enemy from it.
		if(level== 25){
			
		enemy_run= loadBitmap(widthScreen / 5 * 10, heightScreen / 3, R.drawable.monst_run_mina);
		
		}
	}
	
	
	/**
	 * Decodes a drawable resource and scales it to exactly width by height pixels. If decoding at
	 * full size runs out of memory it decodes again at a quarter of the resolution (inSampleSize
	 * 4) and scales that up to the same size. Any other exception leaves bm null and returns null.
	 */
	public Bitmap loadBitmap(int width, int height, int reso) {
		Bitmap bm = null;
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Determina el factor de escala
			opt.inSampleSize = 1;
			opt.inDither = false;
			opt.inPurgeable = true;
			// The decode at full resolution happens first; createScaledBitmap then forces the
			// exact size the game geometry expects.
			bm = BitmapFactory.decodeResource(this.getResources(), reso, opt);
			bm = Bitmap.createScaledBitmap(bm, width, height, true);
		} catch (java.lang.OutOfMemoryError e) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Sin memoria: se decodifica a menor resolucion
			opt.inSampleSize = 4;
			opt.inDither = false;
			opt.inPurgeable = true;
			bm = BitmapFactory.decodeResource(this.getResources(), reso, opt);
			bm = Bitmap.createScaledBitmap(bm, width, height, true);

		} catch (Exception e) {

		}
		return bm;
	}
	
	
	/**
	 * Back while a level is running sets pausado, opens the pause dialog and consumes the key.
	 * When jugando is false it returns false, so the key is not consumed here; other keys go to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(jugando){
				pausado= true;
				exitMenu();
				returnValue = true;
			} else {
				returnValue = false;
			}
			break;

		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}
	
	
	/**
	 * The game surface: it owns the hero sprite, the level grid, every entity list and the
	 * collision and scroll rules. Its constructor builds the level, render draws a frame and
	 * update advances it. Both are called by MainThread while it holds the SurfaceHolder lock.
	 */
	public class MainGamePanel extends SurfaceView implements
			SurfaceHolder.Callback {
		/**
		 * Hero sprite, created by createMap when it reaches map code 26; render and update use it
		 * without a null check, so every level map needs exactly one 26.
		 */
		public AnimatedSprite egyptian;
		private MainThread thread;
		public boolean mirando_izq = false;
		/**
		 * gravity is passed to the hero's update each frame and is switched off on death or level
		 * exit. saltando is recomputed at the end of update and blocks a new jump while it is
		 * true.
		 */
		public boolean gravity = true, saltando= false;
		/**
		 * Level grid returned by the level loader: row i and column j become the cell at pixel
		 * (x*j, y*i). Its rows must be at least as long as row 0, because createMap uses row 0's
		 * length for every row.
		 */
		public int[][] level_map;
		/**
		 * nivel_terminado tells reloadLevel and goNextLevel whether the hero left through the
		 * right edge. parado picks the standing sprites. tit_most makes the hint title appear only
		 * once.
		 */
		public  boolean nivel_terminado= false, muerto= false,
		parado= false, sobre_plat= false, tit_most= false;
		/**
		 * Only ever 0 here, so the block in the constructor that checks iniX always takes the
		 * velocidadProta = 1 branch, and the level loader then overwrites that value.
		 */
		public int iniX=0;

		/**
		 * The order of construction matters: screen size first, then sounds and bitmaps sized from
		 * it, then the scale units and tile size, then the level loader (which sets accion and
		 * velocidadProta), then createMap (which reads them), and last the thread and the polling
		 * timer.
		 */
		public MainGamePanel(Context context) {
			super(context);
			
			getHolder().addCallback(this);
			// Must run before loadImages, which divides widthScreen and heightScreen to size every
			// bitmap.
			getScreenDimensions();
		
			// Up to 8 effects can play at once on the music stream; priority 0 is passed to every
			// load.
			soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			
			idlose= soundPool.load(context, R.raw.level_lose, 0);
			idwin= soundPool.load(context, R.raw.level_end, 0);
			idget= soundPool.load(context, R.raw.get_object, 0);
			idshotthrow= soundPool.load(context, R.raw.shot_throw, 0);
			idshotplat= soundPool.load(context, R.raw.shot_plat, 0);
			idrockcrash= soundPool.load(context, R.raw.rock_crash, 0);
			iddeath= soundPool.load(context, R.raw.death, 0);
			
			loadImages();
			// Scale factors from a 320x240 design grid to the real screen; for example 1280x720
			// gives unidadX = 4.0 and unidadY = 3.0. Entity updates multiply their speeds by
			// these.
			unidadX = ws / 320;
			unidadY = hs / 240;

			// Tile size in pixels taken from the loaded tile, so map cells and bitmaps line up
			// exactly.
			x = tile1.getWidth();
			y = tile1.getHeight();
			if (iniX > 0) {
				velocidadProta=-1;
				mirando_izq = true;
			}
			if (iniX <= 0) {
				velocidadProta=1;
				
			}
			// loadLevels must come before createMap: the loader sets accion, which decides where
			// code 26 places the hero, and velocidadProta, the speed the hero is built with.
			loadLevels();
			
			createMap();
						
			// This thread is never started. surfaceCreated sees it is not alive and creates and
			// starts a fresh MainThread.
			thread = new MainThread(getHolder(), this);
			// jugando is set before checker starts polling, so the first timer tick does not see a
			// finished level.
			jugando=true;
			
			checker();
							
			setFocusable(true);

		}

		
		/**
		 * Picks the grid for the current level; each loader also sets velocidadProta, mundo and
		 * accion, and some open a help dialog or add an enemy. Levels 1 to 25 have loaders; any
		 * other value leaves level_map as it was.
		 */
		public void loadLevels() {

			switch (level) {
			
			case 1:
				level_map = loadLevel1();
				break;
				
			case 2:
				level_map = loadLevel2();
				break;
				
			case 3:
				level_map = loadLevel3();
				break;
				
			case 4:
				level_map = loadLevel4();
				break;
				
			case 5:
				level_map = loadLevel5();
				break;
				
			case 6:
				level_map = loadLevel6();
				break;
	
			case 7:
				level_map = loadLevel7();
				break;
	
			case 8:
				level_map = loadLevel8();
				break;
	
			case 9:
				level_map = loadLevel9();
				break;
			
			case 10:
				level_map = loadLevel10();
				break;
				
			case 11:
				level_map = loadLevel11();
				break;
				
			case 12:
				level_map = loadLevel12();
				break;
				
			case 13:
				level_map = loadLevel13();
				break;
				
			case 14:
				level_map = loadLevel14();
				break;
				
			case 15:
				level_map = loadLevel15();
				break;
				
			case 16:
				level_map = loadLevel16();
				break;
				
			case 17:
				level_map = loadLevel17();
				break;
				
			case 18:
				level_map = loadLevel18();
				break;
				
			case 19:
				level_map = loadLevel19();
				break;
				
			case 20:
				level_map = loadLevel20();
				break;
				
			case 21:
				level_map = loadLevel21();
				break;
				
			case 22:
				level_map = loadLevel22();
				break;
				
			case 23:
				level_map = loadLevel23();
				break;
				
			case 24:
				level_map = loadLevel24();
				break;
				
			case 25:
				level_map = loadLevel25();
				break;
				
			default:
				break;

			}
		}

		/**
		 * Tile width and height in pixels (from tile1), used as the grid step both here and in
		 * render, showScores and the scrolling rules.
		 */
		public int x, y;
		/**
		 * Float scale units; they are floats because ws and hs are floats, so 1000/320 gives 3.125
		 * rather than 3.
		 */
		float unidadX, unidadY;
		/**
		 * Walks the grid row by row and turns each nonzero code into one or more entities at the
		 * cell's pixel position; code 0 adds nothing. The last argument of Platform is its tipo:
		 * update makes the hero land on tipo 1, die on tipo 2 and bounce off tipo 3, and tipo 0
		 * takes part in none of those checks. Several codes add a tipo 0 backdrop tile under an
		 * active object.
		 */
		public void createMap() {

			for (int i = 0; i < level_map.length; i++) {
				for (int j = 0; j < level_map[0].length; j++) {
					// Each code below is checked with its own if, so a cell could match only one
					// of them, but some codes add two objects at the same position.
					if (level_map[i][j] == 1) {
						platforms
								.add(new Platform(tile1, x * j, y * i, 1));
					}

					if (level_map[i][j] == 2) {
						platforms
								.add(new Platform(tile2, x * j, y * i, 1));
					}

					if (level_map[i][j] == 3) {
						platforms
								.add(new Platform(tile3, x * j, y * i, 1));
					}
					
					if (level_map[i][j] == 4) {
						platforms
								.add(new Platform(tile4, x * j, y * i, 0));
					}

					if (level_map[i][j] == 5) {
						platforms
								.add(new Platform(tile5, x * j, y * i, 0));
					}

					if (level_map[i][j] == 6) {
						platforms
								.add(new Platform(tile6, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 7) {
						platforms
								.add(new Platform(tile7, x * j, y * i, 0));
					}
					// Code 8 is the exit tile drawn over a tile15 backdrop; both are tipo 0, so
					// neither blocks the hero.
					if (level_map[i][j] == 8) {
						platforms
								.add(new Platform(tile8, x * j, y * i, 0));
						platforms
						.add(new Platform(tile15, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 9) {
						platforms
								.add(new Platform(tile9, x * j, y * i, 1));
					}
					
					// Math.random()*2 lies in [0, 2), so the cast gives 0 or 1 and one of the two
					// cases always runs, giving either claw image at random.
					if (level_map[i][j] == 10) {
					
						double aleatorio = Math.random() *2;    //genera un aleatorio entre 0 y 2
						int entero = (int)aleatorio;
					
						switch(entero){
						
						case 0:
						raisedC.add(new RaiseClaw(claws1, x * j, y * i, 40, 40, 14, 1, 0));
							break;
							
						case 1: 
							raisedC.add(new RaiseClaw(claws2, x * j, y * i, 40, 40, 14, 1, 0));
							break;
						}
						
					}
					
					if (level_map[i][j] == 11) {
						platforms
								.add(new Platform(tile11, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 12) {
						platforms
								.add(new Platform(tile12, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 13) {
						platforms
								.add(new Platform(tile13, x * j, y * i, 1));
					}
					
					if (level_map[i][j] == 14) {
						platforms
								.add(new Platform(tile14, x * j, y * i, 1));
					}
										
					if (level_map[i][j] == 15) {
						platforms
						.add(new Platform(tile15, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 16) {
						platforms
						.add(new Platform(tile16, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 17) {
						platforms
						.add(new Platform(tile17, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 18) {
						
						// Code 18 is a platform that the hero can stand on; update sets its
						// falling flag once the hero lands on it.
						platforms_falling
						.add(new PlatformFall(falling_plat, x * j,y * i, 80, 80, 14, 1, 1.0f, 8));
					}
					
					if (level_map[i][j] == 19) {

						// Codes 19, 20, 21, 32 and 53 all build a PlatformMovil from the same
						// strip and differ only in the speed arguments; most also add a backdrop
						// tile behind it.
						platforms_movil
								.add(new PlatformMovil(moving_plat, x * j,
										y * i, 80, 80, 14, 6, 1.0f, 8, 0.0f, 0));
						
						platforms
						.add(new Platform(tile11, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 20) {
						platforms_movil.add(new PlatformMovil(moving_plat, x * j, y * i, 80, 80, 14, 6, 0.0f,0, -1.0f, 0)); 
						
						platforms
						.add(new Platform(tile12, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 21) {
						platforms_movil.add(new PlatformMovil(moving_plat, x * j, y * i, 80, 80, 14, 6, 0.0f,0, 1.0f, 0));
						platforms
						.add(new Platform(tile12, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 22) {
						// Code 22 hangs a rock that update releases when the hero comes within two
						// sprite widths of it.
						rocks.add(new FallingRock(falling_rock, x * j, y * i, 80, 80, 14, 6, 4.0f, 8));
						platforms
						.add(new Platform(tile6, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 23) {
					
						// Code 23 places a walking enemy from the enemy strip over a tile15
						// backdrop.
						enemys.add(new Enemy(enemy, x * j, y * i, 80, 80, 14, 6, -2.0f, 1));
						
						platforms
						.add(new Platform(tile15, x * j, y * i, 0));
					}
					
					if(level_map[i][j] ==24){
						
						// Code 24 is an invisible-rule wall: a tile1 image with tipo 3, which
						// turns the hero around when he walks into it.
						platforms.add(new Platform(tile1, x * j, y * i, 3));
						
					}
					
					if(level_map[i][j] ==25){
						
						// Code 25 is an egg pickup (Egg type 1), which adds one egg when
						// collected.
						huevos.add(new Egg(egg_anim, x * j, y * i, 80, 80, 14
								, 6, 0, 1));
						
						platforms.add(new Platform(tile15, x * j, y * i, 0));
					}
					if (level_map[i][j] == 26) {
												
						// Control mode 6 (hold to walk) puts the hero directly on the start cell.
						// Every other mode starts him two tiles further left and adds two tipo 1
						// floor tiles under that spot, so he walks in from off screen. For a start
						// cell at row 4, column 0 the hero goes to (-2x, 4y) and the floor tiles
						// to (-x, 5y) and (-2x, 5y).
						if(accion== 6){
							egyptian= new AnimatedSprite(caracter_right,
									x * j, y * i, 60, 60, 14, 6, velocidadProta);
							
							platforms.add(new Platform(tile15, x * j, y * i, 0));
							
							}
							
						if(accion!= 6){
							egyptian= new AnimatedSprite(caracter_right,
								x * j - x*2, y * i, 60, 60, 14, 6, velocidadProta);
						
							platforms.add(new Platform(tile15, x * j, y * i, 0));
							platforms.add(new Platform(tile1, -x,
							y * i +y, 1));
							platforms.add(new Platform(tile1, -x*2,
							y * i +y, 1));
						}

					}
					
					if(level_map[i][j] == 27){
						
						// Code 27 adds a drifting background object; clouds are only drawn and
						// updated and take part in no collision check.
						clouds.add(new Cloud(cloud, x * j, y * i, 40, 40, 14, 12, -1.0f));
						
					}
					
					if(level_map[i][j] == 28){
						
						// Code 28 is a claw inside a solid tile1 floor block. Codes 38, 39 and 40
						// are the same with the left, right and up claws and other last arguments.
						raisedC.add(new RaiseClaw(claws1, x * j, y * i, 40, 40, 14, 1, 1));
						platforms
						.add(new Platform(tile1, x * j, y * i, 1));
					}
					
					if(level_map[i][j] == 29){
						
						// Codes 29 and 50 are flying enemies from the same strip with horizontal
						// speed -2 and -3; code 49 uses the rebounding enemy strip.
						enemys.add(new Enemy(enemy_fly, x * j, y * i, 80, 80, 14, 12, -2.0f, 3));
						
					}
					
					if(level_map[i][j] == 30){
						
						platforms.add(new Platform(tile15, x * j, y * i, 0));
						// Code 30 draws the flying machine image as a tipo 0 platform over a
						// backdrop, so it is only scenery.
						platforms.add(new Platform(flying_m, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 31){
						
						platforms.add(new Platform(tile15, x * j, y * i, 0));
						
						// Code 31 places a diamond pickup over a backdrop; collecting it plays a
						// sound and shows a title but changes no counter.
						diamantes.add(new Diamond(diam_anim, x * j, y * i, 80, 80, 14, 6, 0));
					}
					
					if (level_map[i][j] == 32) {

						platforms_movil
								.add(new PlatformMovil(moving_plat, x * j,
										y * i, 80, 80, 14, 6, 2.0f, 8, 0.0f, 0));
						
						platforms
						.add(new Platform(tile11, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 33) {

						platforms
						.add(new Platform(tile18, x * j, y * i, 1));
					}
					
					if(level_map[i][j] == 34){
						 
						// Codes 34, 35 and 36 place a claw turned up, left or right with no tile
						// behind it.
						raisedC.add(new RaiseClaw(clawsup, x * j, y * i, 40, 40, 14, 1, 0));
					
					}
					
					if(level_map[i][j] == 35){
						 
						raisedC.add(new RaiseClaw(clawsleft, x * j, y * i, 40, 40, 14, 1, 0));
					
					}
					
					if(level_map[i][j] == 36){
						 
						raisedC.add(new RaiseClaw(clawsright, x * j, y * i, 40, 40, 14, 1, 0));
					
					}
					if (level_map[i][j] == 37) {

						platforms
						.add(new Platform(tile11, x * j, y * i, 0));
						
						platforms
						.add(new Platform(tile12, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 38){
						 
						raisedC.add(new RaiseClaw(clawsleft, x * j, y * i, 40, 40, 14, 1, 4));
						
						platforms
						.add(new Platform(tile1, x * j, y * i, 1));
					}
					
					if(level_map[i][j] == 39){
						 
						raisedC.add(new RaiseClaw(clawsright, x * j, y * i, 40, 40, 14, 1, 3));
						
						platforms
						.add(new Platform(tile1, x * j, y * i, 1));
					
					}
					
					if(level_map[i][j] == 40){
						 
						raisedC.add(new RaiseClaw(clawsup, x * j, y * i, 40, 40, 14, 1, 2));
						
						platforms
						.add(new Platform(tile1, x * j, y * i, 1));
					
					}
					if (level_map[i][j] == 41) {

						platforms
						.add(new Platform(tile19, x * j, y * i, 1));
					}
					
					if (level_map[i][j] == 42) {

						platforms
						.add(new Platform(tile20, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 43) {

						platforms
						.add(new Platform(tile21, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 44) {

						platforms
						.add(new Platform(tile22, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 45){
						 
						raisedC.add(new RaiseClaw(claws2, x * j, y * i, 40, 40, 14, 1, 0));
						platforms
						.add(new Platform(tile22, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 46){
						 
						raisedC.add(new RaiseClaw(clawsup, x * j, y * i, 40, 40, 14, 1, 0));
						platforms
						.add(new Platform(tile20, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 47){
						 
						raisedC.add(new RaiseClaw(claws2, x * j, y * i, 40, 40, 14, 1, 0));
						platforms
						.add(new Platform(tile12, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 48){
						 
						raisedC.add(new RaiseClaw(clawsup, x * j, y * i, 40, 40, 14, 1, 0));
						platforms
						.add(new Platform(tile12, x * j, y * i, 0));
					}
										
					if(level_map[i][j] == 49){
					
						enemys.add(new Enemy(enemy_reb, x * j, y * i, 80, 80, 14, 12, -2.0f, 2));
						
					}
					if(level_map[i][j] == 50){
					
						enemys.add(new Enemy(enemy_fly, x * j, y * i, 80, 80, 14, 12, -3.0f, 3));
						
					}
					
					if (level_map[i][j] == 51) {
						
						double aleatorio = Math.random() *2;    //genera un aleatorio entre 0 y 2
						int entero = (int)aleatorio;
					
						switch(entero){
						
						case 0:
						// Code 51 puts a random claw image in the platforms list as tipo 2, so
						// landing on it kills the hero instead of holding him.
						platforms.add(new Platform(claws1, x * j, y * i, 2));
							break;
							
						case 1: 
							platforms.add(new Platform(claws2, x * j, y * i, 2));
							break;
						}
						
					}
					
					if(level_map[i][j] ==52){
						
						// Code 52 stacks a tipo 1 floor and a tipo 3 wall in the same cell, so the
						// block both carries the hero and turns him around.
						platforms.add(new Platform(tile1, x * j, y * i, 1));
						platforms.add(new Platform(tile1, x * j, y * i, 3));
						
					}
					if (level_map[i][j] == 53) {

						platforms_movil
								.add(new PlatformMovil(moving_plat, x * j,
										y * i, 80, 80, 14, 6, 0.0f, 0, 0.0f, 0));
					}
					
					if(level_map[i][j] == 54){
						
						// Code 54 is a stone pickup: an Egg of type 2 using the shot animation,
						// which update turns into one extra stone.
						huevos.add(new Egg(shot_anim, x * j, y * i, 80, 80, 14
								, 6, 0, 2));
						
						platforms.add(new Platform(tile15, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 55) {

						platforms
						.add(new Platform(puente1, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 56) {

						platforms
						.add(new Platform(puente2, x * j, y * i, 0));
					}
					
					if (level_map[i][j] == 57) {

						platforms
						.add(new Platform(puente3, x * j, y * i, 0));
					}
					
					if(level_map[i][j] ==58){
						
						// Code 58 is the mine exit image over a backdrop, drawn as scenery like
						// code 8.
						platforms.add(new Platform(exit, x * j, y * i, 0));
						platforms.add(new Platform(tile15, x * j, y * i, 0));
					}
					
					if(level_map[i][j] == 60){
						
						// Code 60 is the animated decoration, kept in clouds so it is drawn and
						// updated with them.
						clouds.add(new Cloud(dec_mov, x * j, y * i, 40, 40, 14, 6, 0));
						
					}
					
				}

			}

		}

		/**
		 * Entity lists filled by createMap and the level loaders and walked by render and update.
		 * explosiones, disparos and titulos grow during play; the objects in them are built with a
		 * reference to their own list.
		 */
		private List<Platform> platforms = new ArrayList<Platform>();
		private List<PlatformFall> platforms_falling = new ArrayList<PlatformFall>();
		private List<PlatformMovil> platforms_movil = new ArrayList<PlatformMovil>();
		private List<FallingRock> rocks = new ArrayList<FallingRock>();
		private List<Enemy> enemys = new ArrayList<Enemy>();
		private List<Egg> huevos = new ArrayList<Egg>();
		private List<Explosion> explosiones = new ArrayList<Explosion>();
		private List<Shot> disparos = new ArrayList<Shot>();
		private List<AnimatedTitle> titulos = new ArrayList<AnimatedTitle>();
		private List<Cloud> clouds = new ArrayList<Cloud>();
		private List<RaiseClaw> raisedC = new ArrayList<RaiseClaw>();
		private List<Diamond> diamantes = new ArrayList<Diamond>();

		/**
		 * Size changes need no handling because every size was fixed from the display metrics in
		 * the constructor.
		 */
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		/**
		 * A Thread can be started only once, so a new MainThread is built each time the surface
		 * appears and the old one is not running.
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (!thread.isAlive()) {
				thread = new MainThread(getHolder(), this);
				thread.setRunning(true);
				thread.start();

			}
		}

		/**
		 * Stops the loop and waits for the thread to finish, trying again if the wait is
		 * interrupted, so no frame is drawn after the surface is gone.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		
			boolean retry = true;
			thread.setRunning(false);
			while (retry) {
				try {
					thread.join();
					retry = false;
				} catch (InterruptedException e) {

				}
			}
			
		}

		/**
		 * A press (ACTION_DOWN) and a release (ACTION_UP) each act on the current accion, and only
		 * while jugando is set. Other event types, such as moves, fall through and change nothing.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				if(jugando){
					
					switch(accion){
					
					// Modes 1 and 5 jump with an upward speed of -8, and only while saltando is
					// false, so the hero cannot jump again in mid-air.
					case 1: if(!saltando)
				
								egyptian.getSpeed().setYv(-8);
					
							break;
					
					// Mode 2 stops the hero while the finger is down; the ACTION_UP branch starts
					// him again at speed 2 in the direction he faces.
					case 2: egyptian.getSpeed().setXv(0);
					
							break;
					
					case 3:
						
							// Mode 3 moves the hero forward by a third of his sprite width on each
							// tap without changing his speed; with a 128-pixel sprite that is 42
							// pixels.
							egyptian.setX(egyptian.getX()+egyptian.getSpriteWidth()/3);
							
							break;
					
					case 4:
						
						// A shot costs one stone; with none left the tap does nothing. The holder
						// lock keeps the drawing thread's update out of the shot list meanwhile.
						synchronized(getHolder()){
						if(stones>0){
						
						soundPool.play(idshotthrow, volume_i, volume_d,0,0,1.0f);
						disparos.add(new Shot(disparos, shot,
						egyptian.getX(), egyptian.getY(), 24, 24, 1,
						1, 45, -2.0f, 5.0f, 3));
						stones--;
						}}
						
						break;
					
					case 5: 
						
						if(!saltando)
							
						egyptian.getSpeed().setYv(-8); 
						
						break;
					
					// Mode 6 walks at speed 2 in the facing direction only while the finger is
					// down; ACTION_UP sets the speed back to 0.
					case 6:
						if (!mirando_izq)
							egyptian.getSpeed().setXv(2);
						else
							egyptian
							.getSpeed()
							.setXv(
							-2);
					
						break;
						
					// Mode 7 lifts the hero at speed -2 while he is flying and still lower than
					// one tile height from the top.
					case 7:
						if(volando){
							if(egyptian.getY()>y)
								egyptian.getSpeed().setYv(-2);
						
						}
						break;
					// Mode 8 nudges the hero forward by a tenth of his sprite width per tap, but
					// only while his y is greater than three tile widths.
					case 8: if(egyptian.getY()> x*3)
						
								egyptian.setX(egyptian.getX()+egyptian.getSpriteWidth()/10);
								
								break;
								
					// Mode 9 flips the facing direction and sets speed 1 that way; mode 10 below
					// does the same at speed 2.
					case 9: if (!mirando_izq){
						
							mirando_izq= true;
							
							egyptian
							.getSpeed()
							.setXv(
							-1);
							} else{
								
								mirando_izq= false;

								egyptian
								.getSpeed()
								.setXv(
								1);
							}
						
							break;
							
					case 10: if (!mirando_izq){
				
											mirando_izq= true;
			
											egyptian
											.getSpeed()
											.setXv(
											-2);
											} else{
			
											mirando_izq= false;
			
											egyptian
											.getSpeed()
											.setXv(
											2);
											}
			
							break;

					}// switch
				
				}// jugando
			
			}// action down

			// A release matters only in modes 2 and 6, where it undoes what the press did.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{// action up
				
				if(jugando){
					
					switch(accion){
					
					case 2: if (!mirando_izq)
							egyptian.getSpeed().setXv(2);
					else
							egyptian
							.getSpeed()
							.setXv(
							-2);
						
						break;
						
						case 6: 
							
							egyptian.getSpeed().setXv(0);
							
							break;
							
					}// switch
				
				}// jugando
			
			}// action up

			// Returning true for every event keeps the ACTION_UP of each press coming to this
			// view.
			return true;

		}

		
		  /**
		   * Starts the end-of-level poll: after 500 ms and then every 50 ms the Timer thread posts
		   * goNextLevel to the Handler, so the dialogs and activity changes it triggers run on the
		   * thread that built the panel.
		   */
		  public void checker(){
			  
			  // Handler() binds to the looper of the calling thread; the panel is built from
			  // onCreate, so that is the main thread.
			  final Handler handler = new Handler();
				final Runnable r = new Runnable() {
			    public void run() {
			  goNextLevel();
			    }
				};
				
				TimerTask doAsynchronousTask = new TimerTask() {       
				    @Override
				    public void run() {
				        handler.post(r);
				    }
				};
			
				t.schedule(doAsynchronousTask, 500, 50); //se ejecuta cada 50 ms
			  
		  }
		  
		  
			/**
			 * Acts only once jugando is false, after a death or a level exit. eggs at zero or
			 * below shows the failure dialog. Otherwise levels 10, 11, 17, 18 and 24 show the
			 * completion dialog and 25 the world dialog. Every other level reloads, advancing only
			 * if nivel_terminado is set. hilo, cleared on the first pass, keeps checks the timer
			 * had already posted from acting again.
			 */
			public void goNextLevel() {
				
				if(!jugando && hilo){
					
					pausado= true;
					hilo= false;
					
					// The egg check comes first, so losing the last life shows the failure dialog
					// even on the levels that would otherwise show a completion dialog.
					if (eggs <= 0) {
						t.cancel();
						LevelFailed();
					} else{
									
					// Levels 10, 11, 17, 18 and 24 are the last levels of worlds 7 to 11 (their
					// loaders set the next level's mundo one higher), so finishing them goes
					// through levelCompleted, which saves progress.
					if(level== 10){
					
						if(nivel_terminado){
						jugando= false;
						t.cancel();
						levelCompleted();
						} else {
							jugando= false;
							t.cancel();
							t.cancel();
							reloadLevel();

						}
					}else if(level== 11){
						
						if(nivel_terminado){
						jugando= false;
						t.cancel();
						levelCompleted();
						} else {
							jugando= false;
							t.cancel();
							t.cancel();
							reloadLevel();

						}
					}else if(level== 17){
						
						if(nivel_terminado){
						jugando= false;
						t.cancel();
						levelCompleted();
						} else {
							jugando= false;
							t.cancel();
							t.cancel();
							reloadLevel();

						}
					
					}else if(level== 18){
						
						if(nivel_terminado){
						jugando= false;
						t.cancel();
						levelCompleted();
						} else {
							jugando= false;
							t.cancel();
							t.cancel();
							reloadLevel();

						}
					
					}else if(level== 24){
						
						if(nivel_terminado){
						jugando= false;
						t.cancel();
						levelCompleted();
						} else {
							jugando= false;
							t.cancel();
							t.cancel();
							reloadLevel();

						}
					
					}else if(level== 25){
						
						if(nivel_terminado){
						jugando= false;
						t.cancel();
						worldCompleted();
						} else {
							jugando= false;
							t.cancel();
							t.cancel();
							reloadLevel();
							
						}
					
					}
					else{
						jugando= false;
						t.cancel();
						t.cancel();
						reloadLevel();
						
					}
				
				}
				
				}			
			}

			 /**
			  * Restarts this activity through the intent that launched it, with "level" raised by
			  * one if the exit was reached, and the current eggs and stones. For example, dying on
			  * level 3 with 2 eggs left relaunches level 3 with 2 eggs, while finishing it
			  * launches level 4.
			  */
			 public void reloadLevel(){
					
				 if(nivel_terminado){
						 
						level++;
					 
				 }
				 
				 	// getIntent returns this activity's own launching intent; its extras are
				 	// overwritten with the new values before it is started again.
				 	Intent i = getIntent();
					i.setClass(GameTwoActivity.this, GameTwoActivity.class);
					i.putExtra("level", level);
					i.putExtra("huevos", eggs);
					i.putExtra("piedras", stones);
				
					startActivity(i);
					finish();
					
				}
			
			/**
			 * Empties the lists it names in one call.
			 */
			public void clearArrays(){
				platforms.clear();
				platforms_falling.clear();
				platforms_movil.clear();
				rocks.clear();
				enemys.clear();
				huevos.clear();
				explosiones.clear();
				disparos.clear();
				titulos.clear();
				clouds.clear();
				raisedC.clear();

			}

		/**
		 * Draws one frame back to front: background, clouds, claws, enemies, all platform kinds,
		 * rocks, pickups, shots, explosions and titles, then the hero, the level 18 rope and the
		 * score panel. Each list is walked from its end to its start.
		 */
		public void render(Canvas canvas) {			
			
			canvas.drawBitmap(fondo, 0, 0, null);
			
			// Clouds are drawn right after the background so everything else covers them.
			for(int o= clouds.size()-1; o>=0; o--){
				
				clouds.get(o).draw(canvas);
				
			}
			
			for(int o= raisedC.size()-1; o>=0; o--){
				
				raisedC.get(o).draw(canvas);
				
			}

			for (int i = enemys.size() - 1; i >= 0; i--) {

				enemys.get(i).draw(canvas);
			}
					
			// Platforms are drawn after enemies, so walls and floors hide any part of an enemy
			// that overlaps them.
			for (int i = platforms.size() - 1; i >= 0; i--) {
				
				platforms.get(i).draw(canvas);
			}

			for (int i = platforms_falling.size() - 1; i >= 0; i--) {

				platforms_falling.get(i).draw(canvas);
			}

			for (int i = platforms_movil.size() - 1; i >= 0; i--) {
				platforms_movil.get(i).draw(canvas);
			}

			for (int i = rocks.size() - 1; i >= 0; i--) {
				rocks.get(i).draw(canvas);
			}

			for (int i = huevos.size() - 1; i >= 0; i--)
				huevos.get(i).draw(canvas);
			
			for (int i = diamantes.size() - 1; i >= 0; i--)
				diamantes.get(i).draw(canvas);

			for (int i = disparos.size() - 1; i >= 0; i--)
				disparos.get(i).draw(canvas);

			for (int i = explosiones.size() - 1; i >= 0; i--) {
				explosiones.get(i).draw(canvas);
			}
			
			for (int i = titulos.size() - 1; i >= 0; i--) {
				titulos.get(i).draw(canvas, heightScreen);
			}

			// dibujo del protagonista
			if (jugando) {
				// The hero is drawn only while jugando is set, so he disappears as soon as a death
				// or level exit clears it. The flying sprite takes priority; otherwise the facing
				// direction and parado pick one of four strips.
				if (volando)
					
					egyptian.draw(canvas, egypt_fly);
				else {

					if (!mirando_izq) {
						
						if(!parado)
						egyptian.draw(canvas, caracter_right);
						else
							egyptian.draw(canvas, caracter_sright);
					} else {
						if(!parado)
						egyptian.draw(canvas, caracter_left);
						else
							egyptian.draw(canvas, caracter_sleft);

					}
					
				}
			}
			
			// Level 18 draws a black 4-pixel rope from the top of column 4 and a line across the
			// top. While not flying, the machine is drawn parked at (x*4, y); while flying, the
			// rope runs down to the hero's y.
			if(level==18){
				
				if (!volando) {
					canvas.drawBitmap(flying_m, x * 4, y, null);

					Paint linea= new Paint();
					
					linea.setColor(Color.BLACK);
					linea.setStrokeWidth(4);
					
					canvas.drawLine(x*4+egyptian.getSpriteWidth()/2, 0+egyptian.getSpriteHeight()/2, x*4+egyptian.getSpriteWidth()/2, y, linea);
					canvas.drawLine(0, 0+egyptian.getSpriteHeight()/4, widthScreen, 0+egyptian.getSpriteHeight()/4, linea);
				}else{
					
					Paint linea= new Paint();
					
					linea.setColor(Color.BLACK);
					linea.setStrokeWidth(4);
					
					canvas.drawLine(x*4+egyptian.getSpriteWidth()/2, 0+egyptian.getSpriteHeight()/2, x*4+egyptian.getSpriteWidth()/2, egyptian.getY(), linea);
					canvas.drawLine(0, 0+egyptian.getSpriteHeight()/4, widthScreen, 0+egyptian.getSpriteHeight()/4, linea);
					
				}
			}

			// Scores are drawn last so the panel stays on top of the scene.
			showScores(canvas);
		}

		
		/**
		 * Advances one frame, but only while not paused and while jugando is set. It checks, in
		 * order, the hero against platforms, moving and falling platforms, shots against platforms
		 * and enemies, enemies against the hero and platforms, rocks, claws and pickups. Then it
		 * moves every entity and applies the scroll rules for modes 5, 7 and 8, the screen-edge
		 * rules and the one-time hint title.
		 */
		public void update() {
			
			if (!pausado) 
			if(jugando){
		
			// Comprobar colisiones con las plataformas
			
			for (int i = 0; i < platforms.size(); i++) {
				
				// Landing test: the hero must be falling, the centre of his sprite must be within
				// the platform's width, and the platform's top must lie between two thirds and the
				// full height of the sprite below its top. With a 120-pixel sprite at y = 300 that
				// means a top between 380 and 420; a hero that has sunk deeper than that passes
				// through.
				if (egyptian.getSpeed().getYv() > 0
						&& egyptian.getX()+ (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)>= platforms.get(i).getX()
						&& egyptian.getX()+egyptian.getSpriteWidth()/2 <= platforms.get(i).getX()
								+ platforms.get(i).getBitmap().getWidth()
						
				&& egyptian.getY()+egyptian.getSpriteHeight() >=platforms.get(i).getY()
				&&
					egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3)<=platforms.get(i).getY())
				
				{
					
					// A tipo 1 platform stops the fall and puts the hero's feet exactly on its
					// top.
					if (platforms.get(i).tipo == 1)
						
					{
						egyptian.setY((int) (platforms.get(i)
								.getY() - egyptian.getSpriteHeight()));
						
						egyptian.getSpeed().setYv(0);
						
					}
							
					// Landing on a tipo 2 platform kills the hero: effects, one egg lost, gravity
					// off and the frame loop paused.
					if (platforms.get(i).tipo == 2)
					{
						
						explosiones.add(new Explosion(explosiones, explosion,
								egyptian.getX(), egyptian.getY(), 80, 80, 12, 10, 22));
						
						titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-outch.getWidth()/2,
								egyptian.getY()-outch.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
						
						soundPool.play(iddeath, volume_i, volume_d,0,0,1.0f);
						
						muerto= true;
						jugando= false;
												
						gravity= false;
												
						egyptian.getSpeed().setYv(0);
						egyptian.getSpeed().setXv(0);
						
						eggs-=1;
						
						pausado= true;
						
					}
					
				}
				
				// Tipo 3 walls are checked whether or not the hero is falling. Walking right into
				// one turns him left at speed 1 in mode 9 and speed 2 otherwise.
				if (platforms.get(i).tipo == 3) {
					
				if (egyptian.getSpeed().getXv() > 0 && 
						egyptian.getX() + (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4) >= platforms.get(i).getX()
						&& egyptian.getX() <= platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth()
						&& egyptian.getY() + egyptian.getSpriteHeight()/2  >= platforms.get(i).getY()
						&& egyptian.getY()  <= platforms.get(i).getY() + platforms.get(i).getBitmap().getHeight()
									
					)
				
				{
					
					if(accion== 9)
						egyptian
						.getSpeed()
						.setXv(
								-1);
					else
					egyptian
							.getSpeed()
							.setXv(
									-2);
		
					mirando_izq = true;
				
				}
			}
				
				// The mirror case: walking left across a wall's right edge turns him right at the
				// same mode-dependent speed.
				if (platforms.get(i).tipo == 3) {
					if (egyptian.getSpeed().getXv() < 0 
							&& egyptian.getX()  <= platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth()
							&& egyptian.getX() + egyptian.getSpriteWidth()  >= platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth()
							&& egyptian.getY() + egyptian.getSpriteHeight()/2  >= platforms.get(i).getY()
							&& egyptian.getY()  <= platforms.get(i).getY() + platforms.get(i).getBitmap().getHeight()
							
							) {
							
						if(accion== 9)
						egyptian
						.getSpeed()
						.setXv(
								1);
						else
							egyptian
							.getSpeed()
							.setXv(
									2);
					
					mirando_izq = false;
					
					}

				}

			}

			// The hero rides a moving platform by taking its vertical speed and being placed on
			// its top. The test requires his top to be above the platform's top.
			for (int i = 0; i < platforms_movil.size(); i++) {
				if (egyptian.getSpeed().getYv() > 0
						&& egyptian.getX() + (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2) >= platforms_movil.get(i).getX()
						&& egyptian.getX() + egyptian.getSpriteWidth()/2 <= platforms_movil.get(i).getX()
								+ platforms_movil.get(i).getSpriteWidth()
						&& egyptian.getY() + egyptian.getSpriteHeight()>= platforms_movil.get(i).getY()
						&& egyptian.getY() <= platforms_movil.get(i).getY()) {
					
					// Copying the platform's vertical speed keeps the hero's feet on it between
					// frames instead of him dropping onto it again.
					egyptian.getSpeed().setYv(platforms_movil.get(i).getSpeed().getYv());
						egyptian.setY(platforms_movil.get(i).getY()- egyptian.getSpriteHeight());
				}

			}

			// Same landing window as the static platforms; landing also sets the platform's
			// falling flag, which the update calls below pass to it.
			for (int i = 0; i < platforms_falling.size(); i++) {

				if (egyptian.getSpeed().getYv() > 0
						&& egyptian.getX() + (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2) >= platforms_falling.get(i).getX()
						&& egyptian.getX() + egyptian.getSpriteWidth()/2 <= platforms_falling.get(i).getX()
								+ platforms_falling.get(i).getBitmap().getWidth()
						&&
				egyptian.getY() + egyptian.getSpriteHeight() >=platforms_falling.get(i).getY()
				&&	egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3) <= platforms_falling.get(i).getY()
						
				) {
					
					egyptian
							.setY(platforms_falling.get(i).getY() - egyptian.getSpriteHeight());
					egyptian.getSpeed().setYv(0);
							
					platforms_falling.get(i).falling = true;
							
				}

			}

			// Both lists are walked from their end so that removing an element does not skip the
			// next one.
			for(int i=disparos.size()-1; i >=0; i--){
				for(int k=platforms.size()-1; k >=0; k--){
					
					if(disparos.get(i).getX()+disparos.get(i).getSpriteWidth()>= platforms.get(k).getX() && disparos.get(i).getX()<= platforms.get(k).getX() + platforms.get(k).getBitmap().getWidth()
							&& disparos.get(i).getY()<= platforms.get(k).getY() + platforms.get(k).getBitmap().getHeight()
							&& disparos.get(i).getY()+disparos.get(i).getSpriteHeight()>= platforms.get(k).getY())
					{
						// Only tipo 1 platforms stop a shot; tipo 0 scenery, tipo 2 and tipo 3
						// walls let it pass.
						if (platforms.get(k).tipo == 1)
						{
							
							soundPool.play(idshotplat, volume_i, volume_d,0,0,1.0f);
					explosiones.add(new Explosion(explosiones, shot_exp,
					disparos.get(i).getX() - disparos.get(i)
					.getSpriteWidth(), disparos.get(i)
					.getY()
					- disparos.get(i).getSpriteHeight(),
					50, 50, 12, 5, 15));
					// After removing shot i, break leaves the inner loop so platforms are not
					// tested against an index that was just removed.
					disparos.remove(i);
							break;
							
						}
					}
					
				}
			}
			
			// A hit removes both the shot and the enemy; the enemy's box is stretched up by a
			// quarter of its height, so a shot slightly above it still counts.
			for (int i = disparos.size() - 1; i >= 0; i--) {
				for (int k = enemys.size() - 1; k >= 0; k--)

					if (disparos.get(i).getX()
							+ disparos.get(i).getSpriteWidth() >= enemys
							.get(k).getX()
							&& disparos.get(i).getX() <= enemys.get(k)
									.getX()
									+ enemys.get(k).getSpriteWidth()
							&& disparos.get(i).getY() <= enemys.get(k)
									.getY()
									+ enemys.get(k).getSpriteHeight()
							&& disparos.get(i).getY()
									+ disparos.get(i).getSpriteHeight() >= enemys
									.get(k).getY()
									- enemys.get(k).getSpriteHeight() / 4)
					{
						
						soundPool.play(idshotplat, volume_i, volume_d,0,0,1.0f);
						explosiones
								.add(new Explosion(explosiones, shot_exp,
										disparos
												.get(i)
												.getX()
												- disparos
														.get(i)
														.getSpriteWidth(),
										disparos
												.get(i)
												.getY()
												- disparos
														.get(i)
														.getSpriteHeight(),
										50, 50, 12, 5, 15));

										explosiones
										.add(new Explosion(explosiones,
												explosion,

												enemys.get(k)
														.getX(),
												enemys.get(k)
														.getY(), 80, 80,
												12, 10, 22));

										disparos.remove(i);
										// Breaking after removing shot i stops it from being read
										// again against other enemies.
										enemys.remove(k);
										break;

						}
					
				}

			// The jugando condition stops the loop after the first fatal contact, so a single
			// enemy costs only one egg.
			for (int i = 0; i < enemys.size() && jugando; i++) {

				if (enemys.get(i).getX()+enemys.get(i).getSpriteWidth()>= egyptian.getX()
						&& enemys.get(i).getX() <= egyptian.getX()
								+ (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)
						&& enemys.get(i).getY()<=egyptian
						.getY()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/8)
						&& enemys.get(i).getY()+enemys.get(i).getSpriteHeight()>= egyptian
								.getY()+egyptian.getSpriteHeight()/4) {

					soundPool.play(iddeath, volume_i, volume_d,0,0,1.0f);
					
					explosiones.add(new Explosion(explosiones, explosion,
							egyptian.getX(), egyptian.getY(), 80, 80, 12, 10, 22));
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-outch.getWidth()/2,
							egyptian.getY()-outch.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
					muerto= true;
					
					gravity= false;
					
					jugando= false;
					
					egyptian.getSpeed().setYv(0);
					egyptian.getSpeed().setXv(0);
					
					eggs-=1;
					
				}// igualdad coordenadas

			}

			// Enemies fall until they meet a tipo 1 or tipo 2 platform; they are then placed on
			// its top and their vertical speed is set to 0.
			for (int i = enemys.size() - 1; i >= 0; i--) {
				for (int k = platforms.size() - 1; k >= 0; k--)

					if (enemys.get(i).getX()+enemys.get(i).getSpriteWidth()/3 >= platforms.get(k).getX()
							&& enemys.get(i).getX() <= platforms.get(k).getX()
									+ platforms.get(k).getBitmap().getWidth()
							&& enemys.get(i).getY() <= platforms.get(k).getY()
									+ platforms.get(k).getBitmap().getHeight()
							&& enemys.get(i).getY()+enemys.get(i).getSpriteHeight() >= platforms.get(k)
									.getY()
							&& (platforms.get(k).tipo == 1 || platforms
									.get(k).tipo == 2)
							&& enemys.get(i).getSpeed().getYv() > 0) {
						enemys
								.get(i)
								.setY(
										(int) (platforms.get(k).getY() - enemys
												.get(i).getSpriteHeight()));
						enemys.get(i).getSpeed().setYv(0);

					}

			}

			// A rock starts falling once the hero's x plus two sprite widths reaches it; with a
			// 128-pixel sprite and a rock at x = 640 that happens when the hero reaches x = 384.
			for (int i = 0; i < rocks.size(); i++) {

				if (egyptian
						.getX()+egyptian.getSpriteWidth()*2 >= rocks
						.get(i).getX()) {
					
					rocks.get(i).falling = true;
					
				}// igualdad coordenadas

			}

			// A falling rock that overlaps the hero kills him; the rock is removed and the loop
			// ends, so only one rock is handled per frame.
			for (int i = 0; i < rocks.size() && jugando; i++) {

				if (rocks.get(i).getX()+rocks.get(i).getSpriteWidth()>= egyptian.getX()+egyptian.getSpriteWidth()/4
						&& rocks.get(i).getX() <= egyptian.getX()
								+ (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)
						&& rocks.get(i).getY()<=egyptian.getY()+egyptian.getSpriteHeight()
						&& rocks.get(i).getY()+rocks.get(i).getSpriteHeight()>= egyptian
								.getY()+egyptian.getSpriteHeight()/4) {
					
					soundPool.play(iddeath, volume_i, volume_d,0,0,1.0f);
					soundPool.play(idrockcrash, volume_i, volume_d,0,0,1.0f);
					
					explosiones.add(new Explosion(explosiones, explosion,
							egyptian.getX(), egyptian.getY(), 80, 80, 12, 10, 22));
					
					explosiones.add(new Explosion(explosiones, rock_explosion, rocks.get(i).getX()
							-rocks.get(i).getSpriteWidth()/4, rocks.get(i).getY()
							-rocks.get(i).getSpriteHeight()/4, 120, 120, 12, 6, 15));
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-outch.getWidth()/2,
							egyptian.getY()-outch.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
					muerto= true;
					jugando= false;
					
					gravity= false;
					
					egyptian.getSpeed().setYv(0);
					egyptian.getSpeed().setXv(0);
					
					rocks.remove(i);

					eggs-=1;
					
					break;
					
				}// igualdad coordenadas

			}

			// A falling rock that reaches a tipo 1 or tipo 2 platform shatters: it plays the crash
			// sound, adds an explosion and is removed.
			for (int i = rocks.size() - 1; i >= 0; i--) {
				for (int k = platforms.size() - 1; k >= 0; k--)

					if (rocks.get(i).getX()+rocks.get(i).getSpriteWidth()/3 >= platforms.get(k).getX()
							&& rocks.get(i).getX() <= platforms.get(k).getX()
									+ platforms.get(k).getBitmap().getWidth() /2
							&& rocks.get(i).getY() <= platforms.get(k).getY()
									+ platforms.get(k).getBitmap().getWidth()
							&& rocks.get(i).getY()+rocks.get(i).getSpriteHeight() >= platforms.get(k)
									.getY()
							&& (platforms.get(k).tipo == 1 || platforms
									.get(k).tipo == 2)
							&& rocks.get(i).getSpeed().getYv() > 0) {
						
						soundPool.play(idrockcrash, volume_i, volume_d,0,0,1.0f);
						explosiones.add(new Explosion(explosiones, rock_explosion, rocks.get(i).getX()
								-rocks.get(i).getSpriteWidth()/4, rocks.get(i).getY()
								-rocks.get(i).getSpriteHeight()/4, 120, 120, 12, 6, 15));
						
						rocks.remove(i);
						
						break;

					}

			}
			
			// Claws are tested three ways: standing overlap, overlap while moving right, and
			// overlap while moving left, each with its own window into the sprite.
			for (int i = 0; i < raisedC.size() && jugando; i++) {
				
				if (egyptian
						.getX() + (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2) >= raisedC
						.get(i).getX()) {
					
					if(egyptian.getX()+egyptian.getSpriteWidth()/2 <= raisedC.get(i)
					.getX()+raisedC.get(i).getBitmap().getWidth()
					&& egyptian.getY()+ egyptian.getSpriteHeight()>= raisedC.get(i).getY()
					&& egyptian.getY()+ egyptian.getSpriteHeight()/3<=raisedC.get(i).getY()+raisedC.get(i)
					.getBitmap().getHeight()
			)
					{
						
						explosiones.add(new Explosion(explosiones, explosion,
								egyptian.getX(), egyptian.getY(), 80, 80, 12, 10, 22));
						
						titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-outch.getWidth()/2,
								egyptian.getY()-outch.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
						soundPool.play(iddeath, volume_i, volume_d,0,0,1.0f);
												
						muerto= true;
						
						jugando= false;
						
						gravity= false;
						
						egyptian.getSpeed().setYv(0);
						egyptian.getSpeed().setXv(0);
						
						eggs-=1;
						
					}
					
					}// igualdad coordenadas
				
				// The moving-right test uses a box that is a quarter-width narrower on each side
				// and an eighth of the sprite width shorter at top and bottom.
				if (egyptian
						.getSpeed().getXv()>0 && egyptian.getX() + (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4) >= raisedC
						.get(i).getX()) {
					
					if(egyptian.getX()+egyptian.getSpriteWidth()/4 <= raisedC.get(i)
					.getX()+raisedC.get(i).getBitmap().getWidth()
					&& egyptian.getY()+ egyptian.getSpriteHeight()-egyptian.getSpriteWidth()/8>= raisedC.get(i).getY()
					&& egyptian.getY()+ egyptian.getSpriteWidth()/8<=raisedC.get(i).getY()+raisedC.get(i)
					.getBitmap().getHeight()
			)
					{
						
						explosiones.add(new Explosion(explosiones, explosion,
								egyptian.getX(), egyptian.getY(), 80, 80, 12, 10, 22));
						
						titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-outch.getWidth()/2,
								egyptian.getY()-outch.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
						soundPool.play(iddeath, volume_i, volume_d,0,0,1.0f);
												
						muerto= true;
						
						jugando= false;
						
						gravity= false;
						
						egyptian.getSpeed().setYv(0);
						egyptian.getSpeed().setXv(0);
						
						eggs-=1;
						
					}
					
				}
				
				// The moving-left test uses the sprite's half-height line only, so just the middle
				// of the hero has to touch the claw.
				if (egyptian
						.getSpeed().getXv()<0 ) {
					
					if(egyptian
							.getX() + (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2) >= raisedC
							.get(i).getX() && egyptian.getX()+egyptian.getSpriteWidth()/4 <= raisedC.get(i)
							.getX()+raisedC.get(i).getBitmap().getWidth()
					&& egyptian.getY()+ egyptian.getSpriteHeight()/2 >= raisedC.get(i).getY()
					&& egyptian.getY()+ egyptian.getSpriteHeight()/2<=raisedC.get(i).getY()+raisedC.get(i)
					.getBitmap().getHeight()
			)
					{
						
						explosiones.add(new Explosion(explosiones, explosion,
								egyptian.getX(), egyptian.getY(), 80, 80, 12, 10, 22));
						
						titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-outch.getWidth()/2,
								egyptian.getY()-outch.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
						soundPool.play(iddeath, volume_i, volume_d,0,0,1.0f);
						
						muerto= true;
						jugando= false;
						
						gravity= false;
						
						egyptian.getSpeed().setYv(0);
						egyptian.getSpeed().setXv(0);
						
						eggs-=1;
						
					}
					
				}

			}

					// Pickups use a box a third narrower on each side; the pickup's lower half
					// must overlap the hero's height.
					for (int i = 0; i < huevos.size(); i++) {

				if (huevos
						.get(i).getX()+ huevos.get(i).getSpriteWidth()-(huevos.get(i).getSpriteWidth()/3) >= egyptian
						.getX()
						&& huevos.get(i).getX()+huevos.get(i).getSpriteWidth()/3 <= egyptian.getX()+ (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3)
						&& huevos.get(i).getY()+huevos.get(i).getSpriteHeight()/2<= egyptian
										.getY()
										+ egyptian.getSpriteHeight()
						&& huevos.get(i).getY()+huevos.get(i).getSpriteHeight() >= egyptian
										.getY())
				{
					// Type 2 pickups add a stone and type 1 pickups add an egg; each plays the
					// pickup sound and shows the matching icon as a title.
					if(huevos.get(i).type==2){

					soundPool.play(idget, volume_i, volume_d,0,0,1.0f);
					stones++;
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", shot, egyptian.getX(),
							egyptian.getY()-egg.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
					// A collected pickup is not removed from the list; its x is set to minus the
					// screen height, so it is drawn off screen.
					huevos.get(i).setX(-1*heightScreen);
					
					}
					else{
					
					soundPool.play(idget, volume_i, volume_d,0,0,1.0f);
					eggs++;
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", egg, egyptian.getX(),
							egyptian.getY()-egg.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
					huevos.get(i).setX(-1*heightScreen);
					
					}

				}// igualdad coordenadas

			}
			
			// Diamonds follow the same overlap rule and are moved off screen the same way when
			// collected.
			for (int i = 0; i < diamantes.size(); i++) {

				if (diamantes
						.get(i).getX()+ diamantes.get(i).getSpriteWidth()-(diamantes.get(i).getSpriteWidth()/3) >= egyptian
						.getX()
						&& diamantes.get(i).getX()+diamantes.get(i).getSpriteWidth()/3 <= egyptian.getX()+ (egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3)
						&& diamantes.get(i).getY()+diamantes.get(i).getSpriteHeight()/2<= egyptian
										.getY()
										+ egyptian.getSpriteHeight()
						&& diamantes.get(i).getY()+diamantes.get(i).getSpriteHeight() >= egyptian
										.getY())
				{

					soundPool.play(idget, volume_i, volume_d,0,0,1.0f);
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", diam, egyptian.getX(),
							egyptian.getY()-egg.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
					diamantes.get(i).setX(-1*heightScreen);

				}// igualdad coordenadas

			}

			// All entities are moved after every check, using the same clock reading style and the
			// scale units, so the checks above always see the previous frame's positions.
			for (int i = explosiones.size() - 1; i >= 0; i--) {
				explosiones.get(i).update(System.currentTimeMillis(), unidadY);
			}

			// gravity is passed to the hero's update; it is false after a death or exit.
			egyptian.update(System.currentTimeMillis(), unidadX, unidadY, gravity);
			
			for(int i= clouds.size()-1; i >= 0; i--){
				
				clouds.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
			}
							
			for (int i = platforms_falling.size() - 1; i >= 0; i--) {
				platforms_falling.get(i).update(System.currentTimeMillis(),
						unidadX, unidadY, heightScreen, platforms_falling.get(i).falling);
			}

			for (int i = platforms_falling.size() - 1; i >= 0; i--) {
				platforms_falling.get(i).update(System.currentTimeMillis(),
						unidadX, unidadY, heightScreen, platforms_falling.get(i).falling);
			}

			// Moving platforms and claws get heightScreen, enemies get widthScreen, and shots get
			// widthScreen before the units.
			for (int i = platforms_movil.size() - 1; i >= 0; i--) {
				platforms_movil.get(i).update(System.currentTimeMillis(), unidadX,
						unidadY, heightScreen);
			}
			
			for (int i = raisedC.size() - 1; i >= 0; i--) {
				raisedC.get(i).update(System.currentTimeMillis(), unidadX,
						unidadY, heightScreen);
			}

			for (int i = rocks.size() - 1; i >= 0; i--) {
				rocks.get(i).update(System.currentTimeMillis(), unidadX, unidadY,
						heightScreen, rocks.get(i).falling);
			}

			for (int i = enemys.size() - 1; i >= 0; i--) {
				enemys.get(i).update(System.currentTimeMillis(), unidadX, unidadY,
						widthScreen);
			}

			for (int i = huevos.size() - 1; i >= 0; i--) {

				huevos.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
			}
			
			for (int i = diamantes.size() - 1; i >= 0; i--) {

				diamantes.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
			}

			for (int i = disparos.size() - 1; i >= 0; i--)
				disparos.get(i).update(System.currentTimeMillis(), widthScreen,
						unidadX, unidadY);

			for (int i = titulos.size() - 1; i >= 0; i--)
				titulos.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
						
			// saltando is cleared only when the vertical speed equals exactly 0.4; any other
			// value, including 0, counts as airborne.
			if(egyptian.getSpeed().getYv() == 0.4f)
				
			saltando= false;
			else
				saltando= true;
			
			// Level 25 always uses the running sprites, and level 11 as well when the speed is 0;
			// in all other levels a speed of 0 switches to the standing sprites.
			if(level== 25)
				
				parado= false;
			
			else if(egyptian.getSpeed().getXv()==0f){
								
				if(level== 11)
					parado= false;
				else
				parado= true;
			
			}else
				parado=false;
					
			// Mode 5 (level 11): once the hero passes column 4 he is stopped and every platform
			// moves left by 2*unidadX per frame (8 pixels at unidadX 4). When the platform ten
			// from the end of the list has gone past x = 0, the hero walks again at speed 2.
			if(accion==5){
				
				volando= false;
				
				if(egyptian.getX()> x*4){
					volando= false;
					egyptian.getSpeed().setXv(0);		
				
				for(int i= 0; i < platforms.size(); i++){
					
					// The stop test reads platforms.size()-10 inside the per-platform loop, so the
					// list must hold at least ten platforms.
					if(platforms.get(platforms.size()-10).getX()<0)
						egyptian.getSpeed().setXv(2);
					else{
				platforms.get(i).setX(platforms.get(i).getX()-unidadX*2);
				
					}} 
				
				}
				
			}
			
			// Mode 7 (level 18): past column 4 the hero flies in place while every platform rises
			// by unidadY per frame. When the platform 22 from the end goes above y = 0, flying
			// ends and he walks on at speed 2.
			if(accion==7){
				
				if(egyptian.getX()> x*4){
					volando= true;
					egyptian.getSpeed().setXv(0);		
				
				for(int i= 0; i < platforms.size(); i++){
					
					if(platforms.get(platforms.size()-22).getY()<0){
						
						egyptian.getSpeed().setXv(2);
						
						volando= false;
					}
					else{
				platforms.get(i).setY(platforms.get(i).getY()-unidadY);
				
					}} 
				
				}
			}
			
			// Mode 8 (level 25): past column 4 the world scrolls left by unidadX per frame until
			// the platform at index 70 passes x = 0. This needs at least 71 platforms, which the
			// long level 25 map provides.
			if(accion==8){
				
				if(egyptian.getX()> x*4){
			
					egyptian.getSpeed().setXv(0);		
				
				for(int i= 0; i < platforms.size(); i++){
					
					if(platforms.get(70).getX()<0){
						egyptian.getSpeed().setXv(2);
						
					}
					else{
				platforms.get(i).setX(platforms.get(i).getX()-unidadX);
				
					}} 
				
				}
			}

			// Dropping below the screen is a death with no effects; nivel_terminado is cleared so
			// reloadLevel repeats the level.
			if (egyptian.getY() > heightScreen) {
				
				muerto= true;
				
				jugando= false;
				nivel_terminado= false;
				
				gravity= false;
				
				eggs-=1;
				
				egyptian.getSpeed().setYv(0);
				egyptian.getSpeed().setXv(0);
	
			}

			// Crossing the right edge finishes the level: nivel_terminado is set, the loop pauses
			// and the hero is parked at (-500, -500) so render and the checks no longer touch him
			// on screen.
			if (egyptian.getX()> widthScreen) {
				
				gravity= false;
				
				jugando= false;
				
				nivel_terminado= true;
				
				muerto= false;
				
				pausado= true;
				
				egyptian.setX(-500);
				egyptian.setY(-500);
	
			}

			// Past the left edge by more than a quarter sprite width the hero is turned around, to
			// speed 1 in mode 9 and 2 otherwise, so he cannot leave on that side.
			if (egyptian.getX()<0-egyptian.getSpriteWidth()/4) {
				
				if(accion== 9)
					egyptian
					.getSpeed()
					.setXv(
							1);
					else
				egyptian
						.getSpeed()
						.setXv(
								2);
				
				mirando_izq = false;

			}
			
			// Shows the control hint for the level's mode once, as a title centred on screen.
			if(!tit_most){
				
				if(accion== 1){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_saltar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				if(accion== 2){
					
					// Every hint is centred using accion_saltar's size; all hint bitmaps are
					// loaded at one tile's size, so the centring is the same for each.
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_parar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
				
				}
				if(accion== 3){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_correr, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
				
				}
				if(accion== 4){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_disp, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
				
				}
				
				if(accion== 5){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_saltar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
				
				}
				
				if(accion== 6){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_avanzar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
				if(accion== 7){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_volar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
				if(accion== 8){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_correr, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
				if(accion== 9){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cambiar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
				if(accion== 10){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cambiar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
				if(accion== 11){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_avanzar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
				if(accion== 12){
					
					titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cambiar, widthScreen/2-accion_saltar.getWidth()/2,
						heightScreen/2-accion_saltar.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					
				}
				
			tit_most= true;	
			}
			
		}
		}
		
		
		/**
		 * Returns a 6 by 10 grid of zeros, the shape of a standard level with every cell empty.
		 */
		public int[][] clearLevel(){
			
			int level_map[][] = {
					new int[10],
					new int[10],
					new int[10],
					new int[10],
					new int[10],
					new int[10],
				};
			
			return level_map;
			
		}

	//LEVELS

		public int[][] loadLevel1() {
			
			// Every loader sets velocidadProta, mundo and accion before createMap reads them, then
			// returns a grid of map codes, one row per tile row.
			velocidadProta= 2;
			mundo=7;
			accion = 2;
			
			int level_map[][] = {
					{ 0, 0, 12, 24, 12, 15, 21, 24, 12, 24, 1 },
					{ 0, 0, 21, 7, 12, 33, 12, 24, 12, 24, 1 },
					{ 0, 0, 12, 54, 12, 25, 12, 7, 12, 4, 6 },
					{ 0, 0, 12, 52, 12, 52, 12, 54, 21, 15, 0 },
					{ 26, 15, 12, 24, 21, 7, 12, 52, 12, 52, 1 },
					{ 1, 2, 12, 24, 47, 10, 47, 24, 47, 1, 1 } };
			
			return level_map;
		}

		public int[][] loadLevel2() {

			velocidadProta= 0;
			mundo=7;
			accion = 10;
	
			int level_map[][] = {
					{ 6, 6, 6, 22, 5, 12, 4, 6, 6, 6, 0 },
					{ 0, 0, 0, 0, 0, 21, 15, 17, 15, 16, 0 },
					{ 0, 0, 0, 0, 0, 12, 13, 1, 28, 1, 1 },
					{ 26, 15, 16, 15, 16, 12, 54, 24, 1, 42, 0 },
					{ 1, 41, 41, 41, 52, 12, 52, 24, 1, 43, 0 },
					{ 42, 10, 10, 10, 42, 47, 1, 1, 1, 45, 0 } };

			// The help dialog sets pausado, so the level stays frozen until its button is pressed.
			helpCambiar();
			
			return level_map;
		}

		public int[][] loadLevel3() {

			velocidadProta= 2;
			mundo=7;
			accion = 4;
	
			int level_map[][] = {
					{ 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 29, 0, 0 },
					{ 26, 15, 15, 16, 15, 15, 23, 15, 16, 23, 16, 0, 0, 0 },
					{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
					{ 42, 42, 42, 4, 6, 6, 5, 42, 42, 42, 0, 0, 0, 0 },
					{ 43, 43, 43, 0, 29, 0, 0, 43, 43, 43, 0, 29, 0, 0 },
					{ 45, 45, 45, 10, 10, 10, 10, 45, 45, 45, 0, 0, 0, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel4() {
			
			velocidadProta= 2;
			mundo=7;
			accion = 1;
			
			int level_map[][] = {
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 26, 15, 0, 0, 0, 0, 16, 27, 0, 15, 0, 0 },
					{ 1, 2, 0, 17, 0, 0, 33, 0, 0, 3, 1, 1 },
					{ 42, 42, 0, 33, 0, 0, 0, 0, 0, 42, 0, 0 },
					{ 43, 43, 29, 0, 29, 29, 0, 29, 0, 43, 29, 0 },
					{ 45, 45, 10, 10, 10, 10, 10, 10, 10, 45, 0, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel5() {

			velocidadProta= 2;
			mundo=7;
			accion = 2;
			
			int level_map[][] = {
					{ 0, 0, 12, 12, 12, 0, 21, 12, 12, 15, 0 },
					{ 26, 15, 12, 21, 12, 54, 12, 12, 21, 3, 1 },
					{ 1, 2, 12, 12, 12, 52, 12, 12, 12, 24, 1 },
					{ 42, 42, 21, 12, 21, 42, 12, 21, 12, 42, 0 },
					{ 43, 43, 12, 12, 12, 43, 12, 12, 12, 43, 0 },
					{ 45, 45, 47, 47, 47, 45, 47, 47, 47, 45, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel6() {
			
			velocidadProta= 1;
			mundo=7;
			accion = 3;
			
			int level_map[][] = {
					{ 26, 55, 56, 56, 57, 0, 0, 27, 0, 0, 0 },
					{ 2, 13, 18, 18, 33, 15, 0, 0, 0, 0, 0 },
					{ 1, 0, 0, 0, 0, 33, 15, 0, 0, 27, 0 },
					{ 42, 0, 0, 0, 0, 0, 33, 55, 56, 57, 0 },
					{ 43, 0, 0, 0, 0, 0, 0, 33, 18, 13, 41 },
					{ 45, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 } };
			
			return level_map;
		}

		public int[][] loadLevel7() {
			
			velocidadProta= 2;
			mundo=7;
			accion = 10;
			
			int level_map[][] = {
					{ 0, 4, 22, 22, 6, 22, 6, 22, 6, 22, 6 },
					{ 0, 0, 0, 0, 0, 0, 0, 27, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 26, 15, 17, 15, 16, 54, 15, 15, 16, 15, 0 },
					{ 41, 41, 41, 28, 41, 41, 41, 28, 41, 41, 0 },
					{ 10, 10, 10, 1, 10, 10, 10, 1, 10, 10, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel8() {

			velocidadProta= 2;
			mundo=7;
			accion = 2;
			
			int level_map[][] = {
					{ 6, 1, 1, 6, 6, 5, 21, 15, 15, 16, 0 },
					{ 0, 1, 24, 25, 17, 15, 12, 13, 28, 1, 1 },
					{ 0, 41, 41, 41, 41, 14, 12, 16, 24, 1, 1 },
					{ 26, 15, 15, 15, 16, 15, 12, 52, 1, 1, 1 },
					{ 41, 41, 28, 41, 28, 14, 12, 4, 6, 6, 6 },
					{ 10, 10, 1, 10, 1, 10, 47, 10, 10, 10, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel9() {

			velocidadProta= 1;
			mundo=7;
			accion = 3;
			
			int level_map[][] = {
					{ 26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 2, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 1, 2, 54, 55, 56, 56, 56, 57, 17, 0, 0 },
					{ 41, 41, 41, 14, 18, 18, 18, 13, 41, 15, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 29, 13, 41 },
					{ 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10 } };
			
			return level_map;
		}

		public int[][] loadLevel10() {
					
			velocidadProta= 2;
			mundo=7;
			accion = 1;
			
			int level_map[][] = {
					{ 0, 42, 42, 4, 6, 5, 0, 0, 42, 0, 0, 0, 0 },
					{ 0, 43, 43, 0, 0, 0, 0, 27, 43, 0, 0, 0, 0 },
					{ 0, 43, 43, 0, 0, 0, 0, 0, 43, 27, 0, 0, 0 },
					{ 0, 43, 43, 0, 0, 0, 0, 0, 43, 0, 0, 0, 0 },
					{ 26, 44, 44, 16, 15, 23, 23, 8, 44, 15, 0, 23, 23 },
					{ 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41 } };
			
			return level_map;
		}

		public int[][] loadLevel11() {
						
			velocidadProta= 2;
			mundo=8;
			accion = 5;
			
			// Level 11 rows are 60 tiles wide, six screens long; mode 5 scrolls them past the
			// hero. The last row is 60 zeros.
			int level_map[][] = {
					{ 0, 0, 0, 0, 0, 27, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 27, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 27, 0, 0, 0, 0, 0, 0,
					  27, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 16, 0, 0, 0,
					  0, 0, 15, 0, 0, 15, 15, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 17, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 27 },
					{ 26, 16, 15, 17, 16, 0, 0, 15, 16, 0,
					  17, 15, 0, 15, 15, 0, 33, 15, 16, 15,
					  0, 0, 33, 0, 0, 13, 14, 15, 16, 0,
					  0, 15, 16, 0, 15, 16, 27, 15, 0, 0,
					  0, 0, 15, 16, 0, 33, 15, 15, 0, 16,
					  15, 0, 15, 16, 0, 8, 16, 15, 15, 16 },
					{ 41, 41, 41, 41, 14, 0, 0, 13, 14, 0,
					  13, 14, 0, 13, 14, 0, 0, 13, 14, 33,
					  0, 0, 0, 0, 0, 0, 0, 13, 14, 0,
					  0, 13, 14, 0, 13, 14, 0, 33, 0, 16,
					  15, 0, 13, 14, 0, 0, 13, 14, 0, 13,
					  14, 0, 13, 14, 0, 13, 41, 41, 41, 41 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  27, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  27, 0, 0, 0, 0, 0, 0, 0, 0, 13,
					  14, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					new int[60] };
			
			return level_map;
		}

		public int[][] loadLevel12() {

			velocidadProta= 2;
			mundo=9;
			accion = 1;
	
			int level_map[][] = {
					{ 0, 0, 42, 0, 0, 42, 0, 0, 42, 0 },
					{ 0, 0, 43, 0, 0, 43, 0, 0, 43, 15 },
					{ 26, 17, 43, 0, 0, 43, 0, 16, 43, 3 },
					{ 41, 14, 43, 0, 54, 43, 0, 33, 43, 42 },
					{ 0, 0, 43, 0, 33, 43, 0, 0, 43, 43 },
					{ 10, 10, 45, 10, 10, 45, 10, 10, 45, 45 } };

			// Opens the stones help dialog, which also pauses the level until it is closed.
			helpPiedras();
			
			return level_map;
		}

		public int[][] loadLevel13() {

			velocidadProta= 2;
			mundo=9;
			accion = 2;
		
			int level_map[][] = {
					{ 5, 12, 25, 24, 48, 24, 6, 22, 6, 22, 6 },
					{ 26, 12, 13, 14, 12, 7, 0, 0, 0, 0, 0 },
					{ 52, 21, 0, 0, 12, 16, 0, 27, 0, 0, 0 },
					{ 24, 12, 15, 16, 12, 52, 0, 0, 0, 0, 0 },
					{ 5, 12, 13, 14, 21, 24, 15, 54, 15, 16, 0 },
					{ 10, 47, 10, 10, 47, 24, 1, 28, 1, 1, 1 } };
			
			return level_map;
		}

		public int[][] loadLevel14() {
					
			velocidadProta= 2;
			mundo=9;
			accion = 10;
			
			int level_map[][] = {
					{ 6, 6, 6, 22, 6, 6, 22, 6, 6, 22, 6 },
					{ 0, 0, 0, 0, 0, 0, 0, 27, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 0 },
					{ 26, 15, 16, 15, 54, 16, 15, 17, 15, 15, 0 },
					{ 41, 41, 41, 28, 41, 41, 28, 41, 41, 28, 41 } };
			
			return level_map;
		}

		public int[][] loadLevel15() {
					
			velocidadProta= 2;
			mundo=9;
			accion = 4;
			
			int level_map[][] = {
					{ 6, 6, 6, 5, 0, 0, 0, 27, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 29, 0, 0 },
					{ 26, 15, 54, 16, 17, 23, 15, 23, 16, 23, 0 },
					{ 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41 } };
			
			return level_map;
		}

		public int[][] loadLevel16() {
										
			velocidadProta= 0;
			mundo=9;
			accion = 6;
			
			int level_map[][] = {
					{ 0, 48, 34, 4, 6, 22, 6, 22, 6, 22, 6 },
					{ 0, 12, 0, 0, 0, 0, 0, 27, 0, 0, 0 },
					{ 0, 21, 16, 25, 15, 15, 17, 15, 16, 15, 0 },
					{ 0, 12, 3, 28, 1, 28, 1, 28, 1, 28, 1 },
					{ 26, 12, 42, 1, 42, 1, 42, 1, 42, 1, 1 },
					{ 14, 12, 43, 42, 43, 42, 43, 42, 43, 42, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel17() {

			velocidadProta= 1;
			mundo=9;
			accion = 3;
			
			int level_map[][] = {
					{ 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6 },
					{ 0, 0, 0, 0, 0, 0, 0, 27, 0, 0, 0 },
					{ 26, 55, 56, 56, 57, 55, 56, 56, 57, 8, 16 },
					{ 41, 14, 18, 18, 13, 14, 18, 18, 13, 41, 41 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel18() {
									
			velocidadProta= 2;
			mundo=10;
			accion = 7;
			
			// Level 18 is 26 rows high instead of 6; mode 7 lifts it past the flying hero until
			// its lower rows come on screen.
			int level_map[][] = {
					{ 0, 0, 0, 0, 60, 0, 0, 0, 0, 0 },
					{ 26, 15, 16, 15, 0, 0, 0, 0, 0, 0 },
					{ 41, 41, 41, 14, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 15, 17, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 41, 14, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 16, 15, 15 },
					{ 15, 16, 0, 0, 0, 0, 0, 13, 41, 41 },
					{ 41, 14, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 49, 0 },
					{ 15, 16, 15, 15, 0, 0, 0, 0, 0, 0 },
					{ 41, 41, 41, 14, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 49, 0, 0, 0, 15, 15 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 13, 41 },
					{ 15, 17, 0, 0, 0, 0, 0, 0, 15, 15 },
					{ 41, 14, 0, 0, 0, 0, 0, 0, 13, 41 },
					{ 15, 15, 0, 49, 0, 0, 0, 0, 0, 0 },
					{ 41, 14, 0, 0, 0, 0, 0, 0, 0, 16 },
					{ 15, 15, 0, 0, 0, 0, 0, 0, 0, 13 },
					{ 41, 14, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 16, 15, 0, 0, 0, 0, 0, 49, 15, 15 },
					{ 41, 14, 0, 0, 0, 0, 0, 0, 13, 41 },
					{ 16, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 14, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 16, 15, 15, 15, 54, 15, 17, 15, 8, 15 },
					{ 41, 41, 41, 41, 41, 41, 41, 41, 41, 41 } };
			
			return level_map;
		}

		public int[][] loadLevel19() {
										
			velocidadProta= 2;
			mundo=11;
			accion = 10;
			
			int level_map[][] = {
					{ 34, 34, 48, 4, 22, 22, 6, 6, 22, 6, 6 },
					{ 0, 0, 21, 0, 0, 0, 0, 27, 0, 0, 0 },
					{ 0, 0, 12, 15, 16, 15, 15, 15, 16, 17, 0 },
					{ 26, 15, 12, 13, 41, 28, 41, 41, 28, 41, 41 },
					{ 1, 2, 12, 0, 0, 1, 0, 0, 1, 0, 0 },
					{ 42, 42, 47, 10, 10, 42, 10, 10, 42, 10, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel20() {

			velocidadProta= 2;
			mundo=11;
			accion = 2;
			
			int level_map[][] = {
					{ 5, 0, 21, 12, 34, 48, 34, 34, 46, 34, 0 },
					{ 0, 0, 12, 12, 0, 21, 0, 0, 43, 0, 0 },
					{ 26, 15, 12, 12, 16, 12, 0, 0, 43, 0, 0 },
					{ 41, 14, 12, 21, 33, 12, 54, 0, 43, 0, 0 },
					{ 0, 0, 12, 12, 0, 12, 33, 16, 44, 16, 0 },
					{ 10, 10, 47, 47, 10, 47, 10, 28, 1, 28, 1 } };
			
			return level_map;
		}

		public int[][] loadLevel21() {
										
			velocidadProta= 0;
			mundo=11;
			accion = 6;
			
			int level_map[][] = {
					{ 0, 12, 4, 22, 6, 5, 12, 42, 0, 24, 1 },
					{ 0, 21, 15, 16, 0, 27, 21, 44, 25, 24, 1 },
					{ 0, 12, 52, 2, 0, 0, 12, 13, 41, 41, 41 },
					{ 0, 12, 42, 24, 27, 0, 12, 0, 0, 0, 0 },
					{ 26, 12, 43, 24, 54, 17, 12, 16, 17, 15, 0 },
					{ 2, 12, 45, 24, 28, 2, 12, 3, 1, 28, 1 } };
			
			return level_map;
		}

		public int[][] loadLevel22() {

			velocidadProta= 2;
			mundo=11;
			accion = 4;
			
			int level_map[][] = {
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 29, 0, 0, 8, 0 },
					{ 26, 15, 16, 25, 15, 16, 23, 16, 15, 23, 17, 25, 23 },
					{ 1, 1, 41, 41, 41, 41, 41, 41, 1, 1, 1, 1, 1 } };
			
			return level_map;
		}

		public int[][] loadLevel23() {

			velocidadProta= 2;
			mundo=11;
			accion = 1;
			
			int level_map[][] = {
					{ 0, 0, 42, 0, 0, 42, 0, 42, 0, 4, 6, 0, 0 },
					{ 0, 0, 43, 0, 0, 43, 27, 43, 0, 0, 0, 0, 0 },
					{ 0, 0, 43, 17, 0, 43, 25, 43, 0, 15, 0, 0, 29 },
					{ 0, 0, 43, 33, 0, 43, 33, 43, 0, 3, 1, 0, 0 },
					{ 26, 15, 43, 0, 0, 43, 0, 43, 0, 42, 0, 0, 0 },
					{ 1, 2, 45, 10, 10, 45, 10, 45, 10, 45, 0, 0, 0 } };
			
			return level_map;
		}

		public int[][] loadLevel24() {
											
			velocidadProta= 2;
			mundo=11;
			accion = 2;
			
			int level_map[][] = {
					{ 6, 6, 6, 6, 6, 6, 5, 27, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					{ 26, 15, 0, 0, 0, 27, 0, 0, 0, 0, 0 },
					{ 52, 14, 0, 0, 0, 0, 0, 0, 31, 8, 0 },
					{ 24, 19, 11, 11, 11, 11, 11, 11, 3, 28, 1 },
					{ 1, 10, 10, 10, 10, 10, 10, 10, 1, 1, 1 } };
			
			return level_map;
		}

		public int[][] loadLevel25() {

			velocidadProta= 2;
			mundo=12;
			accion = 8;
			
			// Level 25 rows are 50 tiles wide and are scrolled by mode 8.
			int level_map[][] = {
					{ 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
					  6, 5, 0, 0, 0, 27, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 27, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 27, 0, 0, 0,
					  0, 0, 0, 27, 0, 0, 0, 0, 0, 27 },
					{ 0, 0, 0, 0, 27, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 27,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 27 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 27, 0, 0, 0, 0,
					  0, 0, 0, 27, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 27, 0 },
					{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 27, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
					  0, 0, 0, 0, 0, 0, 0, 0, 27, 0,
					  0, 0, 0, 27, 0, 0, 0, 27, 0, 0 },
					{ 26, 15, 16, 15, 17, 15, 16, 15, 17, 15,
					  54, 15, 16, 15, 17, 58, 15, 17, 16, 16,
					  15, 15, 15, 15, 16, 17, 16, 15, 15, 16,
					  0, 0, 0, 0, 0, 27, 0, 0, 0, 27,
					  0, 15, 15, 17, 15, 15, 16, 17, 16, 15 },
					{ 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					  1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					  1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
					  1, 1, 1, 1, 1, 10, 10, 10, 10, 10,
					  10, 3, 1, 1, 1, 1, 1, 1, 1, 1 } };

			// The runner enemy starts half a screen off the left edge at row 3 and moves right at
			// 1.2; it uses enemy_run, which loadImages decodes only for level 25.
			enemys.add(new Enemy(enemy_run, 0 - widthScreen / 2, y * 3, 128, 128, 14, 10, 1.2f, 0));
			
			helpTipFaster();
			
			return level_map;
		}

		float ws, hs;

		/**
		 * Copies the display size into the int fields used for bitmaps and into float copies, so
		 * unidadX and unidadY keep their fraction.
		 */
		public void getScreenDimensions() {
			DisplayMetrics s = getResources().getDisplayMetrics();
			widthScreen = s.widthPixels;
			heightScreen = s.heightPixels;
			
						ws = widthScreen;
						hs = heightScreen;

		}
		
		/**
		 * Draws the score panel at the top left with the egg and stone counts beside it, and the
		 * hint icon for the current mode at column 9, the right-most tile on screen. Text height
		 * is a sixteenth of the screen height.
		 */
		public void showScores(Canvas canvas) {
			Paint text = new Paint();
			text.setTypeface(font);
			text.setTextSize(heightScreen/16);
			text.setColor(Color.WHITE);
			text.setShadowLayer(2, 2, 2, Color.BLACK);
			
			canvas.drawBitmap(panel_izq, 0, 0, null);
			// The egg count sits one tile in from the left, near the top; the stone count one tile
			// lower.
			canvas.drawText(" "+eggs, x-egg.getWidth()/2, heightScreen/17, text);
			canvas.drawText(" "+stones,  x-egg.getWidth()/2, y-shot.getHeight()/2, text);
			
			if(accion==1){
				canvas.drawBitmap(accion_saltar, x*9, 0, null);
				}
			if(accion==2){
				canvas.drawBitmap(accion_parar, x*9, 0, null);
				}
			if(accion==3){
				canvas.drawBitmap(accion_correr, x*9, 0, null);
				}
			if(accion==4){
				canvas.drawBitmap(accion_disp, x*9, 0, null);
				}
			if(accion==5){
	            canvas.drawBitmap(accion_saltar, x*9, 0, null);
	            }
			if(accion==6){
				canvas.drawBitmap(accion_avanzar, x*9, 0, null);
				}
			if(accion==7){
				canvas.drawBitmap(accion_volar, x*9, 0, null);
				}
			if(accion==8){
	            canvas.drawBitmap(accion_correr, x*9, 0, null);
	            }
			if(accion==9){
				canvas.drawBitmap(accion_cambiar, x*9, 0, null);
				}
			if(accion==10){
				canvas.drawBitmap(accion_cambiar, x*9, 0, null);
				}
			if(accion==11){
				canvas.drawBitmap(accion_avanzar, x*9, 0, null);
				}
			if(accion==12){
				canvas.drawBitmap(accion_avanzar, x*9, 0, null);
				}

		}

	}

	/**
	 * Frame loop: while run is set it locks the canvas, renders and then updates under the holder
	 * lock, and busy-waits until 32 ms have passed since the frame began, about 31 frames per
	 * second.
	 */
	public class MainThread extends Thread {
		private long t_start;

		private MainGamePanel view;
		private boolean run;

		private SurfaceHolder holder;

		public MainThread(SurfaceHolder holder, MainGamePanel view) {
			this.view = view;
			this.holder = holder;
		}

		public void setRunning(boolean run) {
			this.run = run;
		}

		@Override
		public void run() {
			// The whole loop is skipped once hilo is cleared, so a thread started after the level
			// has ended draws nothing.
			if(hilo){
				
			while (run) {
				Canvas c = null;

				try {
					// The frame start is taken before the canvas lock, so time spent waiting for
					// the lock counts toward the 32 ms.
					t_start = System.currentTimeMillis();

					// lockCanvas can return null when the surface is not ready; that frame is then
					// skipped.
					c = holder.lockCanvas();

					if (c != null) {

						// The same lock is taken by the shooting branch of onTouchEvent, so a shot
						// is never added while update walks the shot list.
						synchronized (holder) {

							view.render(c);
							view.update();

						}
						// Tiempo de espera para que sea constante durante todas
						// las ejecuciones...
						// Por defecto a 30 fsp
						while (System.currentTimeMillis() - t_start < 32)
							;
					}
				} finally {
					// The canvas is posted in finally, so an exception in render or update still
					// releases the surface.
					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}

			}
			
			}
		}

	}

	/**
	 * Pause dialog: it cannot be cancelled by back or outside taps. Continue closes it and clears
	 * pausado; exit opens the confirmation dialog.
	 */
	public void exitMenu() {
	    	
	    	final Dialog dialog = new Dialog(GameTwoActivity.this);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
	        dialog.setContentView(R.layout.paused_dialog);
	        dialog.setCancelable(false);
	        
	        TextView title= (TextView)dialog.findViewById(R.id.TextView01);
	        
	        Button boton_continuar= (Button) dialog.findViewById(R.id.boton_continue);
	        Button boton_exit= (Button) dialog.findViewById(R.id.boton_exit);
	       
	        boton_continuar.setTypeface(font);
	        boton_exit.setTypeface(font);
	        title.setTypeface(font);
	        
	        // Only this button clears pausado, so the frame loop stays frozen while either exit
	        // dialog is showing.
	        boton_continuar.setOnClickListener(new OnClickListener() {       
	         	@Override
	            public void onClick(View v) {	                
	         	dialog.cancel();
	         	pausado= false;
	            }
	        });
	        
	        boton_exit.setOnClickListener(new OnClickListener() {       
	         	@Override
	            public void onClick(View v) {	                
	         	dialog.dismiss();
	         	sureExitMenu();
	            }
	        });
	        
	    	dialog.show();
	   
	    }
	
	/**
	 * Exit confirmation: continue goes back to the pause dialog, keeping the game paused, and exit
	 * starts MainActivity and finishes this activity.
	 */
	public void sureExitMenu() {
    	
    	final Dialog dialog = new Dialog(GameTwoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
        dialog.setContentView(R.layout.exit);
        dialog.setCancelable(false);
        
        TextView title= (TextView)dialog.findViewById(R.id.TextView01);
        TextView sub= (TextView)dialog.findViewById(R.id.TextView02);
        
        Button boton_continuar= (Button) dialog.findViewById(R.id.boton_continue);
        Button boton_exit= (Button) dialog.findViewById(R.id.boton_exit);
       
        boton_continuar.setTypeface(font);
        boton_exit.setTypeface(font);
        title.setTypeface(font);
        sub.setTypeface(font);
        
        boton_continuar.setOnClickListener(new OnClickListener() {       
         	@Override
            public void onClick(View v) {	                
         	dialog.dismiss();
         	exitMenu();
            }
        });
        
        boton_exit.setOnClickListener(new OnClickListener() {       
         	@Override
            public void onClick(View v) {	                
         	// A fresh intent is used here, so no level, egg or stone extras reach MainActivity.
         	Intent i= new Intent();
			i.setClass(GameTwoActivity.this, MainActivity.class);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        
    	dialog.show();
   
    }
	/**
	 * Shown when the eggs run out: plays the lose sound, stops the poll timer and offers a restart
	 * or the exit confirmation.
	 */
	public void LevelFailed(){
		
		final Dialog dialog = new Dialog(GameTwoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
        dialog.setContentView(R.layout.level_failed_dialog);
        dialog.setCancelable(false);
        
        soundPool.play(idlose, volume_i, volume_d,0,0,1.0f);
		
		// goNextLevel has already cancelled the timer on this path; Timer.cancel can be called
		// more than once.
		t.cancel();
		
	   Button boton_cancel= (Button) dialog.findViewById(R.id.boton_cancel);
	   Button boton_rep= (Button) dialog.findViewById(R.id.boton_repeat);
	   
	   TextView title= (TextView) dialog.findViewById(R.id.textTitle);
	   TextView sub= (TextView) dialog.findViewById(R.id.textSubTitle);
	   
	   title.setTypeface(font);
	   sub.setTypeface(font);
	   
	   boton_cancel.setOnClickListener(new OnClickListener() {       
       	@Override
          public void onClick(View v) {	                
       		sureExitMenu();
          }
      });
	   
	   boton_rep.setOnClickListener(new OnClickListener() {       
	       	@Override
	          public void onClick(View v) {	                
	       	dialog.dismiss();
	       		
	       	Intent i = getIntent();
			i.setClass(GameTwoActivity.this, GameTwoActivity.class);
			// The restart goes to the first level of the current world: mundo 7 gives level 1, 8
			// gives 11, 9 gives 12, 10 gives 18, 11 gives 19 and 12 gives 25, matching the mundo
			// each loader sets.
			if(mundo==7)
				i.putExtra("level", 1);	
			if(mundo==8)
				i.putExtra("level", 11);
			if(mundo==9)
				i.putExtra("level", 12);	
			if(mundo==10)
				i.putExtra("level", 18);
			if(mundo==11)
				i.putExtra("level", 19);
			if(mundo==12)
				i.putExtra("level", 25);
			
			// The restart gives back a single egg but keeps the stones collected so far.
			i.putExtra("huevos", 1);
			i.putExtra("piedras", stones);
			
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	          }
	      });
		
		dialog.show();
	}
	
	/**
	 * Shown after the last level of a world: plays the win sound, saves progress and counts, shows
	 * the egg and stone totals, and on its button starts level+1 with the same counts.
	 */
	public void levelCompleted(){
		
		final Dialog dialog = new Dialog(GameTwoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
        dialog.setContentView(R.layout.level_completed_dialog);
        dialog.setCancelable(false);
        
        soundPool.play(idwin, volume_i, volume_d,0,0,1.0f);
		
		// Saved before the dialog appears, so progress is kept even if the player leaves without
		// pressing the button.
		saveLevel();
		
	   Button boton_sig= (Button) dialog.findViewById(R.id.boton_sig);
	   
	   TextView title= (TextView) dialog.findViewById(R.id.textTitle);
	   
	   TextView egg= (TextView) dialog.findViewById(R.id.textEggs);
	   TextView stone= (TextView) dialog.findViewById(R.id.textStones);
	   
	   egg.setText(" x "+eggs);
	   stone.setText(" x "+stones);
	   
	   TextView sub= (TextView) dialog.findViewById(R.id.textSub);
	   
	   title.setTypeface(font);
	   sub.setTypeface(font);
	   egg.setTypeface(font);
	   stone.setTypeface(font);
	   
	   boton_sig.setOnClickListener(new OnClickListener() {       
       	@Override
          public void onClick(View v) {	                
       		dialog.dismiss();
	       // The launching intent is reused with its level extra set to the next level.
	       Intent i = getIntent();
			i.setClass(GameTwoActivity.this, GameTwoActivity.class);
			i.putExtra("level", level+1);	
			i.putExtra("huevos", eggs);
			i.putExtra("piedras", stones);
			
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	          }
	      });
		
		dialog.show();
	}
	
	/**
	 * Shown after level 25: plays the win sound, saves progress, sets the three diamond images and
	 * on its button opens IntroActivity with level 3 and the current eggs and stones.
	 */
	public void worldCompleted(){
		
		final Dialog dialog = new Dialog(GameTwoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
        dialog.setContentView(R.layout.world_completed_dialog);
        dialog.setCancelable(false);
        
        soundPool.play(idwin, volume_i, volume_d,0,0,1.0f);
		
		saveLevel();
		
	   Button boton_sig= (Button) dialog.findViewById(R.id.boton_sig);
	   
	   TextView title= (TextView) dialog.findViewById(R.id.textTitle);
	   
	   TextView sub= (TextView) dialog.findViewById(R.id.textSubTitle);
	    
	   ImageView img3= (ImageView) dialog.findViewById(R.id.imageView3);
	   ImageView img4= (ImageView) dialog.findViewById(R.id.imageView4);
	   ImageView img5= (ImageView) dialog.findViewById(R.id.imageView5);
	   
	   title.setTypeface(font);
	   sub.setTypeface(font);
	  
	   img3.setImageResource(R.drawable.diamond_trans);
	   img4.setImageResource(R.drawable.diamond_trans);
	   img5.setImageResource(R.drawable.diamond_trans);
	   
	   boton_sig.setOnClickListener(new OnClickListener() {       
       	@Override
          public void onClick(View v) {	                
       		dialog.dismiss();
       		
       		// A fresh intent, so only the three extras set here are passed on.
       		Intent i= new Intent();
			i.setClass(GameTwoActivity.this, IntroActivity.class);
			i.putExtra("level", 3);
			i.putExtra("huevos", eggs);
			i.putExtra("piedras", stones);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	          }
	      });
		
		dialog.show();
	}
	
	/**
	 * Help dialog for the direction-change control, opened from loadLevel2; it pauses the game
	 * until its button is pressed.
	 */
	public void helpCambiar(){
		
		final Dialog dialog = new Dialog(GameTwoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
        dialog.setContentView(R.layout.help_cambiar_dialog);
        dialog.setCancelable(false);
		
	   Button boton_sig= (Button) dialog.findViewById(R.id.boton_sig);
	  
	   TextView text1= (TextView) dialog.findViewById(R.id.text2);
	   
	   text1.setTypeface(font);
	 
	   pausado=true;
	   
	   boton_sig.setOnClickListener(new OnClickListener() {       
       	@Override
          public void onClick(View v) {	                
       		dialog.cancel();
       		 pausado=false;
	          }
	      });
		
		dialog.show();
	}
	

/**
 * Help dialog opened by loadLevel25, pausing the game the same way until its button is pressed.
 */
public void helpTipFaster(){
	
	final Dialog dialog = new Dialog(GameTwoActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
    dialog.setContentView(R.layout.help_correr_rap_dialog);
    dialog.setCancelable(false);
	
   Button boton_sig= (Button) dialog.findViewById(R.id.boton_sig);
  
   TextView text1= (TextView) dialog.findViewById(R.id.text2);
   
   text1.setTypeface(font);
 
   pausado=true;
   
   boton_sig.setOnClickListener(new OnClickListener() {       
   	@Override
      public void onClick(View v) {	                
   		dialog.cancel();
   		 pausado=false;
          }
      });
	
	dialog.show();
}
	
/**
 * Help dialog opened by loadLevel12, pausing the game until it is closed.
 */
public void helpPiedras(){
	
	final Dialog dialog = new Dialog(GameTwoActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));   
    dialog.setContentView(R.layout.help_stones_dialog);
    dialog.setCancelable(false);
	
   Button boton_sig= (Button) dialog.findViewById(R.id.boton_sig);
  
   TextView text1= (TextView) dialog.findViewById(R.id.text2);
   
   text1.setTypeface(font);
 
   pausado=true;
   
   boton_sig.setOnClickListener(new OnClickListener() {       
   	@Override
      public void onClick(View v) {	                
   		dialog.cancel();
   		 pausado=false;
          }
      });
	
	dialog.show();
}

	/**
	 * lev.dat holds the highest mundo reached and is rewritten only when mundo is higher; a
	 * missing file counts as 0. A file that cannot be parsed leaves nivel at its previous value.
	 * dat.dat and sto.dat are always overwritten with the egg and stone counts.
	 */
	public void saveLevel(){
		
		// Reads the stored highest world first so that replaying an earlier world never lowers it.
		try {
            InputStream inputLectura = openFileInput("lev.dat");
            if (inputLectura != null) {
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputLectura));
                StringBuffer buffer = new StringBuffer();
                
                String tLinea;

                while ((tLinea = bufferReader.readLine()) != null) {
                  buffer.append(tLinea);
                 }
                
                // The whole file is read as one string before parsing. A parse error is caught by
                // the Throwable handler, which leaves nivel and the open stream as they were.
                nivel= Integer.parseInt(buffer.toString());
                
                inputLectura.close();
                
            }
        }
        catch (FileNotFoundException e) {
        	nivel= 0;
        }
        catch (Throwable t) {

        }
		// For example, a stored "9" is replaced by "10" after finishing level 18 (mundo 10), but
		// left as it is after finishing level 11 (mundo 8).
		if(nivel<mundo){
       try {
            OutputStreamWriter outputWriter =
                    new OutputStreamWriter(openFileOutput("lev.dat", MODE_PRIVATE));
            
            String niv= Integer.toString(mundo);
            outputWriter.write(niv);
           
            outputWriter.close();
        }
        catch (IOException e) {
           
        }
		}
		
		// Both count files are opened before either is written; MODE_PRIVATE replaces their old
		// contents.
		try {
            OutputStreamWriter outputWriter =
                    new OutputStreamWriter(openFileOutput("dat.dat", MODE_PRIVATE));
            OutputStreamWriter outputWriter1 =
                    new OutputStreamWriter(openFileOutput("sto.dat", MODE_PRIVATE));
            
            String huevs= Integer.toString(eggs);
            outputWriter.write(huevs);
           
            outputWriter.close();
            
            String ston= Integer.toString(stones);
            outputWriter1.write(ston);
           
            outputWriter1.close();
        }
        catch (IOException e) {
           
        }
	
	}
	
	 /**
	  * Music stops when the activity leaves the foreground; the game thread is stopped separately,
	  * through surfaceDestroyed.
	  */
	 @Override
		protected void onPause()
		{
		    super.onPause();
		    // The player is stopped and released here and a new one is created in onResume, so
		    // each resume starts the theme from the beginning.
		    mp.stop();
		    mp.release();
		}

		/**
		 * Releases the sound pool and cancels the poll timer so no goNextLevel is posted to a
		 * destroyed activity.
		 */
		@Override
		protected void onDestroy()
		{
		    super.onDestroy();
		    mp.release();
		    soundPool.release();
		    t.cancel();
		      
		    System.gc();	    
		    finish();
		}

		/**
		 * Recreates and starts the looping theme, then applies the saved sound setting to it and
		 * to the effect volumes.
		 */
		@Override
		protected void onResume()
		{
		    super.onResume();
		    // The player is started before the setting is read, so with sound off the music starts
		    // and is paused again straight away.
		    mp = MediaPlayer.create(GameTwoActivity.this, R.raw.world1_theme);
	        mp.setLooping(true);
	        mp.start();
		    
		    // If sconfig.dat holds exactly "true", sound is on at half volume on both channels;
		    // any other content pauses the music and mutes effects. Without the file sound is on
		    // the same way.
		    try {
	            InputStream inputLectura = openFileInput("sconfig.dat");
	            if (inputLectura != null) {
	                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputLectura));
	                StringBuffer buffer = new StringBuffer();
	                
	                String tLinea;
	                
	                while ((tLinea = bufferReader.readLine()) != null) {
	                  buffer.append(tLinea);
	                 }
	                
	                sonido= buffer.toString();
	                
	                if(sonido.contentEquals(sonido_si)){
	                	sound= true;
	                	mp.setLooping(true);
	        	    	mp.start();
	        	    	
	        	    	volume_d=.5f; volume_i=.5f;
	                }else{
	                	 sound= false;
	                	 mp.setLooping(true);
		        	     mp.start();
		        	     mp.pause();
		        	     volume_d=0; volume_i=0;
	                	
	                }
	                
	                inputLectura.close();
	            }
	        }
	        catch (FileNotFoundException e) {
	        	sound= true;
	        	mp.setLooping(true);
    	    	mp.start();
    	    	volume_d=.5f; volume_i=.5f;
	        }
	        catch (Throwable t) {

	        }
		    
		}


}
