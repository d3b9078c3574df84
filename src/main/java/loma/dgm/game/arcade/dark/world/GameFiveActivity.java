/*
 * Runs one level of a platform game as a full-screen Android activity. onCreate reads the level
 * number, egg count and stone count from the intent and installs a SurfaceView panel. That panel
 * loads bitmaps and sounds, picks a grid map for the level and turns each cell code into
 * platforms, enemies, rocks, claws, pickups and the player sprite. Once the surface exists, a
 * MainThread calls render and then update under the holder's lock about every 32 ms, while touches
 * on the UI thread apply the level's single action code to the player. update handles collisions,
 * pickups, deaths and the right-edge exit, and a Timer-driven check on the UI thread then shows a
 * failed, completed or world-completed dialog or restarts the activity; progress, eggs and stones
 * go to private files, and sconfig.dat decides sound on each resume.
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
import android.widget.TextView;

import java.io.BufferedReader;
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

public class GameFiveActivity extends Activity {
	
	
	/**
	 * Created by the panel constructor and released in onDestroy; every effect plays through it
	 * with volume_i and volume_d as the left and right volumes.
	 */
	public SoundPool soundPool;
	/**
	 * Each id stays 0 until the panel constructor stores the sample id that SoundPool.load returns
	 * for that sound; every play call passes one of these ids.
	 */
	public int idwin=0;
	public int idlose=0;
	public int idget=0;
	public int idshotthrow=0;
	public int idshotplat=0;
	public int idrockcrash=0;
	public int iddeath=0;
	/**
	 * The level's only touch action, set by the loadLevelN method for the level before createMap
	 * reads it. onTouchEvent, update and showScores each branch on it; values 1 to 12 have cases,
	 * and any other value makes touches do nothing.
	 */
	public int accion=0;

	/**
	 * Built fresh by each onResume and stopped and released by onPause, so it is usable only
	 * between those two calls.
	 */
	MediaPlayer mp;
	Typeface font;
    /**
     * Drives checker's polling. A java.util.Timer accepts no new tasks after cancel, so once
     * goNextLevel, LevelFailed or onDestroy cancels it, this activity instance stops checking for
     * outcomes.
     */
    Timer t = new Timer();
    /**
     * Read from the "level" extra; values 1 to 25 choose a map in loadLevels, and finishing 10,
     * 11, 17, 18, 24 or 25 leads to a dialog instead of a direct restart.
     */
    public int  level=0;
    public int widthScreen;
    public int heightScreen;
    /**
     * Horizontal speed given to the player sprite when createMap builds it. The constructor sets
     * it from iniX, but loadLevels then runs a loadLevelN that assigns it again; the levels whose
     * action is 6 or 11 set 0 so the player starts still.
     */
    public int velocidadProta;
    /**
     * World number set by each loadLevelN (25 to 30). saveLevel stores it as progress and
     * LevelFailed maps it back to that world's first level.
     */
    public int  mundo;
    /**
     * Acts as the life count: each death in update takes one away, each collected egg adds one,
     * and goNextLevel shows LevelFailed when it is 0 or below after the run ends.
     */
    public int  eggs;
    public String eggss;
    /**
     * Stones the player can throw under action 4; a type 2 pickup adds one. The count is carried
     * in the intent to the next activity and written by saveLevel.
     */
    public int  stones;
    /**
     * A MainThread reads hilo only when it begins running, so clearing it affects threads started
     * afterwards, not one already looping. goNextLevel reads it too.
     */
    Boolean hilo=true;
    /**
     * While true, update does nothing. Set by goNextLevel, the back-key pause, the help dialogs, a
     * death on a tipo 2 platform and the right-edge exit; cleared by the continue buttons of the
     * pause and help dialogs.
     */
    Boolean pausado=false;
    /**
     * Set by update once action 5 or 7 begins scrolling; it enables the upward thrust of action 5
     * and, in level 11, the flying sprite in render.
     */
    Boolean volando=false;
    /**
     * A boxed Boolean that stays null until the panel constructor sets it, which happens before
     * checker starts reading it. update clears it on death or exit, and render draws the player
     * only while it is true.
     */
    Boolean jugando;
    /**
     * Raw text of sconfig.dat; only an exact match with sonido_si turns sound on.
     */
    String sonido="";
    String sonido_si="true";
    Boolean sound=true;
    /**
     * Left and right volumes handed to every soundPool.play call; onResume sets both to 0.5 or
     * both to 0.
     */
    public float  volume_i;
    public float  volume_d;
    /**
     * Progress read from lev.dat by saveLevel, 0 when that file does not exist.
     */
    public int  nivel;
    public String posx;
    public String posy;
    /**
     * requestWindowFeature has to run before any content is set, so the title and window flags
     * come first and setContentView with the panel comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
     // The intent has to carry extras, since getExtras returns null without them. A missing key
     // reads as 0, and a level of 0 matches no case in loadLevels.
     Bundle Originalextras = getIntent().getExtras();	
     level = (Originalextras.getInt("level"));
     eggs = (Originalextras.getInt("huevos"));
     stones = (Originalextras.getInt("piedras"));

     // One typeface shared by the score text and every dialog's buttons and labels.
     font = Typeface.createFromAsset(getAssets(), "fleck.ttf");
    // The panel constructor does all loading on the UI thread before the view is shown; drawing
    // begins only when the surface is created.
    MainGamePanel panel = new MainGamePanel(this);
    setContentView(panel);
    }
    
   
	/**
	 * Filled by loadImages at sizes derived from the screen, so they are null until the panel
	 * constructor has run it; mirrored and rotated variants are built from the loaded ones.
	 */
	public Bitmap caracter_right, caracter_left;
	public Bitmap caracter_sright, caracter_sleft;
	public Bitmap fondo, tile1, tile2, tile3,tile4,tile5,tile6,tile7,tile8,tile9,tile10,tile11,tile12,egg,moving_plat,egg_anim,falling_plat,falling_rock,cloud,diam,diam_anim,flying_m,egypt_fly,enemy_run,exit_level, enemy,enemy_fly,enemy_reb,claws1,claws2,clawsup,clawsleft,clawsright,shot_anim,puente1,puente2,puente3,exit,dec_mov,panel_izq,accion_saltar,accion_parar,accion_correr,accion_cambiar,accion_disp,accion_avanzar,accion_avanzar_rap,accion_volar,accion_cuerda;
	public Bitmap tile13,tile14,tile15,tile16,tile17,tile18,tile19,tile20,tile21,tile22;
	public Bitmap shot,explosion, shot_exp,outch,rock_explosion;
	
    /**
     * Sizes are fractions of the screen: one grid cell is widthScreen/10 by heightScreen/6, so a
     * ten-by-six map fills the screen, and strips such as widthScreen/10*6 span several cells. On
     * an 800×480 screen a cell is 80×80 and such a strip is 480×80. widthScreen and heightScreen
     * must be set before this runs, and each derived bitmap needs its source loaded first.
     */
    void loadImages() {
    	Matrix rotate180 = new Matrix();
    	Matrix rotate90 = new Matrix();
    	Matrix rotate270 = new Matrix();
    	Matrix mirrorMatrix = new Matrix();
    	// preScale(-1, 1) flips an image horizontally, giving left-facing copies of right-facing
    	// art; the three rotations turn clockwise.
    	mirrorMatrix.preScale(-1.0f, 1.0f);
    	rotate180.postRotate(180.0f);
    	// A 90 or 270 degree rotation swaps width and height, so clawsleft and clawsright come out
    	// heightScreen/6 wide and widthScreen/10 tall.
    	rotate90.postRotate(90.0f);
    	rotate270.postRotate(270.0f);
    	fondo = loadBitmap(widthScreen, heightScreen, R.drawable.background5);
    	// tile1 and tile2 decode the same resource; tile3 is tile2 mirrored.
    	tile1 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile1);
    	tile2 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile1);
    	tile3 = Bitmap.createBitmap(tile2, 0, 0, tile2.getWidth(), tile2.getHeight(), mirrorMatrix, true);
    	tile4 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile4_cielo);
    	tile5 = Bitmap.createBitmap(tile4, 0, 0, tile4.getWidth(), tile4.getHeight(), mirrorMatrix, true);
    	tile6 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile6_cielo);
    	tile7 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile7_bosque);
    	tile8 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_level);
    	tile11 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile11);
    	tile12 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile12);
    	tile13 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile13_cielo);
    	tile14 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile14_cielo);
    	tile15 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile15_cielo);
    	tile16 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile16_cielo);
    	tile17 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile17_cielo);
    	tile18 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile33_cielo);
    	tile19 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile41_cielo);
    	tile20 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile43_cielo);
    	tile21 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile42_cielo);
    	tile22 = Bitmap.createBitmap(tile21, 0, 0, tile21.getWidth(), tile21.getHeight(), rotate180, true);
    	claws1 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.claws1_cielo);
    	claws2 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.claws2_cielo);
    	falling_plat = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.plat_fall_cielo);
    	moving_plat = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.plat_mov_cielo);
    	falling_rock = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.rock_anim);
    	enemy = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.enemy_cielo);
    	egg_anim = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egg_anim);
    	// Half a cell each way; it serves as the pickup title image and sets the HUD text offsets
    	// in showScores.
    	egg = loadBitmap(widthScreen/20, heightScreen/12, R.drawable.egg);
    	caracter_right = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egypt_running);
    	caracter_left = Bitmap.createBitmap(caracter_right, 0, 0, caracter_right.getWidth(), caracter_right.getHeight(), mirrorMatrix, true);
    	// A quarter of a cell each way, by integer division left to right: a width of 854 gives 85
    	// and then 21.
    	shot = loadBitmap(widthScreen/10/4, heightScreen/6/4, R.drawable.shot);
    	shot_exp = loadBitmap(widthScreen/10*5, heightScreen/6, R.drawable.shot_exp);
    	explosion = loadBitmap(widthScreen/10*10, heightScreen/6, R.drawable.explosion);
    	outch = loadBitmap(widthScreen/5, heightScreen/3, R.drawable.ouuch);
    	// Both sizes come from heightScreen, so its cells stay square whatever the aspect ratio: a
    	// height of 480 gives a strip 720 wide and 120 tall.
    	rock_explosion = loadBitmap(heightScreen/4*6, heightScreen/4, R.drawable.rock_explosion);
    	cloud = loadBitmap(widthScreen/20*12, heightScreen/12, R.drawable.flying_enemy_back_cielo);
    	flying_m = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.flying_machine_cielo);
    	egypt_fly = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egypt_flying_cielo);
    	enemy_fly = loadBitmap(widthScreen/10*12, heightScreen/6, R.drawable.enemy_flying_cielo);
    	diam_anim = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.diamond_anim);
    	diam = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.diamond);
    	clawsup = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), rotate180, true);
    	clawsleft = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), rotate90, true);
    	clawsright = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), rotate270, true);
    	caracter_sright = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.egypt_stand_right);
    	caracter_sleft = Bitmap.createBitmap(caracter_sright, 0, 0, caracter_sright.getWidth(), caracter_sright.getHeight(), mirrorMatrix, true);
    	shot_anim = loadBitmap(widthScreen/10*6, heightScreen/6, R.drawable.shot_anim);
    	puente1 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.puente1_cielo);
    	puente2 = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.puente2_cielo);
    	puente3 = Bitmap.createBitmap(puente1, 0, 0, puente1.getWidth(), puente1.getHeight(), mirrorMatrix, true);
    	exit = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_cielo);
    	enemy_reb = loadBitmap(widthScreen/10*12, heightScreen/6, R.drawable.enemy_reb_cielo);
    	dec_mov = loadBitmap(widthScreen/10*8, heightScreen/6, R.drawable.dec_anim_cielo);
    	panel_izq = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.panel_izq);
    	accion_saltar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_saltar);
    	accion_parar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_parar);
    	accion_correr = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_correr);
    	accion_cambiar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_cambiar);
    	accion_disp = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_disparar);
    	accion_volar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_volar5);
    	accion_cuerda = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_cuerda);
    	accion_avanzar = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_avanzar);
    	accion_avanzar_rap = loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_avanzar_rap);
    	// Only loadLevel25 uses enemy_run, so the other levels skip decoding it and leave the
    	// field null.
    	if (level==25) {
    	enemy_run = loadBitmap(widthScreen/5*10, heightScreen/3, R.drawable.monst_run_cielo);
    	}
    }
    
    /**
     * Decodes the resource at full size and scales it to exactly width × height with filtering. On
     * OutOfMemoryError it decodes again with inSampleSize 4, a quarter of each dimension and a
     * sixteenth of the pixels, then scales that up to the same size. Any other exception is
     * swallowed: the result is null if decoding failed, or the unscaled bitmap if only the scaling
     * threw.
     */
    public Bitmap loadBitmap(int width, int height, int ID) {
    	Bitmap image = null;
    	try {
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inSampleSize = 1;
    		options.inDither = false;
    		options.inPurgeable = true;
    		image = BitmapFactory.decodeResource(getResources(), ID, options);
    		image = Bitmap.createScaledBitmap(image, width, height, true);
    	} catch (OutOfMemoryError e) {
    		// retry with a coarser sample size when memory runs out
    		BitmapFactory.Options options = new BitmapFactory.Options();
    		options.inSampleSize = 4;
    		options.inDither = false;
    		options.inPurgeable = true;
    		image = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), ID, options), width, height, true);
    	} catch (Exception e) {
    	}
    	return image;
    }
	
    /**
     * Holds all state of the running level. The constructor builds it in a fixed order, the
     * SurfaceHolder callbacks start and stop a MainThread, that thread calls render and update
     * while holding the holder's lock, and onTouchEvent changes the player from the UI thread.
     * Each kind of object lives in its own list, which render draws and update moves and tests.
     */
    public class MainGamePanel extends SurfaceView	implements SurfaceHolder.Callback {
    	private MainThread thread;
    	/**
    	 * Rows of cell codes, six rows in every map here; row 0's length sets how many columns
    	 * createMap reads, and some maps run far past the ten visible columns.
    	 */
    	public int[][] level_map;
    	/**
    	 * Built by createMap from code 26; update and render use it on every frame, so each map
    	 * needs that code.
    	 */
    	public AnimatedSprite egyptian;
    	public boolean mirando_izq =false;	
    	/**
    	 * Handed to the player's own update every frame; every kind of death clears it.
    	 */
    	public boolean gravity =true;
    	/**
    	 * Recomputed near the end of each update; while true, actions 1 and 7 ignore presses, so a
    	 * jump cannot start again until it is cleared.
    	 */
    	public boolean saltando =false;
    	/**
    	 * Set by the right-edge exit and cleared by a fall below the screen; goNextLevel and
    	 * reloadLevel read it to tell a finished level from a death.
    	 */
    	public boolean nivel_terminado =false;
    	public boolean muerto =false;
    	/**
    	 * Chooses the standing bitmaps in render; update sets it each frame from the horizontal
    	 * speed.
    	 */
    	public boolean parado =false;
    	/**
    	 * Makes update add the action hint title once, on the first frame that runs.
    	 */
    	public boolean tit_most =false;
    	/**
    	 * Width and height of one grid cell, taken from tile1's scaled size; createMap multiplies
    	 * cell indices by them, and update and showScores use them as screen units.
    	 */
    	public int x,y;
    	/**
    	 * Stays 0 in the shown code, so the constructor takes the branch that sets speed 1 facing
    	 * right.
    	 */
    	public int iniX=0;
    	/**
    	 * Static tiles; the tipo of each decides how update treats it.
    	 */
    	private List<Platform> platforms = new ArrayList<Platform>();
    	private List<PlatformFall> platforms_falling = new ArrayList<PlatformFall>();
    	private List<PlatformMovil> platforms_movil = new ArrayList<PlatformMovil>();
    	private List<FallingRock> rocks = new ArrayList<FallingRock>();
    	private List<Enemy> enemys = new ArrayList<Enemy>();
    	private List<Egg> huevos = new ArrayList<Egg>();
    	private List<Explosion> explosiones = new ArrayList<Explosion>();
    	/**
    	 * Shot, Explosion and AnimatedTitle receive their own list in the constructor. Shots are
    	 * added from the UI thread in onTouchEvent and removed in update.
    	 */
    	private List<Shot> disparos = new ArrayList<Shot>();
    	private List<AnimatedTitle> titulos = new ArrayList<AnimatedTitle>();
    	private List<Cloud> clouds = new ArrayList<Cloud>();
    	private List<RaiseClaw> raisedC = new ArrayList<RaiseClaw>();
    	private List<Diamond> diamantes = new ArrayList<Diamond>();
    	/**
    	 * The order of steps matters: screen size before loadImages and the unit scale; loadImages
    	 * before tile1's size is read; loadLevels, which sets accion and velocidadProta, before
    	 * createMap uses them; jugando set before checker begins polling it.
    	 */
    	public MainGamePanel(Context context) {
    	super(context);
    	getHolder().addCallback(this);
    	getScreenDimensions();
    	// Up to 8 simultaneous streams, on the music stream.
    	soundPool = new SoundPool(8,AudioManager.STREAM_MUSIC,0);
    	idlose = soundPool.load(context, R.raw.level_lose, 0);
    	idwin = soundPool.load(context, R.raw.level_end, 0);
    	idget = soundPool.load(context, R.raw.get_object, 0);
    	idshotthrow = soundPool.load(context, R.raw.shot_throw, 0);
    	idshotplat = soundPool.load(context, R.raw.shot_plat, 0);
    	idrockcrash = soundPool.load(context, R.raw.rock_crash, 0);
    	iddeath = soundPool.load(context, R.raw.death, 0);
    	loadImages();
    	// unidadX and unidadY scale motion from a 320×240 reference to this screen; an 800×480
    	// screen gives 2.5 and 2.0. Every object's update receives them.
    	float divX=320;
    	float divY=240;
    	unidadX=(ws/divX);
    	unidadY=(hs/divY);
    	// Measured from the scaled bitmap so the grid matches what is drawn: an 800-pixel width
    	// gives 80.
    	x=tile1.getWidth();
    	y=tile1.getHeight();
    	if (iniX>0) { 
    	velocidadProta=-1;
    	mirando_izq=true;
    	}
    	if (iniX<=0) {
    	velocidadProta=1;
    	}
    	loadLevels();
    	createMap();
    	// The thread made here is not started; surfaceCreated finds it not alive and starts a new
    	// MainThread in its place.
    	thread = new MainThread(getHolder(), this);
    	jugando=true;
    	checker();
    	setFocusable(true);
    	}
    	float ws, hs, unidadX, unidadY;
    	/**
    	 * Each case's loadLevelN also sets velocidadProta, mundo and accion as a side effect; a
    	 * level outside 1 to 25 leaves level_map null.
    	 */
    	public void loadLevels() {
    	switch(level) {
    	case 1: level_map=loadLevel1(); break;
    	case 2: level_map=loadLevel2(); break;
    	case 3: level_map=loadLevel3(); break;
    	case 4: level_map=loadLevel4(); break;
    	case 5: level_map=loadLevel5(); break;
    	case 6: level_map=loadLevel6(); break;
    	case 7: level_map=loadLevel7(); break;
    	case 8: level_map=loadLevel8(); break;
    	case 9: level_map=loadLevel9(); break;
    	case 10: level_map=loadLevel10(); break;
    	case 11: level_map=loadLevel11(); break;
    	case 12: level_map=loadLevel12(); break;
    	case 13: level_map=loadLevel13(); break;
    	case 14: level_map=loadLevel14(); break;
    	case 15: level_map=loadLevel15(); break;
    	case 16: level_map=loadLevel16(); break;
    	case 17: level_map=loadLevel17(); break;
    	case 18: level_map=loadLevel18(); break;
    	case 19: level_map=loadLevel19(); break;
    	case 20: level_map=loadLevel20(); break;
    	case 21: level_map=loadLevel21(); break;
    	case 22: level_map=loadLevel22(); break;
    	case 23: level_map=loadLevel23(); break;
    	case 24: level_map=loadLevel24(); break;
    	case 25: level_map=loadLevel25(); break;
    	}
    	}
    	        
    	/**
    	 * Turns each nonzero cell code into one or more objects placed at the cell's pixel
    	 * position. Some codes add two objects at one cell, such as a sprite and a backing tile,
    	 * and codes 10 and 51 pick one of two claw bitmaps at random. Code 26 also creates the
    	 * player, so accion and velocidadProta must already hold the level's values.
    	 */
    	public void createMap() {

    	 // Cell (i, j) sits at pixel (x * j, y * i): with 80×80 cells, row 2, column 3 is at (240,
    	 // 160). The inner bound uses row 0's length for every row.
    	 for(int i=0; i<level_map.length; i++) {
    	                for(int j=0; j<level_map[0].length; j++) {

    	        // Platform's last argument is the tipo read by update: 1 holds a falling player,
    	        // enemy or rock on top and stops shots; 2 kills a player who lands on it and holds
    	        // enemies and rocks; 3 turns a walking player around; 0 takes part in none of
    	        // these tests, so it is scenery.
    	        if (level_map[i][j]==1) {
        		platforms.add(new Platform(tile1,(x) * j,(y) * i, 1));

       		}
    	        if (level_map[i][j]==2) {
    	        platforms.add(new Platform(tile2,(x) * j,(y) * i, 1));
    	        }
    	     
    	        if (level_map[i][j]==3) {
    	        platforms.add(new Platform(tile3,x * j,y * i, 1));
    	        }
    	     
    	        if (level_map[i][j]==4) {
    	        platforms.add(new Platform(tile4,x * j,y * i, 0));
    	        }
    	     
    	        if (level_map[i][j]==5) {
    	        platforms.add(new Platform(tile5,x * j,y * i, 0));
    	        }
    	     
    	        if (level_map[i][j]==6) {
    	        platforms.add(new Platform(tile6,x * j,y * i, 0));
    	        }
    	     
    	        if (level_map[i][j]==7) {
    	        platforms.add(new Platform(tile7,x * j,y * i, 0));
    	        }
    	        // Exit tile over a tile15 backing. render draws platforms from last to first, so
    	        // tile8, added first, is painted on top.
    	        if (level_map[i][j]==8) {
        	    platforms.add(new Platform(tile8,x * j,y * i, 0));	
        	    platforms.add(new Platform(tile15,x * j,y * i, 0));	
    			}
    	        if (level_map[i][j]==9) {
        	    platforms.add(new Platform(tile9,x * j,y * i, 1));	
        		}
    	       if (level_map[i][j]==10) {
    	    	   // Math.random()*2 lies in [0, 2), so the cast gives 0 or 1 with equal chance
    	    	   // and picks one of the two claw images.
    	    	   double aleatorio = Math.random()*2 ;
    	    	   int entero=(int)aleatorio;
    	    	   switch (entero){
    	    	   case 0: {raisedC.add(new RaiseClaw(claws1, x * j,y * i, 40, 40, 14, 1,0));}break;
    	    	   case 1: {raisedC.add(new RaiseClaw(claws2, x * j,y * i, 40, 40, 14, 1,0));}break;
    	    	   }
        		} 
    	        if (level_map[i][j]==11) {
    	    	    platforms.add(new Platform(tile11,x * j,y * i, 0));
    	    		}
    	        if (level_map[i][j]==12) {
    	    	    platforms.add(new Platform(tile12,x * j,y * i, 0));
    	    		}
    	        if (level_map[i][j]==13) {
    	    	    platforms.add(new Platform(tile13,x * j,y * i, 1));
    	    		}
    	        if (level_map[i][j]==14) {
    	    	    platforms.add(new Platform(tile14,x * j,y * i, 1));
    	    		}
    	        if (level_map[i][j]==15) {
    	    	    platforms.add(new Platform(tile15,x * j,y * i, 0));
    	    		}
    	        if (level_map[i][j]==16) {
    	    	    platforms.add(new Platform(tile16,x * j,y * i, 0));
    	    		}
    	        if (level_map[i][j]==17) {
    	    	    platforms.add(new Platform(tile17,x * j,y * i, 0));
    	    		}
    	        if (level_map[i][j]==18) {
        		// Falling platform: update sets its falling flag when the player lands on it and
        		// passes that flag to the platform's update.
        		platforms_falling.add(new PlatformFall(falling_plat, (x) * j,(y) * i, 80, 80, 14, 1,1.0f,8));
        		}
    	        if (level_map[i][j]==19) {
            	// Moving platform with a static tile at its starting cell; update carries a player
            	// on it by copying its vertical speed.
            	platforms_movil.add(new PlatformMovil(moving_plat, (x) * j,(y) * i, 80, 80, 14, 6,1.0f,8,0,0));
            	platforms.add(new Platform(tile11,x * j,y * i, 0));
            	}
    	        if (level_map[i][j]==20) {
                platforms_movil.add(new PlatformMovil(moving_plat, (x) * j,(y) * i, 80, 80, 14, 6,0,0,-1.0f,0));
                platforms.add(new Platform(tile12,x * j,y * i, 0));
                }
    	        if (level_map[i][j]==21) {
                platforms_movil.add(new PlatformMovil(moving_plat, (x) * j,(y) * i, 80, 80, 14, 6,0,0,1.0f,0));
                platforms.add(new Platform(tile12,x * j,y * i, 0));
                }
    	        // Rock over a tile6 backing; it starts to fall once the player comes within two
    	        // sprite widths of it.
    	        if (level_map[i][j]==22) {
                rocks.add(new FallingRock(falling_rock, (x) * j,(y) * i, 80, 80, 14, 6,4.0f,8));
                platforms.add(new Platform(tile6,x * j,y * i, 0));
                }
    	        if (level_map[i][j]==23) {
                enemys.add(new Enemy(enemy, (x) * j,(y) * i, 80, 80, 14, 6,-2.0f,1));
                platforms.add(new Platform(tile15,x * j,y * i, 0));
                }
    	        // A tile with tipo 3 alone: it turns the player around but nothing stands on it.
    	        if (level_map[i][j]==24) {
                platforms.add(new Platform(tile1,x * j,y * i, 3));
                }
    	        
    	        if (level_map[i][j]==25) {
                huevos.add(new Egg(egg_anim, (x) * j,(y) * i, 80, 80, 14, 6,0,1));
                platforms.add(new Platform(tile15,x * j,y * i, 0));
                }
    	        
    	        // Player start. With action 6 or 11 the player starts in this cell; otherwise it
    	        // starts two cells to the left, and two solid ground tiles are added one row lower
    	        // at -x and -2x, so it walks in from off-screen.
    	        if (level_map[i][j]==26) {
    	        	if(accion==6) {  // AVANZAR
        	        egyptian = new AnimatedSprite(caracter_right,((x) * j)  ,(y) * i, 60, 60,14, 6,velocidadProta);
        	        platforms.add(new Platform(tile15,x * j,y * i, 0));	        			
    	        		}
    	        	else if(accion==11) {  // AVANZAR RAPIDO
        	        egyptian = new AnimatedSprite(caracter_right,((x) * j)  ,(y) * i, 60, 60,14, 6,velocidadProta);
        	        platforms.add(new Platform(tile15,x * j,y * i, 0));
    	        	}
    	        	else {
        	        // Example: with 80×80 cells and code 26 at row 1, column 0, the player starts
        	        // at (-160, 80) and the ground tiles sit at (-80, 160) and (-160, 160); the
        	        // left-edge check in update keeps it heading right.
        	        egyptian = new AnimatedSprite(caracter_right,((x   * j)-(x*2))  ,(y) * i, 60, 60,14, 6,velocidadProta);
        	        platforms.add(new Platform(tile15,x * j,y * i, 0));
        	        platforms.add(new Platform(tile1,-(x),(y * i) + y, 1));
        	        platforms.add(new Platform(tile1,-(x*2),(y * i) + y, 1));
        	        }
        		}
    	        
    	        if (level_map[i][j]==27) {
                clouds.add(new Cloud(cloud, (x) * j,(y) * i, 40, 40, 14, 12,-1));
                }
    	        
    	        // Claw over a solid tile, so touching the claw kills while the tile still holds
    	        // the player from below.
    	        if (level_map[i][j]==28) {
    	        	raisedC.add(new RaiseClaw(claws1, x * j,y * i, 40, 40, 14, 1,1));
    	            platforms.add(new Platform(tile1,x * j,y * i, 1));
                }
    	        
    	        if (level_map[i][j]==29) {
                enemys.add(new Enemy(enemy_fly, (x) * j,(y) * i, 80, 80, 14, 12,-2.0f,3));
                }
    	        
    	        // Two scenery images at one cell; flying_m is added second, so tile15 is drawn
    	        // over it.
    	        if (level_map[i][j]==30) {
    	            platforms.add(new Platform(tile15,x * j,y * i, 0));
                    platforms.add(new Platform(flying_m,x * j,y * i, 0));
                }
    	        
    	        // Diamond pickup over a tile15 backing; collecting it plays a sound and shows a
    	        // title but changes no count.
    	        if (level_map[i][j]==31) {
    	           platforms.add(new Platform(tile15,x * j,y * i, 0));
    	           diamantes.add(new Diamond(diam_anim, (x) * j,(y) * i, 80, 80, 14, 6,0));		
    	        }
    	        
    	        if (level_map[i][j]==32) {
                platforms_movil.add(new PlatformMovil(moving_plat, (x) * j,(y) * i, 80, 80, 14, 6,2.0f,8,0,0));
                platforms.add(new Platform(tile11,x * j,y * i, 0));
                }
    	        if (level_map[i][j]==33) {
            	    platforms.add(new Platform(tile18,x * j,y * i, 1));	
        		}
    	        // Codes 34 to 36 place the rotated claws without any tile.
    	        if (level_map[i][j]==34) {
    	        	raisedC.add(new RaiseClaw(clawsup, x * j,y * i, 40, 40, 14, 1,0));
        		}
    	        if (level_map[i][j]==35) {
    	        	raisedC.add(new RaiseClaw(clawsleft, x * j,y * i, 40, 40, 14, 1,0));
        		}
    	        if (level_map[i][j]==36) {
    	        	raisedC.add(new RaiseClaw(clawsright, x * j,y * i, 40, 40, 14, 1,0));
        		}
    	        
    	        if (level_map[i][j]==37) {
        	    platforms.add(new Platform(tile11,x * j,y * i, 0));
        	    platforms.add(new Platform(tile12,x * j,y * i, 0));
        		}
    	        
    	        if (level_map[i][j]==38) {
    	        raisedC.add(new RaiseClaw(clawsleft, x * j,y * i, 40, 40, 14, 1, 4));
    	        platforms.add(new Platform(tile1,x * j,y * i, 1));
    	        }
    	        
    	        if (level_map[i][j]==39) {
    	        raisedC.add(new RaiseClaw(clawsright, x * j,y * i, 40, 40, 14, 1, 3));
    	        platforms.add(new Platform(tile1,x * j,y * i, 1));
    	        }
    	        
    	        if (level_map[i][j]==40) {
    	        raisedC.add(new RaiseClaw(clawsup, x * j,y * i, 40, 40, 14, 1, 2));
    	        platforms.add(new Platform(tile1,x * j,y * i, 1));
    	        }
    	        
    	        
    	        if (level_map[i][j]==41) {
    	            platforms.add(new Platform(tile19,x * j,y * i, 1));	
    	    	    }
    	        if (level_map[i][j]==42) {
    	            platforms.add(new Platform(tile20,x * j,y * i, 0));	
    	    	    }
    	        if (level_map[i][j]==43) {
    	            platforms.add(new Platform(tile21,x * j,y * i, 0));	
    	    	    }
    	        if (level_map[i][j]==44) {
    	            platforms.add(new Platform(tile22,x * j,y * i, 0));	
    	    	    }
    	        
    	        if (level_map[i][j]==45) {
    	        raisedC.add(new RaiseClaw(claws2, x * j,y * i, 40, 40, 14, 1,0));
                platforms.add(new Platform(tile22,x * j,y * i, 0));	
                }
    	        
    	        if (level_map[i][j]==46) {
    	        raisedC.add(new RaiseClaw(clawsup, x * j,y * i, 40, 40, 14, 1,0));
                platforms.add(new Platform(tile20,x * j,y * i, 0));	
                }
    	        
    	        if (level_map[i][j]==47) {
    	        raisedC.add(new RaiseClaw(claws2, x * j,y * i, 40, 40, 14, 1,0));
                platforms.add(new Platform(tile12,x * j,y * i, 0));	
                }
    	        
    	        if (level_map[i][j]==48) {
    	        raisedC.add(new RaiseClaw(clawsup, x * j,y * i, 40, 40, 14, 1,0));
                platforms.add(new Platform(tile12,x * j,y * i, 0));	
                }
    	        if (level_map[i][j]==49) {
                    enemys.add(new Enemy(enemy_reb, (x) * j,(y) * i, 80, 80, 14, 12,-1.0f,2));
                    }
    	        if (level_map[i][j]==50) {
                    enemys.add(new Enemy(enemy_fly, (x) * j,(y) * i, 80, 80, 14, 12,-1.0f,3));
                    }
    	        // A claw image used as a tipo 2 platform, deadly to land on, whereas code 10 makes
    	        // a RaiseClaw instead.
    	        if (level_map[i][j]==51) {
    	        	double aleatorio = Math.random()*2 ;
        	    	   int entero=(int)aleatorio;
        	    	   switch (entero){
        	    	   case 0: {platforms.add(new Platform(claws1, x * j,y * i, 2));}break;
        	    	   case 1: {platforms.add(new Platform(claws2, x * j,y * i, 2));}break;
        	    	   }
                }
    	        
    	        // Two copies of tile1 at one cell: tipo 1 to stand on and tipo 3 to send the
    	        // player back.
    	        if (level_map[i][j]==52) {
    	        	platforms.add(new Platform(tile1,x * j,y * i, 1));
        	    	platforms.add(new Platform(tile1,x * j,y * i, 3));
                }
    	        
    	        if (level_map[i][j]==53) {
                platforms_movil.add(new PlatformMovil(moving_plat, (x) * j,(y) * i, 80, 80, 14, 6,0,0,1.0f,0));
                }
    	        // The Egg class drawn with shot_anim and type 2; update gives a stone instead of
    	        // an egg for type 2.
    	        if (level_map[i][j]==54) {
                huevos.add(new Egg(shot_anim, (x) * j,(y) * i, 80, 80, 14, 6,0,2));
                platforms.add(new Platform(tile15,x * j,y * i, 0));
                }
    	        
    	        if (level_map[i][j]==55) {
        	    platforms.add(new Platform(puente1,x * j,y * i, 0));	
        		}
    	        
    	        if (level_map[i][j]==56) {
        	    platforms.add(new Platform(puente2,x * j,y * i, 0));	
        		}
    	        
    	        if (level_map[i][j]==57) {
        	    platforms.add(new Platform(puente3,x * j,y * i, 0));	
        		}
    	     
    	        if (level_map[i][j]==58) {
        	    // Exit picture only; finishing a level is the right-edge test in update.
        	    platforms.add(new Platform(exit,x * j,y * i, 0));	
        		}
    	        if (level_map[i][j]==59) {
                    enemys.add(new Enemy(enemy_reb, (x) * j,(y) * i, 80, 80, 14, 12,-1.0f,4));
                    }
    	        if (level_map[i][j]==60) {
                    clouds.add(new Cloud(dec_mov, (x) * j,(y) * i, 40, 40, 14, 8,0));
                    }
    	     
    	     }}
    	 
    	}
    	@Override
    	public void surfaceChanged(SurfaceHolder holder, int format, int width,
    	int height) {}
    	/**
    	 * A Thread object can be started only once, so whenever the current thread is not alive,
    	 * either the one the constructor built or one that surfaceDestroyed has joined, a new
    	 * MainThread is created and started.
    	 */
    	@Override
    	public void surfaceCreated(SurfaceHolder holder) {
    		
    		
    		if(!thread.isAlive()){
    		thread = new MainThread(getHolder(), this);
            	thread.setRunning(true);
                thread.start();
    		}
	
    	
    	}
    	@Override
    	public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        // Clearing the flag lets the loop end after its current frame; join then waits so no
        // thread touches the surface after this callback returns, and the loop retries until a
        // join completes without interruption.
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
    	 * Runs on the UI thread while MainThread may be inside update. Touches count only while
    	 * jugando is true, and only ACTION_DOWN and ACTION_UP are handled.
    	 */
    	@Override
    	public boolean onTouchEvent(MotionEvent event) {
    	   if (event.getAction() == MotionEvent.ACTION_DOWN) {
   		if(jugando){

   				switch(accion){
   				// Jump: a negative vertical speed moves the player up the screen, and saltando
   				// blocks a new jump until update clears it.
   				case 1: if (!saltando) {
   						egyptian.getSpeed().setYv(-8);
   					}
   					break;
   				// Action 2 halts the player while pressed; ACTION_UP below restarts the walk at
   				// speed 2 in the facing direction.
   				case 2: egyptian.getSpeed().setXv(0);
   					break;
   				// Each press moves the player right by a third of its sprite width, whichever way
   				// it faces.
   				case 3: egyptian.setX(egyptian.getX() + (egyptian.getSpriteWidth()/3));
   						break;
   				// Throws only while stones remain. The shot's horizontal speed is +5 or -5
   				// depending on the facing. The holder lock keeps the drawing thread out of the list.
   				case 4: synchronized(getHolder()){if(stones > 0) { 
   						if (!mirando_izq){ 
   						soundPool.play(idshotthrow, volume_i, volume_d, 0, 0, 1);
   						disparos.add(new Shot(disparos,shot, egyptian.getX(), egyptian.getY(), 24, 24, 1, 1,45,-2,5,3));
   						stones--;
   						}else{
   						soundPool.play(idshotthrow, volume_i, volume_d, 0, 0, 1);	
   						disparos.add(new Shot(disparos,shot, egyptian.getX(), egyptian.getY(), 24, 24, 1, 1,45,-2,-5,3));
 						stones--;
   						}}}
   					break;
   				// Upward thrust of -2, given only after update has set volando and while the
   				// player is below the top edge.
   				case 5: if(volando){if(egyptian.getY()>0){
					egyptian.getSpeed().setYv(-2);
   				}}
					break;
   				// Action 6 walks at 2 in the facing direction while pressed; ACTION_UP sets the
   				// speed back to 0.
   				case 6: if(!mirando_izq) { egyptian.getSpeed().setXv(2); }
   						else { egyptian.getSpeed().setXv(-2);}
   					break;
   				case 7: if (!saltando) {
					egyptian.getSpeed().setYv(-8);
					}
					break;
   				// Nudges the player right by an eleventh of its sprite width, but only while its y
   				// exceeds three cell widths.
   				case 8: if(egyptian.getY()>x*3) {
					egyptian.setX(egyptian.getX() + (egyptian.getSpriteWidth()/11));
					}
					break;
   				// Actions 9, 10 and 12 flip the facing and set speed 1, 2 or 3 in the new
   				// direction; they differ only in that speed.
   				case 9: if(!mirando_izq) { mirando_izq=true;
   										   egyptian.getSpeed().setXv(-1); }
   						else {  mirando_izq=false;
   								egyptian.getSpeed().setXv(1); }
   					break;
   				case 10: if(!mirando_izq) { mirando_izq=true;
   										   egyptian.getSpeed().setXv(-2); }
   						else {  mirando_izq=false;
   								egyptian.getSpeed().setXv(2); }
   					break;
   				// Fast walk at 3 while pressed; ACTION_UP stops it.
   				case 11: if(!mirando_izq) {
   										   egyptian.getSpeed().setXv(3); }
   						else {  
   								egyptian.getSpeed().setXv(-3); }
   					break;
   				case 12: if(!mirando_izq) { mirando_izq=true;
				   						   egyptian.getSpeed().setXv(-3); }
				else {  mirando_izq=false;
						egyptian.getSpeed().setXv(3); }
   					break;
   			}}
   	    }
   	    if (event.getAction() == MotionEvent.ACTION_UP) {
   	    	if(jugando){
   	    		switch(accion){
   	    		case 2: if(!mirando_izq) { egyptian.getSpeed().setXv(2); }
   	    				else { egyptian.getSpeed().setXv(-2);}
   	    			break; 
   	    		case 6: egyptian.getSpeed().setXv(0);
   	    			break;
   	    		case 11: egyptian.getSpeed().setXv(0);
					break;
   	    		}
   	    		}
   	    }

   		// Returning true consumes ACTION_DOWN, which is what lets the later ACTION_UP of the same
   		// gesture arrive here.
   		return true;
   		}
    	
    	/**
    	 * The Handler is made on the thread running the panel constructor, the UI thread via
    	 * onCreate, so goNextLevel, which shows dialogs and starts activities, runs there; the
    	 * TimerTask itself runs on the Timer's thread and only posts. The first check comes after
    	 * 500 ms, then one every 50 ms.
    	 */
    	public void checker() {
    		  final Handler handler = new Handler();
    	        TimerTask scanTask = new TimerTask() {

    	            @Override
    	            public void run() {
    	                handler.post(new Runnable() {
    	                    public void run() {
    	                    goNextLevel();
    	                    }
    	                });
    	            }
    	        };

    	        t.schedule(scanTask, 500, 50);
    	}
    	public void goNextLevel(){
    		// Acts only after update has cleared jugando through a death or a right-edge exit.
    		// Each branch cancels the timer, and hilo, cleared on the first pass, keeps checks
    		// already posted from acting again, so the outcome is handled once.
    		if (!jugando && hilo) {
    			pausado=true; 
    			hilo=false;
    			// Running out of eggs comes first, so a death that uses the last egg shows
    			// LevelFailed. Finishing level 10, 11, 17, 18 or 24 shows levelCompleted, and
    			// finishing 25 shows worldCompleted.
    			if (eggs<=0) {              
    			    t.cancel();
    			    // Menu de nivel fallido
    				LevelFailed();
    			} else if (level==10 && nivel_terminado) { jugando=false; t.cancel(); levelCompleted();}
    			else if (level==11 && nivel_terminado) { jugando=false; t.cancel(); levelCompleted();}
    			else if (level==17 && nivel_terminado) { jugando=false; t.cancel(); levelCompleted();}
    			else if (level==18 && nivel_terminado) { jugando=false; t.cancel(); levelCompleted();}
    			else if (level==24 && nivel_terminado) { jugando=false; t.cancel(); levelCompleted();}
    			else if (level==25 && nivel_terminado) { jugando=false; t.cancel(); worldCompleted();}
    			else {jugando=false;
    		    	t.cancel();
    		    	reloadLevel();
    			}  
    	    }
    	}
    	
    	
    	/**
    	 * Reuses the current intent, overwriting its extras with the new level and counts, then
    	 * starts a new instance and finishes this one.
    	 */
    	public void reloadLevel() {
    		// Only an exit advances the level; after a death it stays the same.
    		if (nivel_terminado) { level++; }
    	    Intent intent = getIntent();
    		intent.setClass(GameFiveActivity.this, GameFiveActivity.class);
    	    intent.putExtra("level", level);
    	    intent.putExtra("huevos", eggs);
    	    intent.putExtra("piedras", stones);
           startActivity(intent);
           finish();
    	}
    	
    	public void clearArrays() {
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
    	 * Paints back to front: background, clouds, claws, enemies, platforms, falling and moving
    	 * platforms, rocks, pickups, shots, explosions, titles, the player and the HUD. MainThread
    	 * calls it before update, so each frame shows the state left by the previous update.
    	 */
    	public void render(Canvas canvas) {
    	canvas.drawBitmap(fondo, 0 ,0, null);
    	int i;
    	// Each list is drawn from its last element to its first, so among objects of one kind the
    	// first one added ends up on top.
    	for(i = clouds.size()-1; i >= 0 ; i--) {
    	clouds.get(i).draw(canvas);
    	}
    	for(i = raisedC.size()-1; i >= 0 ; i--) {
        	raisedC.get(i).draw(canvas);
        	}
    	for(i = enemys.size()-1; i >= 0 ; i--) {
    	enemys.get(i).draw(canvas);	
    	}
    	for(i = platforms.size()-1; i >= 0 ; i--) {
    	platforms.get(i).draw(canvas);
    	}
    	for(i = platforms_falling.size()-1; i >= 0 ; i--) {
    	platforms_falling.get(i).draw(canvas);
    	}
    	for(i = platforms_movil.size()-1; i >= 0 ; i--) {
    	platforms_movil.get(i).draw(canvas);
    	}
    	for(i = rocks.size()-1; i >= 0 ; i--) {
    	rocks.get(i).draw(canvas);	
    	}
    	for(i = huevos.size()-1; i >= 0 ; i--) {
    	huevos.get(i).draw(canvas);	
    	}
    	for(i = diamantes.size()-1; i >= 0 ; i--) {
    	diamantes.get(i).draw(canvas);	
    	}
    	for(i = disparos.size()-1; i >= 0 ; i--) {
    	disparos.get(i).draw(canvas);	
    	}
    	for(i = explosiones.size()-1; i >= 0 ; i--) {
    	   	explosiones.get(i).draw(canvas);		
    	}
		for(i = titulos.size()-1; i >= 0 ; i--) {
	    titulos.get(i).draw(canvas,heightScreen);		
		}
    	
    	// The player disappears as soon as jugando is cleared, leaving its explosion and title to
    	// play out.
    	if(jugando) {
    	 // Level 11 is the one level with a flying sprite; elsewhere volando does not change the
    	 // bitmap.
    	 if(volando && level==11) {
    	    egyptian.draw(canvas, egypt_fly);
    	    }else {
    	 if (!mirando_izq){ if(!parado) { egyptian.draw(canvas, caracter_right); } else { egyptian.draw(canvas, caracter_sright); } }
		 else {	if(!parado) { egyptian.draw(canvas, caracter_left); } else { egyptian.draw(canvas, caracter_sleft);} }
    	 }
    	}
    	// In level 11 the flying machine stays at cell (4, 4) until the player takes off, which
    	// update triggers once the player is past four cells.
    	if(level==11 && !volando) {
			canvas.drawBitmap(flying_m, x *4,y * 4, null);
    	}
    	showScores(canvas);
    

    	}
    	/**
    	 * Tests collisions with positions from the last frame, then moves every object, then
    	 * derives state flags, scrolls the level for actions 5, 7 and 8, and checks the screen
    	 * edges. A death clears jugando and takes one egg; the right-edge exit sets
    	 * nivel_terminado; goNextLevel reacts to both later on the UI thread.
    	 */
    	public void update() {
    	// Nothing runs while paused or after the level has ended, so every position freezes at
    	// that moment.
    	if( !pausado && jugando) {	
    	int i;
    	for(i = 0; i < platforms.size(); i++) {
    	if (egyptian.getSpeed().getYv() > 0) {
    	// Landing test, only while falling: the player's horizontal middle must lie over the
    	// platform, and the platform's top must fall within the player's lowest third.
    	if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/2))  >= platforms.get(i).getX() && egyptian.getX() + (egyptian.getSpriteWidth()/2)  <= (platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth())) {
    	// Example with an 80-pixel-tall sprite at y 100: the feet are at 180 and the two-thirds
    	// line at 154, so a platform whose top is at 170 catches it and the player is set to y 90
    	// with vertical speed 0.
    	if (egyptian.getY() + egyptian.getSpriteHeight() >= platforms.get(i).getY() && egyptian.getY() + (egyptian.getSpriteHeight() - (egyptian.getSpriteHeight()/3)) <= platforms.get(i).getY()) {
    	if (platforms.get(i).tipo==1) {
    	egyptian.setY((int) (platforms.get(i).getY() - egyptian.getSpriteHeight()));
    	egyptian.getSpeed().setYv(0);
    	}
    	// Landing on a tipo 2 platform is a death; unlike the other deaths it also sets pausado,
    	// so update stops from the next frame.
    	if(platforms.get(i).tipo==2)  {
     	   explosiones.add(new Explosion(explosiones,explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
 		   titulos.add(new AnimatedTitle(titulos,"BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
    		soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1);
    		muerto=true;
    		jugando=false;
			gravity=false;
			egyptian.getSpeed().setYv(0);
        	egyptian.getSpeed().setXv(0);
			eggs--;
			pausado=true;
    	}
    	}
    	}
    	}
    	// Tipo 3 acts as a wall while walking right: overlap with the player's front three
    	// quarters and upper half turns it left at speed 1 under action 9, otherwise 2.
    	if(platforms.get(i).tipo==3 && egyptian.getSpeed().getXv() > 0) {
        	if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/4))  >= platforms.get(i).getX() && egyptian.getX()  <= (platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth())) {
        	if (egyptian.getY()+egyptian.getSpriteHeight()/2 >= platforms.get(i).getY() && egyptian.getY() <= platforms.get(i).getY()+platforms.get(i).getBitmap().getHeight()) {
        	if (GameFiveActivity.this.accion == 9) { egyptian.getSpeed().setXv(-1); }
        	else { egyptian.getSpeed().setXv(-2); }
        	mirando_izq=true;	
        				}
        	}
        	}
    	// The mirror test while walking left: the platform's right edge must lie between the
    	// player's left and right edges.
    	if(platforms.get(i).tipo==3 && egyptian.getSpeed().getXv() < 0) {
        	if (egyptian.getX()  <= (platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth()) && egyptian.getX()+egyptian.getSpriteWidth()  >= (platforms.get(i).getX() + platforms.get(i).getBitmap().getWidth())) {
        	if (egyptian.getY()+egyptian.getSpriteHeight()/2 >= platforms.get(i).getY() && egyptian.getY() <= platforms.get(i).getY()+platforms.get(i).getBitmap().getHeight()) {
        	if (GameFiveActivity.this.accion == 9) { egyptian.getSpeed().setXv(1); }
        	else { egyptian.getSpeed().setXv(2); }
        	mirando_izq=false;	
        				}
        	}
        	}
    	} 
    	 // Riding a moving platform: while falling onto it, the player copies its vertical speed
    	 // and is set on top of it, so it moves up and down with the platform.
    	 for(i = 0; i < platforms_movil.size(); i++) {
         	if (egyptian.getSpeed().getYv() > 0){	 
         	if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/2)) >= platforms_movil.get(i).getX() && egyptian.getX() + (egyptian.getSpriteWidth()/2)   <= (platforms_movil.get(i).getX() + platforms_movil.get(i).getSpriteWidth())) {
        	if (egyptian.getY() + egyptian.getSpriteHeight() >= platforms_movil.get(i).getY() && egyptian.getY() <= platforms_movil.get(i).getY()) {
        	egyptian.getSpeed().setYv(platforms_movil.get(i).getSpeed().getYv());
            egyptian.setY((int) (platforms_movil.get(i).getY() - egyptian.getSpriteHeight())); 
        	}
         	}
         	}
         }
    	   

    	 
         // Landing on a falling platform holds the player and sets the platform's falling flag,
         // which its update then receives.
         for(i = 0; i < platforms_falling.size(); i++) {
          	if (egyptian.getSpeed().getYv() > 0){	 
          	if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/2)) >= platforms_falling.get(i).getX() && egyptian.getX() + (egyptian.getSpriteWidth()/2)   <= (platforms_falling.get(i).getX() + platforms_falling.get(i).getBitmap().getWidth())) {
         	if (egyptian.getY() + egyptian.getSpriteHeight() >= platforms_falling.get(i).getY() && egyptian.getY() + (egyptian.getSpriteHeight() - egyptian.getSpriteHeight()/3) <= platforms_falling.get(i).getY()) {
             egyptian.setY((int) (platforms_falling.get(i).getY() - egyptian.getSpriteHeight()));
             egyptian.getSpeed().setYv(0);
             platforms_falling.get(i).falling = true;
         	}
          	}
          	}
          }
    	 
    	
         // Shots burst against tipo 1 platforms only. Both loops count down, so removing index i
         // skips no unchecked shot, and break leaves the inner loop because i no longer names this
         // shot.
         for(i = disparos.size()-1; i >= 0 ; i--) {
          	for(int a = platforms.size()-1; a >= 0; a--) {
              	if (disparos.get(i).getX() + disparos.get(i).getSpriteWidth() >= platforms.get(a).getX() && disparos.get(i).getX() <= (platforms.get(a).getX() + platforms.get(a).getBitmap().getWidth())) {
              	if (disparos.get(i).getY() <= platforms.get(a).getY() + platforms.get(a).getBitmap().getHeight() && disparos.get(i).getY() + disparos.get(i).getSpriteHeight() >= platforms.get(a).getY()) {
                  	if (platforms.get(a).tipo == 1) {
                  		soundPool.play(idshotplat, volume_i, volume_d, 0, 0, 1);
                  		explosiones.add(new Explosion(explosiones,shot_exp, disparos.get(i).getX()- disparos.get(i).getSpriteWidth(), disparos.get(i).getY()- disparos.get(i).getSpriteHeight(), 50, 50, 12, 5,15));
                  		disparos.remove(i);	
                  		break;
              		}
              	   }
               	}
              }
          }
    	
         // A shot touching an enemy removes both, with a burst where the shot was and an explosion
         // at the enemy. The vertical test reaches a quarter of the enemy's height above its top.
         for(i = disparos.size()-1; i >= 0 ; i--) {
           	for(int a = enemys.size()-1; a >= 0; a--) {
               	if (disparos.get(i).getX() + disparos.get(i).getSpriteWidth() >= enemys.get(a).getX() && disparos.get(i).getX() <= (enemys.get(a).getSpriteWidth() + enemys.get(a).getX())) {
               	if (disparos.get(i).getY() <= (enemys.get(a).getSpriteHeight() + enemys.get(a).getY()) && disparos.get(i).getY() + disparos.get(i).getSpriteHeight() >= (enemys.get(a).getY())-(enemys.get(a).getSpriteHeight()/4)) {
               		soundPool.play(idshotplat, volume_i, volume_d, 0, 0, 1);
              		explosiones.add(new Explosion(explosiones,shot_exp, disparos.get(i).getX()- disparos.get(i).getSpriteWidth(), disparos.get(i).getY()- disparos.get(i).getSpriteHeight(), 50, 50, 12, 5,15)); 
               		explosiones.add(new Explosion(explosiones,explosion, enemys.get(a).getX(), enemys.get(a).getY(), 80, 80, 12, 10,22));
              		disparos.remove(i);	
              		enemys.remove(a);
               		break;
               	   }
                	}
               }
           }
    	 
          // Contact with an enemy ends the run; the jugando condition stops the loop after the
          // first hit.
          for(i = 0; i < enemys.size() && jugando; i++) {
             if(enemys.get(i).getX() +  enemys.get(i).getSpriteWidth()  >= egyptian.getX()  
              && enemys.get(i).getX()  <= egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/4)) 
              && enemys.get(i).getY()  <= egyptian.getY() + ((egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/8))  
              ) { 
             	if(enemys.get(i).getY() +  enemys.get(i).getSpriteHeight()  >= egyptian.getY() + egyptian.getSpriteHeight()/4) {
             	    soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1);
             	    explosiones.add(new Explosion(explosiones,explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
         		    titulos.add(new AnimatedTitle(titulos,"BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
            		muerto=true;
            		gravity=false;
            		jugando=false;
            		egyptian.getSpeed().setYv(0);
                	egyptian.getSpeed().setXv(0);
        			eggs--;
        			}
            	}
             }
          
        
  	    // Enemies that are falling settle on top of tipo 1 or 2 platforms.
  	    for(i = enemys.size()-1; i >= 0; i--) { 
  		   for(int a = platforms.size() - 1; a >= 0; a--) {
  		    if (enemys.get(i).getX() + (enemys.get(i).getSpriteWidth()/3) >= platforms.get(a).getX() && enemys.get(i).getX() <= (platforms.get(a).getX() + platforms.get(a).getBitmap().getWidth())) {
  		     if (enemys.get(i).getY() <= platforms.get(a).getY() + platforms.get(a).getBitmap().getHeight() && enemys.get(i).getY() + enemys.get(i).getSpriteHeight() >= platforms.get(a).getY()) {
  			  if (platforms.get(a).tipo == 1 || platforms.get(a).tipo == 2) {
  				  if (enemys.get(i).getSpeed().getYv() > 0) {
    	    	  enemys.get(i).setY((int) (platforms.get(a).getY() - enemys.get(i).getSpriteHeight()));
    	    	  enemys.get(i).getSpeed().setYv(0);	
  				}}}}}}


    	
    	   // Rocks start falling once the player's x plus two sprite widths reaches them: with an
    	   // 80-pixel sprite at x 100, every rock at x 260 or less falls. Nothing here clears the
    	   // flag again.
    	   for(i = 0; i < rocks.size(); i++) {
             	if (egyptian.getX() + egyptian.getSpriteWidth() * 2 >= rocks.get(i).getX()) {
            	    rocks.get(i).falling = true;
            		}}
    	   
    	   
    	     // A rock hitting the player kills it, plays both the death and crash sounds and
    	     // removes the rock; break then ends the loop.
    	     for(i = 0; i < rocks.size() && jugando; i++) {
    	         if(rocks.get(i).getX() +  rocks.get(i).getSpriteWidth()  >= egyptian.getX() + egyptian.getSpriteWidth() / 4  
                 && rocks.get(i).getX()  <= egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/4)) 
                 && rocks.get(i).getY()  <= egyptian.getY() + egyptian.getSpriteHeight()) { 
          	     if(rocks.get(i).getY() +  rocks.get(i).getSpriteHeight()  >= egyptian.getY() + egyptian.getSpriteHeight()/4) {
          	        soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1);
          	        soundPool.play(idrockcrash, volume_i, volume_d, 0, 0, 1);
       	    	    explosiones.add(new Explosion(explosiones,explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
       	    	    explosiones.add(new Explosion(explosiones,rock_explosion, rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4, rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4, 120, 120, 12, 6,15));
 		        	titulos.add(new AnimatedTitle(titulos,"BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
        		    muerto=true;
          			jugando=false;
          			gravity=false;
          			egyptian.getSpeed().setYv(0);
                	egyptian.getSpeed().setXv(0);
          			rocks.remove(i);
        			eggs--;
        			break;
             	    }}}
  	    
       	   
          
      	  // A falling rock that reaches a tipo 1 or 2 platform shatters and is removed; break
      	  // leaves the inner loop because index i no longer names it.
      	  for(i = rocks.size()-1; i >= 0; i--) { 
  		   for(int a = platforms.size() - 1; a >= 0; a--) {
  		    if (rocks.get(i).getX() + (rocks.get(i).getSpriteWidth()/3) >= platforms.get(a).getX() && rocks.get(i).getX() <= (platforms.get(a).getX() + (platforms.get(a).getBitmap().getWidth())/2)) {
  		     if (rocks.get(i).getY() <= platforms.get(a).getY() + platforms.get(a).getBitmap().getWidth() && rocks.get(i).getY() + rocks.get(i).getSpriteHeight() >= platforms.get(a).getY()) {
  			  if (platforms.get(a).tipo == 1 || platforms.get(a).tipo == 2) {
  				  if (rocks.get(i).getSpeed().getYv() > 0) {
  				  soundPool.play(idrockcrash, volume_i, volume_d, 0, 0, 1);	
       	          explosiones.add(new Explosion(explosiones,rock_explosion, rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4, rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4, 120, 120, 12,6,15));
    	    	  rocks.remove(i);
    	    	  break;
  				}}}}}}


   	      
        // Each claw is tested three ways: overlap from above with the player's middle half, a
        // front hit while walking right, and a hit around mid-height while walking left. Any hit
        // ends the run like enemy contact.
        for(i = 0; i < raisedC.size() && jugando; i++) {
         	if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/2)) >= raisedC.get(i).getX() && egyptian.getX() +(egyptian.getSpriteWidth()/2)  <= (raisedC.get(i).getX() + raisedC.get(i).getBitmap().getWidth())) {
             if (egyptian.getY() + egyptian.getSpriteHeight() >= raisedC.get(i).getY() && egyptian.getY() + (egyptian.getSpriteHeight()/3) <= raisedC.get(i).getY() + raisedC.get(i).getBitmap().getHeight()) {
             explosiones.add(new Explosion(explosiones,explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
             titulos.add(new AnimatedTitle(titulos,"BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	    soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1);
         	    muerto=true;
         		jugando=false;
        		gravity=false;
        		egyptian.getSpeed().setYv(0);
                egyptian.getSpeed().setXv(0);
        		eggs--;}
            	}
        	if (egyptian.getSpeed().getXv() > 0) {
             if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/4)) >= raisedC.get(i).getX() && egyptian.getX() +(egyptian.getSpriteWidth()/4)  <= (raisedC.get(i).getX() + raisedC.get(i).getBitmap().getWidth())) {
                if (egyptian.getY() + (egyptian.getSpriteHeight() - (egyptian.getSpriteWidth()/8)) >= raisedC.get(i).getY() && egyptian.getY() + (egyptian.getSpriteWidth()/8) <= raisedC.get(i).getY() + raisedC.get(i).getBitmap().getHeight()) {
                explosiones.add(new Explosion(explosiones,explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
                titulos.add(new AnimatedTitle(titulos,"BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
            	  	    soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1);
            	  	    muerto=true;
            		    jugando=false;
            		    gravity=false;
            		    egyptian.getSpeed().setYv(0);
                        egyptian.getSpeed().setXv(0);
            		    eggs--;}
              }
            }	
        	if (egyptian.getSpeed().getXv() < 0) {
             if (egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/2)) >= raisedC.get(i).getX() && egyptian.getX() +(egyptian.getSpriteWidth()/4)  <= (raisedC.get(i).getX() + raisedC.get(i).getBitmap().getWidth())) {
                if (egyptian.getY() +(egyptian.getSpriteHeight()/2)  >= raisedC.get(i).getY() && egyptian.getY() +(egyptian.getSpriteHeight()/2)  <= raisedC.get(i).getY() + raisedC.get(i).getBitmap().getHeight()) {
                explosiones.add(new Explosion(explosiones,explosion, egyptian.getX(), egyptian.getY(), 80, 80, 12, 10,22));
                titulos.add(new AnimatedTitle(titulos,"BONUS!!", outch, egyptian.getX()-(outch.getWidth()/2), egyptian.getY()-(outch.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
            	  	    soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1);
            	  	    muerto=true;
            		    jugando=false;
            		    gravity=false;
            		    egyptian.getSpeed().setYv(0);
                        egyptian.getSpeed().setXv(0);
            		    eggs--;}}}
        	
            }       	  
        	 
        	 
        	 // Pickups are not removed: a collected one is moved to x equal to minus heightScreen,
        	 // off the left edge, so it leaves the screen while list indices stay unchanged. Type
        	 // 2 adds a stone and any other type an egg.
        	 for(i = 0; i < huevos.size(); i++) {
                 if(huevos.get(i).getX() +  huevos.get(i).getSpriteWidth() - (huevos.get(i).getSpriteWidth()/3)  >= egyptian.getX() 
                  && huevos.get(i).getX()+ (huevos.get(i).getSpriteWidth()/3)  <= egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/3))  
                  && huevos.get(i).getY()  + (huevos.get(i).getSpriteHeight()/2)  <= egyptian.getY() + (egyptian.getSpriteHeight())
                  && huevos.get(i).getY() + huevos.get(i).getSpriteHeight()>= egyptian.getY()
                  ) { if(huevos.get(i).type==2) {
                  	    soundPool.play(idget, volume_i, volume_d, 0, 0, 1);
                  		stones++;
                      	titulos.add(new AnimatedTitle(titulos,"BONUS!!", shot, egyptian.getX(), egyptian.getY()-(egg.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
                  		huevos.get(i).setX(heightScreen * -1);}
                  	else {
                  		  		soundPool.play(idget, volume_i, volume_d, 0, 0, 1);
                  		eggs++;
                    	titulos.add(new AnimatedTitle(titulos,"BONUS!!", egg, egyptian.getX(), egyptian.getY()-(egg.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
                		huevos.get(i).setX(heightScreen * -1);
                  	}
                 }
              }
          	 
          	 // Diamonds are collected the same way as eggs but change no counter.
          	 for(i = 0; i < diamantes.size(); i++) {
                 if(diamantes.get(i).getX() +  diamantes.get(i).getSpriteWidth() - (diamantes.get(i).getSpriteWidth()/3)  >= egyptian.getX() 
                  && diamantes.get(i).getX()+ (diamantes.get(i).getSpriteWidth()/3)  <= egyptian.getX() + (egyptian.getSpriteWidth() - (egyptian.getSpriteWidth()/3))  
                  && diamantes.get(i).getY()  + (diamantes.get(i).getSpriteHeight()/2)  <= egyptian.getY() + (egyptian.getSpriteHeight())
                  && diamantes.get(i).getY() + diamantes.get(i).getSpriteHeight() >= egyptian.getY()
                  ) { 
                  		  		soundPool.play(idget, volume_i, volume_d, 0, 0, 1);
                    	titulos.add(new AnimatedTitle(titulos,"BONUS!!", diam, egyptian.getX(), egyptian.getY()-(egg.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
                		diamantes.get(i).setX(heightScreen * -1);
                  	}
                 }
               
          	 
          	 
    	   // Every object advances after the tests, each receiving the current time and the unit
    	   // scale.
    	   for(i = explosiones.size()-1; i >= 0 ; i--) {
    	   	explosiones.get(i).update(System.currentTimeMillis()  ,unidadY);		
    	   	}
    	   
    	   // gravity, cleared by a death, is handed to the player's own update.
    	   egyptian.update(System.currentTimeMillis()  ,unidadX,unidadY,gravity);

    	      for(i = clouds.size() -1; i >= 0; i--) { 
              clouds.get(i).update(System.currentTimeMillis() ,unidadX,unidadY); }
              
         	  for(i = platforms_falling.size() -1; i >= 0; i--) { 
        	  platforms_falling.get(i).update(System.currentTimeMillis() ,unidadX,unidadY,heightScreen,platforms_falling.get(i).falling);} 
        	  
         	  for(i = platforms_falling.size() -1; i >= 0; i--) { 
             	  platforms_falling.get(i).update(System.currentTimeMillis() ,unidadX,unidadY,heightScreen,platforms_falling.get(i).falling);} 
         	  
          	  for(i = platforms_movil.size() -1; i >= 0; i--) { 
              	  platforms_movil.get(i).update(System.currentTimeMillis() ,unidadX,unidadY,heightScreen);}
        	  
          	  for(i = raisedC.size() -1; i >= 0; i--) { 
                  	  raisedC.get(i).update(System.currentTimeMillis() ,unidadX,unidadY,heightScreen);}
        	  
         	  for(i = rocks.size() -1; i >= 0; i--) { 
            	  rocks.get(i).update(System.currentTimeMillis() ,unidadX,unidadY,heightScreen,rocks.get(i).falling);}
           	  
         	  for(i = enemys.size() -1; i >= 0; i--) { 
             	  enemys.get(i).update(System.currentTimeMillis() ,unidadX,unidadY,widthScreen);}
         		
         	  for(i = huevos.size() -1; i >= 0; i--) { 
             	  huevos.get(i).update(System.currentTimeMillis() ,unidadX,unidadY);}

         	  for(i = diamantes.size() -1; i >= 0; i--) { 
             	  diamantes.get(i).update(System.currentTimeMillis() ,unidadX,unidadY);}
           	 
             for(i = disparos.size() -1; i >= 0; i--) { 
                 disparos.get(i).update(System.currentTimeMillis() ,widthScreen,unidadX,unidadY); } 
              
             for(i = titulos.size()-1; i >= 0 ; i--) {
          	   	titulos.get(i).update(System.currentTimeMillis()  ,unidadX,unidadY);	
          	   	}
    	   
    	   // saltando is false only when the vertical speed equals exactly 0.4f; any other value,
    	   // including 0, blocks actions 1 and 7.
    	   if (egyptian.getSpeed().getYv() == 0.4f) { saltando=false; } else { saltando=true; } 
          
    	   
    	   // Levels 18 and 25 keep the running sprite even at speed 0; elsewhere speed 0 shows the
    	   // standing sprite.
    	   if(level==25) { parado=false;} 
    	   else { if (egyptian.getSpeed().getXv() == 0) { if(level==18) { parado=false;} else { parado=true; } } else {parado=false; } 
    	   
    	    }
       	   
    	   // Actions 5, 7 and 8 scroll once the player is past four cells: the player stops and
    	   // every platform shifts left by 2 * unidadX a frame (unidadX for action 8) until a
    	   // marker platform passes the left edge, after which the player walks on at 2. Only
    	   // platforms move; enemies, clouds, rocks and pickups keep their coordinates.
    	   if(accion == 5 && egyptian.getX() > x * 4) {
    	    		volando=true;
    	    		egyptian.getSpeed().setXv(0);
    	    		for(i = 0; i < platforms.size(); i++) {
    	    		// The marker is platforms.get(50), the 51st platform in createMap's row-by-row
    	    		// order.
    	    		if(platforms.get(50).getX() < 0) { 
    	    		egyptian.getSpeed().setXv(2);
    	    		}else { 
    	    		platforms.get(i).setX(platforms.get(i).getX() - (unidadX*2));	
    	    		}
    	    		} 
    	   }
    	   
    	   if(accion == 7 && egyptian.getX() > x * 4) {
    	    		volando=true;
    	    		egyptian.getSpeed().setXv(0);
    	    		for(i = 0; i < platforms.size(); i++) {
    	    		// Action 7 uses the eleventh platform from the end as its marker instead.
    	    		if(platforms.get(platforms.size()-11).getX() < 0) { 
    	    		egyptian.getSpeed().setXv(2);
    	    		}else { 
    	    		platforms.get(i).setX(platforms.get(i).getX() - (unidadX*2));	
    	    			}
    	    		} 
    	   }
    
    	   // Action 8 scrolls at half that rate and does not set volando.
    	   if(accion == 8 && egyptian.getX() > x * 4) {
    	    		egyptian.getSpeed().setXv(0);
    	    		for(i = 0; i < platforms.size(); i++) {
    	    		if(platforms.get(50).getX() < 0) { 
    	    		egyptian.getSpeed().setXv(2);
    	    		}else { 
    	    		platforms.get(i).setX(platforms.get(i).getX() - (unidadX));	
    	    			}
    	    		} 
    	   }
    	   
    	   // Falling below the screen is a death; nivel_terminado is cleared so goNextLevel
    	   // reloads rather than advances.
    	   if (egyptian.getY() > heightScreen){
    		   muerto=true;
    		   jugando=false;
    		   nivel_terminado=false; 
    		   gravity=false;
    		   eggs--;
    		   egyptian.getSpeed().setYv(0);
               egyptian.getSpeed().setXv(0);
    	   }
    	   
    	   // Passing the right edge finishes the level. pausado stops further updates and the
    	   // sprite is parked at (-500, -500).
    	   if (egyptian.getX() > widthScreen){
    		   gravity=false;
    		   jugando=false;
    		   nivel_terminado=true;
    		   muerto=false;
    		   pausado=true;
    		   egyptian.setX(-500);
    		   egyptian.setY(-500);
    	   }  
    	   
    	  // More than a quarter of its width past the left edge turns the player right: with an
    	  // 80-pixel sprite that means x below -20, which also keeps a player placed two cells
    	  // left of the map heading right.
    	  if (egyptian.getX() < 0 - egyptian.getSpriteWidth()/4){
    		  if (GameFiveActivity.this.accion == 9) {  egyptian.getSpeed().setXv(1);  }
    		  else { egyptian.getSpeed().setXv(2);  }
    		  mirando_izq=false;
    		  }
    	  
  	// The hint image for the level's action appears once at the screen centre. Every hint bitmap
  	// has the cell size, so centring with accion_saltar's size fits them all.
  	if(!tit_most) {	 
   	    if (GameFiveActivity.this.accion == 1) {
				titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_saltar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
		}
  	    if (GameFiveActivity.this.accion == 2) {
			titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_parar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
	    	}
        if (GameFiveActivity.this.accion == 3) {
        	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_correr,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
        	}
        if (GameFiveActivity.this.accion == 4) {
        	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_disp,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
        	}
        if (GameFiveActivity.this.accion == 5) {
        	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_volar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
        	}
        if (GameFiveActivity.this.accion == 6) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_avanzar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
        if (GameFiveActivity.this.accion == 7) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_saltar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
        if (GameFiveActivity.this.accion == 8) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_correr,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
        if (GameFiveActivity.this.accion == 9) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_cambiar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
        if (GameFiveActivity.this.accion == 10) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_cambiar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
        if (GameFiveActivity.this.accion == 11) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_avanzar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
        if (GameFiveActivity.this.accion == 12) {
         	titulos.add(new AnimatedTitle(titulos,"BONUS!!", accion_cambiar,((widthScreen/2) - (accion_saltar.getWidth()/2)), (heightScreen/2) - (accion_saltar.getHeight()/2), 400, 106, 1, 1,40,2,2,2,4));
         	}
    	tit_most=true;	
    	}
    	}	
    	}
    	
    	/**
    	 * Returns a six-by-ten grid of zeros, the value Java gives every element of a new int
    	 * array.
    	 */
    	public int[][] clearLevel() {
        	int[][] level_map = {new int[10], new int[10], new int[10], new int[10], new int[10], new int[10]};
        	return level_map; 		
    	}
    	    	    	
/////// MAPAS ///////////////////////////////////////////////// ///////////////////////////////////////////////// /////////////////////////////////////////////////    	
    	public int[][] loadLevel1() {
    		// Every loadLevelN sets the starting speed, the world number and the touch action
    		// before returning its grid, and createMap then uses the speed and the action. Level 1
    		// uses action 12, which flips direction on each press.
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 12;	
    	    // Eleven columns, so the last one starts at the right edge; code 22 along the top row
    	    // drops rocks as the player approaches, and code 28 sets claws into the floor row. The
    	    // player starts at row 1, two cells left of column 0.
    	    int[][] level_map = {{0, 4, 6, 22, 22, 6, 6, 22, 6, 6, 6},
    	    		             {26, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0},
    	    		             {41, 14, 15, 16, 15, 60, 15, 15, 15, 17, 15},
    	    		             {0, 0, 13, 41, 28, 41, 41, 28, 41, 41, 41},
    	    		             {0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0},
    	    		             {0, 0, 0, 0, 43, 0, 0, 43, 0, 0, 0}};
    	    return level_map; 
    	}

    	public int[][] loadLevel2() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 1;	
    	    // Action 1 jumps. The stone pickup is code 54 at row 0, column 9 and an egg is code 25
    	    // at row 3, column 4; most cells are empty, so a missed jump ends in a fall below the
    	    // screen.
    	    int[][] level_map = {{6,5, 0, 0, 0, 0, 0, 0, 0, 54,15},
    	    		             {0, 0, 0, 0, 0, 0, 0, 0, 0, 13, 41},
    	    		             {26, 60,0, 0, 0, 0, 0,15,0,27,0},
    	    		             {41,14,0,0,25,0,0,33,0,0,0},
    	    		             {0, 0, 0, 0, 33,0,0,0,0,0,27},
    	    		             {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel3() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 2;	
    	    // Action 2 halts the player while pressed. Code 24 cells send the player back, and the
    	    // single code 21 moving platform sits on column 5.
    	    int[][] level_map = {{26, 15, 16, 0, 0, 12, 4, 6, 1, 6, 6},
    	    		             {1, 41, 14, 15, 15, 21, 16, 54, 24, 17, 16},
    	    		             {24, 0, 0, 13, 14, 12, 13, 41, 41, 41, 41},
    	    		             {24, 25, 16, 16, 60, 12, 17, 15, 16, 15, 15},
    	    		             {4, 41, 41, 28, 14, 12, 13, 28, 41, 28, 41},
    	    		             {0, 0, 0, 1, 0, 12, 0, 1, 0, 1, 0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel4() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 2;	
    	    int[][] level_map = {{1, 6, 6, 6, 5, 12, 15, 16, 54, 24, 17},
    	    		             {24, 17, 25, 15, 16, 12, 13, 41, 41, 41, 41},
    	    		             {41, 41, 41, 41, 14, 12, 15, 15, 16, 15, 15},
    	    		             {26, 15, 15, 16, 15, 21, 13, 28, 41, 28, 41},
    	    		             {41, 41, 28, 41, 28, 12, 0, 52, 0, 52, 0},
    	    		             {0, 0, 1, 0, 1, 47, 0, 43, 0, 43, 0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel5() {
    		// Speed 0 with action 11: the player stands until pressed and walks at 3 only while
    		// held.
    		velocidadProta = 0;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 11;	
    	    int[][] level_map = {{6, 6, 6, 6, 6, 22, 6, 22, 6, 22, 6},
    	    		             {0, 0,  0, 0, 0, 0, 0, 0, 0, 0 , 0},
    	    		             {26, 15, 54, 16, 0, 0, 0, 0, 0, 0, 0},
    	    		             {41, 41, 28, 2, 15, 16, 15, 60, 15, 16, 15},
    	    		             {0, 0, 1, 41, 28, 41, 28, 41, 28, 41, 1},
    	    		             {0, 0, 43, 0, 1, 0, 1, 0, 1, 0, 1}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel6() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 4;	
    	    // Thirteen columns, so columns 10 to 12 lie at or past the right edge. Code 23 places
    	    // enemies and 29 one drawn with enemy_fly; action 4 throws stones at them.
    	    int[][] level_map = {{16, 16, 23, 15, 17, 23, 15, 16, 16, 23,0,0,0},
    	    		             {41, 41, 41,41,41,41,41,41,41,41,41,41,41},
    	    		             {0,0,0,0,0,0,0,0,0,0,0,29,0},
    	    		             {26,15,16,15,23,25,60,23,23,17,15,0,0},
    	    		             {41, 41, 41,41,41,41,41,41,41,41,41,41,41},
    	    		             {0,0,0,0,0,0,0,0,0,0,0,0,0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel7() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 1;	
    	    int[][] level_map = {{17, 0, 0, 0, 0, 0, 0, 0, 0, 27,0},
    	    		             {14,0,0,15,0,0,0,0,0,0,0},
    	    		             {0,0,0,33,0,0,0,0,0,16,15},
    	    		             {26,15, 0, 0, 0, 0, 25, 0, 0,13,41},
    	    		             {41, 14,0,0, 0, 0, 33,0,0,0,0},
    	    		             {0,0,49,0,0,0,0,0,0,0,0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel8() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 12;	
    	    int[][] level_map = {{0, 0, 4, 6, 22, 6, 6, 22, 6, 22, 6},
    	    		             {0,0,0,0,0,0,0,0,0,27, 0},
    	    		             {26,15,0,0,0,0,0,0,0,0,0},
    	    		             {41, 14,0,0, 0, 0, 0,0,0,0,0},
    	    		             {0, 0, 16,16,15, 15, 15, 15, 54,60,15},
    	    		             {0, 0, 13, 41, 28, 41, 41, 28, 41, 41, 41}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel9() {
    		velocidadProta = 2;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 2;	
    	    int[][] level_map = {{24, 5, 12, 12, 4, 6, 22, 12, 15, 17, 15},
    	    		             {24,25,12,21,0,0,0,12,13,52,1},
    	    		             {41,14,12,12,16,15,16,12,0,24,1},
    	    		             {0,0,21,12,13,28,14,12,54,24,1},
    	    		             {26,15,12,12,0,1,0,21,13,41,14},
    	    		             {41, 14,12,47,0,43,0,47,0,0,0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel10() {
    		velocidadProta = 0;
    	    mundo = 25;
    	    GameFiveActivity.this.accion = 11;	
    	    // The player starts in row 0, column 0 itself because action 11 places it in its cell;
    	    // code 8 marks the exit, and finishing this level shows levelCompleted.
    	    int[][] level_map = {{26, 0, 4, 22, 22, 6, 22, 22, 22, 22, 6},
    	    		             {14,15,0,0,0,0,0,0,27 , 0 , 0},
    	    		             {0,33,16,0,0,0,0,0,0,0,0},
    	    		             {0,0,33,15,16,15,15,60,8,60,15},
    	    		             {0,0,0,13,28,41,28, 41, 28, 41, 1},
    	    		             {0,0,0,0,1,0,1,0,1,0,1}};
    	    return level_map; 
    	} 
    	
    	public int[][] loadLevel11() {
    		// Level 11 is the one level with mundo 26, so its completion dialog also closes that
    		// world.
    		velocidadProta = 2;
    		mundo = 26;
    	    GameFiveActivity.this.accion = 5;	
    	    // Sixty columns, scrolled by action 5. Row 4 yields 17 platforms (three from code 26,
    	    // two from code 8), so platforms.get(50) is the 34th of row 5, the claw at column 33;
    	    // once it has scrolled past the left edge the player walks on. Row 5 from column 5 to
    	    // 40 is deadly code 51.
    	    int[][] level_map = {{0,0,0,0,0,27,0,0,0,0, 0,0,0,0,50,0,0,0,27,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,27,0,0,0,0,0,0, 27,0,0,29,0,0,0,0,0,0, 0,0,0,29,50,0,0,0,0,0},
    	    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,50,0,0,0,0,0, 0,50,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,29,0,0,0,0,0,0,0,0},
    	    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,27,0,0,0, 0,0,0,29,0,0,27,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0},
    	    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,29,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,29,0,0,0,27,0,0, 0,0,0,0,0,0,0,0,50,29},
    	    		             {26,15,16,15,15,0,0,0,0,0, 0,0,0,0,50,0,0,0,0,0, 27,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,0,0,0,29,0, 0,15,15,17,8,15,16,17,16,15, 0,0,0,0,0,0,0,0,0,50},                    
    	    		             {1,1,1,1,2,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,3,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1}};

    	    
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel12() {
    		velocidadProta = 0;
    		mundo = 27;
    	    GameFiveActivity.this.accion = 11;	
    	    int[][] level_map = {{0,21,12,21,12,4,5,12,54,24,1},
    	    		             {26,12,12,12,12,15,16,12,13,41,41},
    	    		             {14,12,12,12,12,13,52,12,16,15,15},
    	    		             {0,12,12,12,12,25,24,12,13,41,41},
    	    		             {0,12,12,12,12,13,14,21,0,0,0},
    	    		             {10,47,21,47,21,10,10,47,10,10,10}};                	    		             
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel13() {
    		velocidadProta = 2;
    		mundo = 27;
    	    GameFiveActivity.this.accion = 10;	
    	    int[][] level_map = {{17,0,4,22,22,22,5,12,0,0,0},
    	    		             {14,0,0,0,0,0,0,12,15,17,15},
    	    		             {26,15,16,15,0,0,0,12,13,41,41},
    	    		             {41,41,41,14,0,0,0,12,0,0,0},
    	    		             {0,54,25,54,15,15,60,12,0,0,0},
    	    		             {0,13,41,41,28,41,14,21,0,0,0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel14() {
    		velocidadProta = 2;
    		mundo = 27;
    	    GameFiveActivity.this.accion = 4;	
    	    int[][] level_map = {{0,0,0,0,0,0,0,0,0,0,0,0,0},
    	    		             {26,0,0,0,0,0,0,0,0,29,0,0,0},
    	    		             {14,15,16,16,15,15,16,60,23,15,17,23,23},
    	    		             {0,13,41,41,41,41,41,41,41,41,41,41,41},
    	    		             {0,0,29,0,0,0,0,0,0,0,29,0,0},
    	    		             {0,0,0,0,0,0,0,0,0,0,0,0,0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel15() {
    		velocidadProta = 2;
    		mundo = 27;
    	    GameFiveActivity.this.accion = 1;	
    	    int[][] level_map = {{0,0,0,0,0,0,0,0,0,15,29,0,60},
    	    		             {0,0,0,0,0,0,0,16,0,13,41,0,0},
    	    		             {26,15,0,0,0,0,0,33,0,0,27,0,0},
    	    		             {41,14,0,0,16,15,0,0,0,0,0,0,0},
    	    		             {0,0,0,0,13,14,0,0,0,27,0,0,0},
    	    		             {0,0,0,0,0,0,0,0,0,0,0,0,0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel16() {
    		velocidadProta = 2;
    		mundo = 27;
    	    GameFiveActivity.this.accion = 2;
    	    int[][] level_map = {{26, 15, 12, 4, 22, 22, 5, 12, 15, 16, 15},
    	    		             {41,14,12,0,0,0,0,21,13,52,1},
    	    		             {0,0,12,0,0,0,0,12,54,24,1},
    	    		             {25,16,21,16,15,60,15,12,13,41,41},
    	    		             {13,14,12,13,28,41,14,12,0,0,0},
    	    		             {10,10,47,10,1,10,10,47,10,10,10}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel17() {
    		velocidadProta = 0;
    		mundo = 27;
    	    GameFiveActivity.this.accion = 11;
    	    int[][] level_map = {{26, 15, 16, 15, 12, 4, 22, 22, 22, 22, 6},
    	    		             {1,28,41,28,12,0,0,0,0,27,0},
    	    		             {1,1,0,52,12,0,0,0,0,0,0},
    	    		             {41,14,0,43,12,15,15,54,60,8,15},
    	    		             {0,0,0,42,21,13,28,41,28, 41, 41},
    	    		             {10,10,10,44,47,10,1,10,1,10,10}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel18() {
    		velocidadProta = 2;
    		mundo = 28;
    	    // Action 7 both jumps and scrolls; the map is 61 columns wide.
    	    GameFiveActivity.this.accion = 7;	
    	    // Row 4 adds one platform, at column 39, after row 3's last eleven, so
    	    // platforms.size()-11 is row 3, column 51; scrolling stops once that tile passes the
    	    // left edge.
    	    int[][] level_map = {{0,0,0,0,0,27,0,0,0,0, 0,0,0,0,0,0,0,0,27,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,27,0,0,0,0,0,0, 27,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0},
    	    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,16,0,0,0, 0,0,15,0,0,15,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,17,0,0,0,0, 0,0,0,0,0,0,0,0,0,27, 0},
    	    		             {26,16,15,17,16,0,0,15,0,0, 17,0,0,15,0,0,33,0,0,15, 0,0,33,0,0,33,27,0,16,0, 0,15,16,0,15,0,27,15,0,0, 0,0,15,0,0,33,15,15,0,16, 15,15,15,8,15,15,16,15,15,16, 15},
    	    		             {41,41,41,41,14,0,0,33,0,0, 33,0,0,33,0,0,0,0,0,33, 0,0,0,0,0,0,0,0,33,0, 0,13,14,0,33,0,0,33,0,16, 0,0,33,0,0,0,13,14,0,13, 41,41,41,41,41,41,41,41,41,41, 41},
    	    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,0,0,0,0,33, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0},
    	    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel19() {
    		velocidadProta = 2;
    		mundo = 29;
    	    GameFiveActivity.this.accion = 2;	
    	    int[][] level_map = {{24, 25, 15, 16, 21, 15, 17, 15, 54, 24, 1},
    	    		             {41,41,28,14,12,13,41,28, 41, 22, 6},
    	    		             {0,0,1,0,12,0,0,1,0,0,0},
    	    		             {0,0,43,0,12,0,0,43,0,0,0},
    	    		             {26,15,44,16,12,60,15,44,15,16,15},
    	    		             {41,41,28,14,12,13,28,41,28,41,41}};
    	    return level_map; 
    	} 
    	
    	public int[][] loadLevel20() {
    		velocidadProta = 0;
    		mundo = 29;
    	    GameFiveActivity.this.accion = 6;	
    	    int[][] level_map = {{1, 48, 4, 22,22, 6, 6, 6, 6, 22, 6},
    	    		             {5,12,0,0,0,0,0,0,0,0,0},
    	    		             {0,12,15,15,16,0,0,0,27,0,0},
    	    		             {0,21,13,28,14,0,0,0,0,0,0},
    	    		             {26,12,0,52,0,0,0,0,31,54,15},
    	    		             {14,12,10,52,19,11,11,11,3,1,1}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel21() {
    		velocidadProta = 1;
    		mundo = 29;
    	    GameFiveActivity.this.accion = 10;	
    	    int[][] level_map = {{24, 14, 12, 4, 5, 48, 34, 20, 4, 6, 24},
    	    		             {24,25,21,0,0,12,0,12,15, 54, 24},
    	    		             {41,14,12,60,16,12,0,12,13,41,41},
    	    		             {0,0,12,13,14,12,15,12,0,0,0},
    	    		             {26,15,12,0,0,21,33,12,15,16,15},
    	    		             {41,14,12,0,0,12,0,12,13,41,41}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel22() {
    		velocidadProta = 2;
    		mundo = 29;
    	    GameFiveActivity.this.accion = 4;	
    	    int[][] level_map = {{0,0,0,0,0,0,0,0,0,0,0,0,0},
    	    		             {15,0,0,0,0,0,0,0,0,27,0,0,0},
    	    		             {14,0,0,0,0,0,0,0,0,0,0,27,0},
    	    		             {0,0,0,0,0,29,0,0,29,0,0,0,0},
    	    		             {26,15,15, 16, 16, 16, 15, 23, 17,15,23,0,23},
    	    		             {41,41,41,41,41,41,41,41,41,41,41,41,41}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel23() {
    		velocidadProta = 2;
    		mundo = 29;
    	    GameFiveActivity.this.accion = 1;
    	    int[][] level_map = {{0, 0, 0, 0, 0, 0, 0, 0, 17, 16, 15},
    	    		             {0,0,0,0,0,0,0,15,13,41,41},
    	    		             {0,0,0,0,0,0,15, 33, 0, 0, 0},
    	    		             {0,0,0,0,0, 60, 33, 0, 0, 0, 0},
    	    		             {26,15,16,15,23,33,0,0,0,0,0},
    	    		             {41,41,41,41,14,10,10,10,10,10,10}};
    	    return level_map; 
    	}
    	
    	public int[][] loadLevel24() {
    		velocidadProta = 2;
    		mundo = 29;
    	    GameFiveActivity.this.accion = 2;	
    	    int[][] level_map = {{26, 15, 12, 4, 22, 22, 5, 48, 21, 0, 0},
    	    		             {52,14,21,0,0,0,0,21,12,8,15},
    	    		             {24,25,12,0,0,0,0,12,12,13,52},
    	    		             {4,14,12, 0, 0, 0, 0, 12, 12, 0,52},
    	    		             {0,0,12,15,15,16,16,12,12,54,52},
    	    		             {0,0,12,13,28,41,14,12,12,13,41}};
    	    return level_map; 
    	}

public int[][] loadLevel25() {
	velocidadProta = 2;
	mundo = 30;
    GameFiveActivity.this.accion = 8;	
    // Fifty columns with action 8. Row 4 gives 41 platforms, counting the three from code 26, so
    // platforms.get(50) is row 5, column 9. Code 58 is only the exit picture; the run still ends
    // at the right edge.
    int[][] level_map = {{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,27,0,0,0,0, 0,0,0,0,0,27,0,0,0,0, 0,0,0,0,0,0,27,0,0,0, 0,0,0,27,0,0,0,0,0,27},
    		             {0,0,0,0,27,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,27, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,27},
    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,27,0,0,0,0, 0,0,0,27,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,27,0},
    		             {0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,27,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,27,0, 0,0,0,27,0,0,0,27,0,0},
    		             {26,15,16,15,17,15,16,15,17,16, 15,15,58,15,17,16,15,17,16,16, 15,15,15,15,16,17,16,15,15,16, 0,0,0,0,0,27,0,0,0,27, 0,15,15,17,15,15,16,17,16,15},
    		             {1,1,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1, 1,1,1,1,1,10,10,10,10,10, 10,3,1,1,1,1,1,1,1,1}};
   
	// Added before createMap runs, since loadLevels comes first, so this is the first entry of
	// enemys; it starts half a screen left of the map at row 3, using the cell height the
	// constructor has already measured.
	enemys.add(new Enemy(enemy_run, - (widthScreen/2) , y*3,  128, 128, 14, 10,1.2f,0));
	    

    return level_map; 
}


    	
    	/**
    	 * Takes the display's pixel size; ws and hs are float copies so the unit scale divides
    	 * without integer truncation, giving 800 / 320 = 2.5 rather than 2.
    	 */
    	public void getScreenDimensions() {
    	DisplayMetrics display = getResources().getDisplayMetrics();
    	widthScreen=display.widthPixels;
    	heightScreen=display.heightPixels;
    	ws=widthScreen;
    	hs=heightScreen;
    	}
    	
    	/**
    	 * Draws the HUD over the scene: the left panel, the egg count at baseline heightScreen/17
    	 * and the stone count at y minus half a shot height, both half an egg width left of the
    	 * second column, then the current action's icon in column 9, at x * 9 = 720 on an 800-wide
    	 * screen. A new Paint is made on every frame.
    	 */
    	public void showScores(Canvas canvas){
    		Paint paint = new Paint();
    		paint.setTypeface(font);
    		// Text is a sixteenth of the screen height, 30 pixels on a 480-pixel screen.
    		paint.setTextSize(heightScreen/16);
    	    paint.setColor(Color.WHITE);
    	    paint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);
    		canvas.drawBitmap(panel_izq, 0, 0, null);
    		canvas.drawText(" " + eggs, x - egg.getWidth()/2, heightScreen/17, paint);
    		canvas.drawText(" " + stones, x -egg.getWidth()/2, y - shot.getHeight()/2, paint);
    		
    		// Actions 7 and 8 reuse the jump and run icons, and 9, 10 and 12 share the change
    		// icon.
    		if (GameFiveActivity.this.accion == 1) { canvas.drawBitmap(accion_saltar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 2) { canvas.drawBitmap(accion_parar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 3) { canvas.drawBitmap(accion_correr, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 4) { canvas.drawBitmap(accion_disp, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 5) { canvas.drawBitmap(accion_volar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 6) { canvas.drawBitmap(accion_avanzar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 7) { canvas.drawBitmap(accion_saltar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 8) { canvas.drawBitmap(accion_correr, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 9) { canvas.drawBitmap(accion_cambiar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 10) { canvas.drawBitmap(accion_cambiar, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 11) { canvas.drawBitmap(accion_avanzar_rap, x*9, 0, null); }
    		if (GameFiveActivity.this.accion == 12) { canvas.drawBitmap(accion_cambiar, x*9, 0, null); }
    		
    	}
    	
    	
    }
	/**
	 * Keeps the highest world reached in lev.dat, writing mundo only when it is greater than the
	 * stored number, then overwrites dat.dat with the egg count and sto.dat with the stone count.
	 * Example: stored 27 with mundo 29 writes 29; stored 29 with mundo 25 leaves it. If lev.dat
	 * holds no number, the parse fails inside the Throwable catch and nivel keeps its previous
	 * value.
	 */
	public void saveLevel() {

	 	     try {
	 	         InputStream in = openFileInput("lev.dat");
	 	         if ( in != null ) {
	 	             BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	 	             String str;
	 	             StringBuffer buf = new StringBuffer();
	 	             while ((str = reader.readLine()) != null) {
	 	                 buf.append(str);
	 	             }
	 	             // Every line of the file is joined without separators and parsed as one
	 	             // integer.
	 	             nivel = Integer.parseInt(buf.toString());
	 	             in.close();
	 	         }
	 	     } catch (java.io.FileNotFoundException e) {
	 	         // no progress file has been written yet
	 	    	 nivel = 0;  
	 	     
	 	     } catch (Throwable t) {
	 	     }
	 	     
	 	     if (nivel < mundo) {
	 	    	 try {
	 	             // MODE_PRIVATE replaces the file's contents.
	 	             OutputStreamWriter out = new OutputStreamWriter(openFileOutput("lev.dat", MODE_PRIVATE));
	 	             out.write(Integer.toString(mundo));
	 	             out.close();
	 	         } catch (IOException e) {
	 	        	
	 	         }	 
	 	    }  
	 	     
	 	    // Both count files are replaced on every call, whatever the comparison above decided.
	 	    try {
	             OutputStreamWriter out = new OutputStreamWriter(openFileOutput("dat.dat", MODE_PRIVATE));
	             OutputStreamWriter out2 = new OutputStreamWriter(openFileOutput("sto.dat", MODE_PRIVATE));
	             String huevs = Integer.toString(eggs);
	             out.write(huevs);
	             out.close();
	             String ston = Integer.toString(stones);
	             out2.write(ston);
	             out2.close();
	         } catch (IOException e) {
	        	 
	         }
	 	    
	         
		}
	
    /**
     * Back while playing pauses and opens the pause menu, consuming the key; other keys go to the
     * Activity's default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled = false;
    	if(keyCode==KeyEvent.KEYCODE_BACK){
    		if(jugando){
    			pausado=true;
    			exitMenu();
    			handled=true;
    		}
    	      }else{
    	      handled = super.onKeyDown(keyCode, event);
    	}
    	
    	return handled;
    	}
    
    
    /**
     * The pause dialog cannot be dismissed with back, so one of its buttons must be pressed:
     * continue clears pausado, and exit asks for confirmation.
     */
    public void exitMenu(){
	    // Pause dialog
	    final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.paused_dialog);
	    dialog.setCancelable(false);
	   
	    TextView text = (TextView) dialog.findViewById(R.id.TextView01);
	    Button boton1= (Button) dialog.findViewById(R.id.boton_continue);
	    Button boton2= (Button) dialog.findViewById(R.id.boton_exit);
	    
	    boton1.setTypeface(font);
	    boton2.setTypeface(font);
	    text.setTypeface(font);
	   
	    boton1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            dialog.cancel();
	            pausado=false;
	        }
	    });
	    
	    boton2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            dialog.dismiss();
	            sureExitMenu();
	        }
	    });
	    
	    dialog.show();
    }
    
	    /**
	     * Going back reopens the pause dialog; confirming starts MainActivity and finishes this
	     * one without calling saveLevel.
	     */
	    public void sureExitMenu(){
	    	// Exit confirmation dialog
		    final Dialog dialog = new Dialog(this);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.exit);
		    dialog.setCancelable(false);
		    
		    TextView text = (TextView) dialog.findViewById(R.id.TextView01);
		    TextView text2 = (TextView) dialog.findViewById(R.id.TextView02);
		    Button boton1= (Button) dialog.findViewById(R.id.boton_continue);
		    Button boton2= (Button) dialog.findViewById(R.id.boton_exit);
		    
		    boton1.setTypeface(font);
		    boton2.setTypeface(font);
		    text.setTypeface(font);
		    text2.setTypeface(font);
		        
		    boton1.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            dialog.dismiss();
		            exitMenu();
		        }
		    });
		    
		    boton2.setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		            dialog.dismiss();
		            Intent intent = new Intent();
	        		intent.setClass(GameFiveActivity.this, MainActivity.class);
	        		
	        		startActivity(intent);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        }
		    });
		    
		    dialog.show();
		   
	
    }
	    
    /**
     * Shown once the last egg is gone. Repeat restarts at the first level of the current world,
     * mapped from mundo (25 to 1, 26 to 11, 27 to 12, 28 to 18, 29 to 19, 30 to 25). Cancel opens
     * the exit confirmation on top of this dialog.
     */
    public void LevelFailed(){
    	final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.level_failed_dialog);
	    dialog.setCancelable(false);
	    
	    soundPool.play(idlose, volume_i, volume_d, 0, 0, 1);
	    // Cancelling a Timer that goNextLevel has already cancelled has no further effect.
	    t.cancel();
		
	    Button boton1= (Button) dialog.findViewById(R.id.boton_cancel);
	    Button boton2= (Button) dialog.findViewById(R.id.boton_repeat);
	    TextView text = (TextView) dialog.findViewById(R.id.textTitle);
	    TextView subtext = (TextView) dialog.findViewById(R.id.textSubTitle);
	
	    text.setTypeface(font);
	    subtext.setTypeface(font);
	        
	    boton1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            sureExitMenu();
	        }
	    });
	    
	    boton2.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	            dialog.dismiss();
	            Intent intent = getIntent();
	        	intent.setClass(GameFiveActivity.this, GameFiveActivity.class);
	        	 if (mundo==25) { intent.putExtra("level", 1); }
        		 if (mundo==26) { intent.putExtra("level", 11); }
        		 if (mundo==27) { intent.putExtra("level", 12); }
        		 if (mundo==28) { intent.putExtra("level", 18); }
        		 if (mundo==29) { intent.putExtra("level", 19); }
        		 if (mundo==30) { intent.putExtra("level", 25); }
        			// A retry starts with exactly one egg, while the stone count carries over.
        			intent.putExtra("huevos", 1);
        			intent.putExtra("piedras", stones);
        		    startActivity(intent);
        		    finish();
        		    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	        }

	    });
	    
	    dialog.show();
	    
    } 
    
    /**
     * Shown after levels 10, 11, 17, 18 and 24, the last level of each mundo value, so saveLevel
     * writes the world just finished. The button starts level + 1 carrying the current eggs and
     * stones.
     */
    public void levelCompleted(){
    	final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.level_completed_dialog);
	    dialog.setCancelable(false);
	    
	    soundPool.play(idwin, volume_i, volume_d, 0, 0, 1);
	    
		saveLevel();
		
	    Button boton1= (Button) dialog.findViewById(R.id.boton_sig);
	    TextView text = (TextView) dialog.findViewById(R.id.textTitle);
	    TextView text_egg = (TextView) dialog.findViewById(R.id.textEggs);
	    TextView text_stone = (TextView) dialog.findViewById(R.id.textStones);
        text_egg.setText( " x " + eggs);
        text_stone.setText( " x " + stones);
	    TextView text2 = (TextView) dialog.findViewById(R.id.textSub);
	    
	    text.setTypeface(font);
	    text2.setTypeface(font);
	    text_egg.setTypeface(font);
	    text_stone.setTypeface(font);
	    
	    boton1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            dialog.dismiss();
				Intent intent = getIntent();
	 			intent.setClass(GameFiveActivity.this, GameFiveActivity.class);
	 			// Same step as reloadLevel after an exit, taken here only when the button is
	 			// pressed.
	 			intent.putExtra("level", level+1);
	 			intent.putExtra("huevos", eggs);
	 			intent.putExtra("piedras", stones);
	 		    startActivity(intent);
	 		    finish();
	 		    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	 		    
	        }
	    });
	    
	    dialog.show();
	    
    } 
    
    
    /**
     * Shown after level 25; it saves progress, then hands the counts to IntroActivity with a level
     * extra of 6.
     */
    public void worldCompleted(){
    	final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.world_completed_dialog);
	    dialog.setCancelable(false);
	    
	    soundPool.play(idwin, volume_i, volume_d, 0, 0, 1);
	    
		saveLevel();
		
	    Button boton1= (Button) dialog.findViewById(R.id.boton_sig);
	    TextView text = (TextView) dialog.findViewById(R.id.textTitle);
	    TextView subtext = (TextView) dialog.findViewById(R.id.textSubTitle);
	    
	    text.setTypeface(font);
	    subtext.setTypeface(font);
	        
	    boton1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	            dialog.dismiss();
	            Intent intent = new Intent();
          		intent.setClass(GameFiveActivity.this, IntroActivity.class);
          		intent.putExtra("level", 6);
          		intent.putExtra("huevos", eggs);
          		intent.putExtra("piedras", stones);
          		startActivity(intent);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	        }
	    });
	    
	    dialog.show();
	    
    } 
    
    public void helpVolar(){
    
    	// HELP VOLAR dialog
    	final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.help_volar_dialog);
	    dialog.setCancelable(false);
	    Button boton1= (Button) dialog.findViewById(R.id.boton_sig);
	    TextView text2 = (TextView ) dialog.findViewById(R.id.text2);
	    text2.setTypeface(font);
	    // Pausing before show stops update for as long as the dialog is up; the button clears it
	    // again.
	    pausado=true;
	        
	    boton1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	           dialog.cancel();
	           pausado=false;
	        }
	    });
	    
	    dialog.show();
    }
    
    public void helpEscalar(){
        
    	// HELP ESCALAR dialog
    	final Dialog dialog = new Dialog(this);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    dialog.setContentView(loma.dgm.game.arcade.dark.world.R.layout.help_cuerda_dialog);
	    dialog.setCancelable(false);
	    
	    Button boton1= (Button) dialog.findViewById(R.id.boton_sig);
	    TextView text2 = (TextView ) dialog.findViewById(R.id.text2);
	    text2.setTypeface(font);
	    pausado=true;
	        
	    boton1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	           dialog.cancel();
	           pausado=false;
	        }
	    });
	    
	    dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    	// Music stops and its player is released here; onResume builds a new MediaPlayer each time.
    	mp.stop();
    	mp.release();
        }
    
    /**
     * Cancelling t keeps checker from posting goNextLevel after the activity is gone; soundPool is
     * released here because the panel constructor created it.
     */
    @Override
    protected void onDestroy() {
    super.onDestroy();
    mp.release();
    soundPool.release();
	t.cancel();
	System.gc();
    finish(); //Force finish();
    }
    
    
    /**
     * MediaPlayer.create returns a prepared player, so start can follow at once. If reading
     * sconfig.dat fails with anything other than a missing file, the volumes keep their last
     * values, 0 on the first resume, while the music keeps playing.
     */
    @Override
    protected void onResume() {
    super.onResume();	
	mp = MediaPlayer.create(GameFiveActivity.this, R.raw.world1_theme);
	mp.setLooping(true); 
	mp.start();
	
	try {
        InputStream in = openFileInput("sconfig.dat");
        if ( in != null ) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String str;
            StringBuffer buf = new StringBuffer();
            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
            sonido=buf.toString();
            
            // sconfig.dat holding "true" plays music and sets effects to half volume. Any other
            // content starts and then pauses the music and mutes effects. Without the file, music
            // plays and effects are at half volume too.
            if (sonido.contentEquals(sonido_si)){
            sound=true;
            mp.setLooping(true); 
        	mp.start();
            volume_i=0.5f;
            volume_d=0.5f;
            
            }else{
            sound=false;
        	mp.setLooping(true); 
            mp.start();        
            mp.pause();
            volume_i=0.0f;
            volume_d=0.0f;
            }
            in.close();
        }
    } catch (java.io.FileNotFoundException e) {
    	sound=true;
    	mp.setLooping(true); 
       	mp.start();
       	volume_i=0.5f;
       	volume_d=0.5f;
    } catch (Throwable t) {
    }
		    
    }
    
    /**
     * Frame loop: lock the canvas, render and update under the holder lock, wait out the rest of
     * the frame, then post the canvas. The SurfaceHolder callbacks create, stop and join it.
     */
    public class MainThread extends Thread {
    	public MainThread(SurfaceHolder holder, MainGamePanel view) {
    	this.view = view;
    	this.holder = holder;
    	}
    	/**
    	 * The flag is checked once per frame, so the loop ends after the frame in progress.
    	 */
    	public void setRunning(boolean run) {
    	this.run = run;
    	}
    	private SurfaceHolder holder;
    	private MainGamePanel view;
    	private boolean run;
    	private long t_start;
    	@Override
    	public void run() {
    		if(hilo) {
    		while (run) {
    	    Canvas c = null;
    	    try {

    	        t_start = System.currentTimeMillis();

    	        	        
    	    // lockCanvas can return null while the surface is unavailable; the loop then goes
    	    // round again without drawing or waiting.
    	    c = holder.lockCanvas();
    	    if (c != null) {
    	    // The same lock onTouchEvent takes for action 4, keeping a new shot out of the list
    	    // while render or update walks it.
    	    synchronized (holder) {
    	    view.render(c);
    	    view.update();
    	    }
    	    // Busy-waits until 32 ms have passed since the frame began, capping the loop near 31
    	    // frames a second; time spent drawing counts, so a frame that took 12 ms waits 20 ms
    	    // more.
    	    while ((System.currentTimeMillis() - t_start) < 32){}

    	    }
    	    } finally {
    	    // Posting in finally releases the canvas even when render or update throws.
    	    if(c != null ) {
    	    holder.unlockCanvasAndPost(c);
    	    }
    	    }
    	    }
    		}
    		}
    	}
}
