/*
 * Runs one level of a tile-based platformer on a full-screen SurfaceView. onCreate reads the
 * level, egg count and stone count from the intent and builds a MainGamePanel, which loads sounds
 * and screen-scaled bitmaps and turns a level map's cell codes into entity lists. A MainThread
 * calls render and then update about every 32 ms under the holder lock, while touches trigger the
 * level's single action held in accion. A Timer posts goNextLevel to the UI thread every 50 ms;
 * once jugando is false it shows a result dialog or restarts the activity. saveLevel records
 * progress in private files.
 */
package loma.dgm.game.arcade.dark.world;

import android.annotation.SuppressLint;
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

/**
 * Hosts the game panel and everything outside the frame loop: intent extras, music, dialogs,
 * progress files and the level-advance timer. Fields below are read and written both by the
 * drawing thread (through the inner panel) and by UI callbacks.
 */
public class GameOneActivity extends Activity {
	//Pantalla
	public int heightScreen; 
	public int widthScreen;
	
	/**
	 * True while the player can act. A death, a fall or leaving the right edge clears it; touch
	 * input, update and drawing the player all require it, and goNextLevel only acts once it is
	 * false.
	 */
	Boolean jugando;
	
	/**
	 * The one action a level grants, set by its loadLevelN. It selects what a touch does, which
	 * icon showScores draws at the top right and which title update shows once at the start.
	 */
	public int accion;
		
	MediaPlayer mp;
		
	/**
	 * Horizontal speed handed to the player sprite at code 26 in createMap. The panel constructor
	 * sets it from iniX first, but the level loader runs later and overwrites it.
	 */
	public int velocidadProta;
	
	/**
	 * Highest world number read back from lev.dat in saveLevel; the starting 3 is used only if
	 * reading fails with something other than a missing file.
	 */
	public int nivel = 3;
		
	/**
	 * stones is the throwable shot count, carried between levels in the "piedras" extra; a throw
	 * needs stones > 0 and uses one, a code-54 pickup adds one.
	 */
	public int stones,idget; 
	/**
	 * eggs works as lives, carried in the "huevos" extra: each death removes one, a code-25 pickup
	 * adds one, and goNextLevel fails the level when it reaches 0 or less.
	 */
	public int eggs,idlose;
	/**
	 * mundo is set by each loader and picks the restart level in LevelFailed and the value saved
	 * to lev.dat; level is the current level number from the intent.
	 */
	public int mundo,level;
	
	/**
	 * SoundPool sample ids returned by load in the panel constructor and passed to play.
	 */
	public int idwin,idshotthrow,iddeath, idshotplat,idrockcrash;
		
	/**
	 * Created with room for 8 streams in the panel constructor and released in onDestroy.
	 */
	public SoundPool soundPool;
	
	public String eggss;

	/**
	 * Drives checker's polling task. It is cancelled once goNextLevel has made its decision and
	 * again in onDestroy.
	 */
	Timer t = new Timer();
	
	/**
	 * One-shot latch: goNextLevel clears it on its first pass so later queued timer callbacks do
	 * nothing, and MainThread.run checks it once before entering its loop.
	 */
	Boolean hilo = true;
	/**
	 * When true, update skips all movement and collision while render keeps drawing. Help dialogs,
	 * the back key, a deadly landing and leaving the right edge set it.
	 */
	Boolean pausado = false;
	/**
	 * Flying state, turned on in update once an accion 5 or 7 level has moved the player past four
	 * cells; on level 11 it switches the player sprite and hides the parked flying machine.
	 */
	Boolean volando = false;
	
	public String posx,posy;
	
	Typeface font;

	/**
	 * Raw contents of sconfig.dat; onResume turns sound on only when it equals sonido_si exactly.
	 */
	String sonido = "";
	String sonido_si ="true";	
	Boolean sound = true;
	/**
	 * Left and right volume for every soundPool.play call. onResume sets both to 0.5 or 0.0; they
	 * stay at the float default 0.0 if reading the settings file fails in another way.
	 */
	public float volume_i,volume_d;   
	
	//Tiles y personaje
	public Bitmap fondo;	
	/**
	 * Each tile fills one cell of a 10-column by 6-row screen grid, widthScreen/10 by
	 * heightScreen/6 pixels.
	 */
	public Bitmap tile1,tile2,tile3,tile4,tile5,tile6,tile7,tile8,tile9,tile10,tile11,
	tile12,tile13,tile14,tile15,tile16,tile17; 
	/**
	 * Several of these are multi-cell strips (for example widthScreen/10*6 wide) that the engine
	 * sprite classes draw piece by piece.
	 */
	public Bitmap claws1,claws2,clawsup,clawsleft,clawsright,enemy,egg,diam,diam_anim;
	public Bitmap falling_plat,moving_plat,caracter_right,caracter_left,shot,shot_anim,egg_anim;
	public Bitmap tile18,caracter_sright,caracter_sleft,accion_cuerda,accion_cambiar,
	accion_avanzar,accion_volar,accion_correr,accion_disp,accion_parar,accion_saltar,enemy_run;
	public Bitmap shot_exp,explosion,falling_rock,rock_explosion,outch;
	public Bitmap panel_izq; 
	public Bitmap puente1,puente2,puente3;
	public Bitmap exit_level;
	public Bitmap cloud,flying_m,dec_mov,egypt_fly,exit,enemy_fly;
	public Bitmap tile19,tile20,tile21,tile22;
    		
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Quitando barra y título
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        Bundle bundle = getIntent().getExtras();
        level = bundle.getInt("level");
        eggs = bundle.getInt("huevos");
        stones = bundle.getInt("piedras");
        //Fuente
        font = Typeface.createFromAsset(getAssets(),"fleck.ttf");
        
        setContentView(new MainGamePanel(this));		
	}

/**
 * Decodes and scales every bitmap to fractions of the screen so that 10 columns by 6 rows of cells
 * fill the display. It reads widthScreen and heightScreen, so it must run after
 * getScreenDimensions, and the panel takes its cell size from tile1 afterwards.
 */
void loadImages(){
Matrix m,m2,m3,mr;
m=new Matrix(); m2 = new Matrix(); m3 = new Matrix(); mr = new Matrix();
// mr mirrors horizontally; m, m2 and m3 rotate by 180, 90 and 270 degrees to derive flipped tiles
// and claw orientations without extra resources.
mr.preScale(-1,1);
m.postRotate(180); m2.postRotate(90); m3.postRotate(270);	

fondo = loadBitmap(widthScreen,heightScreen,R.drawable.background1);											

// On an 800 by 480 screen every cell tile is 800/10 = 80 by 480/6 = 80 pixels.
tile1 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile1);

// tile2 is decoded from the same resource as tile1 and then mirrored into tile3.
tile2 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile1);													           
tile3 = Bitmap.createBitmap(tile2, 0, 0, tile2.getWidth(), tile2.getHeight(), mr, true);

tile4 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile4);
tile5 = Bitmap.createBitmap(tile4, 0, 0, tile4.getWidth(), tile4.getHeight(), mr, true);

tile6 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile6);
tile7 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile7_oceano);
// tile8 is the exit image; createMap stacks it with tile15 on code-8 cells.
tile8 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.exit_level);

tile11 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile11);
tile12 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile12);
tile13 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile13);
tile14 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile14);
tile15 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile15);
tile16 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile16);
tile17 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile17);

tile18 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile33);

tile19 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile41);
tile20= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile43);
tile21= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.tile42);
// tile22 is tile20 turned upside down, used by codes 44 and 45.
tile22 = Bitmap.createBitmap(tile20, 0, 0, tile20.getWidth(), tile20.getHeight(), m, true);

claws1 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.claws1);
claws2 = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.claws2);
falling_plat = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.plat_fall);
// Integer division happens before the multiply: 800/10*6 = 480 pixels, exactly six cells wide.
moving_plat = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.plat_mov);
falling_rock = loadBitmap((widthScreen/10)*6,heightScreen/6,R.drawable.rock_anim);
enemy = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.enemy);
egg_anim = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.egg_anim);
egg = loadBitmap(widthScreen/20,heightScreen/12,R.drawable.egg);

caracter_right = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.egypt_running);
caracter_left = Bitmap.createBitmap(caracter_right,0,0,caracter_right.getWidth(),caracter_right.getHeight(),mr,true);

// A shot is a quarter cell each way, 800/10/4 = 20 by 480/6/4 = 20 on an 800 by 480 screen.
shot = loadBitmap(widthScreen/10/4,heightScreen/6/4,R.drawable.shot);

shot_exp = loadBitmap(widthScreen/10*5,heightScreen/6,R.drawable.shot_exp);

explosion = loadBitmap(widthScreen/10*10,heightScreen/6,R.drawable.explosion);

outch = loadBitmap(widthScreen/5,heightScreen/3,R.drawable.ouuch);

// This strip's width comes from the height: (480/4)*6 = 720 by 120 pixels on a 480-pixel-tall
// screen.
rock_explosion = loadBitmap( ((heightScreen/4)*6),heightScreen/4,R.drawable.rock_explosion);
cloud = loadBitmap(widthScreen/20*12,heightScreen/12,R.drawable.enemy_flying_back);						
// Level-specific bitmaps are decoded only for the levels that use them and stay null elsewhere;
// flying_m and accion_volar are needed when level is 11, diam and diam_anim (map code 31) when
// level is 22, and enemy_run when level is 25.
if(level == 11){
	flying_m = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.flying_machine);
	egypt_fly = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.egypt_flying);
	accion_volar = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_volar1);
}
enemy_fly = loadBitmap(widthScreen/10*12,heightScreen/6,R.drawable.enemy_flying);
if(level==25){
	enemy_run = loadBitmap(widthScreen/5*10,heightScreen/3,R.drawable.monst_run);}

if(level==22){	
diam_anim = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.diamond_anim);
diam = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.diamond);
}

// Claw variants pointing up, left and right are rotations of claws1, used by codes 34 to 40 and 46
// to 48.
clawsup = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), m, true);
clawsleft = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), m2, true);
clawsright = Bitmap.createBitmap(claws1, 0, 0, claws1.getWidth(), claws1.getHeight(), m3, true);

// Standing sheet; render uses it instead of the running sheet while update reports parado.
caracter_sright =  loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.egypt_stand_right);
caracter_sleft = Bitmap.createBitmap(caracter_sright, 0, 0, caracter_sright.getWidth(), caracter_sright.getHeight(), mr, true);

shot_anim = loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.shot_anim);
puente1= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.puente1);
puente2= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.puente2);
puente3 = Bitmap.createBitmap(puente1, 0, 0, puente1.getWidth(), puente1.getHeight(), mr, true);
exit_level= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.exit_level);
exit= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.exit);
dec_mov= loadBitmap(widthScreen/10*6,heightScreen/6,R.drawable.dec_anim);

//Panel izq 
panel_izq = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.panel_izq);
// Action icons share one cell size, which lets update centre any of them using accion_saltar's
// dimensions.
accion_saltar = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_saltar);
accion_parar = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_parar);
accion_correr = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_correr);
accion_cambiar = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_cambiar);
accion_disp = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_disparar);
accion_avanzar = loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_avanzar);
accion_cuerda= loadBitmap(widthScreen/10,heightScreen/6,R.drawable.accion_cuerda);
}

/**
 * SurfaceView that owns the level: map, player sprite and one list per kind of entity. Its holder
 * callback starts and stops MainThread, which calls render and update on it under the holder lock.
 */
