/*
 * Runs one platformer level on a SurfaceView whose own thread draws the scene and then advances
 * it, while the UI thread handles touches, dialogs, music and saving. The activity reads the level
 * number, egg count and stone count from its launching Intent and loads every bitmap scaled to the
 * screen. The inner panel turns a hard-coded grid of cell codes into lists of platforms, hazards,
 * enemies and pickups, and each level grants one touch action, chosen by accion, to steer the
 * player. A Timer posts a check to the main thread every 50 ms; once play stops, that check
 * restarts the level, moves to the next one or opens a completion or failure dialog, relaunching
 * this activity with the new level, eggs and stones. Shared flags, chiefly jugando and pausado,
 * tie the game thread, the touch handler and the dialogs together.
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

public class GameThreeActivity extends Activity{

	/**
	 * Tile and character bitmaps, sized in loadImages from the screen so that a grid of 10 columns
	 * by 6 rows of tiles fills it exactly; render and update read them directly on the game thread
	 * every frame.
	 */
	public Bitmap fondo, caracter_right,caracter_sright, caracter_sleft, puente1,puente2,
	puente3,panel_izq,cloud, caracter_left,dec_mov, tile1, tile2 , tile3 ,tile4 ,
	tile5 ,tile6 ,tile7 ,tile8,
	tile9,tile10,tile11,tile12,tile13,tile14,tile15,tile16,
	tile17,tile18, tile19,tile20,tile21,tile22,exit_level;
	/**
	 * Sprite strips, effects and HUD icons. A width written as a multiple of a tile, such as
	 * widthScreen/10*6, makes a strip several tiles wide, while every accion_* icon is a single
	 * tile drawn in the top-right cell by showScores.
	 */
	public Bitmap falling_plat,falling_rock,enemy,clawsleft,clawsright,enemy_run,shot_anim,flying_m,
	enemy_reb,enemy_fly,egypt_fly,exit,egg_anim,explosion,
	moving_plat,claws1,claws2,clawsup,rock_explosion,outch,shot_exp,diam_anim,diam,
	shot, egg,accion_saltar,accion_parar,accion_correr,accion_cuerda,accion_cambiar,
	accion_volar,accion_avanzar,accion_avanzar_rap,accion_disp;
	
	/**
	 * World number set by each loadLevelN. saveLevel stores it as progress, and the retry button
	 * in LevelFailed maps it back to the first level of that world.
	 */
	public int mundo;
	
	/**
	 * Initial horizontal speed passed to the player's AnimatedSprite in createMap. The level
	 * loader sets it after the panel constructor's own assignment, so the loader's value is the
	 * one used.
	 */
	public int velocidadProta;
	
	/**
	 * The one touch action the current level allows, set by its loader. onTouchEvent, update,
	 * showScores and the start-of-level banner all switch on it, following the legend above
	 * loadLevel1.
	 */
	public int accion;
	
	/**
	 * Screen size in pixels from getScreenDimensions; every bitmap size, the HUD text size and the
	 * edge tests in update are derived from it.
	 */
	public int widthScreen, heightScreen;
	
	/**
	 * Effect samples, created in the panel constructor with room for 8 simultaneous streams; each
	 * id field holds the value returned by load and is passed to play together with volume_i and
	 * volume_d.
	 */
	public SoundPool soundPool;
	public int idwin,idlose;
	public int iddeath,idget,idshotplat,idshotthrow,idrockcrash;
	
	/**
	 * Drives the periodic check started by checker. goNextLevel, LevelFailed and onDestroy cancel
	 * it, and a cancelled Timer accepts no further tasks.
	 */
	Timer t = new Timer();
	
	/**
	 * Read by MainThread.run when the thread starts and by goNextLevel to act only once; see the
	 * comments in goNextLevel.
	 */
	Boolean hilo = true;
	/**
	 * While true, update returns at once and the scene freezes, though MainThread keeps rendering.
	 * Dialogs, deaths on deadly tiles, the level exit and goNextLevel set it.
	 */
	Boolean pausado = false;
	
	/**
	 * True while the player is alive in the level. The panel constructor sets it, update clears it
	 * on death or exit, and goNextLevel acts once it is false; touches are ignored while it is
	 * false. Being a boxed Boolean it must be set before onKeyDown unboxes it, which the
	 * constructor does inside onCreate.
	 */
	Boolean jugando;
		
	/**
	 * eggs works as the life count: every death subtracts one and goNextLevel opens the failure
	 * dialog once it is no longer above zero. stones is the ammunition that the throw action
	 * spends and stone pickups add to.
	 */
	public int level, eggs, stones;
	/**
	 * Progress read back from lev.dat inside saveLevel; set to 0 when that file does not exist.
	 */
	public int nivel;
	public String eggss,posx,posy;
	
	/**
	 * Left and right volumes for every SoundPool.play call; onResume sets both to 0.5 or both to 0
	 * from the sound setting.
	 */
	public float volume_i, volume_d;
	
	Typeface font;
	
	/**
	 * Set by update while the action is 5 or 7; the flap touch of action 5 has effect only once it
	 * is true.
	 */
	Boolean volando = false;
	
	/**
	 * Looping theme, created in onResume and stopped and released in onPause, so a paused activity
	 * holds no player.
	 */
	MediaPlayer mp;
	String sonido = "";
	String sonido_si ="true";
	
    Boolean sound = true;
    
    protected void onCreate(android.os.Bundle savedInstanceState) {
   	 super.onCreate(savedInstanceState);
   	 
   	 // requestWindowFeature has to come before any content view is set, which is why it precedes
   	 // the panel creation below.
   	 requestWindowFeature(Window.FEATURE_NO_TITLE);
   	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
     // Keeps the display awake during play, since the game advances without any touch input.
     getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
   	 
   	 // Expects the launching Intent to carry extras: level selects the map loader, while huevos
   	 // and piedras seed eggs and stones.
   	 Bundle extras = getIntent().getExtras();
	 level = extras.getInt("level");
	 eggs = extras.getInt("huevos");
	 stones = extras.getInt("piedras");
   
   	 // One typeface shared by every dialog and by the HUD paint in showScores.
   	 font = Typeface.createFromAsset(getAssets(), "fleck.ttf");
   	
	   // All level setup happens inside the panel constructor: images, sounds, the level grid, the
	   // polling timer and, for level 2, the help dialog. The drawing thread starts only later, in
	   // surfaceCreated.
	   GameThreeActivity.this.setContentView(new MainGamePanel(this)); 
    }
    
    /**
     * Needs widthScreen and heightScreen first, so the panel constructor calls getScreenDimensions
     * before it. Sizes use integer division: on an 800 by 480 screen a tile is 80 by 80, and
     * widthScreen/10*6 gives a strip of 480 by 80.
     */
    void loadImages(){
    	
    	 // Mirrored and rotated copies below are made from these matrices instead of separate
    	 // resources.
    	 Matrix mtx = new Matrix(); // for flipping
    	 Matrix mtx2 = new Matrix();
    	 Matrix mtx3 = new Matrix();
    	 Matrix mtx_mirror = new Matrix();
    	
    	 // mtx_mirror flips left to right; mtx, mtx2 and mtx3 rotate by 180, 90 and 270 degrees
    	 // respectively.
    	 mtx_mirror.preScale(-1, 1);
    	 mtx.postRotate(180);
    	 mtx2.postRotate(90);
    	 mtx3.postRotate(270);
    	
    	 fondo = loadBitmap(widthScreen, heightScreen, R.drawable.background3); 
    	 tile1 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile1);
    	 // Decodes the same resource as tile1 and serves as the source for the mirrored tile3.
    	 tile2 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile1);
    	 tile3 = Bitmap.createBitmap(tile2, 0, 0, tile2.getWidth(), tile2.getHeight(), mtx_mirror, true);
    	 tile4 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile4_oceano); 
    	 tile5 = Bitmap.createBitmap(tile4, 0, 0, tile4.getWidth(), tile4.getHeight(), mtx_mirror, true);
    	 tile6 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile6_oceano); 
    	 tile7 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile7_oceano); 
    	 tile8 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_level); 
    	 tile11 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile11);
    	 tile12 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile12);
    	 tile13 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile13_oceano);
    	 tile14 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile14_oceano);
    	 tile15 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile15_oceano);
    	 tile16 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile16_oceano);
    	 tile17 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile17_oceano);
    	 tile18 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile33_oceano);
    	 tile19 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile41_oceano);
    	 tile20 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile43_oceano);
    	 tile21 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile42_oceano);
    	 // tile22 is tile21 turned upside down by the 180-degree rotation.
    	 tile22 = Bitmap.createBitmap(tile21, 0, 0, tile21.getWidth(), tile21.getHeight(), mtx, true);
    	 claws1 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.claws1_oceano);
    	 claws2 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.claws2_oceano);
    	 falling_plat = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.plat_fall_oceano);
    	 moving_plat = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.plat_mov_oceano);
    	 falling_rock = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.rock_anim);
    	 enemy = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.enemy_oceano);
    	 egg_anim = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egg_anim);
    	 // The egg is half a tile in each direction; its width also offsets the HUD counters in
    	 // showScores, and its height lifts the pickup banners in update.
    	 egg = loadBitmap(widthScreen/20, heightScreen/12, R.drawable.egg);
    	 caracter_right = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egypt_running);
    	 // The left-facing strip is the whole right-facing strip mirrored, so the order of frames
    	 // across the strip is reversed as well as each frame being flipped.
    	 caracter_left = Bitmap.createBitmap(caracter_right, 0, 0, caracter_right.getWidth(), caracter_right.getHeight(), mtx_mirror, true);
    	 // A shot is a quarter of a tile in each direction, 20 by 20 on an 800 by 480 screen.
    	 shot = loadBitmap((widthScreen/10)/4, (heightScreen/6)/4, R.drawable.shot);
    	 shot_exp = loadBitmap(widthScreen/10*5, heightScreen/6, R.drawable.shot_exp);
    	 explosion = loadBitmap(widthScreen/10*10, heightScreen/6, R.drawable.explosion);
    	 outch = loadBitmap(widthScreen/5, heightScreen/3, R.drawable.ouuch);
    	 // Sized from the screen height on both axes: on an 800 by 480 screen that is 480/4*6 =
    	 // 720 wide and 120 high.
    	 rock_explosion = loadBitmap(heightScreen/4*6, heightScreen/4, R.drawable.rock_explosion);
    	 cloud = loadBitmap(widthScreen/20*12, heightScreen/12, R.drawable.flying_enemy_back_oceano);
    	 flying_m = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.flying_machine_oceano);
    	 egypt_fly = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egypt_flying_oceano);
    	 enemy_fly = loadBitmap(widthScreen/10*12, heightScreen/6, R.drawable.enemy_flying_oceano);
    	 diam_anim = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.diamond_anim);
    	 diam = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.diamond);
    	 // Rotated claws for cell codes 34, 35, 36, 38, 39, 40, 46 and 48. A 90- or 270-degree
    	 // turn swaps width and height, so on a non-square tile clawsleft and clawsright come out
    	 // one tile high wide and one tile wide high.
    	 clawsup = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), mtx, true);
    	 clawsleft = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), mtx2, true);
    	 clawsright = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), mtx3, true);
    	 caracter_sright = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egypt_stand_right);
    	 caracter_sleft = Bitmap.createBitmap(caracter_sright, 0, 0, caracter_sright.getWidth(), caracter_sright.getHeight(), mtx_mirror, true);
    	 shot_anim = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.shot_anim);
    	 puente1 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.puente1_oceano);
    	 puente2 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.puente2_oceano);
    	 puente3 = Bitmap.createBitmap(puente1, 0, 0, puente1.getWidth(), puente1.getHeight(), mtx_mirror, true);
    	 exit = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_oceano);
    	 enemy_reb = loadBitmap(widthScreen/10*12, heightScreen/6, R.drawable.enemy_reb_oceano);
    	 exit_level = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_level);
    	 dec_mov = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.dec_anim_oceano);
    	 panel_izq = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.panel_izq);
    	 accion_saltar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_saltar);
    	 accion_parar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_parar);
    	 accion_correr = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_correr);
    	 accion_cambiar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_cambiar);
    	 accion_disp = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_disparar);
    	 accion_volar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_volar3);
    	 accion_cuerda = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_cuerda);
    	 accion_avanzar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_avanzar);
    	 accion_avanzar_rap = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_avanzar_rap);
    	 
    	 // Only loadLevel25 places the running enemy, so its large strip is decoded only for that
    	 // level. loadImages runs before loadLevels in the constructor, which that loader depends
    	 // on.
    	 if(level == 25){
    		 enemy_run = loadBitmap(widthScreen/5*10, heightScreen/3, R.drawable.monst_run_oceano); 
    		 }
      }
    
    
    /** 
     *     Loads a bitmap resource scaled to the given size
     */
    public Bitmap loadBitmap(int width, int height, int ID) {
            
            Bitmap bitmap = null;
            try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // First attempt decodes at full resolution.
                    options.inSampleSize = 1;                
                    options.inDither = false;  
                    options.inPurgeable = true; 
                   
                    bitmap = BitmapFactory.decodeResource(getResources(), ID, options);
                // Scales to exactly the requested size whatever the source size, so the
                // proportions follow the screen rather than the image.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    
            } catch (OutOfMemoryError e) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // On running out of memory, decodes again at a quarter of the width and
                    // height, a sixteenth of the pixels, then scales to the same target, so
                    // callers still get the requested dimensions at lower detail.
                    options.inSampleSize = 4;                
                    options.inDither = false;  
                    options.inPurgeable = true; 
                    bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), ID, options), width, height, true);
                    
            } catch (Exception e) {}
            
            // Any other exception leaves bitmap null, and null is what the caller receives.
            return bitmap;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back during play freezes update and opens the pause dialog, consuming the key; once play
    	// has ended the method returns false without handing the key to super.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		if(jugando){
    			pausado = true;
    			exitMenu();
    			return true;
    		}
    		return false;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Called by levelCompleted and worldCompleted before they show their dialogs; writes progress
     * and the current counters to private files.
     */
    public void saveLevel(){
    	try {
    		// lev.dat holds the highest world reached as decimal text; all its lines are joined
    		// before parsing.
    		InputStream in = openFileInput("lev.dat");
    		if (in != null) {
    			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    			String str;
    			StringBuffer buf = new StringBuffer();
    			while ((str = reader.readLine()) != null) {
    				buf.append(str);
    			}
    			// Text that is not a number throws, the Throwable catch swallows it, and nivel
    			// keeps whatever value it held before.
    			nivel = Integer.parseInt(buf.toString());
    			in.close();
    		}
    	} catch (FileNotFoundException e) {
    		nivel = 0;
    	} catch (Throwable e) {}
    	
    	// Progress only moves forward: with "13" on file and mundo 15, "15" is written; with "17"
    	// on file and mundo 15, the file is left as it is.
    	if(nivel < mundo){
    		try {
    			OutputStreamWriter out = new OutputStreamWriter(openFileOutput("lev.dat", MODE_PRIVATE));
    			out.write(Integer.toString(mundo));
    			out.close();
    		} catch (IOException e) {}
    	}
    	
    	try {
    		// Egg and stone counts are overwritten on every call, whatever the progress check
    		// decided.
    		OutputStreamWriter out = new OutputStreamWriter(openFileOutput("dat.dat", MODE_PRIVATE));
    		OutputStreamWriter out2 = new OutputStreamWriter(openFileOutput("sto.dat", MODE_PRIVATE));
    		out.write(Integer.toString(eggs));
    		out.close();
    		out2.write(Integer.toString(stones));
    		out2.close();
    	} catch (IOException e) {}
    }
    
    /**
     * Pause dialog; update stays frozen because pausado remains true until Continue is pressed.
     */
    public void exitMenu(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.paused_dialog);
    	// Not cancelable, so the dialog can only close through its buttons, never leaving the game
    	// paused with nothing on screen.
    	dialog.setCancelable(false);
    	
    	TextView text = (TextView) dialog.findViewById(R.id.TextView01);
    	Button button = (Button) dialog.findViewById(R.id.boton_continue);
    	Button button2 = (Button) dialog.findViewById(R.id.boton_exit);
    	button.setTypeface(font);
    	button2.setTypeface(font);
    	text.setTypeface(font);
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.dismiss();
    			// Resuming is just clearing pausado; the game thread picks up on its next frame.
    			pausado = false;
    		}
    	});
    	button2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.dismiss();
    			// Exit passes through a confirmation, and pausado stays true in the meantime.
    			sureExitMenu();
    		}
    	});
    	dialog.show();
    }
    
    /**
     * Confirmation step. Its Continue reopens the pause dialog rather than resuming, so play
     * resumes only through exitMenu's Continue.
     */
    public void sureExitMenu(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.exit);
    	dialog.setCancelable(false);
    	
    	TextView text = (TextView) dialog.findViewById(R.id.TextView01);
    	TextView text2 = (TextView) dialog.findViewById(R.id.TextView02);
    	Button button = (Button) dialog.findViewById(R.id.boton_continue);
    	Button button2 = (Button) dialog.findViewById(R.id.boton_exit);
    	button.setTypeface(font);
    	button2.setTypeface(font);
    	text.setTypeface(font);
    	text2.setTypeface(font);
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.dismiss();
    			exitMenu();
    		}
    	});
    	button2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			Intent intent = new Intent();
    			// Leaving starts MainActivity and finishes this one; onPause then releases the
    			// music, and onDestroy the samples and the timer.
    			intent.setClass(GameThreeActivity.this, MainActivity.class);
    			startActivity(intent);
    			finish();
    			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    		}
    	});
    	dialog.show();
    }
    
    /**
     * Opened by goNextLevel when no eggs remain after a death.
     */
    public void LevelFailed(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.level_failed_dialog);
    	dialog.setCancelable(false);
    	
    	soundPool.play(idlose, volume_i, volume_d, 0, 0, 1.0f);
    	// Stops the polling timer; a second cancel on an already cancelled Timer has no effect.
    	t.cancel();
    	
    	Button button = (Button) dialog.findViewById(R.id.boton_cancel);
    	Button button2 = (Button) dialog.findViewById(R.id.boton_repeat);
    	TextView text = (TextView) dialog.findViewById(R.id.textTitle);
    	TextView subtext = (TextView) dialog.findViewById(R.id.textSubTitle);
    	text.setTypeface(font);
    	subtext.setTypeface(font);
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			// Cancel opens the exit confirmation over this dialog, which stays open beneath
    			// it.
    			sureExitMenu();
    		}
    	});
    	button2.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.dismiss();
    			// Reuses the launching Intent, so any extra not overwritten below carries over to
    			// the new instance.
    			Intent i = getIntent();
    			i.setClass(GameThreeActivity.this, GameThreeActivity.class);
    			// restart from the first level of the current world
    			if(mundo == 13) i.putExtra("level", 1);
    			// The numbers match the loaders: loadLevel11 is the only one setting mundo 14,
    			// loadLevel12 is the first setting 15, loadLevel18 the only one with 16,
    			// loadLevel19 the first with 17 and loadLevel25 the only one with 18.
    			if(mundo == 14) i.putExtra("level", 11);
    			if(mundo == 15) i.putExtra("level", 12);
    			if(mundo == 16) i.putExtra("level", 18);
    			if(mundo == 17) i.putExtra("level", 19);
    			if(mundo == 18) i.putExtra("level", 25);
    			// A restart grants exactly one egg, that is one life, and keeps the stones held
    			// now.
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
     * Used for the levels that close a world; progress and counters are saved before the dialog
     * appears.
     */
    public void levelCompleted(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.level_completed_dialog);
    	dialog.setCancelable(false);
    	
    	soundPool.play(idwin, volume_i, volume_d, 0, 0, 1.0f);
    	saveLevel();
    	
    	Button button = (Button) dialog.findViewById(R.id.boton_sig);
    	TextView text = (TextView) dialog.findViewById(R.id.textTitle);
    	TextView text_egg = (TextView) dialog.findViewById(R.id.textEggs);
    	TextView text_stone = (TextView) dialog.findViewById(R.id.textStones);
    	// Counters are shown in the form " x 3".
    	text_egg.setText(" x " + eggs);
    	text_stone.setText(" x " + stones);
    	TextView text2 = (TextView) dialog.findViewById(R.id.textSub);
    	text.setTypeface(font);
    	text2.setTypeface(font);
    	text_egg.setTypeface(font);
    	text_stone.setTypeface(font);
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.dismiss();
    			Intent i = getIntent();
    			i.setClass(GameThreeActivity.this, GameThreeActivity.class);
    			// The next level keeps the current eggs and stones.
    			i.putExtra("level", level + 1);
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
     * Reached after finishing level 25; saves progress, then hands over to IntroActivity.
     */
    public void worldCompleted(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.world_completed_dialog);
    	dialog.setCancelable(false);
    	
    	soundPool.play(idwin, volume_i, volume_d, 0, 0, 1.0f);
    	saveLevel();
    	
    	Button button = (Button) dialog.findViewById(R.id.boton_sig);
    	TextView text = (TextView) dialog.findViewById(R.id.textTitle);
    	TextView subtext = (TextView) dialog.findViewById(R.id.textSubTitle);
    	ImageView image4 = (ImageView) dialog.findViewById(R.id.imageView4);
    	ImageView image5 = (ImageView) dialog.findViewById(R.id.imageView5);
    	text.setTypeface(font);
    	subtext.setTypeface(font);
    	image4.setImageResource(R.drawable.diamond_trans);
    	image5.setImageResource(R.drawable.diamond_trans);
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.dismiss();
    			Intent i = new Intent();
    			i.setClass(GameThreeActivity.this, IntroActivity.class);
    			// IntroActivity receives level 4 together with the current eggs and stones.
    			i.putExtra("level", 4);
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
     * Help dialog that freezes update through pausado until its button is pressed.
     */
    public void helpVolar(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.help_volar_dialog);
    	dialog.setCancelable(false);
    	
    	Button button = (Button) dialog.findViewById(R.id.boton_sig);
    	TextView text1 = (TextView) dialog.findViewById(R.id.text2);
    	text1.setTypeface(font);
    	pausado = true;
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.cancel();
    			pausado = false;
    		}
    	});
    	dialog.show();
    }
    
    /**
     * Called from loadLevel2 while the panel is still being built, so pausado is already true when
     * update first runs and level 2 starts moving only after the button.
     */
    public void helpAvanzarRap(){
    	final Dialog dialog = new Dialog(this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    	dialog.setContentView(R.layout.help_avanzar_rap_dialog);
    	dialog.setCancelable(false);
    	
    	Button button = (Button) dialog.findViewById(R.id.boton_sig);
    	TextView text1 = (TextView) dialog.findViewById(R.id.text2);
    	text1.setTypeface(font);
    	pausado = true;
    	
    	button.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			dialog.cancel();
    			pausado = false;
    		}
    	});
    	dialog.show();
    }
    
    /**
     * The player is stopped and released here and a new one is created in onResume, so every
     * resume starts the theme from the beginning.
     */
    @Override
    protected void onPause() {
    	super.onPause();
    	mp.stop();
    	mp.release();
    }
    
    @Override
    protected void onDestroy() {
    	// Releases resources held by the activity after the framework's own teardown.
    	super.onDestroy();
    	mp.release();
    	// Frees the samples and cancels the timer, so no further checks are posted to the main
    	// thread once the activity is gone.
    	soundPool.release();
    	t.cancel();
    	System.gc();
    	finish();
    }
    
    /**
     * Music starts before the config is read. With "true" it keeps playing and effects play at
     * 0.5; any other text pauses the music and sets effect volume to 0. Without the file the music
     * plays and effects play at 0.5.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	// A fresh player is needed on every resume because onPause released the previous one.
    	mp = MediaPlayer.create(this, R.raw.world1_theme);
    	mp.setLooping(true);
    	mp.start();
    	
    	try {
    		InputStream in = openFileInput("sconfig.dat");
    		if (in != null) {
    			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    			String str;
    			StringBuffer buf = new StringBuffer();
    			while ((str = reader.readLine()) != null) {
    				buf.append(str);
    			}
    			sonido = buf.toString();
    			// Lines of sconfig.dat are concatenated without separators, so sound stays on only
    			// if the joined text equals "true" exactly.
    			if(sonido.contentEquals(sonido_si)){
    				sound = true;
    				mp.setLooping(true);
    				mp.start();
    				volume_i = 0.5F;
    				volume_d = 0.5F;
    			}
    			else{
    				sound = false;
    				mp.setLooping(true);
    				mp.start();
    				// Starting and immediately pausing leaves a prepared, paused player when sound
    				// is off.
    				mp.pause();
    				volume_i = 0F;
    				volume_d = 0F;
    			}
    			in.close();
    		}
    	} catch (FileNotFoundException e) {
    		sound = true;
    		mp.setLooping(true);
    		mp.start();
    		volume_i = 0.5F;
    		volume_d = 0.5F;
    	} catch (Throwable e) {}
    }
    
    /**
     * Drawing surface and owner of all level state. The constructor builds the level on the UI
     * thread; afterwards render and update run on MainThread while onTouchEvent and goNextLevel
     * run on the UI thread.
     */
    public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {
    	/**
    	 * Replaced in surfaceCreated whenever the current one is not alive, since a Thread object
    	 * can be started only once.
    	 */
    	private MainThread thread;
    	/**
    	 * Facing direction: selects the left or right bitmap in render and the sign of speeds set
    	 * by touches and walls.
    	 */
    	public boolean mirando_izq = false;
    	/**
    	 * Passed to the player's update each frame; every death clears it so the body stops
    	 * falling.
    	 */
    	public boolean gravity = true;
    	/**
    	 * Airborne flag computed at the end of update; while true, the jump actions 1 and 7 ignore
    	 * taps.
    	 */
    	public boolean saltando = false;
    	/**
    	 * Set true only when the player walks off the right edge; goNextLevel and reloadLevel use
    	 * it to tell a finish from a death.
    	 */
    	public boolean nivel_terminado=false;
    	public boolean muerto = false;
    	/**
    	 * When true, render draws the standing bitmap; update sets it whenever horizontal speed is
    	 * zero, except on level 25.
    	 */
    	public boolean parado = false;
    	/**
    	 * Limits the start-of-level action banner to one showing.
    	 */
    	public boolean tit_most = false;
    	public int iniX = 0;
    	/**
    	 * Rows of cell codes, row 0 at the top; the value in cell (i, j) is placed at pixel (x*j,
    	 * y*i).
    	 */
    	public int[][] level_map;
    	
    	/**
    	 * Platform.tipo decides behaviour: update lands the player on tipo 1, kills on 2 and turns
    	 * walkers at 3; enemies and rocks also land on 1 and 2, shots burst on 1, and tipo 0 never
    	 * enters a collision test and is only drawn.
    	 */
    	private List<Platform> platforms = new ArrayList<Platform>();
    	/**
    	 * Each list is drawn by render in a fixed order and advanced by update; Explosion, Shot
    	 * and AnimatedTitle receive their own list when constructed.
    	 */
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
    	 * Cell size in pixels, copied from tile1, so x and y are also the grid pitch used by
    	 * createMap, the HUD layout and the scroll thresholds in update.
    	 */
    	public int x; 
    	public int y;
    	
    	/**
    	 * The player, created by createMap at the cell holding code 26; a grid without that code
    	 * would leave it null.
    	 */
    	public AnimatedSprite egyptian;
    	
    public MainGamePanel(Context context) {
    	    		
    	super(context);
    	// Registers this panel for surface callbacks, so surfaceCreated can start the drawing
    	// thread.
    	getHolder().addCallback(this);
    	
    	// Must come before loadImages, whose sizes depend on the screen dimensions.
    	getScreenDimensions();
    	
    	soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    	idlose = soundPool.load(context, R.raw.level_lose, 0);
    	idwin = soundPool.load(context, R.raw.level_end, 0);
    	idget = soundPool.load(context, R.raw.get_object, 0);
    	idshotthrow = soundPool.load(context, R.raw.shot_throw, 0);
    	idshotplat = soundPool.load(context, R.raw.shot_plat, 0);
    	idrockcrash = soundPool.load(context, R.raw.rock_crash, 0);
    	iddeath = soundPool.load(context, R.raw.death, 0);
    	
    	// Also reads level, to decide whether the level 25 enemy strip is needed.
    	loadImages();
    	
    	 // Movement units relative to 320 by 240: an 800 by 480 screen gives unidadX 2.5 and
    	 // unidadY 2.0. Every update call receives them, so speeds grow with the screen.
    	 unidadX = ws/320;
    	 unidadY = hs/240;
    	
    	// Cell size comes from the first tile; loadLevel25 already relies on y, so this must
    	// precede loadLevels.
    	x = tile1.getWidth();
    	y = tile1.getHeight();
    	
    	// iniX is still 0 at this point, so the second branch sets 1; the level loader then
    	// overwrites velocidadProta anyway.
    	if(iniX > 0){
    	velocidadProta = -1;
    	mirando_izq = true;
    	}
    	
    	if(iniX <= 0){
    		velocidadProta = 1;
    		}
    	
    	// Sets level_map, mundo, accion and velocidadProta, all of which createMap reads, so the
    	// two calls must stay in this order.
    	loadLevels();
    	
    	createMap();
    	
    	// Never started itself: an unstarted thread is not alive, so surfaceCreated creates and
    	// starts a replacement.
    	thread = new MainThread(getHolder(), this);
    	
    	// Must be true before checker starts polling, or the first check would treat the level as
    	// already over.
    	jugando = true;
    	
    	// The first check runs 500 ms from here, then every 50 ms.
    	checker();
    	
    	setFocusable(true);
    	}
    
    public void loadLevels(){
    	  	   
    	    // A level outside 1 to 25 matches no case and leaves level_map null.
    	    switch(level){
    	    
    	   case 1: level_map = loadLevel1(); break;
    	   case 2: level_map = loadLevel2(); break;
    	   case 3: level_map = loadLevel3(); break;
    	   case 4: level_map = loadLevel4(); break;
    	   case 5: level_map = loadLevel5(); break;
    	   case 6: level_map = loadLevel6(); break;
    	   case 7: level_map = loadLevel7(); break;
    	   case 8: level_map = loadLevel8(); break;
    	   case 9: level_map = loadLevel9(); break;
    	   case 10: level_map = loadLevel10(); break;
    	   case 11: level_map = loadLevel11(); break;
    	   case 12: level_map = loadLevel12(); break;
    	   case 13: level_map = loadLevel13(); break;
    	   case 14: level_map = loadLevel14(); break;
    	   case 15: level_map = loadLevel15(); break;
    	   case 16: level_map = loadLevel16(); break;
    	   case 17: level_map = loadLevel17(); break;
    	   case 18: level_map = loadLevel18(); break;
    	   case 19: level_map = loadLevel19(); break;
    	   case 20: level_map = loadLevel20(); break;
    	   case 21: level_map = loadLevel21(); break;
    	   case 22: level_map = loadLevel22(); break;
    	   case 23: level_map = loadLevel23(); break;
    	   case 24: level_map = loadLevel24(); break;
    	   case 25: level_map = loadLevel25(); break;
    	  }
       }    
    
    public void createMap(){
    	// The column count is taken from row 0, so every row is read only up to that width; in
    	// loadLevel2 the last row holds 13 entries against 11 in row 0, and its last two are never
    	// placed.
    	for(int i =0 ; i < level_map.length; i++){
    		for(int j = 0; j < level_map[0].length; j++){
    			// Codes 1 to 3 are solid ground, tipo 1; codes 4 to 7 are decoration, tipo 0.
    			if(level_map[i][j] == 1) platforms.add(new Platform(tile1, x*j, y*i, 1));
    			if(level_map[i][j] == 2) platforms.add(new Platform(tile2, x*j, y*i, 1));
    			if(level_map[i][j] == 3) platforms.add(new Platform(tile3, x*j, y*i, 1));
    			if(level_map[i][j] == 4) platforms.add(new Platform(tile4, x*j, y*i, 0));
    			if(level_map[i][j] == 5) platforms.add(new Platform(tile5, x*j, y*i, 0));
    			if(level_map[i][j] == 6) platforms.add(new Platform(tile6, x*j, y*i, 0));
    			if(level_map[i][j] == 7) platforms.add(new Platform(tile7, x*j, y*i, 0));
    			// Code 8 stacks the exit picture over the tile15 backdrop; both are tipo 0, so the
    			// exit has no collision, and finishing happens by walking off the right edge.
    			if(level_map[i][j] == 8) {
    				platforms.add(new Platform(tile8, x*j, y*i, 0));
    				platforms.add(new Platform(tile15, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 9) platforms.add(new Platform(tile9, x*j, y*i, 1));
    			// Code 10 picks one of two claw bitmaps at random; Math.random()*2 truncates to 0
    			// or 1.
    			if(level_map[i][j] == 10) {
    				int aleatorio=(int) (Math.random()*2);
    				 switch(aleatorio){
 					    case 0: raisedC.add(new RaiseClaw(claws1, x*j, y*i, 40, 40, 14, 1, 0)); break;
 					    case 1: raisedC.add(new RaiseClaw(claws2, x*j, y*i, 40, 40, 14, 1,0)); break;
    				 }
    			}
    			if(level_map[i][j] == 11) platforms.add(new Platform(tile11, x*j, y*i, 0));
    			if(level_map[i][j] == 12) platforms.add(new Platform(tile12, x*j, y*i, 0));
    			if(level_map[i][j] == 13) platforms.add(new Platform(tile13,  x*j, y*i, 1));
    			if(level_map[i][j] == 14) platforms.add(new Platform(tile14,  x*j, y*i, 1));
    			if(level_map[i][j] == 15) platforms.add(new Platform(tile15,  x*j, y*i, 0));
    			if(level_map[i][j] == 16) platforms.add(new Platform(tile16,  x*j, y*i, 0));
    			if(level_map[i][j] == 17) platforms.add(new Platform(tile17,  x*j, y*i, 0));
    			// Code 18 is a platform that update marks as falling once the player lands on it.
    			if(level_map[i][j] == 18) platforms_falling.add(new PlatformFall(falling_plat, x*j, y*i, 80, 80, 14, 1, 1F, 8));
    			if(level_map[i][j] == 19){
    				// Codes 19, 20, 21, 32 and 53 add a moving platform with different speed
    				// arguments; all but 53 also lay a decorative tile in the same cell.
    				platforms_movil.add(new PlatformMovil(moving_plat, x*j, y*i, 80, 80, 14, 6, 1F, 8, 0F, 0));
    				platforms.add(new Platform(tile11, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 20){
    				platforms_movil.add(new PlatformMovil(moving_plat, x*j, y*i, 80, 80, 14, 6, 0F, 0, -1F, 0));
    				platforms.add(new Platform(tile12, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 21){
    				platforms_movil.add(new PlatformMovil(moving_plat, x*j, y*i, 80, 80, 14, 6, 0F, 0, 1F, 0));
    				platforms.add(new Platform(tile12, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 22) {
    				// Code 22 is a rock that update releases when the player comes close, over a
    				// decorative tile.
    				rocks.add(new FallingRock(falling_rock, x*j, y*i, 80, 80, 14, 6, 4F, 8));
    				platforms.add(new Platform(tile6, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 23){
    				// Code 23 is a walking enemy with its decorative backdrop.
    				enemys.add(new Enemy(enemy, x*j, y*i, 80, 80, 14, 6, -2F, 1));
    				platforms.add(new Platform(tile15, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 24) {
    				// Code 24 is a wall, tipo 3, which turns the player around in update.
    				platforms.add(new Platform(tile1, x*j, y*i, 3));
    			}
    			if(level_map[i][j] == 25) {
    				huevos.add(new Egg(egg_anim, x*j, y*i, 80, 80, 14, 6, 0F, 1));
    				platforms.add(new Platform(tile15, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 26) {
    				if(accion == 6){
    					// Actions 6 and 11 start the player inside the cell; otherwise it starts
    					// two cells to the left, on two solid tiles one row lower, and walks in.
    					// With code 26 at row 4, column 0 and 80-pixel cells, the sprite starts at
    					// (-160, 320) and the floor sits at x -80 and -160, y 400.
    					egyptian = new AnimatedSprite(caracter_right, x*j, y*i, 60, 60, 14, 6, velocidadProta);
    					platforms.add(new Platform(tile15, x*j, y*i, 0));
    				}
    				else if(accion == 11){
    					egyptian = new AnimatedSprite(caracter_right, x*j, y*i, 60, 60, 14, 6, velocidadProta);
        				platforms.add(new Platform(tile15, x*j, y*i, 0));
    				}
    				else{
    					egyptian = new AnimatedSprite(caracter_right, x*j-(x*2), y*i, 60, 60, 14, 6, velocidadProta);
    					platforms.add(new Platform(tile15, x*j, y*i, 0));
    					platforms.add(new Platform(tile1, -x, y*i+y, 1));
    					platforms.add(new Platform(tile1, -x*2, y*i+y, 1));
    				}
    			}
    			// Code 27 is a cloud, drawn behind everything but the background.
    			if(level_map[i][j] == 27) clouds.add(new Cloud(cloud, x*j, y*i, 40, 40, 14, 12, -1F));
    			if(level_map[i][j] == 28) {
    				// Code 28 places a claw on a solid tile, so the cell can be stood on and also
    				// kills through the claw tests.
    				raisedC.add(new RaiseClaw(claws1, x*j, y*i, 40, 40, 14, 1, 1));
					platforms.add(new Platform(tile1, x*j, y*i, 1));
    			}
    			// Codes 29 and 50 are flying enemies with different speeds; 49 and 59 use the
    			// rebounding strip.
    			if(level_map[i][j] == 29) enemys.add(new Enemy(enemy_fly, x*j, y*i, 80, 80, 14, 12, -2F, 3));
    			if(level_map[i][j] == 30){
    					platforms.add(new Platform(tile15, x*j, y*i, 0));
    					platforms.add(new Platform(flying_m, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 31) {
    				platforms.add(new Platform(tile15, x*j, y*i, 0));
    				// Code 31 is a diamond; collecting it plays a sound and banner but changes no
    				// counter.
    				diamantes.add(new Diamond(diam_anim, x*j, y*i, 80, 80, 14, 6, 0F));
    			}
    			if(level_map[i][j] == 32){
    				platforms_movil.add(new PlatformMovil(moving_plat, x*j, y*i, 80, 80, 14, 6, 2F, 8, 0F, 0));
    				platforms.add(new Platform(tile11, x*j, y*i, 0));
    			}
    			
    			// Codes 33 and 41 are solid tiles; 42 to 44 are decoration.
    			if(level_map[i][j] == 33) platforms.add(new Platform(tile18,  x*j, y*i, 1));
    			if(level_map[i][j] == 34) raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1, 0));
    			if(level_map[i][j] == 35) raisedC.add(new RaiseClaw(clawsleft, x*j, y*i, 40, 40, 14, 1, 0));
    			if(level_map[i][j] == 36) raisedC.add(new RaiseClaw(clawsright, x*j, y*i, 40, 40, 14, 1, 0));
    			if(level_map[i][j] == 37) {
    				platforms.add(new Platform(tile11, x*j, y*i, 0));
    				platforms.add(new Platform(tile12, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 38) {
    				raisedC.add(new RaiseClaw(clawsleft, x*j, y*i, 40, 40, 14, 1, 4));
					platforms.add(new Platform(tile1, x*j, y*i, 1));
    			}
    			if(level_map[i][j] == 39) {
    				raisedC.add(new RaiseClaw(clawsright, x*j, y*i, 40, 40, 14, 1,3));
					platforms.add(new Platform(tile1, x*j, y*i, 1));
    			}
    			if(level_map[i][j] == 40) {
    				raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,2));
					platforms.add(new Platform(tile1, x*j, y*i, 1));
    			}
    			if(level_map[i][j] == 41) platforms.add(new Platform(tile19,  x*j, y*i, 1));
    			if(level_map[i][j] == 42) platforms.add(new Platform(tile20,  x*j, y*i, 0));
    			if(level_map[i][j] == 43) platforms.add(new Platform(tile21,  x*j, y*i, 0));
    			if(level_map[i][j] == 44) platforms.add(new Platform(tile22,  x*j, y*i, 0));
    			if(level_map[i][j] == 45) {
    				// Codes 45 to 48 put a claw over a decorative tile.
    				raisedC.add(new RaiseClaw(claws2, x*j, y*i, 40, 40, 14, 1,0));
					platforms.add(new Platform(tile22, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 46) {
    				raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,0));
					platforms.add(new Platform(tile20, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 47) {
    				raisedC.add(new RaiseClaw(claws2, x*j, y*i, 40, 40, 14, 1,0));
					platforms.add(new Platform(tile12, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 48) {
    				raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,0));
					platforms.add(new Platform(tile12, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 49) enemys.add(new Enemy(enemy_reb, x*j, y*i, 80, 80, 14, 12, -1F, 2));
    			if(level_map[i][j] == 50) enemys.add(new Enemy(enemy_fly, x*j, y*i, 80, 80, 14, 12, -1F, 3));
    			if(level_map[i][j] == 51){
    				int aleatorio=(int) (Math.random()*2);
    				switch(aleatorio){
					    // Code 51 is a deadly tile, tipo 2: landing on it ends the life.
					    case 0: platforms.add(new Platform(claws1, x*j, y*i, 2)); break;
					    case 1: platforms.add(new Platform(claws2, x*j, y*i, 2)); break;
 				    }
    			}
    			if(level_map[i][j] == 52) {
    				// Code 52 is solid and a wall at once, so the player can stand on it and is
    				// also turned back by it.
    				platforms.add(new Platform(tile1, x*j, y*i, 1));
    				platforms.add(new Platform(tile1, x*j, y*i, 3));
    			}
    			if(level_map[i][j] == 53){
    				platforms_movil.add(new PlatformMovil(moving_plat, x*j, y*i, 80, 80, 14, 6, 0F, 0, 1F, 0));
    			}
    			if(level_map[i][j] == 54){
    				// Code 54 is a stone pickup: an Egg of type 2 drawn with shot_anim, which
    				// update counts into stones.
    				huevos.add(new Egg(shot_anim, x*j, y*i, 80, 80, 14, 6, 0F, 2));
    				platforms.add(new Platform(tile15, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 55){
    				platforms.add(new Platform(puente1, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 56){
    				platforms.add(new Platform(puente2, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 57){
    				platforms.add(new Platform(puente3, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 58){
    				// Code 58 shows the exit picture only; like code 8 it has no collision.
    				platforms.add(new Platform(exit,  x*j, y*i, 0));
    				platforms.add(new Platform(tile15, x*j, y*i, 0));
    			}
    			if(level_map[i][j] == 59){
    				enemys.add(new Enemy(enemy_reb, x*j, y*i, 80, 80, 14, 12, -1F, 4));
    			}
    			if(level_map[i][j] == 60){
    				// Code 60 is an animated decoration driven through a Cloud with zero speed.
    				clouds.add(new Cloud(dec_mov, x*j, y*i, 40, 40, 14, 6, 0F));
    			}
    		}
    	}
    }
    
    float ws, hs; // screen width and height
    float unidadX, unidadY;
    
    /**
     * Returns 6 rows of 10 zeros, one screen of empty cells.
     */
    public int[][] clearLevel(){	
    	 int[][] level_map = {new int[10],new int[10],new int[10],
    							new int[10],new int[10],new int[10]};
    	 return level_map;
    }
    
    
    // ------------------------- LEVELS
    
    // 1:salto, 2:parar, 3:correr, 4:disparar, 5:volar, 6:avanzar, 7:cuerda, 8:correr2, 
    // 9: cambiaDir, 10: cambiaDir2, 11:avanzar_rap
    
    public int[][] loadLevel1(){	
    	 // Every loader sets speed, world and action before returning its grid, and createMap
    	 // reads all three.
    	 velocidadProta = 1;
    	 mundo = 13; 
    	 accion = 10;
    	 int[][] level_map = {	
    			 {4, 6, 22, 6, 6, 22, 6, 6, 22, 6, 6},
    			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
    	         {0, 0, 0, 0, 0, 0, 0, 0, 27, 0, 0}, 
    	         {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
    	         {26, 15, 15, 16, 54, 15, 17, 16, 15, 15, 0},
    	         {1, 1, 28, 1, 1, 28, 1, 1, 28, 1, 1}   
    	      };
    	 return level_map;
     }
    
    
    public int[][] loadLevel2(){	
   	 	velocidadProta = 0; 
   	 	mundo = 13; 
   	 	accion = 11;
   	 	int[][] level_map = {	
   			 {6, 6, 22, 6, 22, 6, 22, 6, 22, 6, 6},
   			 {0, 0, 0, 0, 0, 0, 0, 0, 27, 0, 0},
   			 {0, 0, 0, 0, 0, 27, 0, 0, 0, 0, 0},
   	         {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},          
   	         {26, 16, 15, 15, 17, 25, 15, 60, 15, 15, 0},
   	         {1, 1, 28, 1, 28, 1, 28, 1, 28, 1, 1,1,1},
   	         
   		      };
   	 	// Shows the fast-advance help while the panel is still being constructed, pausing update
   	 	// until dismissed.
   	 	helpAvanzarRap();
   		 return level_map;
     }
    
    public int[][] loadLevel3(){	
   	 velocidadProta = 2;
   	 mundo = 13;
   	 accion = 2;
   	 int[][] level_map = {	
   			 {1, 0, 12, 4, 24, 48, 1, 21, 4, 6, 6},
   			 {24, 15,21, 25, 24, 12, 7, 12, 17, 15,15},
   			 {6, 14, 12, 13, 14, 12, 15, 12, 13, 1, 1},
   	         {0, 0, 12, 16, 54, 12, 52, 12, 0, 52, 1},     
   	         {26, 15, 12, 13, 14, 21, 7, 12, 0, 52, 1},
   	         {1, 2, 12, 0, 0, 47, 10, 47, 10, 1, 1},    
   		      };
   		 return level_map;
     }
    
    public int[][] loadLevel4(){	
      	 velocidadProta = 1;
      	 mundo = 13; 
      	 accion = 3;
      	 int[][] level_map = {	
      			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      			 {26, 55, 56, 56, 57, 15, 16, 0, 0, 0, 0},
   	           	 {2, 14, 18, 18, 13, 41, 14, 54, 15, 16, 0},
      	         {1, 0, 0, 0, 0, 0, 0, 13, 41, 41, 41},     
      	         {5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      	         {10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10},    
      		      };
      		 return level_map;
        }
    
    
    public int[][] loadLevel5(){	
     	 velocidadProta = 2; 
     	 mundo = 13;
     	 accion = 1;
     	 int[][] level_map = {	
     			 {0, 0, 0, 0, 0, 0, 0, 27, 0, 0, 0},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
   	           	 {26, 0, 0, 54, 0, 27, 16, 0, 0, 15, 0},
     	         {2, 0, 0, 33, 0, 0, 33, 0, 0, 3, 1},     
     	         {5, 0, 0, 0, 0, 0, 0, 0, 0, 4, 6},
     	         {10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10},    
     		      };
     		 return level_map;
       }
    
    public int[][] loadLevel6(){	   
     	 velocidadProta = 2; 
     	 mundo = 13;
     	 accion= 4;
     	 int[][] level_map = {	
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 29, 0, 0},
     			 {26, 15, 60, 15, 16, 23, 15, 23, 15, 23, 17, 23},
     	         {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},     
     	         {6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 0, 0},
     	         {10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 0, 0},    
     		      };
     		 return level_map;
       }  
    
    public int[][] loadLevel7(){	
       	 velocidadProta = 2;
       	 mundo = 13; 
       	 accion = 2;
       	 int[][] level_map = {	
       			{0, 0, 12, 15, 16, 15, 12, 17, 25, 24},
       			 {0, 0, 12, 13, 28, 14, 12, 13, 41, 41, 41},
       	         {26, 16, 12, 0, 1, 0, 12, 15, 54, 15, 0},
       	         {1, 2, 12, 0, 43, 0, 12, 13, 28, 1, 1},     
       	         {6, 5, 21, 0, 42, 0, 21, 0, 1, 1, 1},
       	         {10, 10, 47, 10, 45, 10, 47, 10, 4, 6, 6},    
       		      };
       		 return level_map;
         }
    
    
    public int[][] loadLevel8(){	
      	 velocidadProta = 0;
      	 mundo = 13; 
      	 accion = 11;
      	 int[][] level_map = {	
      			 {0, 4, 22, 6, 22, 12, 6, 22, 12, 22, 6},
      			{0, 0, 0, 0, 0, 12, 0, 0, 21, 0, 0},
      			 {26, 15, 0, 0, 0, 12, 0, 0, 12, 15, 0},
      	         {1, 2, 15, 54, 16, 12, 15, 15, 12, 3, 1},     
      	         {1, 1, 28, 1, 28, 12, 28, 2, 12, 4, 6},
      	         {1, 1, 1, 1, 1, 21, 1, 1, 47, 10, 10},    
      		      };
      		 return level_map;
        }
    
    
    public int[][] loadLevel9(){	
    	 velocidadProta = 0; 
    	 mundo = 13; 
    	 accion = 6;
    	 int[][] level_map = {	
    			 {0, 12, 15, 0, 0, 0, 0, 27, 16, 15, 0},
    			 {0, 12, 52, 19, 11, 11, 11, 11, 3, 28, 0},
    	         {26, 21, 52, 0, 0, 0, 0, 0, 4, 24, 1},     
    	         {52, 12, 7, 0, 0, 0, 0, 0, 0, 24, 1},
    	         {24, 12, 25, 0, 0, 0, 27, 0, 54, 24, 1},
    	         {24, 12, 1, 19, 11, 11, 11, 11, 1, 1, 1},    
    		      };
    		 return level_map;
      }
    
    public int[][] loadLevel10(){	
      	 // Rows here are 25 entries long, so cells from column 10 onward lie past the right edge:
      	 // at 800 pixels wide, column 10 starts at x 800.
      	 velocidadProta = 2; 
      	 mundo = 13; 
      	 accion = 4;
      	 int[][] level_map = {	
      			{26, 15, 15, 16, 15, 17, 15, 15, 59, 24, 1,
      				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
     			{52, 41, 41, 41, 41, 41, 41, 14, 0, 24, 1,
      				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
     			 {52, 0, 0, 0, 0, 0, 0, 0, 0, 24, 0,
      				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      	         {52, 0, 0, 0, 0, 0, 0, 0, 0, 4, 6,
      				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      	         {52, 15, 54, 16, 15,15, 17, 15, 15, 8, 0,
      				0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 23},
      	         {1, 41, 41, 41, 41, 41, 41,41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41,41, 41, 41},    
      		      };
      		 return level_map;
        }
    
    
    public int[][] loadLevel11(){	
      	 velocidadProta = 2; 
      	 // The only level with world 14; its 50-column rows extend well past the screen, and
      	 // action 5 makes update scroll the platforms leftward.
      	 mundo = 14; 
      	 accion = 5;
      	 int[][] level_map = {	
      			 {41, 41, 41, 41, 41, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 41},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 43,
     				 0, 0, 0, 0, 43, 0, 0, 0, 0, 43,
     				 0, 0, 0, 0, 43, 0, 0, 29, 0, 43,
     				 0, 0, 0, 0, 43, 0, 0, 0, 0, 43,
     				 0, 0, 0, 0, 43, 50, 0, 0, 0, 29},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 27, 0, 0, 42,
     				 0, 0, 0, 29, 42, 50, 27, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 0},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 50, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 0, 0, 29, 42, 0, 50, 27, 0, 0},
     			 {26, 15, 16, 15, 17, 15, 16, 15, 17, 44,
     				 15, 16, 15, 17, 44, 15, 16, 29, 17, 44,
     				 15, 16, 15, 17, 44, 15, 16, 50, 17, 44,
     				 15, 16, 15, 17, 44, 15, 16, 15, 17, 44,
     				 15, 15, 15, 17, 44, 8, 16, 17, 49, 15},
     			 {1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
     		      };
     		 return level_map;
       }
    
    public int[][] loadLevel12(){	
      	 velocidadProta = 0; 
      	 mundo = 15; 
      	 accion = 11;
      	 int[][] level_map = {	
      			 {4, 22, 6, 22, 22, 22, 6, 6, 6, 22, 6},
      			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27},
      	         {26, 15, 16, 54, 15, 0, 0, 0, 0, 0, 0},
      	         {41, 28, 41, 41, 14, 0, 0, 0, 15, 17, 0},
      	         {0, 24, 19, 11, 11, 11, 11, 11, 3, 28, 1},    
      		      };
      		 return level_map;
        }
    
    public int[][] loadLevel13(){	
      	 velocidadProta = 2; 
      	 mundo = 15; 
      	 accion = 1;
      	 int[][] level_map = {	
      			 {5, 43, 0, 0, 43, 0, 0, 43, 0, 0, 0},
      			 {0, 42, 0, 0, 42, 0, 60, 42, 0, 16, 0},
      			 {0, 42, 0, 54, 42, 0, 33, 42, 0, 13, 41},
      	         {0, 42, 0, 33, 42, 0, 0, 42, 0, 0, 0},
      	         {26, 44, 15, 0, 42, 0, 0, 42, 0, 0, 0},
      	         {41, 41, 14, 10, 45, 10, 10, 45, 10, 10, 0},    
      		      };
      	return level_map;
        }
    
    public int[][] loadLevel14(){	
      	 velocidadProta = 2; 
      	 mundo = 15;
      	 accion = 2;
      	 int[][] level_map = {	
      			 {4, 6, 22, 6, 6, 6, 6, 6, 6, 22, 6},
      			 {26, 15, 0, 0, 0, 0, 0, 27, 0, 0, 0},
      			 {41, 14, 0, 0, 0, 0, 0, 0, 0, 27, 0},
      	         {17, 0, 0, 0, 0, 0, 0, 0, 25, 60, 0},
      	         {2, 19, 11, 11, 11, 11, 11, 11, 52, 1, 1},
      	         {1, 10, 10, 10, 10, 10, 10, 10, 1, 1, 0},    
      		      };
      	return level_map;
        }
    
    public int[][] loadLevel15(){	
      	 velocidadProta = 2; 
      	 mundo = 15;
      	 accion = 10;
      	 int[][] level_map = {	
      			 {6, 6, 22, 48, 4, 6, 22, 6, 22, 22, 6},
      			 {0 , 0, 0, 12, 0, 0, 0, 0, 0, 0, 0},
      			 {0, 0, 0, 21, 15, 17, 15, 15, 16, 15, 0},
      	         {26, 15, 60, 12, 13, 41, 28, 41, 41, 28, 1},
      	         {41, 41, 14, 12, 0, 0, 1, 0, 0, 1, 1},
      	         {10, 10, 10, 47, 10, 10, 1, 0, 0, 1, 1},    
      		      };
      	return level_map;
        }
    
    
    public int[][] loadLevel16(){	
      	 velocidadProta = 1; 
      	 mundo = 15; 
      	 accion = 3;
      	 int[][] level_map = {	
      			 {6, 6, 6, 6, 6, 6, 6, 5, 0, 0, 0},
      			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27},
      	         {26, 55, 56, 56, 56, 57, 0, 0, 0, 0, 0},
      	         {41, 14, 18, 18, 18, 33, 60, 0, 0, 0, 27},
      	         {0, 0, 0, 0, 0, 0, 33, 55, 56, 57, 15},
      	         {0, 0, 0, 0, 0, 0, 0, 33, 18, 3, 1},
      		      };
      	return level_map;
        }
    
    public int[][] loadLevel17(){	
      	 velocidadProta = 2; 
      	 mundo = 15; 
      	 accion = 4;
      	 int[][] level_map = {	
      			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 27},
      			{0, 0, 0, 0, 0, 29, 0, 0, 0, 0, 0, 0, 0, 0},
      	         {0, 0, 0, 0, 0, 0, 0, 0, 0, 27, 0, 0, 0, 0},
      	         {0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0,0,0},
      	         {26, 15, 54, 17, 16, 23, 25, 23, 8, 23, 0, 23, 0, 0},
      	         {41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 1,1,1,1},    
      		      };
      	return level_map;
        }
    
    public int[][] loadLevel18(){	
      	 velocidadProta = 2; 
      	 mundo = 16; 
      	 accion = 5;
      	 int[][] level_map = {	
      			 {41, 41, 41, 41, 41, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 1,
      				 41, 41, 41, 41, 1, 41, 41, 41, 41, 41},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 43,
     				 0, 0, 0, 0, 43, 50, 0, 0, 0, 43,
     				 0, 0, 0, 0, 43, 0, 0, 29, 0, 43,
     				 0, 0, 0, 0, 43, 0, 0, 0, 0, 43,
     				 0, 0, 0, 0, 43, 50, 0, 0, 0, 50},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 27, 0, 0, 42,
     				 0, 0, 0, 29, 42, 50, 27, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 0},
     			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 50, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 0, 0, 0, 42, 0, 0, 0, 0, 42,
     				 0, 0, 0, 29, 42, 0, 50, 27, 0, 0},
     			 {26, 15, 16, 15, 17, 15, 16, 15, 17, 44,
     				 50, 16, 15, 17, 44, 15, 16, 29, 17, 44,
     				 15, 16, 15, 17, 44, 15, 16, 50, 17, 44,
     				 15, 16, 15, 17, 44, 15, 16, 15, 17, 44,
     				 15, 15, 15, 17, 44, 8, 16, 17, 29, 15},
     			 {1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
     				 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
     		      };
     		 return level_map;
       }
    
    public int[][] loadLevel19(){	
      	 velocidadProta = 2; 
      	 mundo = 17; 
      	 accion = 2;
      	 int[][] level_map = {	
      			 {0, 0, 12, 4, 6, 22, 6, 6, 6, 22, 6},
      			 {25, 0, 21, 60, 15, 16, 0, 0, 0, 27, 0},
      			 {14, 0, 12, 13, 28, 14, 0, 0, 0, 0, 0},
      	         {26, 15, 12, 25, 24, 0, 0, 0, 27, 0, 0},
      	         {41, 14, 12, 13, 24, 0, 0, 0, 16, 15, 15},
      	         {10, 10, 47, 10, 24, 19, 11, 11, 3, 28, 1},    
      		      };
      	return level_map;
        }
    
    
    public int[][] loadLevel20(){	
      	 velocidadProta = 0; 
      	 mundo = 17;  
      	 accion = 6;
      	 int[][] level_map = {	
      			{6, 22, 5, 48, 34, 34, 12, 4, 22, 6},
      			 {0, 0, 0, 21, 0, 0, 12, 60, 15, 16},
      			 {0, 0, 0, 12, 54, 16, 12, 13, 41, 28},
      	         {0, 0, 0, 12, 13, 28, 12, 0, 0, 1},
      	         {26, 16, 15, 12, 0, 1, 21, 0, 0, 43},
      	         {41, 28, 14, 12, 0, 43, 47, 10, 10, 45},    
      		      };
      	return level_map;
        }
    
    public int[][] loadLevel21(){	
    	 velocidadProta = 2; 
    	 mundo = 17; 
    	 accion = 1;
    	 int[][] level_map = {	
    			 {5, 0, 0, 0, 43, 43, 0, 29, 0, 0},
    			 {26, 15, 0, 0, 42, 42, 0, 0, 0, 0},
    			 {1, 14, 0, 0, 42, 42, 16, 0, 0, 15},
    	         {43, 0, 0, 16, 42, 42, 33, 0, 0, 13},
    	         {42, 0, 0, 33, 42, 42, 0, 0, 0, 0},
    	         {45, 10, 10, 10, 45, 45, 10, 10, 10, 10},    
    		      };
    	return level_map;
      }
    
    public int[][] loadLevel22(){	
      	 velocidadProta = 2; 
      	 mundo = 17; 
      	 accion = 4;
      	 int[][] level_map = {	
      			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0},
      			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,0,0,0},
      			 {26, 15, 16, 15, 15, 17, 23, 23, 15, 23, 0,23,0,0},
      	         {41,41,41,41,41, 41, 41, 41, 41, 41, 1,1,1,1},
      	         {0,0,0,0,0, 0, 0,0, 0,0,0, 0, 0,0},
      	         {10,10,10,10,10, 10, 10,10, 10,10,0, 0, 0,0},
      		      };
      	return level_map;
        }
    
    
    public int[][] loadLevel23(){	
      	 velocidadProta = 2; 
      	 mundo = 17;
      	 accion = 10;
      	 int[][] level_map = {	
      			 {0, 4, 22, 6, 6, 22, 6, 22, 22, 22, 6},
      			 {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
      			 {26, 60, 15, 16, 15, 31, 17, 15, 16, 15, 15},
      	         {41, 41, 28, 41, 41, 28, 41,41, 41, 28, 1},
      	         {0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 1},
      	         {0, 0, 43, 0, 0, 43,0, 0, 0, 43, 0},
      		      };
      	return level_map;
        }
    
    
    public int[][] loadLevel24(){	
      	 velocidadProta = 2; 
      	 mundo = 17; 
      	 accion = 2;
      	 int[][] level_map = {	
      			 {5, 12, 60, 15, 15, 16, 15, 21, 4, 24, 1},
      			{0, 12, 52, 41, 41, 41, 14, 12, 60, 24, 1},
      			 {26, 12, 24, 0, 25, 15, 16, 12, 13, 41, 41},
      	         {14, 12, 24, 0, 13, 41, 14, 12, 0, 0, 0},
      	         {0, 21, 24, 16, 16, 15, 15, 12, 8, 17, 15},
      	         {0, 12, 4, 41, 41, 41, 14, 12, 13, 28, 1},    
      		      };
      	return level_map;
        }
    
    public int[][] loadLevel25(){	
      	 velocidadProta = 2; 
      	 mundo = 18; 
      	 accion = 8;
      	 int[][] level_map = {	
      			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      				0, 0, 0, 0, 0, 27, 0, 0, 0, 0,
      				0, 0, 0, 0, 0, 27, 0, 0, 0, 0,
      				0, 0, 0, 0, 0, 0, 27, 0, 0, 0,
      				0, 0, 0, 27, 0, 0, 0, 0, 0, 27},
      			{0, 0, 0, 0, 27, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 0, 27,
	      			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 0, 27},
      			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 27, 0, 0, 0, 0,
	      			0, 0, 0, 27, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 27, 0},
      			{0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 27, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	      			0, 0, 0, 0, 0, 0, 0, 0, 27, 0,
	      			0, 0, 0, 27, 0, 0, 0, 27, 0, 0},
      			{26, 15, 16, 15, 17, 15, 16, 15, 17, 16,
	   	      	 	15, 58, 15, 15, 17, 16, 15, 17, 16, 16,
      				15, 15, 15, 15, 16, 17, 16, 15, 15, 16,
       			 	0, 0, 0, 0, 0, 27, 0, 0, 0, 27,
       			 	0, 15, 15, 17, 15, 15, 16, 17, 16, 15},
      			{1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
      				1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
      				1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
      				1, 1, 1, 1, 1, 10, 10, 10, 10, 10,
      				10, 3, 1, 1, 1, 1, 1, 1, 1, 1},
      		      };
      		 
      		// Runs inside loadLevels, before createMap, so this chaser is the first enemy in the
      		// list. It starts half a screen to the left on row 3: at 800 by 480 with 80-pixel
      		// cells, (-400, 240).
      		enemys.add(new Enemy(enemy_run, 0-(widthScreen/2), y*3, 128, 128, 14, 10, 1.2F,0));
      		 return level_map;
         }
    
    public void getScreenDimensions(){
    	// Pixel size of the display, including both int and float copies used by different
    	// calculations.
    	DisplayMetrics display = getResources().getDisplayMetrics();
    	widthScreen = display.widthPixels;
    	heightScreen = display.heightPixels;
    	ws = widthScreen;
    	hs = heightScreen;
    }
    
    public void showScores(Canvas canvas){
    	Paint paint = new Paint();
    	paint.setTypeface(font);
    	// Text height is a sixteenth of the screen height, 30 pixels at 480.
    	paint.setTextSize(heightScreen/16);
    	paint.setColor(Color.WHITE);
    	paint.setShadowLayer(2F, 2F, 2F, Color.BLACK);
    	
    	// The panel fills the top-left cell; the egg counter is drawn near its top and the stone
    	// counter near its bottom, both shifted left by half an egg width from the cell's right
    	// edge.
    	canvas.drawBitmap(panel_izq, 0, 0, null);
    	canvas.drawText(" " + eggs, x - egg.getWidth()/2, heightScreen/17, paint);
    	canvas.drawText(" " + stones, x - egg.getWidth()/2, y - shot.getHeight()/2, paint);
    	
    	// The icon goes in column 9, the rightmost cell of a 10-cell screen; actions 8 and 12
    	// reuse other actions' icons.
    	if(accion == 1) canvas.drawBitmap(accion_saltar, x*9, 0, null);
    	if(accion == 2) canvas.drawBitmap(accion_parar, x*9, 0, null);
    	if(accion == 3) canvas.drawBitmap(accion_correr, x*9, 0, null);
    	if(accion == 4) canvas.drawBitmap(accion_disp, x*9, 0, null);
    	if(accion == 5) canvas.drawBitmap(accion_volar, x*9, 0, null);
    	if(accion == 6) canvas.drawBitmap(accion_avanzar, x*9, 0, null);
    	if(accion == 7) canvas.drawBitmap(accion_cuerda, x*9, 0, null);
    	if(accion == 8) canvas.drawBitmap(accion_correr, x*9, 0, null);
    	if(accion == 9) canvas.drawBitmap(accion_cambiar, x*9, 0, null);
    	if(accion == 10) canvas.drawBitmap(accion_cambiar, x*9, 0, null);
    	if(accion == 11) canvas.drawBitmap(accion_avanzar_rap, x*9, 0, null);
    	if(accion == 12) canvas.drawBitmap(accion_avanzar, x*9, 0, null);
    }
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	// Starts a new thread only when none is running, which is also what happens the first
    	// time, since the constructor's thread was never started.
    	if(!thread.isAlive()){
    		thread = new MainThread(getHolder(), this);
    		thread.setRunning(true);
    		thread.start();
    	}
    }
    
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    	// shut down the thread
    	boolean retry = true;
    	// The loop exits once the flag is false; joining, retried after interrupts, waits for the
    	// last frame to finish before the surface goes away.
    	thread.setRunning(false);
    	
    	while (retry) {
    		try {
    			thread.join();
    			retry = false;
    		} catch (InterruptedException e) {
    			//we will try it again and again...
    		}
    	}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	 // Only down and up events matter; moves are ignored.
    	 if (event.getAction()==MotionEvent.ACTION_DOWN) {
    		 if(jugando)
    		 switch(accion){
    		     // Taps set an upward speed of 8 unless update reported the player airborne.
    		     case 1: if(!saltando)egyptian.getSpeed().setYv(-8); break;
    		     case 2: egyptian.getSpeed().setXv(0); break;
    		     // Each tap moves the player forward by a third of its sprite width at once,
    		     // without changing speed.
    		     case 3: egyptian.setX(egyptian.getX()+egyptian.getSpriteWidth()/3);break;
    		     case 4: 
    		    	 // A throw needs a stone; the shot heads right or left at 5 according to
    		    	 // facing. The holder lock keeps the drawing thread's update out of the list.
    		    	 synchronized(getHolder()){if(stones > 0){
    		    		 if(!mirando_izq){
    			    		 soundPool.play(idshotthrow, volume_i, volume_d, 0, 0, 1.0f);
    		    			 disparos.add(new Shot(disparos, shot, egyptian.getX(), egyptian.getY(), 24, 24,1, 1, 45,-2F, 5F, 3));
    			    		 stones--;
    					 }		
    		    		 else{
    		    			 soundPool.play(idshotthrow, volume_i, volume_d, 0, 0, 1.0f);
    		    			 disparos.add(new Shot(disparos, shot, egyptian.getX(), egyptian.getY(), 24, 24,1, 1, 45,-2F, -5F, 3));
    		    			 stones--;
    		    		 }
    		    	 }}
    		    	 break;
    		     // Each tap gives an upward speed of 2, only while the player is lower than one
    		     // cell height from the top and volando has been set.
    		     case 5: if(volando)if(egyptian.getY()>y) egyptian.getSpeed().setYv(-2); break;
    		     case 6: 
    		    	 if(!mirando_izq) egyptian.getSpeed().setXv(2); 
    		    	 else egyptian.getSpeed().setXv(-2); 
    		    	 break;
    		     case 7: if(!saltando)egyptian.getSpeed().setYv(-8); break;
    		     // Steps forward by a tenth of the sprite width per tap, only while the player's y
    		     // exceeds three cell widths.
    		     case 8: if(egyptian.getY()>x*3) egyptian.setX(egyptian.getX()+egyptian.getSpriteWidth()/10);break;
    		     // Each tap reverses the facing, at speed 1 for action 9 and speed 2 for action
    		     // 10.
    		     case 9: if(!mirando_izq){
    				 			mirando_izq = true;
    				 			egyptian.getSpeed().setXv(-1); 
    		    	 			}	
    		    			else {
    				 mirando_izq = false;
    				 egyptian.getSpeed().setXv(1);
    				} break;
    		     case 10: if(!mirando_izq){
   				 				mirando_izq = true;
   				 				egyptian.getSpeed().setXv(-2); 
   		    	 		 }	
    		    		else {
    		    			mirando_izq = false;
    		    			egyptian.getSpeed().setXv(2); 
    				} break;
    		     case 11: 
    		    	 	// Held down, action 11 moves right at 3 or left at 2; releasing stops the
    		    	 	// player.
    		    	 	if(!mirando_izq) egyptian.getSpeed().setXv(3); 
      		    	 	else egyptian.getSpeed().setXv(-2); 
      		    	 	break;
    		 }
               }
    	 
    	 if (event.getAction() == MotionEvent.ACTION_UP) {
    		 if(jugando)
    		      switch(accion){
    		      // Lifting the finger after a stop resumes walking at 2 in the facing direction.
    		      case 2: 
    		    	  if(!mirando_izq) egyptian.getSpeed().setXv(2); 
		    	 	  else egyptian.getSpeed().setXv(-2);
		    	 	  break;
    		      case 6: 
    			      egyptian.getSpeed().setXv(0);
    			      break;
    		      case 11: 
      			      egyptian.getSpeed().setXv(0);
      			      break;
    		      }
    		 
    	 }
    	 // Returning true for every event keeps the panel receiving the up event that follows a
    	 // down.
    	 return true;
    	 
    }
    
     
     public void checker(){
    	 // Created on the UI thread inside the constructor, so the posted runnables run there and
    	 // goNextLevel can open dialogs; the timer's own thread only posts.
    	 final Handler handler = new Handler();

         TimerTask doAsynchronousTask = new TimerTask() {       
             @Override
             public void run() {
                 handler.post(new Runnable() {
                     public void run() {       
                    	 goNextLevel();
                     } 
                 });
             }
         };
        
         // First check 500 ms after construction, then every 50 ms until cancelled.
         t.schedule(doAsynchronousTask, 500,50);
    }
     
     public void goNextLevel(){
    	 	// Does nothing while play goes on. Once update clears jugando, by a death or by
    	 	// leaving the screen, this runs one of the branches below. Each branch cancels the
    	 	// timer, and a cancelled Timer never runs again, so no dialog is reopened every 50 ms.
    	 	// hilo, cleared on the first pass, keeps checks already posted from acting again.
    	 	if(!jugando && hilo){
    	 		pausado = true;
    	 		// MainThread.run reads hilo only when it starts, so clearing it here affects only a
    	 		// thread started later, for example after the surface is recreated.
    	 		hilo = false;
    	 		// update has already taken the egg for the death; for example, dying while holding
    	 		// 1 egg leaves 0 and leads to the failure dialog.
    	 		if(eggs > 0){
    	 			// Levels 10, 11, 17, 18 and 24 are each the last loader setting their world
    	 			// number, so finishing them saves progress and shows the completion dialog;
    	 			// finishing 25 shows the world dialog.
    	 			if(level == 10  && nivel_terminado) {
    	 				jugando = false;
    	 				t.cancel();
        	 			levelCompleted();
    	 			}
    	 			else if(level == 11  && nivel_terminado) {
    	 				jugando = false;
    	 				t.cancel();
        	 			levelCompleted();
    	 			}
    	 			else if(level == 17  && nivel_terminado) {
    	 				jugando = false;
    	 				t.cancel();
        	 			levelCompleted();
    	 			}
    	 			else if(level == 18  && nivel_terminado) {
    	 				jugando = false;
    	 				t.cancel();
        	 			levelCompleted();
    	 			}
    	 			else if(level == 24  && nivel_terminado) {
    	 				jugando = false;
    	 				t.cancel();
        	 			levelCompleted();
    	 			}
    	 			else if(level == 25  && nivel_terminado) {
    	 				jugando = false;
    	 				t.cancel();
        	 			worldCompleted();
    	 			}
    	 			else{
    	 				// Any other finish, or a death with eggs left, relaunches at once through
    	 				// reloadLevel.
    	 				jugando = false;
    	 				t.cancel();
    	 				reloadLevel();
    	 			}
    	 		}
    	 		else{
    	 			t.cancel();
    	 	    	LevelFailed();
    	 		}
    	 		
    	 	}
     }
     
     public void reloadLevel(){
    	 // Finishing level 3 relaunches with 4; dying on level 3 with eggs left relaunches 3 with
    	 // the reduced egg count.
    	 if(nivel_terminado) level++;
    	 Intent i = GameThreeActivity.this.getIntent();
    	 i.setClass(GameThreeActivity.this, GameThreeActivity.class);
    	 i.putExtra("level", level);
    	 i.putExtra("huevos", eggs);
    	 i.putExtra("piedras", stones);
    	 startActivity(i);
    	 // A new instance of this activity replaces the current one, with no dialog or transition
    	 // animation.
    	 finish();
     }
     
     /**
      * Empties the entity lists so the panel holds none of the level's objects.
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
     
    public void render(Canvas canvas) { 
    	 
	       // The full-screen background overwrites the previous frame, so nothing from earlier
	       // frames remains.
	       canvas.drawBitmap(fondo, 0, 0, null); 
	       int i;
	       
	       // Draw order fixes layering: clouds, claws and enemies sit behind the tiles, and
	       // pickups, shots, explosions and titles sit on top of them.
	       for(i = clouds.size()-1; i>=0 ; i--){
	  			clouds.get(i).draw(canvas);
	  	   }
	       
	       for(i = raisedC.size()-1; i>=0 ; i--){
	  			raisedC.get(i).draw(canvas);
	  	   }
	       
	       for(i = enemys.size()-1; i>=0 ; i--){
	  			enemys.get(i).draw(canvas);
	  	   }
		   
		   for(i = platforms.size()-1; i>=0 ; i--){
	  			platforms.get(i).draw(canvas);
	  	   }
		   for(i = platforms_falling.size()-1; i>=0 ; i--){
	  			platforms_falling.get(i).draw(canvas);
	  	   }
		   for(i = platforms_movil.size()-1; i>=0 ; i--){
	  			platforms_movil.get(i).draw(canvas);
	  	   }
		   for(i = rocks.size()-1; i>=0 ; i--){
	  			rocks.get(i).draw(canvas);
	  	   }
		   
		   for(i = huevos.size()-1; i>=0 ; i--){
			  huevos.get(i).draw(canvas);
		   }
		   
		   for(i = diamantes.size()-1; i>=0 ; i--){
			   diamantes.get(i).draw(canvas);
			   }
		   
		   // Walking from the end keeps the loop valid should an element remove itself from the
		   // list it was given.
		   for(i = disparos.size()-1; i>=0 ; i--){
  			disparos.get(i).draw(canvas);
		   }
		   
		   for(i = explosiones.size()-1; i>=0 ; i--){
  			explosiones.get(i).draw(canvas);
		   }
		   for(i = titulos.size()-1; i>=0 ; i--){
				titulos.get(i).draw(canvas, heightScreen);
			 } 
			   
			   // The player is drawn only during play, so after a death or the exit only the
			   // explosion and title remain on screen.
			   if(jugando){
				   // Levels 11 and 18 use the flying strip in both directions.
				   if(level == 11 || level == 18 ){
					   egyptian.draw(canvas, egypt_fly); 
				   }
				   else{
					   if(!mirando_izq){
						   if(!parado) egyptian.draw(canvas, caracter_right);
						   else egyptian.draw(canvas, caracter_sright);
					   }
					   else{
						   if(!parado) egyptian.draw(canvas, caracter_left);
						   else egyptian.draw(canvas, caracter_sleft);
					   } 
				   }
		   		  
			   }
			   
			   // HUD drawn last so it stays on top of everything.
			   showScores(canvas);
    }
    
    public void update() {
    	
    	// The whole step is skipped while paused; rendering continues.
    	if(!pausado){
    	
    	if(jugando){
    	int i;
	    	
	    	for(i = 0; i<platforms.size(); i++){
	    		// Landing test for falling bodies: the sprite's centre must be over the tile and
	    		// its feet must cross the tile top within their lowest third. For a 60-pixel-high
	    		// sprite on a tile with top 400, y must lie between 340 and 360.
	    		if(egyptian.getSpeed().getYv()>0 && 
	    				egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)
		    			 >= platforms.get(i).getX()  
		    			 && egyptian.getX()+egyptian.getSpriteWidth()/2
		    			 <= (platforms.get(i).getX())+platforms.get(i).getBitmap().getWidth()
			     		 && egyptian.getY()+egyptian.getSpriteHeight()
			    		 >= (platforms.get(i).getY())
			    		 && egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3)
			    		 <= (platforms.get(i).getY())){
	    				if(platforms.get(i).tipo == 1) {
	    				// Snaps the feet onto the tile top, 400 - 60 = 340 in the example, and
	    				// stops vertical motion.
	    				egyptian.setY((int) ((platforms.get(i).getY())-egyptian.getSpriteHeight()));
	    				egyptian.getSpeed().setYv(0);
	    				}
	    				if(platforms.get(i).tipo == 2) {
		    				// Landing on a deadly tile: explosion, banner and sound, the player is
		    				// frozen and an egg is taken.
		    				explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
    						titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
							soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1.0f);
							muerto = true;
							jugando = false;
							gravity = false;
		    				egyptian.getSpeed().setYv(0);
		    				egyptian.getSpeed().setXv(0);
		    				eggs--;
							pausado = true;
	    				}
	    			}
	    		
	    		// Walking right into the left part of a wall turns the player left, at 1 for
	    		// action 9 and 2 otherwise.
	    		if(platforms.get(i).tipo == 3 &&
	    				egyptian.getSpeed().getXv()>0 && egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)
		    			 >= platforms.get(i).getX()  
		    			 && egyptian.getX()
		    			 <= (platforms.get(i).getX())+platforms.get(i).getBitmap().getWidth()
		    			 && (egyptian.getY())+(egyptian.getSpriteHeight()/2)
		    			 >= (platforms.get(i).getY()) 
		    			 && egyptian.getY()
				    	 <= ((platforms.get(i).getY())+platforms.get(i).getBitmap().getHeight())){
	    			if(accion == 9) egyptian.getSpeed().setXv(-1); 
	    			else egyptian.getSpeed().setXv(-2); 
	    			mirando_izq = true;
	    		}
	    		// Walking left across a wall's right edge turns the player right, at the same
	    		// speeds.
	    		if(platforms.get(i).tipo == 3 &&
	    				egyptian.getSpeed().getXv()<0 
	    	    		 && egyptian.getX()
	   	    		 <= (platforms.get(i).getX()+platforms.get(i).getBitmap().getWidth())
	   	    		 && egyptian.getX() + egyptian.getSpriteWidth()
	   	    		 >= (platforms.get(i).getX()+platforms.get(i).getBitmap().getWidth())
	   	    		 && (egyptian.getY())+(egyptian.getSpriteHeight()/2)
	   	    		 >= (platforms.get(i).getY()) 
	   	    		 && (egyptian.getY())
	   	    		 <= ((platforms.get(i).getY())+(platforms.get(i).getBitmap().getHeight()))){
	    			if(accion == 9) egyptian.getSpeed().setXv(1); 
	    			else egyptian.getSpeed().setXv(2); 
	    			mirando_izq = false;
	    		}
	    	}
	    	
	        for(i = 0; i<platforms_movil.size(); i++){
	    		// Landing on a moving platform copies its vertical speed to the player and snaps
	    		// the feet to its top, so the player rides it.
	    		if(egyptian.getSpeed().getYv()>0){
	    			if(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)
	    			>= platforms_movil.get(i).getX()  
	    			&& egyptian.getX()+egyptian.getSpriteWidth()/2
	    			<= (platforms_movil.get(i).getX())+platforms_movil.get(i).getSpriteWidth()
	    			&& egyptian.getY()+egyptian.getSpriteHeight()
	    			>= (platforms_movil.get(i).getY())
	    			&& egyptian.getY()
	    			<= (platforms_movil.get(i).getY())){
	    				egyptian.getSpeed().setYv(platforms_movil.get(i).getSpeed().getYv());
	    				egyptian.setY((int) (platforms_movil.get(i).getY()-(egyptian.getSpriteHeight())));
	    			}
	    		}
	    			
	    	}
	  	   
	  	   for(i = 0; i<platforms_falling.size(); i++){
	    		if(egyptian.getSpeed().getYv()>0){
	    			if(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)
	    			>= platforms_falling.get(i).getX()  
	    			&& egyptian.getX()+egyptian.getSpriteWidth()/2
	    			<= (platforms_falling.get(i).getX())+platforms_falling.get(i).getBitmap().getWidth()
	    			&& egyptian.getY()+egyptian.getSpriteHeight()
	    			>= (platforms_falling.get(i).getY())
	    			&& egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3)
	    			<= (platforms_falling.get(i).getY())){
	    				egyptian.setY((int) (platforms_falling.get(i).getY()-(egyptian.getSpriteHeight())));
	    				egyptian.getSpeed().setYv(0);
	    				// Landing starts this platform falling; it is updated with this flag
	    				// below.
	    				platforms_falling.get(i).falling = true;
	    			}
	    		}
	    	}
	  	   
	  	 for(i = disparos.size()-1; i>=0 ; i--){
	  		 for(int j = platforms.size()-1; j>=0 ; j--){
		    		// A shot touching a solid tile bursts into a small explosion and is removed.
		    		if(disparos.get(i).getX()
		    			 + disparos.get(i).getSpriteWidth()
		    			 >= (platforms.get(j).getX())  
		    			 && disparos.get(i).getX()
		    			 <= (platforms.get(j).getX())+platforms.get(j).getBitmap().getWidth()
		    			 && disparos.get(i).getY()
		    			 <= (platforms.get(j).getY())+platforms.get(j).getBitmap().getHeight()
			     		 && disparos.get(i).getY()
			    		 + disparos.get(i).getSpriteHeight()
			    		 >= (platforms.get(j).getY()) && ((platforms.get(j)).tipo == 1)){
		    				soundPool.play(idshotplat, volume_i, volume_d, 0, 0, 1.0f);
		    				explosiones.add(new Explosion(explosiones, shot_exp, disparos.get(i).getX()-disparos.get(i).getSpriteWidth(), disparos.get(i).getY()-disparos.get(i).getSpriteHeight(), 50, 50, 12, 5, 15));
    						// After removing shot i the inner loop breaks; the outer loop walks
    						// backwards, so its next index still exists.
    						disparos.remove(i);
    						break;
		    			}
		    		
		    	}
	  	 }
	  	
	    	for(i = disparos.size()-1; i>=0 ; i--){
	    		for(int j = enemys.size()-1; j>=0 ; j--){
	    		// The enemy's box is extended upwards by a quarter of its height for this test; a
	    		// hit removes both the shot and the enemy.
	    		if(disparos.get(i).getX()
	    			 + disparos.get(i).getSpriteWidth()
	    			 >= enemys.get(j).getX()  
	    			 && disparos.get(i).getX()
	    			 <= enemys.get(j).getX()+enemys.get(j).getSpriteWidth()
	    			 && disparos.get(i).getY()
	    			 <= enemys.get(j).getY()+enemys.get(j).getSpriteHeight()
		     		 && disparos.get(i).getY()
		    		 + disparos.get(i).getSpriteHeight()
		    		 >= (enemys.get(j).getY()-enemys.get(j).getSpriteHeight()/4)){
	    				soundPool.play(idshotplat, volume_i, volume_d, 0, 0, 1.0f);
	    				explosiones.add(new Explosion(explosiones, shot_exp, disparos.get(i).getX()-disparos.get(i).getSpriteWidth(), disparos.get(i).getY()-disparos.get(i).getSpriteHeight(), 50, 50, 12, 5, 15));
	    				explosiones.add(new Explosion(explosiones, explosion, enemys.get(j).getX(), enemys.get(j).getY(), 80, 80, 12, 10,22));
						disparos.remove(i);
						enemys.remove(j);
						break;
	    			}
	    	 	}
	    	}
	    	
	  	   // Contact with an enemy ends the life. The hit clears jugando, which ends this loop and
	  	   // the rock and claw loops below, so a single frame takes one egg.
	  	   for(i = 0; i<enemys.size() && jugando; i++){
	    	   // The player's box is narrowed: its right quarter and its top quarter do not count
	    	   // as contact.
	    	   if(enemys.get(i).getSpriteWidth()+enemys.get(i).getX()
		    			 >= egyptian.getX()  
		    			 && enemys.get(i).getX()
		    			 <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)
		    			 && enemys.get(i).getY()
		    			 <= egyptian.getY()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/8)
			     		 && enemys.get(i).getSpriteHeight()+enemys.get(i).getY()
			    		 >= egyptian.getY()+(egyptian.getSpriteHeight()/4)){ 
		    	   soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1.0f);
		    	   explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
	    		   titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1, 40, 2, 2, 2, 4));
				   muerto = true;
				   gravity = false;
				   jugando = false;
				   egyptian.getSpeed().setYv(0);
				   egyptian.getSpeed().setXv(0);
				   eggs--;
	    		}
	    	}
	  	   
	  	 for(i = enemys.size()-1; i>=0 ; i--){
	  		 for(int j = platforms.size()-1; j>=0 ; j--){
		    		// A falling enemy stops on solid and deadly tiles, snapped to the tile top.
		    		if(enemys.get(i).getX()
		    			 + enemys.get(i).getSpriteWidth()/3
		    			 >= (platforms.get(j).getX())  
		    			 && enemys.get(i).getX()
		    			 <= (platforms.get(j).getX())+platforms.get(j).getBitmap().getWidth()
		    			 && enemys.get(i).getY()
		    			 <= (platforms.get(j).getY())+platforms.get(j).getBitmap().getHeight()
			     		 && enemys.get(i).getY()
			    		 + enemys.get(i).getSpriteHeight()
			    		 >= (platforms.get(j).getY()) 
			    		 && ((platforms.get(j)).tipo == 1||(platforms.get(j)).tipo == 2)
			    		 && enemys.get(i).getSpeed().getYv() > 0){
		    				enemys.get(i).setY((int) (platforms.get(j).getY()-enemys.get(i).getSpriteHeight()));
		    				enemys.get(i).getSpeed().setYv(0);
		    			}
		    		
		    	}
	  	 }
	    	
	    	for(i = 0; i<rocks.size(); i++){
	    		// A rock starts falling once the player's x plus two sprite widths reaches it:
	    		// with x 100 and a 60-pixel sprite, any rock at x 220 or less.
	    		if(egyptian.getX()+egyptian.getSpriteWidth()*2 >= rocks.get(i).getX()){
	    			rocks.get(i).falling = true;
	    		}
	    	}
	   
	    	for(i = 0; i<rocks.size() && jugando; i++){
				// Only the middle half of the player's width and its lower three quarters count as
				// struck by a rock.
				if(rocks.get(i).getX() + rocks.get(i).getSpriteWidth() >= egyptian.getX() + egyptian.getSpriteWidth()/4
					&& rocks.get(i).getX() <= egyptian.getX() + (egyptian.getSpriteWidth() - egyptian.getSpriteWidth()/4)
					&& rocks.get(i).getY() <= egyptian.getY() + egyptian.getSpriteHeight()
					&& rocks.get(i).getY()+rocks.get(i).getSpriteHeight() >= egyptian.getY()+egyptian.getSpriteHeight()/4){
					 
						 soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1.0f);
		    			 soundPool.play(idrockcrash, volume_i, volume_d, 0, 0, 1.0f);
						 explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
						 explosiones.add(new Explosion(explosiones, rock_explosion, rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4, rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4, 120, 120, 12, 6, 15));
						 titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1, 40, 2, 2, 2, 4));
						 muerto = true;
						 jugando = false;
						 gravity = false;
						 egyptian.getSpeed().setYv(0);
						 egyptian.getSpeed().setXv(0);
						 // The rock is removed and the loop stops, so a single rock costs a single
						 // egg.
						 rocks.remove(i);
						 eggs--;
						 break;
					 }
			}
	    	
	    	for(i = rocks.size()-1; i>=0 ; i--){
		  		 for(int j = platforms.size()-1; j>=0 ; j--){
			 		// A falling rock that meets a solid or deadly tile shatters and is removed.
			 		if(rocks.get(i).getX()
			    			 + rocks.get(i).getSpriteWidth()/3
			    			 >= (platforms.get(j).getX())  
			    			 && rocks.get(i).getX()
			    			 <= (platforms.get(j).getX())+platforms.get(j).getBitmap().getWidth()/2
			    			 && rocks.get(i).getY()
			    			 <= (platforms.get(j).getY())+platforms.get(j).getBitmap().getWidth()
				     		 && rocks.get(i).getY()
				    		 + rocks.get(i).getSpriteHeight()
				    		 >= (platforms.get(j).getY()) 
				    		 && ((platforms.get(j)).tipo == 1||(platforms.get(j)).tipo == 2)
				    		 && rocks.get(i).getSpeed().getYv() > 0){
			 			soundPool.play(idrockcrash, volume_i, volume_d, 0, 0, 1.0f);
			 			explosiones.add(new Explosion(explosiones, rock_explosion, rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4, rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4, 120, 120, 12, 6, 15));
			 			rocks.remove(i);
			 			break;
			 		}
			    		
			    	}
		  	 }
		  	   
	  	   // Claws have three tests: one where the sprite's centre is over the claw and its feet
	  	   // reach it, and one each for walking right and walking left. A hit stops the player,
	  	   // which rules out the directional tests, and ends the loop.
	  	   for(i = 0; i<raisedC.size() && jugando; i++){
				if(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2) >= raisedC.get(i).getX()
					&& egyptian.getX()+(egyptian.getSpriteWidth()/2) <= raisedC.get(i).getX()+raisedC.get(i).getBitmap().getWidth()
					&& egyptian.getY()+(egyptian.getSpriteHeight()) >= raisedC.get(i).getY()
					&& egyptian.getY()+(egyptian.getSpriteHeight()/3) <= raisedC.get(i).getY()+raisedC.get(i).getBitmap().getHeight()){
					
						explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
						titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1, 40, 2, 2, 2, 4));
						soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1.0f);
						muerto = true;
						jugando = false;
						gravity = false;
	    				egyptian.getSpeed().setYv(0);
	    				egyptian.getSpeed().setXv(0);
	    				eggs--;
				     }
				if(egyptian.getSpeed().getXv() > 0 &&
						egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4) >= raisedC.get(i).getX()
										&& egyptian.getX()+(egyptian.getSpriteWidth()/4) <= raisedC.get(i).getX()+raisedC.get(i).getBitmap().getWidth()
										&& egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteWidth()/8) >= raisedC.get(i).getY()
										&& egyptian.getY()+(egyptian.getSpriteWidth()/8) <= raisedC.get(i).getY()+raisedC.get(i).getBitmap().getHeight()){
										
											explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
											titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1, 40, 2, 2, 2, 4));
											soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1.0f);
											muerto = true;
											jugando = false;
											gravity = false;
						    				egyptian.getSpeed().setYv(0);
						    				egyptian.getSpeed().setXv(0);
						    				eggs--;
						     }
				if(egyptian.getSpeed().getXv() < 0 &&
						egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2) >= raisedC.get(i).getX()
										&& egyptian.getX()+(egyptian.getSpriteWidth()/4) <= raisedC.get(i).getX()+raisedC.get(i).getBitmap().getWidth()
										&& egyptian.getY()+(egyptian.getSpriteHeight()/2) >= raisedC.get(i).getY()
										&& egyptian.getY()+(egyptian.getSpriteHeight()/2) <= raisedC.get(i).getY()+raisedC.get(i).getBitmap().getHeight()){
										
											explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
											titulos.add(new AnimatedTitle(titulos, "BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1, 40, 2, 2, 2, 4));
											soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1.0f);
											muerto = true;
											jugando = false;
											gravity = false;
						    				egyptian.getSpeed().setYv(0);
						    				egyptian.getSpeed().setXv(0);
						    				eggs--;
						     }
				
	 	     }
	    	
	    	for(i = 0; i<huevos.size(); i++){
	    		// Picking up: type 2 adds a stone, any other type an egg, and both show a banner
	    		// with the matching bitmap.
	    		if(huevos.get(i).getX()+huevos.get(i).getSpriteWidth()-huevos.get(i).getSpriteWidth()/3 >= egyptian.getX()
					&& huevos.get(i).getX()+huevos.get(i).getSpriteWidth()/3 <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3)
					&& huevos.get(i).getY()+huevos.get(i).getSpriteHeight()/2 <= egyptian.getY()+egyptian.getSpriteHeight()
					&& huevos.get(i).getY()+huevos.get(i).getSpriteHeight() >= egyptian.getY()){
					    if(huevos.get(i).type == 2){
					    	soundPool.play(idget, volume_i, volume_d, 0, 0, 1.0f);
					    	stones++;
					    	titulos.add(new AnimatedTitle(titulos, "BONUS!!", shot, egyptian.getX(), egyptian.getY()-egg.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					    	// The pickup is parked off the left edge, at -480 on a 480-pixel-high
					    	// screen, instead of being removed from the list.
					    	huevos.get(i).setX(heightScreen*-1);
					    }
					    else{
					    	soundPool.play(idget, volume_i, volume_d, 0, 0, 1.0f);
					    	eggs++;
					    	titulos.add(new AnimatedTitle(titulos, "BONUS!!", egg, egyptian.getX(), egyptian.getY()-egg.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
					    	huevos.get(i).setX(heightScreen*-1);
					    }
			    }
		    }
	    	
	    	for(i = 0; i<diamantes.size(); i++){
	    		if(diamantes.get(i).getX()+diamantes.get(i).getSpriteWidth()-diamantes.get(i).getSpriteWidth()/3 >= egyptian.getX()
					&& diamantes.get(i).getX()+diamantes.get(i).getSpriteWidth()/3 <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3)
					&& diamantes.get(i).getY()+diamantes.get(i).getSpriteHeight()/2 <= egyptian.getY()+egyptian.getSpriteHeight()
					&& diamantes.get(i).getY()+diamantes.get(i).getSpriteHeight() >= egyptian.getY()){
					    	soundPool.play(idget, volume_i, volume_d, 0, 0, 1.0f);
					    	titulos.add(new AnimatedTitle(titulos, "BONUS!!", diam, egyptian.getX(), egyptian.getY()-egg.getHeight()/2, 400, 106, 1, 1, 40, 2, 2, 2, 4));
							// Diamonds are parked off screen the same way.
							diamantes.get(i).setX(heightScreen*-1);		    	
			    }
		    }
	    	
	    	for(i = explosiones.size()-1; i>=0 ; i--){
	 			// Every animation receives the current time and the scale units, so speeds follow
	 			// the screen size.
	 			explosiones.get(i).update(System.currentTimeMillis(), unidadY);
	 	   }
	    	
	    	// Gravity on the player stops after a death because gravity was cleared.
	    	egyptian.update(System.currentTimeMillis(),unidadX, unidadY, gravity);
	    	
	    	for(i = clouds.size()-1; i>=0 ; i--){
	 			clouds.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
	 	   }
	    	
	    	for(i = platforms_falling.size()-1; i>=0 ; i--){
	 			// Each falling platform moves only once its falling flag is set by the landing
	 			// test.
	 			platforms_falling.get(i).update(System.currentTimeMillis(),unidadX, unidadY, heightScreen, platforms_falling.get(i).falling);
	 	   }

	    	for(i = platforms_falling.size()-1; i>=0 ; i--){
		 			platforms_falling.get(i).update(System.currentTimeMillis(),unidadX, unidadY, heightScreen, platforms_falling.get(i).falling);
		 	   }
	    	
	    	for(i = platforms_movil.size()-1; i>=0 ; i--){
	 			platforms_movil.get(i).update(System.currentTimeMillis(),unidadX, unidadY, heightScreen);
	 	   }
	    	for(i = raisedC.size()-1; i>=0 ; i--){
	 			raisedC.get(i).update(System.currentTimeMillis(), unidadX, unidadY, heightScreen);
	 	   }
	    	
	    	for(i = rocks.size()-1; i>=0 ; i--){
	 			rocks.get(i).update(System.currentTimeMillis(), unidadX, unidadY, heightScreen, rocks.get(i).falling);
	 	   }
	    	
	    	for(i = enemys.size()-1; i>=0 ; i--){
	 			enemys.get(i).update(System.currentTimeMillis(), unidadX, unidadY, widthScreen);
	 	   }
	    	
	    	for(i = huevos.size()-1; i>=0 ; i--){
	 			huevos.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
	 	   }
	    	
	    	for(i = diamantes.size()-1; i>=0 ; i--){
	 			diamantes.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
	 	   }
	    	
	    	for(i = disparos.size()-1; i>=0 ; i--){
	 			disparos.get(i).update(System.currentTimeMillis(), widthScreen, unidadX, unidadY);
	 	   }
	    	
	    	for(i = titulos.size()-1; i>=0 ; i--){
				titulos.get(i).update(System.currentTimeMillis(),unidadX, unidadY);
			 } 
			   
			   if(accion == 7){
				   if(egyptian.getSpeed().getYv() > 2|| egyptian.getSpeed().getYv() < 0)saltando = true;
					else saltando = false;
					
					// With action 7 the last moving platform turns around once its top rises to
					// one cell width from the top of the screen.
					if(platforms_movil.get(platforms_movil.size()-1).getY() <= x) platforms_movil.get(platforms_movil.size()-1).getSpeed().toggleYDirection();
				}
			   else{
					// Outside action 7, the player counts as grounded only when its vertical speed
					// is exactly 0.4.
					if(egyptian.getSpeed().getYv() != 0.4F)saltando = true;
					else saltando = false;
					
					if(level == 25) parado = false;
					else{
						// Standing means zero horizontal speed; on level 25 the running bitmap is
						// used whatever the speed.
						if(egyptian.getSpeed().getXv() == 0) parado = true;
						else parado = false;
					}
				}
	    	
	    	if(accion == 5 || accion == 7){
	    		volando = true;
	    		// Beyond four cells from the left (320 pixels with 80-pixel cells) the player is
	    		// held still and the platforms move instead, by unidadX per frame.
	    		if(egyptian.getX() > x*4){
	    			volando = true;
	    			egyptian.getSpeed().setXv(0); 
	    			for(i = 0 ; i<platforms.size() ; i++){
	    				// Shifting stops once the platform at index 160 has passed the left edge,
	    				// and the player walks on at 2. The index follows createMap's insertion
	    				// order, and only the platforms list moves; enemies, claws, clouds and
	    				// pickups keep their positions.
	    				if(platforms.get(160).getX() < 0) egyptian.getSpeed().setXv(2); 
	    				else platforms.get(i).setX(platforms.get(i).getX()- unidadX);
	    			}
	    			}
	    		}
	    	
	    	if(accion == 8){
	    		if(egyptian.getX() > x*4){
	    			egyptian.getSpeed().setXv(0); 
	    			for(i = 0 ; i<platforms.size() ; i++){
	    				// Same scrolling for action 8, with the platform at index 50 as the end
	    				// marker.
	    				if(platforms.get(50).getX() < 0) egyptian.getSpeed().setXv(2); 
	    				else platforms.get(i).setX(platforms.get(i).getX()- unidadX);
	    			}
	    			}
	    		}
	    	
	    	//DE QUE MUERES?
	    	if(egyptian.getY() > heightScreen){
	    		// Falling below the screen costs an egg and ends play.
	    		muerto = true;
	    		jugando = false;
	    		nivel_terminado = false;
	    		gravity = false;
	    		eggs--;
	    		egyptian.getSpeed().setYv(0);
				egyptian.getSpeed().setXv(0);
	    	}
	    	// Walking off the right edge finishes the level; the sprite is moved far off screen so
	    	// no collision can follow, and update freezes.
	    	if(egyptian.getX() > widthScreen){
	    		gravity = false;
	    		jugando = false;
	    		nivel_terminado = true;
	    		muerto = false;
	    		pausado = true;
	    		egyptian.setX(-500);
	    		egyptian.setY(-500);
	    	}
	    	// Once a quarter of the sprite passes the left edge, the player is turned back right.
	    	if(egyptian.getX() < 0-egyptian.getSpriteWidth()/4){
	    		if(accion == 9)egyptian.getSpeed().setXv(1); 
    			else  egyptian.getSpeed().setXv(2); 
	    		mirando_izq = false;
	    	}
    	
    	// The banner is centred using accion_saltar's size, which matches every icon since all are
    	// loaded at one tile: at 800 by 480 that places it at (360, 200).
    	if(!tit_most){
    		if(accion == 1) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_saltar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
        	}
	    	if(accion == 2) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_parar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 3) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_correr, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 4) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_disp, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 5) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_volar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 6) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_avanzar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 7) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cuerda, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 8) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_correr, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 9) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cambiar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 10) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cambiar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 11) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_avanzar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
	    	if(accion == 12) {
    			titulos.add(new AnimatedTitle(titulos, "BONUS!!", accion_cambiar, (widthScreen/2)-(accion_saltar.getWidth()/2), (heightScreen/2)-(accion_saltar.getHeight()/2), 400, 106, 1, 1, 40, 2,2,2,4));
    		}
    		tit_most = true;
    	}
	       }
    	
    	}
    	
    	}
    
  }
    
    /**
     * Game loop: each frame locks the canvas, draws, advances the state and posts the canvas.
     */
    public class MainThread extends Thread {
    	private SurfaceHolder holder;
    	private MainGamePanel view;
    	private boolean run;
    	private long t_start;
    	
    	public MainThread(SurfaceHolder holder, MainGamePanel view) {
    		this.view = view;
    		this.holder = holder;
    	}
    	
    	/**
    	 * Read by the loop in run; surfaceDestroyed clears it and then joins.
    	 */
    	public void setRunning(boolean run) {
    		this.run = run;
    	}

    	@Override
    	public void run() {
    		
    		// Checked only when the thread starts; a thread started after goNextLevel cleared hilo
    		// exits at once.
    		if(hilo){
    		
    		Canvas canvas;
    		while (run) {
    			canvas = null;
    			try {
    				// Start time for the 32 ms floor below; slower frames are not shortened, so
    				// the loop runs at most about 31 frames per second.
    				t_start=System.currentTimeMillis();
    				// lockCanvas returns null when the surface is not available, and that frame is
    				// skipped.
    				canvas = holder.lockCanvas();
    				if (canvas != null) {
    					// The same lock the throw action takes in onTouchEvent, so a shot cannot
    					// be added to disparos during render or update.
    					synchronized (holder) {    						
    						// Rendering happens before updating, so each frame shows the state
    						// from the end of the previous one.
    						view.render(canvas);
    						view.update();
    					}
    					
    					// keep each frame at least 32 ms long
    					while(System.currentTimeMillis()-t_start<32){}
    				}
    			} finally {
    				// Posting inside finally returns the canvas to the surface even if render or
    				// update throws.
    				if (canvas != null) {
    					holder.unlockCanvasAndPost(canvas);
    				}
    			}
    		}
    	  }
    	}
    	
  }
	
}