public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Rows by columns of cell codes; cell [f][c] becomes entities at pixel (x*c, y*f).
	 */
	public int[][] level_map;
	private MainThread thread;
	/**
	 * gravity is passed to the player's update and cleared on death; nivel_terminado is set only
	 * when the player leaves the right edge and tells goNextLevel and reloadLevel to advance.
	 */
	public boolean mirando_izq=false,gravity=true,saltando=false,nivel_terminado=false,muerto=false;
	/**
	 * parado picks the standing sprite; tit_most makes the action title appear only on the first
	 * update.
	 */
	public boolean parado=false,tit_most = false;
	/**
	 * Pixel size of one grid cell, taken from tile1 once the images are loaded.
	 */
	public int x,y;
	/**
	 * Stays 0 in this code, so the constructor starts the player facing right.
	 */
	public int iniX=0;
	/**
	 * unidadX and unidadY scale motion to a 320 by 240 reference; every entity update receives
	 * them.
	 */
	float ws,hs, unidadX,unidadY;
	public AnimatedSprite egyptian;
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
	 * Order matters: screen size before images, images before the cell size, the cell size before
	 * loadLevels (level 25 places an enemy at y*3), and loadLevels before createMap, which reads
	 * the accion and velocidadProta the loader sets.
	 */
	public MainGamePanel(Context context) {
		super(context);
		getHolder().addCallback(this);
						
		//Valores de la pantalla.
		getScreenDimensions();
		// Loading is asynchronous in SoundPool, so a play call made before a sample has finished
		// loading may produce no sound.
		soundPool = new SoundPool(8,AudioManager.STREAM_MUSIC,0);
		//Cargando;
		idlose = soundPool.load(context,R.raw.level_lose,0);
		idwin = soundPool.load(context,R.raw.level_end,0);
		idget = soundPool.load(context,R.raw.get_object,0);
		idshotthrow = soundPool.load(context,R.raw.shot_throw,0);
		idshotplat = soundPool.load(context,R.raw.shot_plat,0);
		idrockcrash = soundPool.load(context,R.raw.rock_crash,0);
		iddeath = soundPool.load(context,R.raw.death,0);
		
		loadImages();
		
		// Example: an 800 by 480 screen gives unidadX = 800/320 = 2.5 and unidadY = 480/240 = 2.
		float divX=320,divY=240;
		unidadX = ws/divX;
		unidadY = hs/divY;
		//Ancho y alto cuadrado;
		x = tile1.getWidth();
		y = tile1.getHeight();
		// With iniX at 0 only the second test matches, giving 1; the loader then overwrites it.
		if(iniX>0){velocidadProta=-1;mirando_izq=true;}
		if(iniX<=0)velocidadProta=1;
		loadLevels();
		createMap();
		//Fabricando el Thread
		thread = new MainThread(getHolder(), this);	
		jugando = true;
		// The polling timer starts here and fires first after 500 ms.
		checker();
		setFocusable(true);
	}
	/**
	 * Picks the map by level number and, through the loader, sets velocidadProta, mundo and
	 * accion. There is no default branch, so levels outside 3 to 25 leave level_map unset.
	 */
	public void loadLevels() {
		switch(level){
				
			case 3: level_map = loadLevel3();break;
			case 4: level_map = loadLevel4();break;
			case 5: level_map = loadLevel5();break;
			case 6: level_map = loadLevel6();break;	
			case 7: level_map = loadLevel7();break;	
			case 8: level_map = loadLevel8();break;	
			case 9: level_map = loadLevel9();break;	
			case 10: level_map = loadLevel10();break;
			case 11: level_map = loadLevel11();break;	
			case 12: level_map = loadLevel12();break;	
			case 13: level_map = loadLevel13();break;	
			case 14: level_map = loadLevel14();break;	
			case 15: level_map = loadLevel15();break;	
			case 16: level_map = loadLevel16();break;
			case 17: level_map = loadLevel17();break;	
			case 18: level_map = loadLevel18();break;	
			case 19:level_map = loadLevel19();break;
			case 20: level_map = loadLevel20();break;
			case 21: level_map = loadLevel21();break;	
			case 22:level_map = loadLevel22();break;
			case 23: level_map = loadLevel23();break;
			case 24: level_map = loadLevel24();break;		
			case 25: level_map = loadLevel25();break;		
			
		}
	}
	//Each cell code of the map places a tile, hazard, item or the player
	public void createMap() {
		// Every row is scanned to the length of row 0, so maps must be rectangular. Each cell is
		// tested against every code separately, and codes 0, 53, 59 and anything above 60 add
		// nothing.
		for(int f = 0;f<level_map.length;f++){
			for(int c=0; c<level_map[0].length; c++){
				// Platform tipo decides collision in update: 1 is solid ground that also stops
				// shots, enemies and rocks; 2 kills on landing and also holds enemies and rocks; 3
				// is a wall that turns the player left; 0 is scenery only.
				if(level_map[f][c]==1)platforms.add(new Platform(tile1,x*c, y*f,1));//Izq
				if(level_map[f][c]==2)platforms.add(new Platform(tile2,x*c, y*f,1));//Izq	
				if(level_map[f][c]==3)platforms.add(new Platform(tile3, x*c, y*f,1));//Der S				
				if(level_map[f][c]==4)platforms.add(new Platform(tile4,x*c, y*f,0));
				if(level_map[f][c]==5)platforms.add(new Platform(tile5,x*c, y*f,0));
				if(level_map[f][c]==6)platforms.add(new Platform(tile6,x*c, y*f,0));
				if(level_map[f][c]==7)platforms.add(new Platform(tile7,x*c, y*f,1));
				// Both images sit on the same cell. render walks the list from the end, so the
				// later tile15 is painted first and tile8 ends up on top.
				if(level_map[f][c]==8){//Fin
					platforms.add(new Platform(tile8, x*c, y*f,0));					
					platforms.add(new Platform(tile15,x*c, y*f,0));
					}
				if(level_map[f][c]==9)platforms.add(new Platform(tile9,x*c, y*f,1));
				if(level_map[f][c]==10){
					//Random claws
					double aleatorio = (Math.random()*2);
					int  enteroAleatorio = (int) aleatorio;
					switch(enteroAleatorio){
						case 0:
							raisedC.add(new RaiseClaw(claws1,x*c,y*f,40,40,14,1,0));
								break;
						case 1:
							raisedC.add(new RaiseClaw(claws2,x*c,y*f,40,40,14,1,0));
								break;
						}
					}
				if(level_map[f][c]==11)platforms.add(new Platform(tile11,x*c,y*f,0));
				if(level_map[f][c]==12)platforms.add(new Platform(tile12,x*c, y*f,0));
				if(level_map[f][c]==13)platforms.add(new Platform(tile13,x*c, y*f,1));
				if(level_map[f][c]==14)platforms.add(new Platform(tile14,x*c, y*f,1));
				if(level_map[f][c]==15)platforms.add(new Platform(tile15,x*c, y*f,0));
				if(level_map[f][c]==16)platforms.add(new Platform(tile16,x*c, y*f,0));
				if(level_map[f][c]==17)platforms.add(new Platform(tile17,x*c, y*f,0));
				// Falling platforms drop once update sets their falling flag after the player
				// lands on one.
				if(level_map[f][c]==18)platforms_falling.add(new PlatformFall(falling_plat,x*c,y*f,80,80,14,1,1f,8));
				if(level_map[f][c]==19){
					// Moving platforms are paired with a plain tile at their starting cell; the
					// final arguments differ between codes 19, 20, 21 and 32.
					platforms_movil.add(new PlatformMovil(moving_plat,x*c,y*f,80,80,14,6,1,8,0,0));
					platforms.add(new Platform(tile11,x*c,y*f,0));				
					}
				if(level_map[f][c]==20){
					platforms_movil.add(new PlatformMovil(moving_plat,x*c,y*f,80,80,14,6,0,0,-1,0));
					platforms.add(new Platform(tile12,x*c, y*f,0));
					}
				if(level_map[f][c]==21){
					platforms_movil.add(new PlatformMovil(moving_plat,x*c,y*f,80,80,14,6,0,0,1,0));
					platforms.add(new Platform(tile12,x*c, y*f,0));
					}
				if(level_map[f][c]==22){
					// Rocks hang on a scenery tile until update marks them falling when the player
					// comes near.
					rocks.add(new FallingRock(falling_rock,x*c,y*f,80,80,14,6,4,8));
					platforms.add(new Platform(tile6,x*c, y*f,0));
					}
				if(level_map[f][c]==23){
					// Ground enemy created with speed -2, placed over a scenery tile.
					enemys.add(new Enemy(enemy,x*c,y*f,80,80,14,6,-2,1));
					platforms.add(new Platform(tile15,x*c, y*f,0));
					}
				if(level_map[f][c]==24){
					// Invisible rules, visible tile: this tile1 is tipo 3, so it acts as a wall
					// that turns the player back.
					platforms.add(new Platform(tile1,x*c, y*f,3));								
					}
				if(level_map[f][c]==25){
					huevos.add(new Egg(egg_anim,x*c,y*f,80,80,14,6,0,1));
					platforms.add(new Platform(tile15,x*c, y*f,0));
					}
				// The player spawn. Only accion 6 levels place the player on the cell itself;
				// otherwise the sprite starts two cells to the left, off screen.
				if(level_map[f][c]==26){
					if(accion==6){
						egyptian = new AnimatedSprite(caracter_right,x*c,y*f,60,60,14,6,velocidadProta);
						platforms.add(new Platform(tile15,x*c, y*f,0));
					}
					else{
					// Example with 80-pixel cells and the spawn at row 4, column 0: the player
					// starts at (-160, 320) and two solid tiles are added at (-80, 400) and (-160,
					// 400), so there is ground under the walk-in.
					egyptian = new AnimatedSprite(caracter_right,x*c-(x)*2,y*f,60,60,14,6,velocidadProta);
					
					platforms.add(new Platform(tile15,x*c, y*f,0));
					
					platforms.add(new Platform(tile1,-x,y*f+y,1));
					
					platforms.add(new Platform(tile1,-x*2,y*f+y,1));
					}
				}
				if(level_map[f][c]==27)
					clouds.add(new Cloud(cloud,x*c,y*f,40,40,14,12,-1));
				if(level_map[f][c]==28){
					raisedC.add(new RaiseClaw(claws1,x*c,y*f,40,40,14,1,1));	
					platforms.add(new Platform(tile1,x*c, y*f,1));
					}	
				if(level_map[f][c]==29){
					// Flying enemies (codes 29, 49, 50) get no tile beneath and differ only in
					// speed and the last argument.
					enemys.add(new Enemy(enemy_fly,x*c,y*f,80,80,14,12,-2,3));
					}	
				if(level_map[f][c]==30){
					platforms.add(new Platform(tile15,x*c, y*f,0));
					// Needs flying_m, which loadImages decodes only on level 11.
					platforms.add(new Platform(flying_m,x*c, y*f,0));
				}
				if(level_map[f][c]==31){
					platforms.add(new Platform(tile15,x*c, y*f,0));
					// Needs diam_anim, decoded only on level 22.
					diamantes.add(new Diamond(diam_anim,x*c,y*f,80,80,14,6,0));								
					}
				if(level_map[f][c]==32){
					platforms_movil.add(new PlatformMovil(moving_plat,x*c,y*f,80,80,14,6,2,8,0,0));
					platforms.add(new Platform(tile11,x*c,y*f,0));				
					}
				if(level_map[f][c]==33)
					platforms.add(new Platform(tile18,x*c, y*f,1));
				if(level_map[f][c]==34)
					raisedC.add(new RaiseClaw(clawsup,x*c,y*f,40,40,14,1,0));
				if(level_map[f][c]==35)
					raisedC.add(new RaiseClaw(clawsleft,x*c,y*f,40,40,14,1,0));
				if(level_map[f][c]==36)
					raisedC.add(new RaiseClaw(clawsright,x*c,y*f,40,40,14,1,0));
				if(level_map[f][c]==37){
					platforms.add(new Platform(tile11,x*c,y*f,0));								
					platforms.add(new Platform(tile12,x*c, y*f,0));				
					}	
				if(level_map[f][c]==38){
					raisedC.add(new RaiseClaw(clawsleft,x*c,y*f,40,40,14,1,4));	
					platforms.add(new Platform(tile1,x*c, y*f,1));
					}
				if(level_map[f][c]==39){
					raisedC.add(new RaiseClaw(clawsright,x*c,y*f,40,40,14,1,3));	
					platforms.add(new Platform(tile1,x*c, y*f,1));
					}
				if(level_map[f][c]==40){
					raisedC.add(new RaiseClaw(clawsup,x*c,y*f,40,40,14,1,2));	
					platforms.add(new Platform(tile1,x*c, y*f,1));
					}
				if(level_map[f][c]==41)
					platforms.add(new Platform(tile19,x*c, y*f,1));
				if(level_map[f][c]==42)
					platforms.add(new Platform(tile20,x*c, y*f,0));
				if(level_map[f][c]==43)
					platforms.add(new Platform(tile21,x*c, y*f,0));
				if(level_map[f][c]==44)
					platforms.add(new Platform(tile22,x*c, y*f,0));	
				if(level_map[f][c]==45){	
					raisedC.add(new RaiseClaw(claws2,x*c,y*f,40,40,14,1,0));
					platforms.add(new Platform(tile22,x*c, y*f,0));
				}
				if(level_map[f][c]==46){	
					raisedC.add(new RaiseClaw(clawsup,x*c,y*f,40,40,14,1,0));
					platforms.add(new Platform(tile20,x*c, y*f,0));
				}
				if(level_map[f][c]==47){
					raisedC.add(new RaiseClaw(claws2,x*c,y*f,40,40,14,1,0));
					platforms.add(new Platform(tile12,x*c, y*f,0));		
				}
				if(level_map[f][c]==48){	
					raisedC.add(new RaiseClaw(clawsup,x*c,y*f,40,40,14,1,0));
					platforms.add(new Platform(tile12,x*c, y*f,0));
				}
				if(level_map[f][c]==49){	
					enemys.add(new Enemy(enemy_fly,x*c,y*f,80,80,14,12,-2,2));
					}
				if(level_map[f][c]==50){	
					enemys.add(new Enemy(enemy_fly,x*c,y*f,80,80,14,12,-1,3));							
					}
				if(level_map[f][c]==51){
					//Random claws
					double aleatorio = (Math.random()*2);
					int  enteroAleatorio = (int) aleatorio;
					switch(enteroAleatorio){
						case 0:
							// A claw added as a tipo 2 platform, so landing on it kills; levels 11
							// and 18 lay a whole floor of these.
							platforms.add(new Platform(claws1,x*c,y*f,2));
								break;
						case 1:
							platforms.add(new Platform(claws2,x*c,y*f,2));
								break;
						}
					}
				if(level_map[f][c]==52){
					platforms.add(new Platform(tile1,x*c, y*f,1));
					// Solid ground and a wall on the same cell: the player can stand on it and is
					// also turned back when walking into it.
					platforms.add(new Platform(tile1,x*c, y*f,3));
				}
				if(level_map[f][c]==54){
					// Same Egg class with type 2, which update treats as a stone pickup instead of
					// an egg.
					huevos.add(new Egg(shot_anim,x*c,y*f,80,80,14,6,0,2));	
					platforms.add(new Platform(tile15,x*c, y*f,0));
				}
				if(level_map[f][c]==55)//Pps
					platforms.add(new Platform(puente1,x*c, y*f,0));
				if(level_map[f][c]==56)//Pp
					platforms.add(new Platform(puente2,x*c, y*f,0));
				if(level_map[f][c]==57)//Pp
					platforms.add(new Platform(puente3,x*c, y*f,0));
				if(level_map[f][c]==58){//Flecha
					platforms.add(new Platform(exit,x*c, y*f,0));
					platforms.add(new Platform(tile15,x*c, y*f,0));
				}
				if(level_map[f][c]==60){
					// Code 60 is a Cloud with the dec_mov strip and speed 0, used as an animated
					// decoration on the ground row.
					clouds.add(new Cloud(dec_mov,x*c,y*f,40,40,14,6,0));													
				}
				
						}
				}
		}		
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
	}
	/**
	 * A Thread cannot be started twice, so whenever the current one is not alive a new MainThread
	 * is made and started on the same holder.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		//Creando
		if(thread.isAlive()==false){
		thread = new MainThread(getHolder(), this);
        thread.setRunning(true);
        thread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		boolean retry = true;
		thread.setRunning(false);
		while(retry) {
		       try {
		           thread.join();
		           retry = false;
		       } catch (InterruptedException e) {
		       }
		   }
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN && jugando==true){
	switch(accion){
		case 1:
				// A jump is allowed only when saltando is false, which update sets only when
				// vertical speed is exactly .4.
				if(saltando==false)egyptian.getSpeed().setYv(-8f);break;
		case 2:
				 // Action 2 is hold-to-stop: DOWN zeroes horizontal speed and UP restores 2 in the
				 // facing direction.
				 egyptian.getSpeed().setXv(0f);break;
		// Action 3 moves the player forward a third of the sprite width per tap.
		case 3: egyptian.setX(egyptian.getX() + (egyptian.getSpriteWidth()/3));
				break;
		case 4:
			// A stone is thrown only while stones > 0, and each throw uses one. The holder lock keeps
			// the drawing thread's update out of the shot list meanwhile.
			synchronized(getHolder()){if(stones > 0){
					soundPool.play(idshotthrow,volume_i,volume_d, 0, 0, 1);
					disparos.add(new Shot(disparos,shot,egyptian.getX(),egyptian.getY(),24,24,1,1,45,-2,5,3));
			stones-=1;}}
				break;
		case 5:
			// Rising needs flying mode and a position below the top edge; each tap sets upward
			// speed 2.
			if(volando == true){
				if(egyptian.getY()>0){
				egyptian.getSpeed().setYv(-2f);}}
				break;
		// Action 6 is hold-to-move: DOWN sets speed 2 in the facing direction and UP zeroes it.
		case 6:if(mirando_izq==false){egyptian.getSpeed().setXv(2f);}
			else{ 
				egyptian.getSpeed().setXv(-2f);}
				break;
		case 7:
			// Climbing is allowed while the player is lower than one cell from the top.
			if(egyptian.getY()>y){
				egyptian.getSpeed().setYv(-1f);}
				break;
		case 8:
			// The height limit here is three cell widths; each tap moves forward a tenth of the
			// sprite width.
			if(egyptian.getY()>x*3){
				egyptian.setX(egyptian.getX()+(egyptian.getSpriteWidth()/10));}
				break;
		case 9:
			// Action 9 flips the facing direction and sets speed 1 that way.
			if(mirando_izq==false){mirando_izq=true;egyptian.getSpeed().setXv(-1f);}
			else{
				mirando_izq=false;egyptian.getSpeed().setXv(1f);}
	}
			
			}
			if(event.getAction()==MotionEvent.ACTION_UP && jugando==true){
		switch(accion){
				case 2:
						if(mirando_izq==false)egyptian.getSpeed().setXv(2f);
						else egyptian.getSpeed().setXv(-2f);break;
				case 6:
						egyptian.getSpeed().setXv(0f);break;
		}
		}
		// Returning true on DOWN keeps the gesture, so the matching UP arrives and can end a hold
		// action.
		return true;
	}	
	
	/**
	 * The TimerTask runs on the Timer's own thread; posting through a Handler made on the UI
	 * thread moves goNextLevel there, where dialogs and startActivity can run. Ticks come every 50
	 * ms after a 500 ms delay.
	 */
	public void checker(){
    	final Handler handler = new Handler();
    	
	TimerTask scanTask = new TimerTask() {
            public void run() {
                 handler.post(new Runnable() {             		
                     public void run() {
                      	goNextLevel();
                     }
                 });
             }};
             
    t.schedule(scanTask, 500, 50);
    }	
	/**
	 * Decides what follows the end of play. No eggs left fails the level; a finished level 10, 11,
	 * 17, 18 or 24 opens the completed dialog and 25 the world dialog; anything else reloads.
	 * Example: dying on level 5 with 2 eggs leaves 1 after update's decrement and reloads level 5,
	 * while finishing level 5 reloads as level 6.
	 */
	public void goNextLevel(){
		
		// Nothing happens while play is on. jugando turns false on a death, on leaving the right
		// edge, or once the timer finds it false. hilo, cleared on the first pass, keeps checks
		// the timer had already posted from acting again.
		if(jugando==false && hilo==true){
			
			pausado = true;
			hilo = false;
			if(eggs<=0){
				// Each branch cancels the timer, so exactly one outcome is chosen per activity.
				t.cancel();
				//TERMINATE---------------------- 
				LevelFailed();
						
			}
			else if(level==10 && nivel_terminado==true){
				jugando = false;
				t.cancel();
				levelCompleted();
			}
			else if(level==11 && nivel_terminado==true){
				jugando = false;
				t.cancel();
				levelCompleted();
			}
			else if(level==17 && nivel_terminado==true){
				jugando = false;
				t.cancel();
				levelCompleted();
			}
			else if(level==18 && nivel_terminado==true){
				jugando = false;
				t.cancel();
				levelCompleted();
			}
			else if(level==24 && nivel_terminado==true){
				jugando = false;
				t.cancel();
				levelCompleted();
			}
			else if(level==25 && nivel_terminado==true){
				jugando = false;
				t.cancel();
				worldCompleted();
			}
			else{
			jugando = false;
			t.cancel();
			reloadLevel();
			}			
		
		}
	}	
	/**
	 * Reuses this activity's own intent with new extras and starts a fresh instance, then finishes
	 * this one so its music, sounds and timer are released in onPause and onDestroy.
	 */
	public void reloadLevel(){
		// Advances only after a right-edge exit; after a death the same level number is passed
		// again.
		if(nivel_terminado==true)level+=1;
		Intent intent = getIntent();
		intent.setClass(GameOneActivity.this,GameOneActivity.class);
		intent.putExtra("level",level);
		intent.putExtra("huevos",eggs);
		intent.putExtra("piedras",stones);
		startActivity(intent);
		finish();
	}
	/**
	 * Empties the entity lists named below; level_map and the player sprite are left as they are.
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
	 * Painter's order: background, scenery and hazards, platforms, pickups, shots and effects,
	 * then the player, then the HUD on top. Each list is walked from its last index down, so
	 * earlier entries cover later ones.
	 */
	public void render(Canvas c){
		c.drawBitmap(fondo,0,0,null);						
		for(int i=clouds.size()-1;i>=0;i--){
		clouds.get(i).draw(c);}
		for(int i=raisedC.size()-1;i>=0;i--){
		raisedC.get(i).draw(c);}
		for(int i=enemys.size()-1;i>=0;i--){
		enemys.get(i).draw(c);}
		for(int i=platforms.size()-1;i>=0;i--){
		platforms.get(i).draw(c);}
		for(int i=platforms_falling.size()-1;i>=0;i--){
		platforms_falling.get(i).draw(c);}
		for(int i=platforms_movil.size()-1;i>=0;i--){
		platforms_movil.get(i).draw(c);}
		for(int i=rocks.size()-1;i>=0;i--){
		rocks.get(i).draw(c);}	
		for(int i=huevos.size()-1;i>=0;i--){
		huevos.get(i).draw(c);}
		for(int i=diamantes.size()-1;i>=0;i--){
		diamantes.get(i).draw(c);}
		for(int i=disparos.size()-1;i>=0;i--){
		disparos.get(i).draw(c);}
		for(int i=explosiones.size()-1;i>=0;i--){
		explosiones.get(i).draw(c);}
		for(int i=titulos.size()-1;i>=0;i--){
		titulos.get(i).draw(c,heightScreen);}
			
		// The player is hidden once jugando is false, leaving only the explosion and title after a
		// death or exit.
		if(jugando==true){
		if((volando==true && level ==11)){
			egyptian.draw(c, egypt_fly);
		}else{					
		if(mirando_izq==false){
			if(parado==false)
				egyptian.draw(c,caracter_right);			
		    	else egyptian.draw(c,caracter_sright);
		}else{
			if(parado==false)
				egyptian.draw(c,caracter_left);
			else egyptian.draw(c,caracter_sleft);
		}
		}}
		
		// The flying machine stays parked at cell (4, 4) until update switches on flying mode.
		if(level==11 && volando==false)
			c.drawBitmap(flying_m,x*4,y*4,null);
		
		// Level 18 draws a rope along the line y*2. Once the player's feet reach it, the rope
		// becomes two segments meeting at the feet; with 80-pixel cells and feet at (300, 200),
		// lines run from (0, 160) to (300, 200) and on to (widthScreen, 160).
		if(level==18){
			if(egyptian.getY()+egyptian.getSpriteHeight()>=y*2){
				egyptian.draw(c, caracter_right);
				Paint p = new Paint();
				p.setColor(Color.BLACK);
				p.setStrokeWidth(4);
				c.drawLine(0, y*2, egyptian.getX()+egyptian.getSpriteWidth()/2, egyptian.getY()+egyptian.getSpriteHeight(), p);
				c.drawLine(egyptian.getX()+egyptian.getSpriteWidth()/2, egyptian.getY()+egyptian.getSpriteHeight(), widthScreen, y*2 , p);
			}
			else{
				egyptian.draw(c, caracter_right);
				Paint p = new Paint();
				p.setColor(Color.BLACK);
				p.setStrokeWidth(4);
				c.drawLine(0, y*2, widthScreen, y*2 , p);
			}
		}	
		// The HUD is drawn last so the counts stay visible over everything else.
		showScores(c);
	}//Final render
	
	/**
	 * One simulation step, skipped entirely while paused or after play ended. Collisions are
	 * tested against last frame's positions first, then every entity moves, then flags, scrolling,
	 * screen bounds and the one-time title are handled.
	 */
	public void update(){
		if(pausado==false && jugando==true){
		for(int i=0; i< platforms.size(); i++)
		{
		// Landing is tested only while falling. Both horizontal tests use the sprite's centre
		// column, and the feet must lie between the platform top and a third of the sprite height
		// below it. Example: top at 400, sprite height 60, Y 345: feet at 405 and 385 <= 400, so
		// the player snaps to Y 340.
		if(egyptian.getSpeed().getYv()>0)
		{
			if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2))>=platforms.get(i).getX() &&
			(egyptian.getX()+(egyptian.getSpriteWidth()/2))<=platforms.get(i).getX()+(platforms.get(i).getBitmap().getWidth()) &&
			egyptian.getY()+(egyptian.getSpriteHeight())>=platforms.get(i).getY() && 
			egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3)<=platforms.get(i).getY()){
				if(platforms.get(i).tipo == 1){
					egyptian.setY((int)(platforms.get(i).getY()-egyptian.getSpriteHeight()));
					egyptian.getSpeed().setYv(0);				
					
				}				
				// A deadly landing also sets pausado, which the other death paths leave unchanged.
				if(platforms.get(i).tipo == 2){
					explosiones.add(new Explosion(explosiones,explosion,egyptian.getX(),egyptian.getY(),80,80,12,10,22));
					titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,(egyptian.getX()-(outch.getWidth()/2)),(egyptian.getY()-(outch.getHeight()/2)),400,106,1,1,40,2,2,2,4));
					soundPool.play(iddeath,volume_i,volume_d, 0, 0, 1);
					muerto =true;
					jugando = false;
					gravity = false;
					egyptian.getSpeed().setYv(0);
					egyptian.getSpeed().setXv(0);
					eggs-=1;
					pausado=true;
					}
					
			}
			
		}//FinalYvel
		// Walls act only on rightward motion: the player's body between X and X + 3/4 of its
		// width, and its upper half, must overlap the tile. The player then walks left at 2, or 1
		// on accion 9 levels.
		if(platforms.get(i).tipo == 3){
			if(egyptian.getSpeed().getXv()>0){
			if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4))>=platforms.get(i).getX() &&
					(egyptian.getX())<=platforms.get(i).getX()+(platforms.get(i).getBitmap().getWidth()) &&
						egyptian.getY()+(egyptian.getSpriteHeight()/2)>=platforms.get(i).getY() &&
							egyptian.getY()<=platforms.get(i).getY()+(platforms.get(i).getBitmap().getHeight())){
			if(accion==9 )egyptian.getSpeed().setXv(-1f);
			else egyptian.getSpeed().setXv(-2f);
			mirando_izq=true;
					}
		}
				
			}	
		}//Final gen
		
		// Moving platforms carry the player vertically by copying their vertical speed and
		// snapping the feet to their top; horizontal motion is not copied.
		for(int i=0; i< platforms_movil.size(); i++){
			if(egyptian.getSpeed().getYv()>0){
				if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2))>=platforms_movil.get(i).getX() &&
						(egyptian.getX()+(egyptian.getSpriteWidth()/2))<=platforms_movil.get(i).getX()+(platforms_movil.get(i).getSpriteWidth()) &&
							(egyptian.getY()+(egyptian.getSpriteHeight()))>=platforms_movil.get(i).getY() && (egyptian.getY())<=platforms_movil.get(i).getY()){
					egyptian.getSpeed().setYv(platforms_movil.get(i).getSpeed().getYv());
					egyptian.setY(platforms_movil.get(i).getY()-egyptian.getSpriteHeight());
				}				
			}		
		}
		// Landing on a falling platform sets its falling flag, which is passed back to it in its
		// update later in this step.
		for(int i=0; i< platforms_falling.size(); i++){
			if(egyptian.getSpeed().getYv()>0){
				if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2))>=platforms_falling.get(i).getX() &&
						(egyptian.getX()+(egyptian.getSpriteWidth()/2))<=platforms_falling.get(i).getX()+(platforms_falling.get(i).getBitmap().getWidth()) &&
							(egyptian.getY()+(egyptian.getSpriteHeight()))>=platforms_falling.get(i).getY() && 
							(egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3))<=platforms_falling.get(i).getY()){
					egyptian.setY(platforms_falling.get(i).getY()-egyptian.getSpriteHeight());
					egyptian.getSpeed().setYv(0);
					platforms_falling.get(i).falling = true;
				}				
			}		
		}
		// Shots are walked backwards so remove(i) cannot skip an unvisited shot; the break is
		// needed because index i no longer holds the same shot after removal.
		for(int i = disparos.size()-1; i>=0;i--){
			for(int a = platforms.size()-1; a>=0; a--){
				if((disparos.get(i).getX()+(disparos.get(i).getSpriteWidth()))>=platforms.get(a).getX() &&
				disparos.get(i).getX()<=(platforms.get(a).getX()+(platforms.get(a).getBitmap().getWidth())) &&
				disparos.get(i).getY()<=(platforms.get(a).getY()+(platforms.get(a).getBitmap().getHeight()))&&
				(disparos.get(i).getY()+disparos.get(i).getSpriteHeight())>=platforms.get(a).getY() &&
				(platforms.get(a).tipo ==1)){
					soundPool.play(idshotplat,volume_i,volume_d, 0, 0, 1);
					explosiones.add(new Explosion(explosiones,shot_exp,(disparos.get(i).getX()-disparos.get(i).getSpriteWidth()),
					(disparos.get(i).getY()-disparos.get(i).getSpriteHeight()),50,50,12,5,15));
					disparos.remove(i);
					break;
				}
			}
		}
		// The enemy's box is stretched upward by a quarter of its height for this test; a hit
		// removes both the shot and the enemy.
		for(int i = disparos.size()-1; i>=0;i--){
			for(int a = enemys.size()-1; a>=0; a--){
				if((disparos.get(i).getX()+(disparos.get(i).getSpriteWidth()))>=enemys.get(a).getX() &&
				disparos.get(i).getX()<=(enemys.get(a).getX()+(enemys.get(a).getSpriteWidth())) &&
				disparos.get(i).getY()<=(enemys.get(a).getY()+(enemys.get(a).getSpriteHeight()))&&
				(disparos.get(i).getY()+disparos.get(i).getSpriteHeight())>=(enemys.get(a).getY()-(enemys.get(a).getSpriteHeight()/4)) ){
					soundPool.play(idshotplat,volume_i,volume_d, 0, 0, 1);
					explosiones.add(new Explosion(explosiones,shot_exp,(disparos.get(i).getX()-disparos.get(i).getSpriteWidth()),
					(disparos.get(i).getY()-disparos.get(i).getSpriteHeight()),50,50,12,5,15));
					explosiones.add(new Explosion(explosiones,explosion,(enemys.get(a).getX()),
					(enemys.get(a).getY()),80,80,12,10,22));
					disparos.remove(i);
					enemys.remove(a);
					break;
				}
			}
		}		
		// The enemy, rock and claw loops stop once a hit has cleared jugando, so a death takes one
		// egg. From the next frame on, update no longer runs because jugando is false.
		for(int i=0; i< enemys.size() && jugando; i++)
		{
			// Enemy overlap with the player's body from X to X + 3/4 of its width and from a
			// quarter of its height down; the lower limit uses 7/8 of the sprite width.
			if((enemys.get(i).getX()+(enemys.get(i).getSpriteWidth())>= egyptian.getX()) &&
			(enemys.get(i).getX() <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)) &&
			(enemys.get(i).getY() <= egyptian.getY()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/8)) &&
			(enemys.get(i).getY()+(enemys.get(i).getSpriteHeight())>= egyptian.getY() + egyptian.getSpriteHeight()/4)){
				soundPool.play(iddeath,volume_i,volume_d, 0, 0, 1);
				explosiones.add(new Explosion(explosiones,explosion,egyptian.getX(),egyptian.getY(),80,80,12,10,22));
				titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,(egyptian.getX()-(outch.getWidth()/2)),(egyptian.getY()-(outch.getHeight()/2)),400,106,1,1,40,2,2,2,4));
				muerto = true;
				gravity = false;
				jugando=false;
				egyptian.getSpeed().setYv(0);
				egyptian.getSpeed().setXv(0);
				eggs-=1;
			}
		}
		
		//Plataformas enemigas
		for(int i=enemys.size()-1; i>=0;i--){
		for(int a =platforms.size()-1; a>=0;a-- ){
				if((enemys.get(i).getX()+(enemys.get(i).getSpriteWidth()/3))>=platforms.get(a).getX() &&
						(enemys.get(i).getX())<=(platforms.get(a).getX()+(platforms.get(a).getBitmap().getWidth())) &&
						(enemys.get(i).getY())<=(platforms.get(a).getY()+(platforms.get(a).getBitmap().getHeight())) &&
						(enemys.get(i).getY()+(enemys.get(i).getSpriteHeight())>=(platforms.get(a).getY())&&
						(platforms.get(a).tipo ==1||platforms.get(a).tipo ==2))){					
						if(enemys.get(i).getSpeed().getYv()>0){
							enemys.get(i).setY((int)(platforms.get(a).getY()-enemys.get(i).getSpriteHeight()));
							enemys.get(i).getSpeed().setYv(0f);
						}
					}			
			}
		}
		// A rock starts falling once the player's X plus twice the sprite width reaches the rock's
		// X. Example: width 60 and a rock at 400 trigger at X 280. The flag is never cleared here.
		for(int i=0; i< rocks.size(); i++)
		{	
			if((egyptian.getX()+egyptian.getSpriteWidth()*2)>= rocks.get(i).getX())
			rocks.get(i).falling = true;
		}				
		// A rock hitting the player kills and is removed; the break avoids reading index i after
		// removal.
		for(int i=0; i< rocks.size() && jugando; i++)
		{		
			if((rocks.get(i).getX()+(rocks.get(i).getSpriteWidth())>= egyptian.getX() + egyptian.getSpriteWidth()/4) &&
			(rocks.get(i).getX() <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)) &&
			(rocks.get(i).getY() <= egyptian.getY()+(egyptian.getSpriteHeight())) &&
			(rocks.get(i).getY()+(rocks.get(i).getSpriteHeight())>= egyptian.getY() + egyptian.getSpriteHeight()/4)){
				soundPool.play(iddeath,volume_i,volume_d, 0, 0, 1);
				soundPool.play(idrockcrash,volume_i,volume_d, 0, 0, 1);
				explosiones.add(new Explosion(explosiones,explosion,egyptian.getX(),egyptian.getY(),80,80,12,10,22));
				explosiones.add(new Explosion(explosiones,rock_explosion,(rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4),(rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4),120,120,12,6,15));
				titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,(egyptian.getX()-(outch.getWidth()/2)),(egyptian.getY()-(outch.getHeight()/2)),400,106,1,1,40,2,2,2,4));
				muerto = true;
				jugando=false;
				gravity = false;
				egyptian.getSpeed().setYv(0);
				egyptian.getSpeed().setXv(0);
				rocks.remove(i);
				eggs-=1;
				break;
			}
		}
		
		// A falling rock that reaches a tipo 1 or 2 platform shatters and is removed; the vertical
		// limit here adds the platform's width, not its height.
		for(int i=rocks.size()-1; i>=0;i--){
		for(int a=platforms.size()-1; a>=0;a-- ){
				if((rocks.get(i).getX()+(rocks.get(i).getSpriteWidth()/3))>=platforms.get(a).getX() &&
						(rocks.get(i).getX())<=(platforms.get(a).getX()+(platforms.get(a).getBitmap().getWidth()/2)) &&
						(rocks.get(i).getY())<=(platforms.get(a).getY()+(platforms.get(a).getBitmap().getWidth())) &&
						(rocks.get(i).getY()+(rocks.get(i).getSpriteHeight()))>=(platforms.get(a).getY())&&
						(platforms.get(a).tipo ==1||platforms.get(a).tipo ==2)){					
						if(rocks.get(i).getSpeed().getYv()>0){
							soundPool.play(idrockcrash,volume_i,volume_d, 0, 0, 1);
							explosiones.add(new Explosion(explosiones,rock_explosion,(rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4),(rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4),120,120,12,6,15));
							rocks.remove(i);
							break;
						}
					}			
			}
		}
		//Colision con raisedC
		for(int i=0; i< raisedC.size() && jugando; i++)
		{		
			// The claw check runs three times: one test that ignores direction, a wider one while
			// moving right, and one keyed to mid-height while moving left. A hit stops the player,
			// which rules out the directional tests, and ends the loop.
			if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2))>= raisedC.get(i).getX() &&
					(egyptian.getX()+(egyptian.getSpriteWidth()/2))<= raisedC.get(i).getX() +(raisedC.get(i).getBitmap().getWidth()) &&
				(egyptian.getY()+(egyptian.getSpriteHeight()))>= raisedC.get(i).getY() && 
				(egyptian.getY()+(egyptian.getSpriteHeight()/3))<= raisedC.get(i).getY() +(raisedC.get(i).getBitmap().getHeight()) ){
				explosiones.add(new Explosion(explosiones,explosion,egyptian.getX(),egyptian.getY(),80,80,12,10,22));
				titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,(egyptian.getX()-(outch.getWidth()/2)),(egyptian.getY()-(outch.getHeight()/2)),400,106,1,1,40,2,2,2,4));
				soundPool.play(iddeath,volume_i,volume_d, 0, 0, 1);
				muerto = true;
				jugando=false;
				gravity = false;
				egyptian.getSpeed().setYv(0);
				egyptian.getSpeed().setXv(0);
				eggs-=1;
			}
			if(egyptian.getSpeed().getXv()>0){
			// The rightward test uses the middle half of the sprite, X + w/4 to X + 3w/4, against
			// the claw.
			if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4))>= raisedC.get(i).getX() &&
				(egyptian.getX()+(egyptian.getSpriteWidth()/4))<= raisedC.get(i).getX() +(raisedC.get(i).getBitmap().getWidth()) &&
				(egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteWidth()/8))>= raisedC.get(i).getY() && 
				(egyptian.getY()+(egyptian.getSpriteWidth()/8))<= raisedC.get(i).getY() +(raisedC.get(i).getBitmap().getHeight()) ){
				explosiones.add(new Explosion(explosiones,explosion,egyptian.getX(),egyptian.getY(),80,80,12,10,22));
				titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,(egyptian.getX()-(outch.getWidth()/2)),(egyptian.getY()-(outch.getHeight()/2)),400,106,1,1,40,2,2,2,4));
				soundPool.play(iddeath,volume_i,volume_d, 0, 0, 1);
				muerto = true;
				jugando=false;
				gravity = false;
				egyptian.getSpeed().setYv(0);
				egyptian.getSpeed().setXv(0);
				eggs-=1;			
			}
				
			}
			if(egyptian.getSpeed().getXv()<0){
				if((egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2))>= raisedC.get(i).getX() &&
					(egyptian.getX()+(egyptian.getSpriteWidth()/4))<= raisedC.get(i).getX() +(raisedC.get(i).getBitmap().getWidth()) &&
					(egyptian.getY()+(egyptian.getSpriteHeight()/2))>= raisedC.get(i).getY() && 
					(egyptian.getY()+(egyptian.getSpriteHeight()/2))<= raisedC.get(i).getY() +(raisedC.get(i).getBitmap().getHeight()) ){
					explosiones.add(new Explosion(explosiones,explosion,egyptian.getX(),egyptian.getY(),80,80,12,10,22));
					titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,(egyptian.getX()-(outch.getWidth()/2)),(egyptian.getY()-(outch.getHeight()/2)),400,106,1,1,40,2,2,2,4));
					soundPool.play(iddeath,volume_i,volume_d, 0, 0, 1);
					muerto = true;
					jugando=false;
					gravity = false;
					egyptian.getSpeed().setYv(0);
					egyptian.getSpeed().setXv(0);
					eggs-=1;			
				}
					
				}
		}
		// A pickup touching the player is pushed to X = -heightScreen rather than removed, which
		// takes it off screen so the overlap tests stop matching.
		for(int i=0; i< huevos.size(); i++)
		{		
			if((huevos.get(i).getX()+(huevos.get(i).getSpriteWidth()-huevos.get(i).getSpriteWidth()/3))>= egyptian.getX()) {
				if((huevos.get(i).getX()+huevos.get(i).getSpriteWidth()/3) <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3))	{
					if((huevos.get(i).getY()+huevos.get(i).getSpriteHeight()/2) <= egyptian.getY()+(egyptian.getSpriteHeight())){
						if((huevos.get(i).getY()+(huevos.get(i).getSpriteHeight()))>= egyptian.getY()){	
							// Type 2 (map code 54) adds a stone; any other type (code 25) adds an
							// egg.
							if(huevos.get(i).type==2){
								soundPool.play(idget,volume_i,volume_d, 0, 0, 1);
								stones+=1;			
								titulos.add(new AnimatedTitle(titulos,"BONUS!!",shot,egyptian.getX(),(egyptian.getY()-(egg.getHeight()/2)),400,106,1,1,40,2,2,2,4));
								huevos.get(i).setX(((heightScreen)*-1));
								
							}
							else{
							soundPool.play(idget,volume_i,volume_d, 0, 0, 1);
							eggs+=1;			
							titulos.add(new AnimatedTitle(titulos,"BONUS!!",egg,egyptian.getX(),(egyptian.getY()-(egg.getHeight()/2)),400,106,1,1,40,2,2,2,4));
							huevos.get(i).setX((heightScreen)*-1);
			}}}}}
		}
		// Diamonds only play a sound and show a title; no counter changes.
		for(int i=0; i< diamantes.size(); i++)
		{		
			if((diamantes.get(i).getX()+(diamantes.get(i).getSpriteWidth()-diamantes.get(i).getSpriteWidth()/3))>= egyptian.getX()) {
				if((diamantes.get(i).getX()+diamantes.get(i).getSpriteWidth()/3) <= egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3))	{
					if((diamantes.get(i).getY()+diamantes.get(i).getSpriteHeight()/2) <= egyptian.getY()+(egyptian.getSpriteHeight())){
						if((diamantes.get(i).getY()+(diamantes.get(i).getSpriteHeight()))>= egyptian.getY()){	
							soundPool.play(idget,volume_i,volume_d, 0, 0, 1);
							titulos.add(new AnimatedTitle(titulos,"BONUS!!",diam,egyptian.getX(),(egyptian.getY()-(egg.getHeight()/2)),400,106,1,1,40,2,2,2,4));
							diamantes.get(i).setX((heightScreen)*-1);
							}}}}
		}
		for(int i= explosiones.size()-1;i>=0;i--){
			explosiones.get(i).update(System.currentTimeMillis(),unidadY);
		}
		
	// The player moves after all collision responses so that snaps and speed changes take effect
	// in this step.
	egyptian.update(System.currentTimeMillis(),unidadX,unidadY,gravity);
	for(int i=clouds.size()-1; i>=0;i--)
		clouds.get(i).update(System.currentTimeMillis(),unidadX,unidadY);
	// Falling platforms receive two update calls per step.
	for(int i=platforms_falling.size()-1; i>=0;i--)
		platforms_falling.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen,platforms_falling.get(i).falling);
	for(int i=platforms_falling.size()-1; i>=0;i--)
		platforms_falling.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen,platforms_falling.get(i).falling);
	for(int i=platforms_movil.size()-1; i>=0;i--)
		platforms_movil.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen);
	for(int i=raisedC.size()-1; i>=0;i--)
		raisedC.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen);
	for(int i=rocks.size()-1; i>=0;i--)
		rocks.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen,rocks.get(i).falling);	
	for(int i=enemys.size()-1; i>=0;i--)
		enemys.get(i).update(System.currentTimeMillis(),unidadX,unidadY,widthScreen);	
	for(int i=huevos.size()-1; i>=0;i--)
		huevos.get(i).update(System.currentTimeMillis(),unidadX,unidadY);
	for(int i=diamantes.size()-1; i>=0;i--)
		diamantes.get(i).update(System.currentTimeMillis(),unidadX,unidadY);
	for(int i= disparos.size()-1;i>=0;i--){
		disparos.get(i).update(System.currentTimeMillis(),widthScreen,unidadX,unidadY);
	}
	for(int i= titulos.size()-1;i>=0;i--)
		titulos.get(i).update(System.currentTimeMillis(),unidadX,unidadY);
						
	// Exactly .4 counts as standing for jumping purposes; any other vertical speed, 0 included,
	// blocks a jump on the next touch.
	if(egyptian.getSpeed().getYv()== .4f )
	  saltando = false;
	else saltando = true;

	// Level 25 always draws the running sheet; elsewhere the standing sheet is used whenever
	// horizontal speed is 0.
	if(level == 25)parado = false;
	else if(egyptian.getSpeed().getXv()==0 )
    	parado = true;
      else  parado = false;  
	
	// Scrolling for flying and climbing levels: past four cells the player stops and every
	// platform moves left by unidadX per step (2.5 pixels on an 800-wide screen). Once platform
	// index 50 is off the left edge, the player walks on at 2, so these maps need at least 51
	// platforms. Other lists are not shifted.
	if(accion==5|| accion==7){
		if((egyptian.getX()) > 4*x){		
		volando = true;
		egyptian.getSpeed().setXv(0);
			for(int i=0;i<platforms.size();i++){
				if(platforms.get(50).getX()<0 )egyptian.getSpeed().setXv(2);
				else
			platforms.get(i).setX(platforms.get(i).getX()-unidadX);}
			}
	}
	// Level 25 scrolls the same way, without turning on flying mode.
	if(accion == 8){
		if((egyptian.getX()) > 4*x){	
			egyptian.getSpeed().setXv(0);
			for(int i=0;i<platforms.size();i++){	
				if(platforms.get(50).getX()<0 )egyptian.getSpeed().setXv(2);
				else
				platforms.get(i).setX(platforms.get(i).getX()-unidadX);
				}
			
		}
	}	
	
	// Falling below the screen is a death: one egg is lost and goNextLevel reloads or fails.
	if(egyptian.getY()>heightScreen){
		muerto = true;
		jugando=false;
		nivel_terminado = false;
		gravity = false;
		eggs-=1;
		egyptian.getSpeed().setYv(0);
		egyptian.getSpeed().setXv(0);
	}
	// Leaving the right edge completes the level: the sprite is parked at (-500, -500) and pausado
	// freezes further steps until goNextLevel acts.
	if(egyptian.getX() > widthScreen){
		gravity = false;
		jugando=false;
		nivel_terminado = true;
		muerto = false;
		pausado = true;
		egyptian.setX(-500);
		egyptian.setY(-500);
	}	
	// A sprite more than a quarter of its width off the left edge is turned right; this is what
	// makes a player spawned two cells off screen walk in on the first step.
	if(egyptian.getX()<0-(egyptian.getSpriteWidth()/4) ){
		if(accion==9)egyptian.getSpeed().setXv(1f);else egyptian.getSpeed().setXv(2);
		mirando_izq = false;
	}
	// Runs once per panel and shows the level's action icon centred on screen; accions 10 to 12
	// reuse other icons.
	if(tit_most == false){
		if(accion==1)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_saltar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==2)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_parar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==3)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_correr,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==4)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_disp,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==5)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_volar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==6)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_avanzar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==7)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cuerda,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==8)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_correr,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==9)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cambiar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==10)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cambiar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==11)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_avanzar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		if(accion==12)
			titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cambiar,(widthScreen/2)-(accion_saltar.getWidth()/2),(heightScreen/2)-(accion_saltar.getHeight()/2),400,106,1,1,40,2,2,2,4));
		tit_most=true;
	}
	}	
					
}//final update				
	
	/**
	 * A 6 by 10 grid of code 0, which createMap turns into no entities.
	 */
	public int[][] clearLevel(){
	int clear_level[][] =  
		{//Prueba fondo
		{0,0,0,0,0,0,0,0,0,0},		
		{0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0},		
		{0,0,0,0,0,0,0,0,0,0},		
		{0,0,0,0,0,0,0,0,0,0},				
		{0,0,0,0,0,0,0,0,0,0},
	    };	
	return clear_level;

	}
	
		
		/**
		 * Each loader sets velocidadProta, mundo and accion as side effects before createMap reads
		 * them, and returns the map. Rows here have 11 columns, so on an 800-wide screen column 10
		 * starts at x = 800, just past the right edge.
		 */
		public int[][] loadLevel3(){
		velocidadProta = 2;
		mundo = 1;
		accion = 1;
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,0,27,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0},		
		{26,15,16,15,0,0,15,15,17,15,0},
		{1,1,1,2,10,10,3,1,1,1,1},
	    };
	 
		// Both dialogs set pausado; Intro does not clear it, so play resumes only when
		// helpSaltar's button is pressed.
		helpSaltar();
		Intro();
		
		return level;

	}
		
	/**
	 * Jump level with claw-filled pits (code 10), raised stone blocks and a code-60 decoration
	 * beside the spawn.
	 */
	public int[][] loadLevel4(){
		velocidadProta = 2;
		mundo = 1;
		accion = 1;
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,0,0,0,17,15,0},
		{0,0,0,16,15,16,27,0,3,1,1},
		{0,0,0,3,1,2,0,0,4,1,1},		
		{26,60,0,4,6,5,0,0,0,1,1},
		{1,2,10,10,10,10,10,10,10,1,1},
	    };
		
		return level;

	}
	/**
	 * Stop level: a moving platform (19) bridges the gap, and the bottom row is all claws.
	 */
	public int[][] loadLevel5(){
		velocidadProta = 2;
		mundo = 1;
		accion = 2;//Parar
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,0,0},
		{26,17,0,0,0,0,0,27,16,15,0},
		{1,2,19,11,11,11,11,11,3,1,1},
		{6,5,0,0,0,0,0,0,4,6,6},		
		{0,0,0,0,0,0,0,27,0,0,0},
		{10,10,10,10,10,10,10,10,10,10,10},
	    };
	
		helpParar();
		
		return level;

	}
	/**
	 * Tap-to-dash level over falling platforms (18) under a bridge, with an egg (25) on the far
	 * side.
	 */
	public int[][] loadLevel6(){
		velocidadProta = 2;
		mundo = 1;
		accion = 3;
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,27,0},
		{26,16,55,56,56,56,57,25,17,15,0},
		{1,1,2,18,18,18,3,1,1,1,1},
		{6,6,5,0,0,0,4,6,6,1,1},		
		{0,0,0,0,0,0,0,0,0,4,6},
		{10,10,10,10,10,10,10,10,10,10,10},
	    };
		helpCorrer();
		return level;

	}
	/**
	 * Rocks (22) hang in the top row and fall as the player approaches.
	 */
	public int[][] loadLevel7(){
		velocidadProta = 2;
		mundo = 1;
		accion = 2;
		int level[][] = 
			{
		{0,4,22,6,22,6,22,6,22,6,6},
		{26,0,0,0,0,0,0,0,27,0,0},
		{2,16,15,0,0,0,0,0,0,0,0},
		{6,1,2,15,0,0,0,0,0,27,0},		
		{0,4,1,2,15,16,60,15,17,15,0},
		{10,10,1,1,1,1,1,1,1,1,1},
	    };
		
		return level;

	}
	
	/**
	 * Code 24 marks walls that send the player back, and 52 combines ground with a wall; an egg
	 * sits on the top row.
	 */
	public int[][] loadLevel8(){
		velocidadProta = 2;
		mundo = 1;
		accion = 2;
		int level[][] = 
			{
		{16,25,16,15,12,15,15,15,16,24,1},
		{41,41,41,14,21,13,41,41,41,41,41},
		{0,0,0,0,12,0,0,0,0,27,0},
		{0,0,0,0,12,15,17,16,60,15,0},
		{26,17,16,15,12,52,1,1,1,1,1},
		{1,1,1,2,12,4,6,6,6,6,6},
	    };
		return level;

	}
	/**
	 * Code 33 is a solid tile18 standing alone in the claw pit.
	 */
	public int[][] loadLevel9(){
		velocidadProta = 2;
		mundo = 1;
		accion = 1;
		int level[][] = 
			{
		{1,0,0,0,0,0,0,27,0,0,0},
		{5,0,0,0,0,0,0,0,0,0,0},		
		{0,0,0,0,0,0,0,0,0,27,0},
		{26,17,0,0,15,0,0,60,15,16,0},
		{1,2,0,0,33,0,0,3,1,1,1},
		{1,1,10,10,10,10,10,1,1,1,1},
	    };
		return level;

	}
	
	/**
	 * Raised claws (28) stand over solid ground; the code 8 exit makes goNextLevel open the
	 * completed dialog.
	 */
	public int[][] loadLevel10(){
		velocidadProta = 2;
		mundo = 1;
		accion = 2;
		int level[][] = 
			{
		{0,0,0,0,0,0,27,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,0,0,0,0,0,0},
		{26,15,60,15,16,17,15,15,16,8,0},
		{1,1,1,28,1,1,1,28,1,1,1},
		{1,1,1,1,1,1,1,1,1,1,1},
	    };
		return level;

	}
	
	/**
	 * Sixty columns over a floor of deadly claws (51). accion 5 makes update scroll the platforms
	 * and switch to flying once the player passes four cells; code 29 places flying enemies.
	 */
	public int[][] loadLevel11(){
		velocidadProta = 2;
		mundo = 2;
		accion = 5;
		int level[][] = 
			{
		{0,0,0,0,0,27,0,0,0,0, 0,0,0,0,0,0,0,0,27,0, 0,0,0,0,0,29,0,0,0,0, 0,0,0,27,0,0,0,0,0,0, 27,0,0,29,0,0,0,0,0,0, 0,0,0,29,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,29,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,27,0,0,0, 0,0,0,29,0,0,27,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,29,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,29,0,0,0,27,0,0, 0,29,0,0,0,0,0,0,0,29},
		{26,15,16,15,15,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,29,0,0,0,0, 0,15,15,17,8,15,16,17,16,15, 0,0,0,0,0,0,0,0,0,0},
		{1,1,1,1,2,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,3,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1},		
	    };
		// Pauses until the help dialog's button is pressed.
		helpVolar();
		return level;

	}		
	
	/**
	 * Shooting level: ground enemies (23) stand on the right, against the stones carried in.
	 */
	public int[][] loadLevel12(){
		velocidadProta = 2;
		mundo = 3;
		accion = 4;
		int level[][] = 
			{
		{0,0,0,0,0,0,0,27,0,0,0},
		{0,0,0,0,27,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,0,0,0,0,0,0},
		{26,15,16,15,60,16,17,15,23,15,23},
		{1,1,1,1,1,1,1,1,1,1,1},
	    };
		helpDisparar();
		
		return level;

	}
	
	public int[][] loadLevel13(){
		velocidadProta = 2;
		mundo = 3;
		accion = 1;
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,0,0,0,17,15,0},
		{0,0,0,16,25,16,27,0,3,1,1},
		{0,0,0,3,1,2,0,27,4,1,1},
		{26,16,0,4,6,5,0,0,0,1,1},
		{1,2,10,10,10,10,10,10,10,1,1},
	    };
		return level;

	}		
	
	/**
	 * velocidadProta 0 with accion 6, so the player spawns on the cell itself and moves only while
	 * the screen is held.
	 */
	public int[][] loadLevel14(){
		velocidadProta = 0;
		mundo = 3;
		accion = 6;//Avanzar
		int level[][] = 
			{
		{0,12,12,4,22,6,22,6,22,6,6},
		{26,12,12,0,0,0,0,0,27,0,0},
		{2,12,21,0,0,0,0,0,0,0,0},
		{1,12,12,16,15,15,17,60,15,15,0},
		{1,21,12,3,1,1,1,1,1,1,1},
		{1,47,47,4,6,6,6,6,6,6,6},
	    };
		helpAvanzar();
		return level;

	}		
	
	/**
	 * A stone pickup (54) sits on floating blocks between two ledges.
	 */
	public int[][] loadLevel15(){
		velocidadProta = 2;
		mundo = 3;
		accion = 1;
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,0,27,0,0,0,0},
		{26,15,0,0,54,16,0,0,17,15,0},
		{1,2,0,0,13,14,0,0,3,1,1},
		{6,5,0,0,0,0,0,0,4,6,6},
	    };
		return level;

	}		
	
	/**
	 * Stop level combining a raised claw, a moving platform over a claw pit and a stone pickup.
	 */
	public int[][] loadLevel16(){
		velocidadProta = 2;
		mundo = 3;
		accion = 2;//Para
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,27,0},
		{0,0,0,0,0,27,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,27,0,0},
		{26,15,60,54,0,0,0,0,17,15,0},
		{1,1,28,2,19,11,11,11,52,1,1},
		{1,1,1,10,10,10,10,10,1,1,1},
	    };
		return level;

	}		
	
	/**
	 * Shooting level ending at a code 8 exit, with a stone pickup on the way.
	 */
	public int[][] loadLevel17(){
		velocidadProta = 2;
		mundo = 3;
		accion = 4;//Dispara
		int level[][] = 
			{
		{0,0,0,0,0,0,0,4,6,6,6},
		{0,0,0,0,27,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0},
		{26,0,0,0,0,0,0,0,27,0,0},
		{2,16,15,16,54,15,15,17,8,23,0},
		{1,1,1,1,1,1,1,1,1,1,1},
	    };
		return level;

	}
	
	/**
	 * Sixty-column rope level: accion 7 scrolls the platforms once the player passes four cells,
	 * and render draws the rope at y*2.
	 */
	public int[][] loadLevel18(){
		velocidadProta = 2;
		mundo = 4;
		accion = 7;//Cuerda
		int level[][] = 
			{
		{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,29,0,0,0,0, 0,0,27,0,0,0,0,0,0,0, 0,0,0,29,50,0,0,0,0,0},
		{26,15,16,15,17,27,0,0,0,0, 0,0,0,0,0,0,0,0,0,27, 0,0,0,0,0,0,0,0,0,0, 50,0,0,0,0,0,0,0,0,0, 0,0,0,27,0,0,0,0,0,29},
		{1,1,1,1,2,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 29,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,27,0, 50,0,0,0,0,0,0,0,29,0},
		{6,6,6,6,5,0,0,0,0,0, 0,0,0,0,0,0,29,0,0,0, 0,0,0,0,0,0,27,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0},
		{15,15,16,15,15,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,0,0,0,0,0, 27,0,0,0,0,29,0,0,0,0, 0,15,15,17,8,15,16,17,16,15, 0,0,0,0,0,0,0,0,0,0},
		{1,1,1,1,2,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,51,51,51,51,51,51,51,51,51, 51,3,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1},
	    };		
		//Mostrar
		helpEscalar();
		
		return level;

	}
	/**
	 * First level of world 5: stacked ledges with walls (24) and both egg and stone pickups.
	 */
	public int[][] loadLevel19(){
		velocidadProta = 2;
		mundo = 5;
		accion = 1;
		int level[][] = 
			{
		{0,0,0,0,17,15,0,0,15,15,0},
		{16,54,0,0,13,14,0,0,52,1,1},
		{1,2,0,0,15,25,0,27,4,24,1},
		{6,5,0,0,13,14,0,0,0,24,1},
		{26,15,16,0,0,0,0,17,15,24,1},
		{1,1,2,10,10,10,10,3,1,1,1},
	    };		
		
		return level;

	}	
	
	/**
	 * Rocks in the top row and raised claws in the ground.
	 */
	public int[][] loadLevel20(){
		velocidadProta = 2;
		mundo = 5;
		accion = 2;
		int level[][] = 
			{
      {26,16,0,0,27,4,6,22,22,6,6},
      {1,2,15,15,0,0,0,27,0,0,0},
      {1,1,28,2,0,0,0,0,0,0,0},
      {1,1,1,1,16,15,17,15,54,60,0},
      {1,1,1,1,1,28,1,1,1,1,1},       		
      {1,1,1,1,1,1,1,1,1,1,1},
    };
	
		return level;

	}		
	/**
	 * Rows are 12 columns wide here, one cell further past the right edge than the 11-column maps.
	 */
	public int[][] loadLevel21(){
		velocidadProta = 2;
		mundo = 5;
		accion = 4;//Dispara
		int level[][] = 
			{
      {0,0,0,0,0,0,0,0,0,0,0,0},
      {0,0,0,0,0,0,0,27,0,0,0,0},
      {0,0,0,0,0,0,0,0,0,27,0,0},
      {26,15,16,15,15,17,15,23,16,23,15,23},
      {1,1,1,1,1,1,1,1,1,1,1,1},       		
      {1,1,1,1,1,1,1,1,1,1,1,1},
    };
	
		return level;

	}	
	/**
	 * The code 31 diamond relies on the diamond bitmaps loaded only for level 22.
	 */
	public int[][] loadLevel22(){
		velocidadProta = 2;
		mundo = 5;
		accion = 2;
		int level[][] = 
			{
		{0,0,0,0,4,22,6,6,6,22,6,6},
		{0,0,0,0,0,0,0,27,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,27,0,0},
		{26,15,16,15,17,31,15,15,16,15,17,0},
		{1,1,1,1,1,1,1,1,1,1,1,1},       		
		{1,1,1,1,1,1,1,1,1,1,1,1},
	    };
		return level;

	}	
	
	/**
	 * Jump level with a stone pickup and a ground enemy before the exit edge.
	 */
	public int[][] loadLevel23(){
		velocidadProta = 2;
		mundo = 5;
		accion = 1;//Saltar
		int level[][] = 
			{
		{6,5,0,0,0,0,0,4,6,6,6},
		{0,0,0,0,27,0,0,0,0,0,0},
		{0,0,0,0,0,0,0,0,0,0,0},
		{26,0,0,0,0,0,0,0,27,0,0},
		{2,16,15,16,60,54,15,17,15,23,0},
		{1,1,1,1,1,1,1,1,1,1,1},       		
	    };
	
		return level;

	}	
	
	/**
	 * velocidadProta 1 and a code 8 exit inside a walled shaft, finished through the completed
	 * dialog.
	 */
	public int[][] loadLevel24(){
		velocidadProta = 1;
		mundo = 5;
		accion = 2;
		int level[][] = 
			{
		{0,0,12,15,16,0,0,0,12,24,1},
		{0,0,21,52,1,19,11,11,37,24,1},
		{0,0,12,4,5,0,0,0,21,4,6},
		{0,0,12,0,0,0,0,0,12,8,0},
		{26,16,12,0,0,0,0,0,12,52,2},		
		{1,2,12,10,10,10,10,10,12,24,1},       		
	    };
	
		return level;

	}		
	/**
	 * World-final level scrolled by accion 8, with a claw pit near the end.
	 */
	public int[][] loadLevel25(){
		velocidadProta = 2;
		mundo = 6;
		accion = 8;
		int level[][] = 
			{
			{0,0,0,0,0,0,0,0,0,0, 0,0,4,6,6,6,6,6,6,6, 6,6,6,6,6,6,6,6,6,6, 6,6,6,6,6,6,6,6,6,6, 6,6,6,6,6,6,6,6,6,6},
			{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,27, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,27},
			{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,27,0,0,0,0, 0,0,0,27,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,27,0},
			{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,27,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,27,0, 0,0,0,27,0,0,0,27,0,0},
			{26,15,16,15,17,15,16,15,17,17, 15,15,16,58,17,16,15,17,16,16, 15,15,15,15,16,17,16,15,15,16, 0,0,0,0,0,27,0,0,0,27, 0,15,15,17,15,15,16,17,16,15},
			{1,1,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1, 1,1,1,1,1,1,1,1,1,1, 1,1,1,1,1,10,10,10,10,10, 10,3,1,1,1,1,1,1,1,1},			
		};
		// Added before createMap runs: a large running enemy starts half a screen off the left
		// edge, three rows down, with positive speed 1.2 toward the player. It uses enemy_run and
		// y, both set before loadLevels is called.
		enemys.add(new Enemy(enemy_run,0-widthScreen/2,y*3,128,128,14,10,1.2f,0));
	return level;

	}			
	
	/**
	 * Physical pixel size of the display from resource metrics; ws and hs keep float copies for
	 * the unit scale.
	 */
	public void getScreenDimensions(){
		DisplayMetrics dm = getResources().getDisplayMetrics(); 
		widthScreen = dm.widthPixels;//Valores originales de pantalla
		heightScreen = dm.heightPixels;	
		ws = widthScreen;
		hs = heightScreen;
	}
	
	/**
	 * HUD: egg and stone counts beside the panel at the top-left cell and the action icon at
	 * column 9 on the top row. Text size is heightScreen/16, e.g. 30 pixels on a 480-pixel-tall
	 * screen.
	 */
	public void showScores(Canvas c){
		Paint p = new Paint();
		p.setTypeface(font);
		p.setTextSize(heightScreen/16);
		p.setColor(Color.WHITE);
		p.setShadowLayer(2f, 2f, 2f, Color.BLACK);
		
		c.drawBitmap(panel_izq,0,0,null);
		
		c.drawText(" "+eggs,(x-egg.getWidth()/2),(heightScreen)/17 ,p);
		c.drawText(" "+stones,(x-egg.getWidth()/2),(y-shot.getHeight()/2),p);

		if(accion==1)c.drawBitmap(accion_saltar,x*9,0,null);
		if(accion==2)c.drawBitmap(accion_parar,x*9,0,null);
		if(accion==3)c.drawBitmap(accion_correr,x*9,0,null);
		if(accion==4)c.drawBitmap(accion_disp,x*9,0,null);
		if(accion==5)c.drawBitmap(accion_volar,x*9,0,null);	
		if(accion==6)c.drawBitmap(accion_avanzar,x*9,0,null);
		if(accion==7)c.drawBitmap(accion_cuerda,x*9,0,null);
		if(accion==8)c.drawBitmap(accion_correr,x*9,0,null);
		if(accion==9)c.drawBitmap(accion_cambiar,x*9,0,null);
		if(accion==10)c.drawBitmap(accion_cambiar,x*9,0,null);
		if(accion==11)c.drawBitmap(accion_avanzar,x*9,0,null);
		if(accion==12)c.drawBitmap(accion_avanzar,x*9,0,null);
	
						
	}

}

/**
 * Frame loop: renders and then updates the panel under the holder's lock, which touch code also
 * takes before adding shots, and pads each frame to at least 32 ms.
 */
public class MainThread extends Thread {    
	private MainGamePanel view;
	private boolean run;
	private long t_start;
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
	Canvas c = null;			
	// Checked once at start: a thread started after goNextLevel has cleared hilo exits at once
	// without drawing.
	if(hilo==true){
	 while (run) {	        	
		c = null;			
		try{        	  
			t_start = System.currentTimeMillis();
			// lockCanvas can return null when the surface is not ready, in which case the step and
			// the frame wait are skipped.
			c = holder.lockCanvas();
			if(c != null){
				synchronized (holder) {
					this.view.render(c);
					this.view.update();
				}
				while((System.currentTimeMillis() - t_start) < 32 );	
			}}finally {
					if (c != null) {
						holder.unlockCanvasAndPost(c);
					}
				}
				}
		   }			
	} 
}
	/**
	 * Shown when eggs run out; it cannot be cancelled. Repeat restarts the first level of the
	 * current world (worlds 1 to 6 map to levels 3, 11, 12, 18, 19 and 25) with one egg and the
	 * current stones; cancel opens the exit confirmation.
	 */
	public void LevelFailed(){
		
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.level_failed_dialog);
        dialog.setCancelable(false);						
        soundPool.play(idlose,volume_i,volume_d, 0, 0, 1);
        Button b =  (Button)dialog.findViewById(R.id.boton_cancel);  
        Button b2 =  (Button)dialog.findViewById(R.id.boton_repeat);
                
        TextView t = (TextView)dialog.findViewById(R.id.textTitle);
        TextView t1 = (TextView)dialog.findViewById(R.id.textSubTitle);
        t.setTypeface(font);
        t1.setTypeface(font);
        
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	sureExitMenu();
            }});	        	
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.dismiss();
            	Intent intent = getIntent();
        		intent.setClass(GameOneActivity.this,GameOneActivity.class);
        		if(mundo==1)intent.putExtra("level",3);
        		if(mundo==2)intent.putExtra("level",11);
        		if(mundo==3)intent.putExtra("level",12);
        		if(mundo==4)intent.putExtra("level",18);
        		if(mundo==5)intent.putExtra("level",19);
        		if(mundo==6)intent.putExtra("level",25);
        		intent.putExtra("huevos",1);
        		intent.putExtra("piedras",stones);
        		startActivity(intent);        		
        		finish();
        		overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            }});
        dialog.show();		
	}
	
	/**
	 * Saves progress before showing the counts. The button starts level + 1 with the current eggs
	 * and stones; cancelling the already cancelled Timer again has no effect.
	 */
	public void levelCompleted(){
		
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.level_completed_dialog);
        dialog.setCancelable(false);	
        
        soundPool.play(idwin,volume_i,volume_d, 0, 0, 1);
        //Guardando valores
        saveLevel();
        //Menu
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);  
                        
        TextView t = (TextView)dialog.findViewById(R.id.textTitle);
        //Huevos
        TextView te = (TextView)dialog.findViewById(R.id.textEggs);
        TextView ts = (TextView)dialog.findViewById(R.id.textStones);
        te.setText(" x "+eggs);
        ts.setText(" x "+stones);
        
        TextView t1 = (TextView)dialog.findViewById(R.id.textSub);
        t.setTypeface(font);
        t1.setTypeface(font);
        te.setTypeface(font);
        ts.setTypeface(font);
        
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	GameOneActivity.this.t.cancel();
            	dialog.dismiss();
            	Intent intent = getIntent();
            	intent.setClass(GameOneActivity.this,GameOneActivity.class);
            	intent.putExtra("level",level+1);
            	intent.putExtra("huevos",eggs);
            	intent.putExtra("piedras",stones);
            	
            	startActivity(intent);
            	finish();
            	overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            	}});
        dialog.show();		
	}
	/**
	 * Saves progress, then the button opens IntroActivity with level extra 2 and the current eggs
	 * and stones.
	 */
	public void worldCompleted(){
		
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.world_completed_dialog);
        dialog.setCancelable(false);
        
        soundPool.play(idwin,volume_i,volume_d, 0, 0, 1);
        //Guardando valores
        saveLevel();
        //Menu
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);  
                
        TextView t = (TextView)dialog.findViewById(R.id.textTitle);
        TextView t1 = (TextView)dialog.findViewById(R.id.textSubTitle);
        t.setTypeface(font);
        t1.setTypeface(font);
        //Imagenes
        ImageView im1 = (ImageView)dialog.findViewById(R.id.imageView2);
        ImageView im2 = (ImageView)dialog.findViewById(R.id.imageView3);
        ImageView im4 = (ImageView)dialog.findViewById(R.id.imageView4);
        ImageView im5 = (ImageView)dialog.findViewById(R.id.imageView5);
        im1.setImageResource(R.drawable.diamond_trans);
        im2.setImageResource(R.drawable.diamond_trans);
        im4.setImageResource(R.drawable.diamond_trans);
        im5.setImageResource(R.drawable.diamond_trans);
        
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	dialog.dismiss();
            	Intent intent = new Intent();
            	intent.setClass(GameOneActivity.this,IntroActivity.class);
            	intent.putExtra("level",2);
            	intent.putExtra("huevos",eggs);
            	intent.putExtra("piedras",stones);
            	
            	startActivity(intent);
            	finish();
            	
            	overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
            	}});
        dialog.show();		
		
	}
	
	/**
	 * Reads lev.dat as one integer (lines joined) and rewrites it with mundo only when mundo is
	 * higher, e.g. "2" with mundo 3 becomes "3". A missing file counts as 0 so the first save
	 * writes it. Eggs and stones then go to dat.dat and sto.dat.
	 */
	public void saveLevel(){
		try {
			InputStream is = openFileInput("lev.dat");
			if (is != null) {		        	 
	        	InputStreamReader isR = new InputStreamReader(is);
	        	BufferedReader buffR = new BufferedReader(isR);
        		StringBuffer strB = new StringBuffer();
	            String s;	            
	            while ((s = buffR.readLine()) != null) {
	                   strB.append(s);	                   
	            }	            
	            nivel = Integer.parseInt(strB.toString());
	            is.close();
	        }
			
		} catch (FileNotFoundException e) {			
			nivel=0;
		}catch (Throwable t) {
			
        }
		
		// Another read failure, such as text that is not a number, is swallowed and leaves nivel
		// at its previous value for this test.
		if(nivel<mundo){		
			try {
		    	String FILENAME = "lev.dat";
				OutputStreamWriter archivo = new OutputStreamWriter(openFileOutput(FILENAME,
	    				Context.MODE_PRIVATE));
		     	String xs = Integer.toString(mundo);        	
		    	archivo.write(xs);
		    	archivo.close();
			}catch(IOException ioe){}
		}		
	    	
		try{
		    	String FILENAME = "dat.dat";
				OutputStreamWriter archivo = new OutputStreamWriter(openFileOutput(FILENAME,
	    				Context.MODE_PRIVATE));
				OutputStreamWriter archivo2 = new OutputStreamWriter(openFileOutput("sto.dat",
	    				Context.MODE_PRIVATE));
				
				String eggss = Integer.toString(eggs);        	
		    	archivo.write(eggss);
		    	archivo.close();
		    	
		    	String sto = Integer.toString(stones);        	
		    	archivo2.write(sto);
		    	archivo2.close();
		    	
			}catch(IOException ioe){}              
	}

	/**
	 * During play Back pauses and opens exitMenu, consuming the key. After play has ended it
	 * returns false without passing the key to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if(keyCode == KeyEvent.KEYCODE_BACK) {	
	    	if(jugando==true){
	        		pausado=true;
	        		exitMenu();        		
	        		return true;
	    	}
	        return false;	        
	    }    
	    return super.onKeyDown(keyCode, event);
	} 
	
	/**
	 * Pause menu: continue clears pausado, exit opens the confirmation dialog.
	 */
	public void exitMenu(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.paused_dialog);
        dialog.setCancelable(false);
        
        TextView t = (TextView)dialog.findViewById(R.id.TextView01);
        
        Button b =  (Button)dialog.findViewById(R.id.boton_continue);            
        Button b2 =  (Button)dialog.findViewById(R.id.boton_exit);
        b.setTypeface(font);	b2.setTypeface(font);	t.setTypeface(font);
        
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	dialog.dismiss();
            	pausado=false;             	
            											
            }});
        
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	dialog.dismiss();
            	sureExitMenu();
            }});
        
        dialog.show();
}
		
	/**
	 * Confirmation: continue returns to the pause menu with pausado still set; exit starts
	 * MainActivity and finishes this activity.
	 */
	public void sureExitMenu(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit);
        dialog.setCancelable(false);
        
        TextView t = (TextView)dialog.findViewById(R.id.TextView01);
        TextView t2 = (TextView)dialog.findViewById(R.id.TextView02);
        
        Button b =  (Button)dialog.findViewById(R.id.boton_continue);            
        Button b2 =  (Button)dialog.findViewById(R.id.boton_exit);
        b.setTypeface(font);	b2.setTypeface(font);	t.setTypeface(font);  t2.setTypeface(font);
        
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	dialog.dismiss();
                exitMenu();
            										
            }});
        
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	dialog.dismiss();
            	Intent intent = new Intent();
        		intent.setClass(GameOneActivity.this,MainActivity.class);
        		startActivity(intent);
        		finish();
        		overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
        		
            }});
        
        dialog.show();
}
	
	/**
	 * Cancelable help dialog that sets pausado but does not clear it when closed.
	 */
	public void Intro(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_dialog);
        dialog.setCancelable(true);
        
        //tvs
        Button b =  (Button)dialog.findViewById(R.id.boton_cancel);
        
        TextView t = (TextView)dialog.findViewById(R.id.TextView1);
        TextView t1 = (TextView)dialog.findViewById(R.id.TextView2);
        TextView t2 = (TextView)dialog.findViewById(R.id.TextView3);
        TextView t3 = (TextView)dialog.findViewById(R.id.TextView4);
		t.setTypeface(font); t1.setTypeface(font);
        t2.setTypeface(font); t3.setTypeface(font); 
        
        pausado = true;  
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();
            	}});
            												
        dialog.show();
	}
	/**
	 * Same pattern as the other help dialogs: the layout differs, the game is paused while it
	 * shows and its button clears pausado.
	 */
	public void helpChange(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_change_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;          
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpSaltar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_saltar_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpParar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_parar_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpCorrer(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_correr_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpDisparar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_disparar_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpCambiar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_cambiar_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpVolar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_volar_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpEscalar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_cuerda_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}
	public void helpAvanzar(){
		final Dialog dialog = new Dialog(this);		
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.help_avanzar_dialog);
        dialog.setCancelable(false);
        Button b =  (Button)dialog.findViewById(R.id.boton_sig);                 		
        TextView t =  (TextView)dialog.findViewById(R.id.text2);
        t.setTypeface(font);
        pausado = true;         
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	dialog.cancel();  pausado = false;
            }});
            												
        dialog.show();
	}	
	@Override
	protected void onPause() {
		super.onPause();
		// A new MediaPlayer is created on every resume, so pause stops and releases the current one.
		mp.stop();
		mp.release();
	}	
	/**
	 * Releases the player and sound pool and stops the timer so no goNextLevel callback runs after
	 * this activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mp.release();
		soundPool.release();
		t.cancel();
		System.gc();
		finish();
	}
	/**
	 * A looping MediaPlayer is created and started on every resume. sconfig.dat equal to "true"
	 * keeps it playing with effects at 0.5; other content pauses it and mutes effects; a missing
	 * file counts as sound on.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		mp = MediaPlayer.create(this,R.raw.world1_theme);
		mp.setLooping(true);
		mp.start();
		try {
			InputStream is = openFileInput("sconfig.dat");
			if (is != null) {		        	 
	        	InputStreamReader isR = new InputStreamReader(is);
	        	BufferedReader buffR = new BufferedReader(isR);
        		StringBuffer strB = new StringBuffer();
	            String s;	            
	            while ((s = buffR.readLine()) != null) {
	                   strB.append(s);	                   
	            }	            
	            sonido = strB.toString();
	            if(sonido.contentEquals(sonido_si)){
	            	sound = true;
	            	mp.setLooping(true);
	            	mp.start();
	            	volume_i = 0.5f;   volume_d = 0.5f; 
	            }else{
	            	sound = false;
	            	mp.setLooping(true);
	            	mp.start();
	            	mp.pause();
	            	volume_i = 0.0f;   volume_d = 0.0f; 
	            }
	            is.close();
	        }
			
		} catch (FileNotFoundException e) {
			//no existe
			sound = true;
			// Without the settings file sound is on: the music plays and effects are at half volume.
			mp.setLooping(true);
			mp.start();
			volume_i = 0.5f;   volume_d = 0.5f; 
			
		}catch (Throwable t) {
			
        }
		
		
	}	
	/**
	 * Decodes a resource and scales it to exactly newX by newY, so the aspect ratio follows the
	 * requested size. If decoding at full size runs out of memory it retries at a quarter
	 * resolution per side (400 by 400 decodes as 100 by 100) and scales to the same target. Any
	 * other exception returns whatever b held at that point.
	 */
	public Bitmap loadBitmap(int newX,int newY,int ID){		
		BitmapFactory.Options o;
		Bitmap b = null;
		
		try{
		 o = new BitmapFactory.Options();
    	o.inSampleSize = 1;
    	o.inDither = false;
    	o.inPurgeable = true; 
    	b = BitmapFactory.decodeResource(getResources(), ID,o);
    	b = Bitmap.createScaledBitmap(b,newX,newY,true);
		}catch(OutOfMemoryError error){
			o = new BitmapFactory.Options();
	    	o.inSampleSize = 4;
	    	o.inDither = false;
	    	o.inPurgeable = true; 
	    	b = BitmapFactory.decodeResource(getResources(), ID,o);
	    	b = Bitmap.createScaledBitmap(b,newX,newY,true);
		}catch(Exception e){}
		return b;
	}
				
}
