/*
 * Runs one playable level on a full-screen SurfaceView. The activity reads the level, egg and
 * stone counts from its launching Intent and builds a MainGamePanel. The panel loads scaled
 * bitmaps, turns a per-level integer grid into lists of platforms, enemies and pickups, and hands
 * frames to a MainThread that calls render then update under the SurfaceHolder lock. update moves
 * objects, resolves collisions and clears jugando on a death or when the player leaves the right
 * edge; a Timer polls goNextLevel every 50 ms on the main thread, which then shows a dialog or
 * relaunches this same activity with new extras. pausado, set by the back-button and help dialogs,
 * freezes update while render keeps drawing. Progress is stored in the private files lev.dat,
 * dat.dat and sto.dat, and sconfig.dat decides whether sound is heard.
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

/**
 * Holds the state shared by the activity, its inner panel and its drawing thread. Counters, flags
 * and bitmaps are plain fields that the drawing thread, the touch callbacks and the timer-driven
 * checks all read and write; the only code besides render and update that takes the holder lock is
 * the shot creation in onTouchEvent.
 */
public class GameFourActivity extends Activity {
	/**
	 * Set by each loadLevelN, not taken from the Intent. saveLevel stores it in lev.dat when it
	 * beats the stored value, and LevelFailed maps it to the level a restart begins at, so levels
	 * that set the same value share one restart point.
	 */
	public int mundo;
	/**
	 * Created in onResume and released in onPause, so it only holds a usable player between those
	 * two calls.
	 */
	MediaPlayer mp;
	/**
	 * Boxed flag with no initializer, so it is null until the panel constructor sets it true.
	 * update clears it on a death or a right-edge exit; while it is false, touches are ignored,
	 * the player is not drawn, and goNextLevel acts on its next poll.
	 */
	Boolean jugando;
	/**
	 * update does nothing while this is true, but render still draws, so the scene stays frozen
	 * behind whatever dialog set it.
	 */
	Boolean pausado=false;			//para saber si estamos el menu de pause
	
	//variables para controlar la pantalla
	public int widthScreen;
	/**
	 * Filled from DisplayMetrics by getScreenDimensions before loadImages runs, and loadImages
	 * sizes every bitmap from these two values, so that order is required.
	 */
	public int heightScreen;
	
	//variables para el hilo
	Boolean volando=false;
	/**
	 * goNextLevel clears this on its first active pass so that checks the timer had already posted
	 * do nothing more. MainThread.run also tests it once on entry, so a drawing thread started
	 * after the level has ended returns at once.
	 */
	Boolean hilo=true;
	/**
	 * One timer per activity instance. checker schedules the polling task on it; goNextLevel,
	 * LevelFailed and onDestroy cancel it. A cancelled Timer accepts no new tasks, so the polling
	 * can only be started once per instance.
	 */
	Timer t=new Timer();
	
	//variables Sound
	public SoundPool soundPool;
	/**
	 * Left and right volumes passed to every soundPool.play call. onResume sets both to 0.5 or to
	 * 0 from sconfig.dat; if reading the file fails with anything other than a missing file, they
	 * keep their previous value, which is the float default 0 on first resume.
	 */
	public float volume_i;
	public float volume_d;
	/**
	 * Sample ids returned by soundPool.load in the panel constructor. Every play call uses them
	 * with priority 0, no loop and rate 1.
	 */
	public int idlose;
	public int idwin;
	public int idget;
	public int idshotthrow;
	public int idshotplat;
	public int idrockcrash;
	public int iddeath;
	String sonido=""; 			//cadena donde guardo el estado del archivo sonido configuracion
	String sonido_si="true"; 		// el estado si 
	Boolean sound=true;			//el sonido, si es true esta activado, si es false no se escucha
	
	//variables de control para acciones
	public int accion;		//variable para tener la accion actual
	
	//variable para usar la fuente fleck
	Typeface font;
	
	//variables para guardar datos
	public String posx;
	public String posy;
	/**
	 * Level number from the Intent extra. loadLevels picks the map from it, goNextLevel picks the
	 * end-of-level dialog from it, and reloadLevel and levelCompleted pass level or level+1 on to
	 * the next launch.
	 */
	public int level;		//variable para controlar el nivel actual
	/**
	 * Filled by saveLevel from lev.dat just before it is compared with mundo; set to 0 when the
	 * file does not exist yet.
	 */
	public int nivel;		//variable para verificar a que nivel hemos llegado.
	/**
	 * Horizontal start speed handed to the player sprite in createMap. The constructor sets it
	 * first, but each loadLevelN assigns it again before createMap reads it.
	 */
	public int velocidadProta;
	/**
	 * Works as the life count. Each death lowers it by one, goNextLevel fails the level once it is
	 * 0 or less, and egg pickups raise it. It travels between levels in the huevos extra and is
	 * written to dat.dat.
	 */
	public int eggs;
	/**
	 * Shot ammunition. Touch action 4 spends one per shot and does nothing at 0; stone pickups add
	 * one. It is carried in the piedras extra and written to sto.dat.
	 */
	public int stones;
	public String eggss;
	
	//parte de graficos
	public Bitmap fondo;
	/**
	 * Map tiles are one tenth of the screen width by one sixth of its height, so a 10 by 6 grid
	 * fills the screen; on an 800 by 480 display each tile is 80 by 80 pixels.
	 */
	public Bitmap tile1;
	public Bitmap tile2;
	public Bitmap tile3;
	public Bitmap tile4;
	public Bitmap tile5;
	public Bitmap tile6;
	public Bitmap tile7;
	public Bitmap tile8;
	public Bitmap tile9;
	public Bitmap tile10;
	public Bitmap tile11;
	public Bitmap tile12;
	public Bitmap tile13;
	public Bitmap tile14;
	public Bitmap tile15;
	public Bitmap tile16;
	public Bitmap tile17;
	public Bitmap tile18;
	public Bitmap tile19;
	public Bitmap tile20;
	public Bitmap tile21;
	public Bitmap tile22;
	public Bitmap claws1;
	public Bitmap claws2;
	public Bitmap falling_plat;
	public Bitmap moving_plat;
	public Bitmap falling_rock;
	public Bitmap enemy;
	public Bitmap egg_anim;
	public Bitmap egg;
	public Bitmap caracter_right;
	public Bitmap caracter_left;
	public Bitmap caracter_sright;
	public Bitmap caracter_sleft;
	public Bitmap shot;
	public Bitmap shot_exp;
	public Bitmap explosion;
	public Bitmap outch;
	public Bitmap rock_explosion;
	public Bitmap cloud;
	public Bitmap flying_m;
	public Bitmap egypt_fly;
	public Bitmap enemy_fly;
	public Bitmap diam_anim;
	public Bitmap diam;
	public Bitmap clawsup;
	public Bitmap clawsleft;
	public Bitmap clawsright;
	public Bitmap shot_anim;
	public Bitmap puente1;
	public Bitmap puente2;
	public Bitmap puente3;
	public Bitmap exit;
	public Bitmap enemy_reb;	//enemigo rebota
	public Bitmap exit_level;
	public Bitmap dec_mov;		//deco moviendose
	public Bitmap enemy_run;	
	
	//para los indicadores de las acciones de cada salida
	public Bitmap panel_izq;
	/**
	 * Action icons, all one tile in size. showScores draws the one matching accion in the
	 * top-right cell, and update shows it once, centred, as an animated title when the level
	 * starts.
	 */
	public Bitmap accion_saltar;
	public Bitmap accion_parar;
	public Bitmap accion_correr;
	public Bitmap accion_disp;
	public Bitmap accion_volar;
	public Bitmap accion_cambiar;
	public Bitmap accion_cuerda;
	public Bitmap accion_avanzar;
	public Bitmap accion_avanzar_rap;

	/**
	 * The window flags are set before setContentView because window features must be requested
	 * before content is added. The extras level, huevos and piedras are read before the panel is
	 * built, because the panel constructor loads the map for level straight away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// hacemos el juego en pantalla completa
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// es para que la pantalla no se apage
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//obtenemos datos: nivel, huevos y piedras
		Bundle extras = getIntent().getExtras();
        level=extras.getInt("level");
        eggs=extras.getInt("huevos");
        stones=extras.getInt("piedras");
        
        // cargamos fuente, con "style.setTypeface(font);" la utilizamos
        font = Typeface.createFromAsset(getAssets(), "fleck.ttf");
		// The panel constructor loads bitmaps, sounds and the map synchronously on the main thread
		// and starts the 50 ms check timer; drawing only begins later, when the surface is created
		// and surfaceCreated starts the thread.
		setContentView(new MainGamePanel(this));
	}
	/************************************************************************************************************
	* BACK BUTON MENU
	* ********************************************************************************************************/
	// Controlamos la pulsacion del boton back
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // Back while a level is running opens the pause dialog and consumes the key. Back after
	    // play has stopped returns false, so the key is not handled here. Any other key goes to
	    // the default handling.
	    boolean seguir = true;
		    if ( keyCode == KeyEvent.KEYCODE_BACK ) 
		    {
		    	// jugando is unboxed here; the panel constructor, which runs inside onCreate, has
		    	// already set it before any key event can arrive.
		    	if(jugando){
		    		//aqui lo que hacemos es que cuando estamos jugando nos muestre un menu para salir
		    		pausado=true;
		    		exitMenu();
		    	}else{     	
		    		seguir = false;
			   		}   		
		    }else{
		     	seguir = super.onKeyDown( keyCode, event );
		    }
	    return seguir;
	}
	/************************************************************************************************************
	* Load Bitmaps
	* **********************************************************************************************************/
    void loadImages(){
    	// Four transforms reused below: preScale(-1, 1) mirrors left to right, and the rotations
    	// turn a claw image by 180, 90 and 270 degrees to give the upward, left and right claws.
    	// Bitmap.createBitmap with a matrix returns a new bitmap, so mirrored or rotated tiles
    	// need no separate drawable.
    	Matrix flipped_image = new Matrix();
        Matrix flip_up = new Matrix();
        Matrix turn_right = new Matrix();
        Matrix turn_left = new Matrix();
        flipped_image.preScale(-1, 1);//flip horizontal
        flip_up.postRotate(180);
        turn_right.postRotate(90);
        turn_left.postRotate(270);
    	// The background is scaled to the whole screen; everything after it is sized in tile units
    	// of widthScreen/10 by heightScreen/6, or in multiples and fractions of those.
    	fondo=loadBitmap(widthScreen, heightScreen, R.drawable.background4);
    	tile1=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile1);
    	tile2=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile1);
    	// tile3 is tile2 mirrored. In the same way, tile5 is tile4 mirrored, tile22 is tile21
    	// turned upside down and puente3 is puente1 mirrored.
    	tile3=Bitmap.createBitmap(tile2,0,0,tile2.getWidth(),tile2.getHeight(), flipped_image,true);
    	tile4=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile4_bosque);
    	tile5=Bitmap.createBitmap(tile4,0,0,tile4.getWidth(),tile4.getHeight(), flipped_image,true);
    	tile6=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile6_bosque);
    	tile7=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile7_bosque);
    	tile8=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_level);
    	tile11=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile11);
    	tile12=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile12);
    	tile13=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile13_bosque);
    	tile14=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile14_bosque);
    	tile15=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile15_bosque);
    	tile16=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile16_bosque);
    	tile17=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile17_bosque);
    	tile18=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile33_bosque);
    	// tile19 is drawn for map code 41, the type 1 ground most maps use for floors. tile20 to
    	// tile22 are drawn for codes 42 to 44, which are type 0 and have no collision.
    	tile19=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile41_bosque);
    	tile20=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile43_bosque);
    	tile21=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.tile42_bosque);
    	tile22=Bitmap.createBitmap(tile21,0,0,tile21.getWidth(),tile21.getHeight(), flip_up,true);
    	claws1=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.claws1_bosque);
    	claws2=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.claws2_bosque);
    	falling_plat=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.plat_fall_bosque);
    	// Animation strips are several tiles wide and one tile high: six tile widths for this one
    	// and most of the following strips, ten for explosion, five for shot_exp, and twelve for
    	// enemy_fly and enemy_reb.
    	moving_plat=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.plat_mov_bosque);
    	falling_rock=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.rock_anim);
    	enemy=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.enemy_bosque);
    	egg_anim=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.egg_anim);
    	// The egg is half a tile each way and the shot a quarter tile. showScores and the pickup
    	// titles use these two bitmaps' sizes to offset text and images.
    	egg=loadBitmap(widthScreen/20, heightScreen/12, R.drawable.egg);
    	caracter_right=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.egypt_running);
    	caracter_left=Bitmap.createBitmap(caracter_right,0,0,caracter_right.getWidth(),caracter_right.getHeight(), flipped_image,true);
    	shot=loadBitmap((widthScreen/10)/4, (heightScreen/6)/4, R.drawable.shot);
    	shot_exp=loadBitmap((widthScreen/10)*5, heightScreen/6, R.drawable.shot_exp);
    	explosion=loadBitmap((widthScreen/10)*10, heightScreen/6, R.drawable.explosion);
    	// outch is two tiles wide and two tall; each hit in update centres it on the player by
    	// subtracting half its width and half its height from the player's position.
    	outch=loadBitmap(widthScreen/5, heightScreen/3, R.drawable.ouuch);
    	// rock_explosion is sized from the screen height only: a strip six quarter-heights wide
    	// and one quarter-height tall, so its shape does not depend on the screen width.
    	rock_explosion=loadBitmap((heightScreen/4)*6, heightScreen/4, R.drawable.rock_explosion);
    	cloud=loadBitmap(((widthScreen/20)*12), heightScreen/12, R.drawable.flying_enemy_back_bosque);
    	flying_m=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.flying_machine_oceano);
    	egypt_fly=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.egypt_flying_bosque);
    	enemy_fly=loadBitmap((widthScreen/10)*12, heightScreen/6, R.drawable.enemy_flying_bosque);
    	diam_anim=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.diamond_anim);
    	diam=loadBitmap((widthScreen/10), heightScreen/6, R.drawable.diamond);
    	clawsup=Bitmap.createBitmap(claws1,0,0,claws1.getWidth(),claws1.getHeight(), flip_up,true);
    	clawsleft=Bitmap.createBitmap(claws1,0,0,claws1.getWidth(),claws1.getHeight(), turn_right,true);
    	clawsright=Bitmap.createBitmap(claws1,0,0,claws1.getWidth(),claws1.getHeight(), turn_left,true);
    	caracter_sright=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.egypt_stand_right);
    	caracter_sleft=Bitmap.createBitmap(caracter_sright,0,0,caracter_sright.getWidth(),caracter_sright.getHeight(), flipped_image,true);
    	shot_anim=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.shot_anim);
    	puente1=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.puente1_bosque);
    	puente2=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.puente2_bosque);
    	puente3=Bitmap.createBitmap(puente1,0,0,puente1.getWidth(),puente1.getHeight(), flipped_image,true);
    	exit=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_bosque);
    	enemy_reb=loadBitmap((widthScreen/10)*12, heightScreen/6, R.drawable.flying_enemy_reb_bosque);
    	exit_level=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.exit_level);
    	dec_mov=loadBitmap((widthScreen/10)*6, heightScreen/6, R.drawable.dec_anim_bosque);
    	
    	//imagen del panel izquierdo
    	panel_izq=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.panel_izq);
    	//imagenes de las acciones
    	accion_saltar=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_saltar);
    	accion_parar=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_parar);
    	accion_correr=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_correr);
    	accion_cambiar=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_cambiar);
    	accion_disp=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_disparar);
    	accion_volar=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_volar4);
    	accion_cuerda=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_cuerda);
    	accion_avanzar=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_avanzar);
    	accion_avanzar_rap=loadBitmap(widthScreen/10, heightScreen/6, R.drawable.accion_avanzar_rap);
    	
    	
    	// The chasing enemy strip is loaded only for level 25, the only map in this class that
    	// uses it. The constructor calls loadImages before loadLevels, so enemy_run is already
    	// loaded when loadLevel25 builds that enemy.
    	if(level==25){
    		enemy_run=loadBitmap((widthScreen/5)*10, heightScreen/3, R.drawable.monst_run_bosque);
    	}
    }
    /**
     * Decodes a drawable at full resolution and scales it to exactly width by height, so the
     * source aspect ratio is not kept. On OutOfMemoryError it decodes again with inSampleSize 4,
     * at a quarter of the width and height, and scales that to the same target. On any other
     * exception it returns whatever image held when it was thrown, which is null if decoding
     * itself failed. Example: a source 480 pixels wide, asked for 80, is scaled by 1/6 on the
     * first try or from 120 pixels on the retry.
     */
    public Bitmap loadBitmap(int width, int height, int ID){
        Bitmap image   = null;
        try{
		        BitmapFactory.Options options = new BitmapFactory.Options();
        		options.inSampleSize = 1;
        		options.inDither = false;
				options.inPurgeable = true;
				image = BitmapFactory.decodeResource(getResources(),ID,options);
   				image = Bitmap.createScaledBitmap(image, width, height, true);
     	}
        catch(OutOfMemoryError e)
        {
        	// Sin memoria: reintentamos decodificando a menor resolucion
				BitmapFactory.Options options = new BitmapFactory.Options();
        		options.inSampleSize = 4;
        		options.inDither = false;
				options.inPurgeable = true;
				image = BitmapFactory.decodeResource(getResources(),ID,options);
   				image = Bitmap.createScaledBitmap(image, width, height, true);
        }
        catch(Exception e)
        {
                // do nothing
        }
        return image;
    }
    /************************************************************************************************************
	* Menu salir y nivel completado
	* **********************************************************************************************************/
    public void saveLevel(){
    	
    	//leemos el mundo mas alto alcanzado; solo lo sobreescribimos si el actual es mayor
    	try {
		    // Reads the highest stored mundo from lev.dat, joining all lines into one string
		    // before parsing. A missing file sets nivel to 0; a read or parse error leaves nivel
		    // as it was. Because the write below only happens when mundo is larger, replaying an
		    // earlier level never lowers the stored value. Example: lev.dat holds 21 and mundo is
		    // 23, so 23 is written; with mundo 19 nothing is written.
		    InputStream inputStream = this.openFileInput("lev.dat");       
		    if ( inputStream != null ) {            
		    	BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		        StringBuffer stringBuffer = new StringBuffer();            
		        String line = "";
		        while ((line = bufferedReader.readLine()) != null) {    
		        	stringBuffer.append(line);
		        }
		        // The file is expected to hold only a decimal integer, which is what the
		        // Integer.toString write below produces.
		        nivel=Integer.parseInt(stringBuffer.toString());
		        inputStream.close();
		    }    
		}catch (FileNotFoundException e) {
			//el archivo no existe, primera partida xDDD	
			nivel=0;
			} catch (Throwable t) {
		}
		if(nivel<mundo){
			//escribir archivo con el mundo alcanzado
	    	OutputStreamWriter outputStreamWriter;
	    	try {
	    		// MODE_PRIVATE replaces the previous content of the file instead of appending to
	    		// it.
	    		outputStreamWriter = new OutputStreamWriter(this.openFileOutput("lev.dat",MODE_PRIVATE));
	    	    String datosescrito=Integer.toString(mundo);
	    	    outputStreamWriter.write(datosescrito);
	    	    outputStreamWriter.close();
				} catch (IOException e) {
				}
		}
		//guardamos huevos y piedras
		try {
			// The egg and stone counts are written on every call, replacing the previous values
			// even when the new ones are lower.
			OutputStreamWriter outputStreamWriter2 = new OutputStreamWriter(this.openFileOutput("dat.dat", MODE_PRIVATE));
			OutputStreamWriter outputStreamWriter3 = new OutputStreamWriter(this.openFileOutput("sto.dat", MODE_PRIVATE));
	    	String datosescrito2=Integer.toString(eggs);
	    	outputStreamWriter2.write(datosescrito2);
	    	outputStreamWriter2.close();
	    	String datosescrito3=Integer.toString(stones);
	    	outputStreamWriter3.write(datosescrito3);
	    	outputStreamWriter3.close();
  		} catch (IOException e) {
  		}
    }
    /*********************************************************************
	 * menu pausa
	 ******************************************************************/
	//ventana para el menu de salida
	public void exitMenu(){
		// Pause dialog built from R.layout.paused_dialog. setCancelable(false) stops the back key
		// from dismissing it, so its two buttons are the only ways out: continue clears pausado
		// and update resumes; exit swaps this dialog for the confirmation from sureExitMenu, and
		// pausado stays true.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.paused_dialog);
		dialog.setCancelable(false);
		
		//variables para los textview
		TextView text=(TextView)dialog.findViewById(R.id.TextView01);
		
		
		//BOTONES COMPROBACION
        Button boton_cancel = (Button) dialog.findViewById(R.id.boton_continue);
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_exit);
        //COLOCAMOS  fuente en los botones y en el texto del view
        boton_cancel.setTypeface(font);
        boton_ok.setTypeface(font);
        text.setTypeface(font);
        
        boton_cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				dialog.cancel();
				//quitamos la pausa
				pausado=false;
			}
		});
        
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// This dialog is dismissed before the next one opens, so only one pause dialog is
				// on screen at a time.
				dialog.dismiss();

				//creamos un dialog, para ver si queremos salir seguro al menu
				sureExitMenu();
			}
		});  
		dialog.show(); 
	}
	//ventana para confirmar la salida
	public void sureExitMenu(){
		// Confirmation dialog. Cancelling reopens a new exitMenu instead of resuming, so the game
		// stays paused. Confirming starts MainActivity and finishes this activity, whose onPause
		// and onDestroy then release the music, the sounds and the timer.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.exit);
		dialog.setCancelable(false);
		
		//variables para los textview
		TextView text=(TextView)dialog.findViewById(R.id.TextView01);
		TextView text2=(TextView)dialog.findViewById(R.id.TextView02);
		
		//BOTONES COMPROBACION
        Button boton_cancel = (Button) dialog.findViewById(R.id.boton_continue);
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_exit);
        //COLOCAMOS  fuente en los botones y en el texto del view
        boton_cancel.setTypeface(font);
        boton_ok.setTypeface(font);
        text.setTypeface(font);
        text2.setTypeface(font);
        
        boton_cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				//volvemos al menu de pausa
				exitMenu();
			}
		});
        
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// A new Intent is used here, unlike the reloads that reuse getIntent, so none of
				// this activity's extras reach MainActivity.
				Intent intent_ok = new Intent();
				intent_ok.setClass(GameFourActivity.this, MainActivity.class);
			    startActivity(intent_ok);	     
			    finish();
			    // Called right after startActivity and finish so the fade replaces the default
			    // transition between the two activities.
			    overridePendingTransition (R.anim.fade_in, R.anim.fade_out );					
			}
		});  
		dialog.show(); 
	}
	/*********************************************************************
	 * MENU SI MORIMOS JAJAJA
	 ******************************************************************/
	//ventana para el menu de nivel fallido
	public void LevelFailed(){
		// Shown by goNextLevel when eggs has reached 0 or less. It plays the lose sound and
		// cancels the timer again; a second cancel on a Timer has no further effect.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.level_failed_dialog);
		dialog.setCancelable(false);
		
		//sonido
		soundPool.play(idlose, volume_i, volume_d, 0, 0, 1F);
		//paramos el temporizador
    	t.cancel();
 
		//BOTONES COMPROBACION
        Button boton_cancel = (Button) dialog.findViewById(R.id.boton_cancel);
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_repeat);
        //ponemos fuentes en los textviews
        TextView title=(TextView)dialog.findViewById(R.id.textTitle);
        TextView subtitle=(TextView)dialog.findViewById(R.id.textSubTitle);
        title.setTypeface(font);
        subtitle.setTypeface(font);
        
        
        // Leaving from here goes through sureExitMenu. This dialog is not dismissed first, and
        // cancelling that confirmation opens the pause dialog rather than returning here.
        boton_cancel.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//creamos un dialog, para ver si queremos salir seguro al menu
				sureExitMenu();
			}
		});
        
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//cerramos el dialogo
				dialog.dismiss();
				//reiniciamos desde el primer nivel del mundo con un huevo
				Intent intentReload=getIntent();
	        	// The restart level depends on mundo, which the map methods assign: levels 1 to 10
	        	// set 19, level 11 sets 20, levels 12 to 17 set 21, level 18 sets 22, levels 19 to
	        	// 24 set 23 and level 25 sets 24. So running out of eggs on level 14 restarts at
	        	// level 12. Any other mundo leaves the level extra of the reused Intent as it was.
	        	intentReload.setClass(GameFourActivity.this, GameFourActivity.class);
	        	if(mundo==19){
	        		intentReload.putExtra("level", 1);
	        	}
	        	if(mundo==20){
	        		intentReload.putExtra("level", 11);
	        	}
	        	if(mundo==21){
	        		intentReload.putExtra("level", 12);
	        	}
	        	if(mundo==22){
	        		intentReload.putExtra("level", 18);
	        	}
	        	if(mundo==23){
	        		intentReload.putExtra("level", 19);
	        	}
	        	if(mundo==24){
	        		intentReload.putExtra("level", 25);
	        	}
	        	// A restart always begins with exactly one egg, while the stone count is kept.
	        	intentReload.putExtra("huevos", 1);
	        	intentReload.putExtra("piedras", stones);
	        	startActivity(intentReload);	     
	        	finish();
	        	overridePendingTransition (R.anim.fade_in, R.anim.fade_out );
			}
		});  
		dialog.show(); 
	}
	/*********************************************************************
	 * MENU si completamos NIVEL
	 ******************************************************************/
	//ventana para el menu de nivel completado
	public void levelCompleted(){
		// Shown for the levels goNextLevel treats as checkpoints: 10, 11, 17, 18 and 24. It saves
		// progress before the dialog appears, so the counts are stored even if the player never
		// presses next. Next relaunches this activity with level+1 and the current counts.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.level_completed_dialog);
		dialog.setCancelable(false);
		
		//sonido ganador
		soundPool.play(idwin, volume_i, volume_d, 0, 0, 1F);
		
		//Guardamos el mundo alcanzado, huevos y piedras.
		saveLevel();
		//TextView para ver la puntuacion
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_sig);
        TextView title=(TextView)dialog.findViewById(R.id.textTitle);
        TextView text_egg=(TextView)dialog.findViewById(R.id.textEggs);
        TextView text_stone=(TextView)dialog.findViewById(R.id.textStones);
        // The counts are set after saveLevel, so they show what was just written.
        text_egg.setText(" x "+eggs);
        text_stone.setText(" x "+stones);
        TextView subtitle=(TextView)dialog.findViewById(R.id.textSub);
        title.setTypeface(font);
        subtitle.setTypeface(font);
        text_egg.setTypeface(font);
        text_stone.setTypeface(font);
           
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//cerramos el dialogo
				dialog.dismiss();
				
				// getIntent is reused, so any other extras of the launching Intent carry over to
				// the next level; only level, huevos and piedras are replaced.
				Intent intentReload=getIntent();
	        	intentReload.setClass(GameFourActivity.this, GameFourActivity.class);
	        	intentReload.putExtra("level", level+1);
	        	intentReload.putExtra("huevos", eggs);
	        	intentReload.putExtra("piedras", stones);
	        	startActivity(intentReload);	     
	        	finish();
	        	overridePendingTransition (R.anim.fade_in, R.anim.fade_out );	
			}
		});
		dialog.show(); 
	}
	/*********************************************************************
	 * MENU si completamos los NIVELES del MUNDO
	 ******************************************************************/
	//ventana para el menu de MUNDO completado
	public void worldCompleted(){
		// Shown when level 25 ends by leaving the right edge. It saves progress and shows a
		// diamond image; next opens IntroActivity with level 5 and the current counts instead of
		// relaunching this activity.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.world_completed_dialog);
		dialog.setCancelable(false);
		//sonido ganador
		soundPool.play(idwin, volume_i, volume_d, 0, 0, 1F);
		
		saveLevel();
		//TextView para ver la puntuacion
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_sig);
        TextView title=(TextView)dialog.findViewById(R.id.textTitle);
        TextView subtitle=(TextView)dialog.findViewById(R.id.textSubTitle);
        ImageView image5=(ImageView)dialog.findViewById(R.id.imageView5);
        title.setTypeface(font);
        subtitle.setTypeface(font);
        image5.setImageResource(R.drawable.diamond_trans);
        
        
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//cerramos el dialogo
				dialog.dismiss();
				
				Intent intent_ok = new Intent();
				intent_ok.setClass(GameFourActivity.this, IntroActivity.class);
				intent_ok.putExtra("level", 5);
				intent_ok.putExtra("huevos", eggs);
				intent_ok.putExtra("piedras", stones);
			    startActivity(intent_ok);	     
			    finish();
			    overridePendingTransition (R.anim.fade_in, R.anim.fade_out );					
			}
		});
		dialog.show(); 
	}
	/**********************************************************************
	 * Ayudas, mostramos un dialog con una explicacion de cada acción 
	 ***********************************************************************/
	//volar
	public void helpVolar(){
		// Help dialog for flying. pausado is set before the dialog is shown and cleared by its
		// button, so update stays frozen while it is open; it cannot be cancelled, so the button
		// is the only way to resume.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.help_volar_dialog);
		dialog.setCancelable(false);
		
		
		//BOTONES COMPROBACION
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_sig);
        TextView title=(TextView)dialog.findViewById(R.id.text2);
        title.setTypeface(font);
        
        pausado=true;
            
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//cerramos el dialogo
				dialog.cancel();
				pausado=false;		
			}
		});
		dialog.show(); 
	}
	
	//para escalar
	public void helpEscalar(){
		// Same pause-while-open pattern as helpVolar, using R.layout.help_cuerda_dialog. Both
		// dialogs write the same pausado flag.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.help_cuerda_dialog);
		dialog.setCancelable(false);
		
		
		//BOTONES COMPROBACION
        Button boton_ok = (Button) dialog.findViewById(R.id.boton_sig);
        TextView title=(TextView)dialog.findViewById(R.id.text2);
        title.setTypeface(font);
        
        pausado=true;
            
        boton_ok.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//cerramos el dialogo
				dialog.cancel();
				pausado=false;		
			}
		});
		dialog.show(); 
	}
    /**************************************************************************************************************
	* Activity Methods
	* ************************************************************************************************************/
	@Override
	protected  void onPause(){
		// Only the music is handled here. The drawing thread keeps running until the surface is
		// destroyed, and the check timer keeps running until something cancels it.
		super.onPause();
		// Music stops, and its player is released, whenever the activity leaves the foreground;
		// onResume builds a new player each time.
		mp.stop();
		mp.release();
	}
	@Override
	protected void onDestroy (){
		super.onDestroy ();
		mp.release();
		// soundPool and the timer are released only here, so sound effects keep working across
		// onPause and onResume while the music player is rebuilt each time.
		soundPool.release();
		t.cancel();
		System.gc();
		finish();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// A new looping player is created and started on every resume, including the first one
		// after onCreate; the contents of sconfig.dat then decide whether it keeps playing.
		mp=MediaPlayer.create(this, R.raw.world1_theme);
		mp.setLooping(true);
		mp.start();
		
		try {
		    // The whole content of sconfig.dat is compared with "true" using contentEquals; any
		    // other content mutes. Muting starts the player and then pauses it, and sets both
		    // effect volumes to 0, so effects still play but cannot be heard. A missing file
		    // counts as sound on.
		    InputStream inputStream = this.openFileInput("sconfig.dat");    
		    if ( inputStream != null ) {            
		    	BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		        StringBuffer stringBuffer = new StringBuffer();            
		        String line = "";
		        while ((line = bufferedReader.readLine()) != null) {    
		        	stringBuffer.append(line);
		        }
		        sonido=stringBuffer.toString();
		        if(sonido.contentEquals(sonido_si)){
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
		        inputStream.close();
		    }    
		}catch (FileNotFoundException e) {
			sound=true;
			mp.setLooping(true);
			mp.start();	
			volume_i=0.5f;
			volume_d=0.5f;
		} catch (Throwable t) {
		      
		}
	}
	/**************************************************************************************************************
	* MainGamePanel 
	* ************************************************************************************************************/
	public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {
		/**
		 * The constructor creates a thread that is never started; surfaceCreated sees that it is
		 * not alive and replaces it with a new, started one.
		 */
		private MainThread thread;				//el hilo
        /**
         * Object lists built by createMap and read each frame by render and update on the drawing
         * thread. Of these lists, only disparos is also changed from the UI thread, by
         * onTouchEvent under the holder lock.
         */
        private List<Platform> platforms=new ArrayList<Platform>();					//plataforma
        private List<PlatformFall> platforms_falling=new ArrayList<PlatformFall>();
        private List<PlatformMovil> platforms_movil=new ArrayList<PlatformMovil>();	//plataforma moviendose
        private List<FallingRock> rocks=new ArrayList<FallingRock>();		//Roca que cae
        private List<Enemy> enemys=new ArrayList<Enemy>();			//Enemigos
        /**
         * Holds both kinds of pickup; update treats type 2 as a stone and any other type as an
         * egg.
         */
        private List<Egg> huevos=new ArrayList<Egg>();						//Huevos y piedras
        private List<Explosion> explosiones=new ArrayList<Explosion>();		//Explosiones
        private List<Shot> disparos=new ArrayList<Shot>();					//disparos de egypt
        private List<AnimatedTitle> titulos=new ArrayList<AnimatedTitle>();	//Titulos que vuelan animados para decir cosas
        private List<Cloud> clouds=new ArrayList<Cloud>();						//nubes y decorados moviles
        private List<RaiseClaw> raisedC=new ArrayList<RaiseClaw>();				//garras
        private List<Diamond> diamantes=new ArrayList<Diamond>();
        /**
         * Player sprite, created only by map code 26; each level map in this class places one 26,
         * and render and update use the sprite on every frame.
         */
        public AnimatedSprite egyptian;						//protagonista
        // variables dimension 
        float ws;
        float hs;
        /**
         * Screen pixels per unit of a 320 by 240 reference screen; these are passed to every
         * object's update so speeds scale with the display.
         */
        float unidadX;
        float unidadY;
        
        // variables de control
        public boolean mirando_izq=false;	//comprobamos si estamos mirando a la izquierda.
        /**
         * Passed to the player's update each frame; every death and the right-edge exit clear it,
         * along with the player's speed.
         */
        public boolean gravity=true; //variable para controlar la gravedad
        /**
         * Recomputed at the end of each update from the vertical speed; case 1 of onTouchEvent
         * only jumps while it is false.
         */
        public boolean saltando=false; //variable para saber si estamos o no saltando.
        public boolean nivel_terminado=false;//comprobacion para saber si hemos llegado al final
        public boolean muerto=false;//comprobacion para saber si estamos muertos
        /**
         * True when the horizontal speed is exactly 0, except on level 25 where it stays false;
         * render then draws the standing images.
         */
        public boolean parado=false;
        public boolean tit_most=false; //comprobacion para ver si se ha mostrado el titulo de la accion
        /**
         * Read only in the constructor, to pick the starting direction before a level is loaded.
         */
        public int iniX=0;		//variable x para el inicio
        
        //variables para el mapa
        public int x;	// tam x ladrillo
        public int y;	// tam y ladrillo
        /**
         * Row-major map: level_map[i][j] is row i from the top and column j from the left.
         * createMap places cell (i, j) at pixel (x*j, y*i) and reads every row up to the length of
         * row 0.
         */
        public int level_map[][];	//matriz con los enteros del mapa
        
        //Constructor de la clase
        public MainGamePanel(Context context){
                // The order of steps matters. The screen size comes before loadImages, because
                // bitmap sizes depend on it. loadImages comes before x and y are read from tile1.
                // loadLevels comes before createMap, because it sets the accion, mundo and
                // velocidadProta that createMap reads. createMap must finish before any render.
                // jugando is set true and the check timer started last.
                super(context);
                getHolder().addCallback(this);	
                //obtenemos tam pantalla
                getScreenDimensions();
                //cargamos los sound
            	soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
            	idlose = soundPool.load(context, R.raw.level_lose, 0);
            	idwin = soundPool.load(context, R.raw.level_end, 0);
            	idget= soundPool.load(context, R.raw.get_object, 0);
            	idshotthrow= soundPool.load(context, R.raw.shot_throw, 0);
            	idshotplat= soundPool.load(context, R.raw.shot_plat, 0);
            	idrockcrash= soundPool.load(context, R.raw.rock_crash, 0);
            	iddeath= soundPool.load(context, R.raw.death, 0);
            	//imagenes
                loadImages();
                //unidad
                float ancho_p=320;
                float alto_p=240;
            	// Example: an 800 by 480 screen gives unidadX = 800/320 = 2.5 and unidadY =
            	// 480/240 = 2.
            	unidadX=ws/ancho_p;
            	unidadY=hs/alto_p;
            	//inicializamos las x y valores para los tiles
                x=tile1.getWidth();
            	y=tile1.getHeight();
            	
            	// iniX is still 0 here, so these two tests set velocidadProta to 1 and leave
            	// mirando_izq false; the map loaded next assigns its own velocidadProta.
            	if(iniX>0){
            		velocidadProta=-1;
            		mirando_izq=true;
            	}
            	if(iniX<=0){
            		velocidadProta=1;
            	}
            	//realizamos la carga del nivel
            	loadLevels();
            	//cargamos los objetos en el mapa
            	createMap();
            	//hilo
                thread = new MainThread(getHolder(), this);
                jugando=true;
                // checker starts polling goNextLevel every 50 ms after half a second, so jugando
                // must already be set, because goNextLevel reads it on every poll.
                checker();

                setFocusable(true);
        }
        /**
         * Selects the map method by level; each call also sets mundo, accion and velocidadProta as
         * a side effect. A level outside 1 to 25 leaves level_map null.
         */
        public void loadLevels(){
        	if(level==1){
    			level_map=loadLevel1();
    		}
    		if(level==2){
    			level_map=loadLevel2();
    		}
    		if(level==3){
    			level_map=loadLevel3();
    		}	
    		if(level==4){
    			level_map=loadLevel4();
    		}
    		if(level==5){
    			level_map=loadLevel5();
    		}
    		if(level==6){
    			level_map=loadLevel6();
    		}
    		if(level==7){
    			level_map=loadLevel7();
    		}
    		if(level==8){
    			level_map=loadLevel8();
    		}
    		if(level==9){
    			level_map=loadLevel9();
    		}
    		if(level==10){
    			level_map=loadLevel10();
    		}
    		if(level==11){
    			level_map=loadLevel11();
    		}
    		if(level==12){
    			level_map=loadLevel12();
    		}
    		if(level==13){
    			level_map=loadLevel13();
    		}
    		if(level==14){
    			level_map=loadLevel14();
    		}
    		if(level==15){
    			level_map=loadLevel15();
    		}
    		if(level==16){
    			level_map=loadLevel16();
    		}
    		if(level==17){
    			level_map=loadLevel17();
    		}
    		if(level==18){
    			level_map=loadLevel18();
    		}
    		if(level==19){
    			level_map=loadLevel19();
    		}
    		if(level==20){
    			level_map=loadLevel20();
    		}
    		if(level==21){
    			level_map=loadLevel21();
    		}
    		if(level==22){
    			level_map=loadLevel22();
    		}
    		if(level==23){
    			level_map=loadLevel23();
    		}
    		if(level==24){
    			level_map=loadLevel24();
    		}
    		if(level==25){
    			level_map=loadLevel25();
    		}
        }
        /**
         * Walks the map cell by cell and turns each code into one or more objects at (x*j, y*i);
         * code 0 places nothing. The platform type decides how update treats a tile. Type 1 is
         * ground that the player, shots, enemies and rocks stop on. Type 2 kills the player on
         * landing and also stops enemies and rocks. Type 3 is a wall that reverses horizontal
         * movement. Type 0 is only drawn. Example: with 80-pixel tiles, code 23 at [3][5] creates
         * an enemy and a decor tile at (400, 240).
         */
        public void createMap(){
        	for(int i=0; i<level_map.length;i++){
        		// Columns are counted with the length of row 0, so every row is read to that same
        		// width.
        		for(int j=0;j<level_map[0].length;j++){
        			if(level_map[i][j]==1){
        	    		platforms.add(new Platform(tile1,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==2){
        				platforms.add(new Platform(tile2,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==3){
        				platforms.add(new Platform(tile3,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==4){
        				platforms.add(new Platform(tile4,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==5){
        				platforms.add(new Platform(tile5,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==6){
        				platforms.add(new Platform(tile6,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==7){
        				platforms.add(new Platform(tile7,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==8){
        				// Code 8 stacks the exit_level image, tile8, over a decor tile. Both are
        				// type 0, so the exit is only drawn; the level ends when the player leaves
        				// the right edge.
        				platforms.add(new Platform(tile8,x*j, y*i, 0));
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==9){
        				platforms.add(new Platform(tile9,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==10){
	    				// Math.random()*2 cast to int gives 0 or 1, so one of the two claw images
	    				// is picked at random; code 51 makes the same choice.
	    				double aleatorio=Math.random()*2;
	    				int entero=(int)aleatorio;
	   
	    				switch(entero){
	    						case 0:
	    				    		raisedC.add(new RaiseClaw(claws1,x*j, y*i,  40, 40, 14, 1,0));
	    							break;
	    						case 1:
	    				    		raisedC.add(new RaiseClaw(claws2,x*j, y*i,  40, 40, 14, 1,0));
	    							break;  				
	    				}
        			}
        			if(level_map[i][j]==11){
        				platforms.add(new Platform(tile11,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==12){
        				platforms.add(new Platform(tile12,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==13){
        				platforms.add(new Platform(tile13,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==14){
        				platforms.add(new Platform(tile14,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==15){
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==16){
        				platforms.add(new Platform(tile16,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==17){
        				platforms.add(new Platform(tile17,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==18){
        				platforms_falling.add(new PlatformFall(falling_plat,x*j,y*i, 80, 80, 14, 1, 1f, 8));
        			}
        			if(level_map[i][j]==19){
        				// Codes 19, 20, 21, 32 and 53 create moving platforms with different speed
        				// arguments; all but 53 also put a static type 0 tile in the same cell.
        				platforms_movil.add(new PlatformMovil(moving_plat,x*j,y*i, 80, 80, 14, 6,1f, 8, 0f, 0));
        				platforms.add(new Platform(tile11,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==20){
        				platforms_movil.add(new PlatformMovil(moving_plat,x*j,y*i, 80, 80, 14, 6,0, 0, -1f, 0));
        				platforms.add(new Platform(tile12,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==21){
        				platforms_movil.add(new PlatformMovil(moving_plat,x*j,y*i, 80, 80, 14, 6,0, 0, 1f, 0));
        				platforms.add(new Platform(tile12,x*j,y*i, 0));
        			}
        			if(level_map[i][j]==22){
        				// Code 22 hangs a rock in front of a ceiling tile; update sets it falling
        				// once the player comes within two sprite widths of it.
        				rocks.add(new FallingRock(falling_rock,x*j,y*i, 80, 80, 14, 6,4f,8));
        				platforms.add(new Platform(tile6,x*j,y*i, 0));
        			}
        			if(level_map[i][j]==23){
        				// Code 23 is a walking enemy over a decor tile. Codes 29, 49, 50 and 59
        				// create other kinds of enemy and add no tile.
        				enemys.add(new Enemy(enemy,x*j,y*i,80,80, 14,6,-2f,1));
        				platforms.add(new Platform(tile15,x*j,y*i, 0));
        			}
        			if(level_map[i][j]==24){
        	    		// Code 24 is a wall of type 3 that turns the player around. Code 52 stacks
        	    		// a ground tile and a wall in the same cell.
        	    		platforms.add(new Platform(tile1,x*j, y*i, 3));
        			}
        			if(level_map[i][j]==25){
        				// Code 25 is an egg pickup and code 54 a stone pickup; each sits over a
        				// decor tile.
        				huevos.add(new Egg(egg_anim,x*j,y*i, 80, 80, 14, 6, 0f, 1));
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==26){
        				// Code 26 places the player. For accion 6 and 11 the player starts on its
        				// own cell. Otherwise it starts two cells further left, which is off
        				// screen when the code is in column 0, and two type 1 tiles are added at
        				// -x and -2x one row lower so it has ground to walk in on. Example: code
        				// 26 at [3][0] with 80-pixel tiles starts the player at (-160, 240), with
        				// ground at y = 320.
        				if(accion==6){
        					egyptian=new AnimatedSprite(caracter_right, x*j, y*i, 60, 60, 14, 6, velocidadProta);
        					platforms.add(new Platform(tile15,x*j, y*i, 0));
        				}else{
        					if(accion==11){
        						egyptian=new AnimatedSprite(caracter_right, x*j, y*i, 60, 60, 14, 6, velocidadProta);
            					platforms.add(new Platform(tile15,x*j, y*i, 0));
        					}else{	
        						egyptian=new AnimatedSprite(caracter_right, x*j-x*2, y*i, 60, 60, 14, 6, velocidadProta);
								platforms.add(new Platform(tile15,x*j, y*i, 0));
								platforms.add(new Platform(tile1,-x, y*i+y, 1));
								platforms.add(new Platform(tile1,-x*2, y*i+y, 1));	
        					}
        				}
        			}
        			if(level_map[i][j]==27){
        	    		// Code 27 is a drifting cloud and code 60 a moving decoration; both go to
        	    		// clouds, which no collision check reads.
        	    		clouds.add(new Cloud(cloud, x*j,y*i, 40, 40, 14, 12,-1));
        			}
        			if(level_map[i][j]==28){
        				// Codes 28, 38, 39 and 40 put a claw and a type 1 ground tile in the same
        				// cell, so the cell holds the player up and can also kill it through the
        				// claw loop.
        				raisedC.add(new RaiseClaw(claws1, x*j, y*i, 40, 40, 14, 1,1));
        				platforms.add(new Platform(tile1,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==29){
        				enemys.add(new Enemy(enemy_fly,x*j,y*i,80,80,24,12,-2f,3));
        			}
        			if(level_map[i][j]==30){
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        				platforms.add(new Platform(flying_m,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==31){
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        				// Code 31 is a diamond over a decor tile; collecting it only shows a
        				// title.
        				diamantes.add(new Diamond(diam_anim, x*j, y*i, 80, 80, 14, 6, 0f));
        			}
        			if(level_map[i][j]==32){
        				platforms_movil.add(new PlatformMovil(moving_plat,x*j,y*i, 80, 80, 14, 6,2f, 8, 0f, 0));
        				platforms.add(new Platform(tile11,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==33){
        	    		platforms.add(new Platform(tile18,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==34){
        				// Codes 34, 35 and 36 use the claw image turned 180, 90 and 270 degrees
        				// and add no tile.
        				raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,0));
        			}
        			if(level_map[i][j]==35){
        				raisedC.add(new RaiseClaw(clawsleft, x*j, y*i, 40, 40, 14, 1,0));
        			}
        			if(level_map[i][j]==36){
        				raisedC.add(new RaiseClaw(clawsright, x*j, y*i, 40, 40, 14, 1,0));
        			}
        			if(level_map[i][j]==37){
			    		platforms.add(new Platform(tile11,x*j, y*i, 0));
			    		platforms.add(new Platform(tile12,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==38){
        				raisedC.add(new RaiseClaw(clawsleft, x*j, y*i, 40, 40, 14, 1,4));
        				platforms.add(new Platform(tile1,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==39){
        				raisedC.add(new RaiseClaw(clawsright, x*j, y*i, 40, 40, 14, 1,3));
        				platforms.add(new Platform(tile1,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==40){
        				raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,2));
        				platforms.add(new Platform(tile1,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==41){
        	    		platforms.add(new Platform(tile19,x*j, y*i, 1));
        			}
        			if(level_map[i][j]==42){
        	    		platforms.add(new Platform(tile20,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==43){
        	    		platforms.add(new Platform(tile21,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==44){
        	    		platforms.add(new Platform(tile22,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==45){
        	    		raisedC.add(new RaiseClaw(claws2, x*j, y*i, 40, 40, 14, 1,0));
        	    		platforms.add(new Platform(tile22,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==46){
        	    		raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,0));
        	    		platforms.add(new Platform(tile20,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==47){
        	    		raisedC.add(new RaiseClaw(claws2, x*j, y*i, 40, 40, 14, 1,0));
        	    		platforms.add(new Platform(tile12,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==48){
        	    		raisedC.add(new RaiseClaw(clawsup, x*j, y*i, 40, 40, 14, 1,0));
        	    		platforms.add(new Platform(tile12,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==49){
        				enemys.add(new Enemy(enemy_reb,x*j,y*i,80,80, 14,12,-1,2));
        			}
        			if(level_map[i][j]==50){
        				enemys.add(new Enemy(enemy_fly,x*j,y*i,80,80,24,12,-1f,3));
        			}
        			if(level_map[i][j]==51){
        				double aleatorio=Math.random()*2;
        				int entero=(int)aleatorio;
       
        				switch(entero){
        						case 0:
                	    			// Code 51 uses a claw image as a type 2 platform, so it kills
                	    			// on landing through the platform loop, not through the claw
                	    			// loop.
                	    			platforms.add(new Platform(claws1,x*j, y*i, 2));
        							break;
        						case 1:
                	    			platforms.add(new Platform(claws2,x*j, y*i, 2));
        							break;        			
        				}					
        			}
        			if(level_map[i][j]==52){
        	    		platforms.add(new Platform(tile1,x*j, y*i, 1));
        	    		platforms.add(new Platform(tile1,x*j, y*i, 3));
        			}
        			if(level_map[i][j]==53){
        				platforms_movil.add(new PlatformMovil(moving_plat,x*j,y*i, 80, 80, 14, 6,0f, 0, 1f, 0));
        			}
        			if(level_map[i][j]==54){
        				huevos.add(new Egg(shot_anim,x*j,y*i, 80, 80, 14, 6, 0f, 2));
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==55){
        				// Codes 55 to 57 are bridge tiles of type 0, which update never lands on.
        				platforms.add(new Platform(puente1,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==56){
        				platforms.add(new Platform(puente2,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==57){
        				platforms.add(new Platform(puente3,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==58){
        				platforms.add(new Platform(exit,x*j, y*i, 0));
        				platforms.add(new Platform(tile15,x*j, y*i, 0));
        			}
        			if(level_map[i][j]==59){
        				enemys.add(new Enemy(enemy_reb,x*j,y*i,80,80, 14,12,-1f,4));
        			}
        			if(level_map[i][j]==60){
        				clouds.add(new Cloud(dec_mov, x*j,y*i, 40, 40, 14, 6,0));
        			}
        		}	
        	}
        }
        
        /**
         * Size changes are ignored; all geometry was fixed from DisplayMetrics in the constructor.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
 
        /**
         * A Thread can only be started once, so a new MainThread is created whenever the current
         * one is not alive, for example after surfaceDestroyed has joined it.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
                if(!thread.isAlive()){
                        thread = new MainThread(getHolder(), this);
                        thread.setRunning(true);
                        thread.start();
                }
        }
 
        /**
         * Stops the loop and waits for the thread to end, retrying the join if interrupted, so no
         * render runs on the surface after this callback returns.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
                boolean retry = true;
                thread.setRunning(false);
                while(retry){
                        try{
                                thread.join();
                                retry = false;
                        }catch(InterruptedException e){}
                }
        }
        /**
         * Touch behaviour depends on accion, the single action the level allows. ACTION_DOWN
         * starts the action; ACTION_UP ends the held actions (2 stop, 6 and 11 move). Other
         * events, and any touch while jugando is false, are consumed and ignored. These calls
         * change the player from the UI thread while update runs on the drawing thread; only case
         * 4 takes the holder lock.
         */
        public boolean onTouchEvent(MotionEvent ev) {
        	if(ev.getAction()==MotionEvent.ACTION_DOWN && jugando){
        		switch(accion){
	        		// Case 1 jumps with vertical speed -8, but only while saltando is false, which
	        		// update sets only when the vertical speed is exactly 0.4.
	        		case 1: if(!saltando){
	        					egyptian.getSpeed().setYv(-8f);
	        				}
	        				break;
	        		// Case 2 stops the player while the finger is down; ACTION_UP gives it speed 2
	        		// again in the facing direction.
	        		case 2:	egyptian.getSpeed().setXv(0);
        					break;
	        		// Case 3 moves the sprite a third of its width to the right on each tap,
	        		// whichever way it faces.
	        		case 3:	egyptian.setX((egyptian.getX()+egyptian.getSpriteWidth()/3));
	        				break;	
	        		// Each shot costs one stone; with none left the touch does nothing. The two
	        		// shots differ only in the sign of the 5 passed to Shot, chosen by the facing
	        		// direction. The holder lock keeps the drawing thread's update out of the list.
	        		case 4: synchronized(getHolder()){if(stones>0){
		        				if(mirando_izq==false){
		    						soundPool.play(idshotthrow, volume_i, volume_d, 0, 0, 1F);
		    						//crear disparo hacia la derecha
				        			disparos.add(new Shot(disparos, shot, egyptian.getX(), egyptian.getY(),24, 24, 1, 1, 45, -2f, 5, 3));
				    				stones--;
				    			
				    			}else{
				    				soundPool.play(idshotthrow, volume_i, volume_d, 0, 0, 1F);
				    				//crear disparo hacia la izquierda
				        			disparos.add(new Shot(disparos, shot, egyptian.getX(), egyptian.getY(),24, 24, 1, 1, 45, -2f, -5, 3));
									stones--;
				    			}
	        				}}
	    					break;
	        		// Cases 5 and 7 climb at vertical speed -2 per tap, while update's scrolling
	        		// has set volando and the player is still lower than one tile from the top.
	        		case 5: if(volando && egyptian.getY()>y){
								egyptian.getSpeed().setYv(-2f);
							}
	    					break;
	        		// Case 6 moves at speed 2 in the facing direction only while the finger is
	        		// held.
	        		case 6:					
	    					if(mirando_izq==false){
	            		 		egyptian.getSpeed().setXv(2);//le damos velocidad al pj
	            		 	}else{
	            		 		egyptian.getSpeed().setXv(-2);//le damos velocidad al pj
	            		 	}
	        				break;
	        		case 7:	if(volando && egyptian.getY()>y){
								egyptian.getSpeed().setYv(-2f);
							}
	    					break;	
	        		// Case 8 steps right by an eleventh of the sprite width per tap, only while
	        		// the sprite's Y is greater than three tile widths.
	        		case 8: if(egyptian.getY()>(x*3)){
	    						egyptian.setX(egyptian.getX()+egyptian.getSpriteWidth()/11);
	    					}   
	    					break;
	        		// Cases 9 and 10 flip the facing direction on each tap, at speed 1 and 2. The
	        		// walls and the left-edge bounce in update also use speed 1 under accion 9 and
	        		// 2 otherwise.
	        		case 9:	if(mirando_izq==false){
								mirando_izq=true;
	        					//cambiar direccion izq
								egyptian.getSpeed().setXv(-1f);//le damos velocidad al pj
								
	        				}else{
	        					mirando_izq=false;
	        					//cambiar direcion der
								egyptian.getSpeed().setXv(1f);//le damos velocidad al pj
	        				}
	    					break;
	        		case 10: if(mirando_izq==false){
								mirando_izq=true;
	        					//cambiar direccion izq
								egyptian.getSpeed().setXv(-2f);//le damos velocidad al pj
								
	        				}else{
	        					mirando_izq=false;
	        					//cambiar direcion der
								egyptian.getSpeed().setXv(2f);//le damos velocidad al pj
	        				}
	    					break;
	        		// Case 11 moves right at speed 3 or left at speed 2 while held, and ACTION_UP
	        		// stops it.
	        		case 11: if(mirando_izq==false){
	 		 					egyptian.getSpeed().setXv(3f);//le damos velocidad al pj
        					}else{//le damos velocidad al pj
        						egyptian.getSpeed().setXv(-2f);
        					}		
	    					break;     					
        		}	
        	}
        	
        	if(ev.getAction()==MotionEvent.ACTION_UP && jugando){
        		switch(accion){
	        		case 2:	if(mirando_izq==false){
	            		 		egyptian.getSpeed().setXv(2);//le damos velocidad al pj
	            		 	}else{
	            		 		egyptian.getSpeed().setXv(-2);//le damos velocidad al pj
	            		 	}
	    					break;
	            	case 6:  egyptian.getSpeed().setXv(0);
	            		 	 break;
			 		case 11: egyptian.getSpeed().setXv(0);
							 break;
        		}	
	        }
        		
        	// Returning true keeps the later events of the gesture coming to this view, which the
        	// ACTION_UP handling needs.
        	return true;
        }
        /********************************************************************************************************************************
         * Comprobacion periodica del estado de la partida
         ********************************************************************************************************************************/
        public void checker(){
        	 // The Handler is created here, on the main thread that builds the panel, so
        	 // goNextLevel runs on the main thread, where dialogs and startActivity are allowed;
        	 // the Timer thread only posts to it.
        	 final Handler handler = new Handler();
        	    TimerTask scan=new TimerTask()
        	    {	    
        	        @Override
        	        public void run()
        	        {
        	            handler.post(new Runnable()
        	            {	
        	                @Override
        	                public void run()
        	                {
        	                	goNextLevel();
        	                } 
        	            });
        	        }
        	    };
        	    t.schedule(scan,500,50);//espera medio segundo y revisa cada 50 milisegundos
        }
        /**
         * Polled on the main thread. While jugando is true it does nothing. Once update() has
         * cleared jugando (a death, falling off the bottom, or leaving on the right), it picks
         * what comes next and cancels the timer in every branch so no further checks are
         * scheduled. hilo, cleared on the first pass, keeps checks the timer had already posted
         * from acting again.
         */
        public void goNextLevel(){
        	if(jugando==false && hilo==true){
            	pausado=true;
            	hilo=false;
            	// update lowers eggs at the moment of death, so losing the last life makes it 0
            	// here and fails the level. A right-edge exit leaves eggs unchanged, so with at
            	// least one egg it never fails.
            	if(eggs<=0){
		            t.cancel();
            		LevelFailed();
		        }else{
		        	// Levels 10, 11, 17, 18 and 24 save progress through levelCompleted, and level
		        	// 25 leads to worldCompleted. Each of these needs nivel_terminado, so a death
		        	// on them falls through to reloadLevel and replays the same level.
		        	if(level==10 && nivel_terminado){
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		levelCompleted();
		        	}else if(level==11 && nivel_terminado){
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		levelCompleted();
		        	}else if(level==17 && nivel_terminado){
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		levelCompleted();
		        	}else if(level==18 && nivel_terminado){
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		levelCompleted();
		        	}else if(level==24 && nivel_terminado){
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		levelCompleted();
		        	}else if(level==25 && nivel_terminado){
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		worldCompleted();
		        	}else{
		        		jugando=false;
		        		//paramos el temporizador
		            	t.cancel();
		        		reloadLevel();
		        		
		        	}
		        }
            }
        }
        /**
         * Relaunches this activity: with level+1 after a finished level, or with the same level
         * and the lowered egg count after a death. Unlike levelCompleted, it saves nothing and
         * sets no fade transition.
         */
        public void reloadLevel(){
   		 	if(nivel_terminado){
   		 		level++;
   		 	}
        	Intent intentReload=getIntent();
        	intentReload.setClass(GameFourActivity.this, GameFourActivity.class);
        	intentReload.putExtra("level", level);
        	intentReload.putExtra("huevos", eggs);
        	intentReload.putExtra("piedras", stones);
        	startActivity(intentReload);	     
        	finish();
        }
        /**
         * Empties the per-level lists of map objects and effects.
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
        /********************************************************************************************************************************
         * Metodo para dibujar en tiempo real en el canvas
         ********************************************************************************************************************************/      
        public void render(Canvas canvas) {
        
        	// The draw order sets the layering: background, clouds, claws, enemies, tiles and
        	// platforms, pickups, shots, explosions and titles, then the player, with the score
        	// panel on top. Each list is drawn from its last element to its first, so earlier
        	// entries cover later ones.
        	canvas.drawBitmap(fondo, 0, 0, null);

        	for(int i=clouds.size()-1; i>=0;i--){
        		clouds.get(i).draw(canvas);
        	}
            for (int i=raisedC.size()-1;i>=0;i--){
            	raisedC.get(i).draw(canvas);
            }
            for (int i=enemys.size()-1;i>=0;i--){
            	enemys.get(i).draw(canvas);
            }
            for (int i=platforms.size()-1;i>=0;i--){
            	platforms.get(i).draw(canvas);
            }
            for (int i=platforms_falling.size()-1;i>=0;i--){
            	platforms_falling.get(i).draw(canvas);
            }
            for (int i=platforms_movil.size()-1; i>=0; i--){
            	platforms_movil.get(i).draw(canvas);
            }
            for (int i=rocks.size()-1; i>=0; i--){
            	rocks.get(i).draw(canvas);
            }
            for (int i=huevos.size()-1; i>=0; i--){
            	huevos.get(i).draw(canvas);
            }
            for (int i=diamantes.size()-1; i>=0; i--){
            	diamantes.get(i).draw(canvas);
            }
            for (int i=disparos.size()-1; i>=0; i--){
            	disparos.get(i).draw(canvas);
            }
            for (int i=explosiones.size()-1; i>=0; i--){
            	explosiones.get(i).draw(canvas);
            }
            for (int i=titulos.size()-1; i>=0; i--){
            	titulos.get(i).draw(canvas, heightScreen);
            }
            
            // The player is hidden once jugando is false, so after a death only the explosion
            // shows. The image is chosen each frame: the flying strip while volando, otherwise the
            // running or standing image for the facing side.
            if(jugando){
            	if(volando){
            		egyptian.draw(canvas, egypt_fly);
            	}else{
            		if(mirando_izq==false){
    	            	if(!parado){
    	            		egyptian.draw(canvas, caracter_right);
        	            }else{
        	            	egyptian.draw(canvas, caracter_sright);
        	            }		
    	            }else{
    	            	if(!parado){
    	            		egyptian.draw(canvas, caracter_left);
        	            }else{
        	            	egyptian.draw(canvas, caracter_sleft);
        	            }		
    	            }
            	}	
            }
            if(level==11){
            	if(volando){
            	}
            }
            if(level==18){
            	if(volando){
            	}
            }
            showScores(canvas);   
        }
        /********************************************************************************************************************************
         * Método para actualizar los elementos
         ********************************************************************************************************************************/
        public void update() {
        	// One frame of game logic, run by MainThread right after render under the holder lock.
        	// Collisions are resolved first from the positions of the previous frame, then every
        	// object moves, then the jump, standing and scrolling states and the screen-edge rules
        	// are applied. Nothing happens while paused or after the level has stopped.
        	if(!pausado && jugando){
        		//movimiento de egyptian y caida libre
		        for(int i=0;i<platforms.size();i++){		   
		        	
		        	//comprobar que la y es menor que la y de la plataforma, la x, la x+ancho de la plataforma es mayor que la del heroe, 
		        	if(egyptian.getSpeed().getYv()>0 && egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)>=platforms.get(i).getX() && (egyptian.getX()+(egyptian.getSpriteWidth()/2))<=(platforms.get(i).getX()+platforms.get(i).getBitmap().getWidth()) 
		        			&& (egyptian.getY()+egyptian.getSpriteHeight())>=platforms.get(i).getY()
		        			&& (egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3))<=platforms.get(i).getY()){
			        	//si la plataforma es del 1er tipo, la 1 es la del tipo de terreno
		        		if(platforms.get(i).tipo==1){
				            //le damos la y de la plataforma a la y del jugador
		        			egyptian.setY((int)(platforms.get(i).getY()-egyptian.getSpriteHeight()));
				            //modificamos su velocidad
				            egyptian.getSpeed().setYv(0); //velocidad a 0, como si estuviera en el suelo.
				        }//si la plataforma es del 2o tipo, es del tipo que te hace perder vidas.
				        // Both type tests sit inside one landing test: the player is falling
				        // (vertical speed above 0), its centre is within the platform's width, and
				        // its feet are between the platform top and a point a third of its height
				        // higher. Example: a sprite 60 tall at Y 200 lands on a top at 245, since
				        // 200+40 ≤ 245 ≤ 260. Type 1 snaps the player on top; type 2 takes one
				        // egg, pauses and clears jugando.
				        if(platforms.get(i).tipo==2){  
				        	explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(),80, 80, 12, 10, 22));
				            //creamos un nuevo title y lo añadimos a la lista de title
				            titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,egyptian.getX()-(outch.getWidth()/2),egyptian.getY()-(outch.getHeight()/2),400,106,1,1,40,2,2,2,4));
				            soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1F);
    			        	muerto=true;
    						jugando=false;
    						gravity=false;
    						egyptian.getSpeed().setYv(0); //velocidad a 0, como si estuviera en el suelo.
 			 	            egyptian.getSpeed().setXv(0);   
 			 	            eggs--;
			 	            pausado=true;
				        }
		            }
		            //Comprobar con las plataformas de tipo 3 paredes si chocamos cuando nos movemos a la derecha o a la izquierda
		        	if(platforms.get(i).tipo==3 && egyptian.getSpeed().getXv()>0 && egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)>=platforms.get(i).getX() && egyptian.getX()<=(platforms.get(i).getX()+platforms.get(i).getBitmap().getWidth()) 
		        			&& egyptian.getY()+(egyptian.getSpriteHeight()/2)>=platforms.get(i).getY()
		        			&& egyptian.getY()<=(platforms.get(i).getY()+platforms.get(i).getBitmap().getHeight())){
		        		//cambiar sentido del movimiento y mirar el sprite a la izquierda.
		        		if(accion==9){
		        			// Wall test while moving right: the front three quarters of the sprite
		        			// overlap the wall and its upper half is within the wall's height. The
		        			// player turns left at speed 1 under accion 9, otherwise at speed 2.
		        			egyptian.getSpeed().setXv(-1);//le damos velocidad al pj
		        		}else{
		        			egyptian.getSpeed().setXv(-2);//le damos velocidad al pj
		        		}
				        mirando_izq=true;
		        	}
		        	// Mirror test while moving left: the sprite's left edge is inside the wall and
		        	// its right edge is past the wall's right side; the player turns right at the
		        	// same speeds.
		        	if(platforms.get(i).tipo==3 && egyptian.getSpeed().getXv()<0 && egyptian.getX()<=(platforms.get(i).getX()+platforms.get(i).getBitmap().getWidth()) && (egyptian.getX()+egyptian.getSpriteWidth())>=(platforms.get(i).getX()+platforms.get(i).getBitmap().getWidth()) 
		        			&& egyptian.getY()+(egyptian.getSpriteHeight()/2)>=platforms.get(i).getY()
		        			&& egyptian.getY()<=(platforms.get(i).getY()+platforms.get(i).getBitmap().getHeight())){
		        		//cambiar sentido del movimiento y mirar el sprite a la derecha.
		        		if(accion==9){
		        			egyptian.getSpeed().setXv(1);//le damos velocidad al pj
		        		}else{
		        			egyptian.getSpeed().setXv(2);//le damos velocidad al pj
		        		}
				        mirando_izq=false;
		        	}
		        }
		        // Moving platforms carry the player. On landing, the player takes the platform's
		        // vertical speed and is snapped onto its top, so it rides up and down with it. The
		        // feet window here reaches up to the sprite's own top, deeper than for static
		        // tiles.
		        for(int i=0;i<platforms_movil.size();i++){
        			//comprobar que la y es menor que la y de la plataforma, la x, la x+ancho de la plataforma es mayor que la del heroe, 
		        	if(egyptian.getSpeed().getYv()>0 && egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)>=platforms_movil.get(i).getX() && (egyptian.getX()+(egyptian.getSpriteWidth()/2))<=(platforms_movil.get(i).getX()+platforms_movil.get(i).getSpriteWidth()) 
		        			&& (egyptian.getY()+egyptian.getSpriteHeight())>=platforms_movil.get(i).getY()
		        			&& (egyptian.getY())<=platforms_movil.get(i).getY()){
		        			egyptian.getSpeed().setYv(platforms_movil.get(i).getSpeed().getYv());
		        			egyptian.setY(platforms_movil.get(i).getY()-egyptian.getSpriteHeight());
		            }
		        }
		        // Falling platforms hold the player like ground, and landing also marks them
		        // falling; the update calls further down pass that flag on.
		        for(int i=0;i<platforms_falling.size();i++){
        			//comprobar que la y es menor que la y de la plataforma, la x, la x+ancho de la plataforma es mayor que la del heroe, 
		        	if(egyptian.getSpeed().getYv()>0 && egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)>=platforms_falling.get(i).getX() && (egyptian.getX()+(egyptian.getSpriteWidth()/2))<=(platforms_falling.get(i).getX()+platforms_falling.get(i).getBitmap().getWidth()) 
		        			&& (egyptian.getY()+egyptian.getSpriteHeight())>=platforms_falling.get(i).getY()
		        			&& (egyptian.getY()+(egyptian.getSpriteHeight()-egyptian.getSpriteHeight()/3))<=platforms_falling.get(i).getY()){
			        	egyptian.setY(platforms_falling.get(i).getY()-egyptian.getSpriteHeight());
			            egyptian.getSpeed().setYv(0); //velocidad a 0, como si estuviera en el suelo.
			            platforms_falling.get(i).falling=true;
			        }
		        } 
		        
		        //comprobar si destruimos algun ladrillo o enemigo con los disparos
		        for(int i=disparos.size()-1; i>=0;i--){
		        	for(int j=platforms.size()-1;j>=0;j--){
		        		if(disparos.get(i).getX()+disparos.get(i).getSpriteWidth()>=platforms.get(j).getX() && disparos.get(i).getX()<=(platforms.get(j).getX()+platforms.get(j).getBitmap().getWidth()) 
			        			&& disparos.get(i).getY()<=(platforms.get(j).getY()+platforms.get(j).getBitmap().getHeight()) && disparos.get(i).getY()+disparos.get(i).getSpriteHeight()>=platforms.get(j).getY()){
			        		if(platforms.get(j).tipo==1){
				        		//añadir explosión del disparo
				        		soundPool.play(idshotplat,volume_i,volume_d,0,0, 1F);
								explosiones.add(new Explosion(explosiones, shot_exp, disparos.get(i).getX()-disparos.get(i).getSpriteWidth(), disparos.get(i).getY()-disparos.get(i).getSpriteHeight(),50, 50, 12, 5, 15));
								//eliminar disparo.
								disparos.remove(i);
								break;
			        		}	
			        	}	
		        	}
		        }
		        // A shot that hits an enemy removes both and adds two explosions; the enemy's box
		        // reaches a quarter of its height above it.
		        for(int i=disparos.size()-1; i>=0;i--){
		        	for(int j=enemys.size()-1;j>=0;j--){
		        		if(disparos.get(i).getX()+disparos.get(i).getSpriteWidth()>=enemys.get(j).getX() && disparos.get(i).getX()<=(enemys.get(j).getX()+enemys.get(j).getSpriteWidth()) 
			        			&& disparos.get(i).getY()<=(enemys.get(j).getY()+enemys.get(j).getSpriteHeight()) && disparos.get(i).getY()+disparos.get(i).getSpriteHeight()>=enemys.get(j).getY()-enemys.get(j).getSpriteHeight()/4){
		
				        		//añadir explosión del disparo y del enemigo
		        				soundPool.play(idshotplat, volume_i, volume_d, 0, 0, 1F);
		        				explosiones.add(new Explosion(explosiones, shot_exp, disparos.get(i).getX()-disparos.get(i).getSpriteWidth(), disparos.get(i).getY()-disparos.get(i).getSpriteHeight(),50, 50, 12, 5, 15));
        						explosiones.add(new Explosion(explosiones, explosion, enemys.get(j).getX(), enemys.get(j).getY(),80, 80, 12, 10, 22));
		        				//eliminar disparo.
				        		disparos.remove(i);
								enemys.remove(j);
								break;
			        	
			        	}	
		        	}
		        }
		        //comprobaciones de los enemigos cuando rozan el jugador
		        for(int i=0;i<enemys.size() && jugando; i++){
		        	// An overlapping enemy takes one egg. The hit clears jugando, which ends this
		        	// loop and keeps the rock and claw loops of the same frame from taking more.
		        	if(enemys.get(i).getX()+enemys.get(i).getSpriteWidth()>=egyptian.getX() && (enemys.get(i).getX())<=(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4))
		        			&& enemys.get(i).getY()<=(egyptian.getY()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/8)) && (enemys.get(i).getY()+enemys.get(i).getSpriteHeight())>=(egyptian.getY()+egyptian.getSpriteHeight()/4)){
		        		soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1F);
		        		explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(),80, 80, 12, 10, 22));
		        		//creamos un nuevo title y lo añadimos a la lista de title
		        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,egyptian.getX()-(outch.getWidth()/2),egyptian.getY()-(outch.getHeight()/2),400,106,1,1,40,2,2,2,4));
			        	muerto=true;
						jugando=false;
						gravity=false;
						eggs--;
						egyptian.getSpeed().setYv(0);
	 	            	egyptian.getSpeed().setXv(0);
			        }
		        }
		        //comprobar si los enemigos estan tocando con una plataforma
		        for(int i=enemys.size()-1;i>=0;i--){
        			// Falling enemies are stopped on type 1 and type 2 tiles and snapped onto
        			// their top; an enemy that is rising or moving level is not changed.
        			for(int j=platforms.size()-1;j>=0;j--){
        				//si el enemigo cae sobre una plataforma solida lo dejamos encima
        				if(enemys.get(i).getX()+(enemys.get(i).getSpriteWidth()/3)>=platforms.get(j).getX() && (enemys.get(i).getX())<=(platforms.get(j).getX()+platforms.get(j).getBitmap().getWidth()) 
     		        			&& enemys.get(i).getY()<=(platforms.get(j).getY()+platforms.get(j).getBitmap().getHeight()) && (enemys.get(i).getY()+enemys.get(i).getSpriteHeight())>=platforms.get(j).getY()
     		        			&& (platforms.get(j).tipo==1 || platforms.get(j).tipo==2)){
		            		if(enemys.get(i).getSpeed().getYv()>0){
		            			enemys.get(i).setY((int)(platforms.get(j).getY()-enemys.get(i).getSpriteHeight()));
		            			enemys.get(i).getSpeed().setYv(0);
		            		}
			            } 		        		
        			}
        		}
		        //hacemos caer las rocas cuando el jugador se acerca
		        for(int i=0;i<rocks.size(); i++){
	            		// A rock starts falling once the player's x plus two sprite widths reaches
	            		// the rock's x, at any height, and stays falling. Example: with an
	            		// 80-pixel sprite, a rock at x 400 drops when the player's x reaches 240.
	            		if(egyptian.getX()+egyptian.getSpriteWidth()*2>=rocks.get(i).getX()){
		        			rocks.get(i).falling=true;
		        		}
		        }
		        //comprobamos si nos toca
		        for(int i=0;i<rocks.size() && jugando; i++){
		        	// A rock that hits the player takes one egg, is removed, and the loop stops.
		        	// Its box leaves out a quarter of the sprite's width on each side and the top
		        	// quarter of its height.
		        	if(rocks.get(i).getX()+rocks.get(i).getSpriteWidth()>=egyptian.getX()+egyptian.getSpriteWidth()/4 && rocks.get(i).getX()<=egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)
		        			 && rocks.get(i).getY()<=egyptian.getY()+egyptian.getSpriteHeight() && (rocks.get(i).getY()+rocks.get(i).getSpriteHeight())>=egyptian.getY()+(egyptian.getSpriteHeight()/4)){
		        		soundPool.play(iddeath, volume_i, volume_d, 0, 0, 1F);
        				soundPool.play(idrockcrash,volume_i,volume_d,0,0, 1F);
        				explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(),80, 80, 12, 10, 22));
		        		explosiones.add(new Explosion(explosiones, rock_explosion,rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4,rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4,  120, 120, 12, 6, 15));
		        		//creamos un nuevo title y lo añadimos a la lista de title
				        titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,egyptian.getX()-(outch.getWidth()/2),egyptian.getY()-(outch.getHeight()/2),400,106,1,1,40,2,2,2,4));
		        		muerto=true;
					    jugando=false;
						gravity=false;
						egyptian.getSpeed().setYv(0);
	            		egyptian.getSpeed().setXv(0);
	            		rocks.remove(i);
	            		eggs--;
	            		break;	              		
		        	}
		        }
		        //comprobamos si las piedras chocan con el suelo y las destruimos
		        for(int i=rocks.size()-1;i>=0;i--){
        			// Falling rocks that reach a type 1 or 2 tile shatter with a sound and an
        			// explosion and are removed; break is needed because rock i is gone.
        			for(int j=platforms.size()-1;j>=0;j--){
        				//comprobamos siempre que caen encima de una plataforma
     		        	if(rocks.get(i).getX()+rocks.get(i).getSpriteWidth()/3>=platforms.get(j).getX() && rocks.get(i).getX()<=(platforms.get(j).getX()+platforms.get(j).getBitmap().getWidth()/2) 
		        				&& rocks.get(i).getY()<=(platforms.get(j).getY()+platforms.get(j).getBitmap().getWidth()) && (rocks.get(i).getY()+rocks.get(i).getSpriteHeight())>=platforms.get(j).getY()
		        				&& (platforms.get(j).tipo==1 || platforms.get(j).tipo==2)){
		            		if(rocks.get(i).getSpeed().getYv()>0){
		            			soundPool.play(idrockcrash,volume_i,volume_d,0,0, 1F);
		            			explosiones.add(new Explosion(explosiones, rock_explosion,rocks.get(i).getX()-rocks.get(i).getSpriteWidth()/4,rocks.get(i).getY()-rocks.get(i).getSpriteHeight()/4,  120, 120, 12, 6, 15));
		            			rocks.remove(i);
		            			break;
		            		}
			            } 		        		
        			}
        		}
		        //comprobamos el tema del claw para cuando nos golpea arriba, abajo, delante y detras
		        for(int i=0;i<raisedC.size() && jugando; i++){
		        	// Claws have three tests: an overlap of the sprite's centre with the claw,
		        	// plus tighter boxes used only while moving right or left. A hit stops the
		        	// player, which rules out the directional tests, and ends the loop.
		        	if(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)>=raisedC.get(i).getX() && (egyptian.getX()+(egyptian.getSpriteWidth()/2))<=(raisedC.get(i).getX()+raisedC.get(i).getBitmap().getWidth()) 
		        			&& (egyptian.getY()+egyptian.getSpriteHeight())>=raisedC.get(i).getY()
		        			&& (egyptian.getY()+(egyptian.getSpriteHeight()/3))<=(raisedC.get(i).getY()+raisedC.get(i).getBitmap().getHeight())){
		        			explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(),80, 80, 12, 10, 22));
            				//creamos un nuevo title y lo añadimos a la lista de title
		        			titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,egyptian.getX()-(outch.getWidth()/2),egyptian.getY()-(outch.getHeight()/2),400,106,1,1,40,2,2,2,4));
				    		soundPool.play(iddeath,volume_i,volume_d,0,0, 1F);
		        			muerto=true;
							jugando=false;
							gravity=false;
							egyptian.getSpeed().setYv(0);
		            		egyptian.getSpeed().setXv(0);
		            		eggs--;
		        	} 
		        	//se mueve a la derecha
		        	if(egyptian.getSpeed().getXv()>0){
		        		if(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/4)>=raisedC.get(i).getX() && (egyptian.getX()+(egyptian.getSpriteWidth()/4))<=(raisedC.get(i).getX()+raisedC.get(i).getBitmap().getWidth()) 
			        			&& (egyptian.getY()+egyptian.getSpriteHeight()-egyptian.getSpriteWidth()/8)>=raisedC.get(i).getY()
			        			&& (egyptian.getY()+(egyptian.getSpriteWidth()/8))<=(raisedC.get(i).getY()+raisedC.get(i).getBitmap().getHeight())){
			        			explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(),80, 80, 12, 10, 22));
	            				//creamos un nuevo title y lo añadimos a la lista de title
			        			titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,egyptian.getX()-(outch.getWidth()/2),egyptian.getY()-(outch.getHeight()/2),400,106,1,1,40,2,2,2,4));
					    		soundPool.play(iddeath,volume_i,volume_d,0,0, 1F);
	
					    		muerto=true;
					    		jugando=false;
								gravity=false;
								egyptian.getSpeed().setYv(0);
			            		egyptian.getSpeed().setXv(0);
			            		eggs--;
			        	} 		        		
		        	}
		        	//se mueve a la izquierda
		        	if(egyptian.getSpeed().getXv()<0){
		        		if(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/2)>=raisedC.get(i).getX() && (egyptian.getX()+(egyptian.getSpriteWidth()/4))<=(raisedC.get(i).getX()+raisedC.get(i).getBitmap().getWidth()) 
			        			&& (egyptian.getY()+egyptian.getSpriteHeight()/2)>=raisedC.get(i).getY()
			        			&& (egyptian.getY()+(egyptian.getSpriteHeight()/2))<=(raisedC.get(i).getY()+raisedC.get(i).getBitmap().getHeight())){
			        			explosiones.add(new Explosion(explosiones, explosion, egyptian.getX(), egyptian.getY(),80, 80, 12, 10, 22));
	            				//creamos un nuevo title y lo añadimos a la lista de title
			        			titulos.add(new AnimatedTitle(titulos,"BONUS!!",outch,egyptian.getX()-(outch.getWidth()/2),egyptian.getY()-(outch.getHeight()/2),400,106,1,1,40,2,2,2,4));
					    		soundPool.play(iddeath,volume_i,volume_d,0,0, 1F);
	
					    		muerto=true;
					    		jugando=false;
								gravity=false;
								egyptian.getSpeed().setYv(0);
			            		egyptian.getSpeed().setXv(0);
			            		eggs--;
			        	} 		        	
		        	}
		        }
		        //comprobamos si cogemos un huevo o una piedra
		        for(int i=0;i<huevos.size(); i++){
		        	// The pickup box is narrowed by a third of each sprite's width, and the
		        	// pickup's middle must be above the player's feet. A collected item is moved
		        	// to x = -heightScreen instead of being removed, so the list and the indexes
		        	// of this loop stay unchanged.
		        	if(huevos.get(i).getX()+(huevos.get(i).getSpriteWidth()-huevos.get(i).getSpriteWidth()/3)>=egyptian.getX() && (huevos.get(i).getX()+(huevos.get(i).getSpriteWidth()/3))<=(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3))
		        			&& (huevos.get(i).getY()+(huevos.get(i).getSpriteHeight()/2))<=(egyptian.getY()+egyptian.getSpriteHeight()) && (huevos.get(i).getY()+huevos.get(i).getSpriteHeight())>=egyptian.getY()){
		        		// Type 2 counts as a stone; any other type is an egg, which is also a
		        		// life.
		        		if(huevos.get(i).type==2){
		        			soundPool.play(idget, volume_i, volume_d, 0, 0, 1F);
			        		stones++;
			        		//creamos un nuevo title y lo añadimos a la lista de title
					        titulos.add(new AnimatedTitle(titulos,"BONUS!!",shot,egyptian.getX(),egyptian.getY()-(egg.getHeight()/2),400,106,1,1,40,2,2,2,4));
					        huevos.get(i).setX(heightScreen*-1);
		        		}else{
		        			soundPool.play(idget, volume_i, volume_d, 0, 0, 1F);
			        		eggs++;			        		
			        		//creamos un nuevo title y lo añadimos a la lista de title
					        titulos.add(new AnimatedTitle(titulos,"BONUS!!",egg,egyptian.getX(),egyptian.getY()-(egg.getHeight()/2),400,106,1,1,40,2,2,2,4));
					        huevos.get(i).setX(heightScreen*-1);
		        		}
		        	}
		        }
		        //comprobamos si cogemos el diamante
		        for(int i=0;i<diamantes.size(); i++){
		        	// Diamonds use the same box and are moved off screen in the same way; no
		        	// counter changes.
		        	if(diamantes.get(i).getX()+(diamantes.get(i).getSpriteWidth()-diamantes.get(i).getSpriteWidth()/3)>=egyptian.getX() && (diamantes.get(i).getX()+(diamantes.get(i).getSpriteWidth()/3))<=(egyptian.getX()+(egyptian.getSpriteWidth()-egyptian.getSpriteWidth()/3))
		        			&& (diamantes.get(i).getY()+(diamantes.get(i).getSpriteHeight()/2))<=(egyptian.getY()+egyptian.getSpriteHeight()) && (diamantes.get(i).getY()+diamantes.get(i).getSpriteHeight())>=egyptian.getY()){
		        			soundPool.play(idget, volume_i, volume_d, 0, 0, 1F);
		        			//creamos un nuevo title y lo añadimos a la lista de title
					        titulos.add(new AnimatedTitle(titulos,"BONUS!!",diam,egyptian.getX(),egyptian.getY()-(egg.getHeight()/2),400,106,1,1,40,2,2,2,4));
					        diamantes.get(i).setX(heightScreen*-1);
		        	}
		        }
		        
		        
	        	//aqui actualizamos explosiones
	        	for (int i=explosiones.size()-1; i>=0; i--){
	        		// After the collision checks, every object advances using the current time in
	        		// milliseconds and the unit scales.
	        		explosiones.get(i).update(System.currentTimeMillis(),unidadY);	
	        	}
	        	//aqui hacemos el update del jugador
	        	egyptian.update(System.currentTimeMillis(),unidadX,unidadY,gravity);
	        	
	        	for(int i=clouds.size()-1; i>=0;i--){
	        		clouds.get(i).update(System.currentTimeMillis(),unidadX,unidadY);
	        	}
	        	
	        	for (int i=platforms_falling.size()-1; i>=0; i--){
	        		platforms_falling.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen,platforms_falling.get(i).falling);
	        	}
	        	//aqui hacemos update de todos los elementos de nuestro mapa, ladrillos, enemigos, etc.
				for (int i=platforms_falling.size()-1; i>=0; i--){
	        		platforms_falling.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen,platforms_falling.get(i).falling);
	        	}
		        for (int i=platforms_movil.size()-1; i>=0; i--){
		        	platforms_movil.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen);
		        }
		        for (int i=raisedC.size()-1;i>=0;i--){
		         	raisedC.get(i).update(System.currentTimeMillis(), unidadX, unidadY,heightScreen);
		        }
		        for (int i=rocks.size()-1; i>=0; i--){
		        	rocks.get(i).update(System.currentTimeMillis(),unidadX,unidadY,heightScreen,rocks.get(i).falling);
		        }
		        for (int i=enemys.size()-1;i>=0;i--){
		        	enemys.get(i).update(System.currentTimeMillis(), unidadX, unidadY,widthScreen);
		        }
		        for (int i=huevos.size()-1; i>=0; i--){
		        	huevos.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
		        }
		        for (int i=diamantes.size()-1; i>=0; i--){
		        	diamantes.get(i).update(System.currentTimeMillis(), unidadX, unidadY);
		        }
		        for (int i=disparos.size()-1; i>=0; i--){
		        	disparos.get(i).update(System.currentTimeMillis(),widthScreen, unidadX, unidadY);
		        }
		        for (int i=titulos.size()-1; i>=0; i--){
		        	titulos.get(i).update(System.currentTimeMillis(),unidadX,unidadY);			
			    }
		        //comprobamos si el jugador esta saltando o no
		        if(egyptian.getSpeed().getYv()==0.4f){
		        	saltando=false;
		        }else{
		        	saltando=true;
		        }
		        // Level 25 always draws the running image; on other levels an exactly zero
		        // horizontal speed selects the standing one.
		        if(level==25){
		        	parado=false;
		        }else{
		        	if(egyptian.getSpeed().getXv()==0.0){
			        	parado=true;
			        }else{
			        	parado=false;
			        }
		        }
		        
		        //acciones que desplazan el escenario en lugar del jugador
		        if(accion==5){
			        	if(egyptian.getX()>x*4){
				        	volando=true;
					        egyptian.getSpeed().setXv(0);//le damos velocidad al pj
					        for(int i=0; i<platforms.size();i++){
					        	if(platforms.get(platforms.size()-11).getX()<0){
					        		egyptian.getSpeed().setXv(2);
					        		volando=false;
					        	}else{
					        		//cada ladrillo se mueve a la izquierda
					        		platforms.get(i).setX(platforms.get(i).getX()-unidadX);
					        	}
				        	}
			        	}
		        	
		        }
		        // Action 7 is the vertical form, used by the two 32-row maps. The tiles rise by
		        // unidadY each frame until the entry 26th from the end of platforms passes y = 0,
		        // so the lower part of the map comes into view.
		        if(accion==7){
		        	if(egyptian.getX()>x*4){
		        		volando=true;
		        		egyptian.getSpeed().setXv(0);//le damos velocidad al pj
		        		for(int i=0; i<platforms.size();i++){
		        			if(platforms.get(platforms.size()-26).getY()<0){
		        				egyptian.getSpeed().setXv(2);
		        				volando=false;
		        			}else{
		        				//cada ladrillo se mueve hacia arriba, el jugador sube.
		        				platforms.get(i).setY(platforms.get(i).getY()-unidadY);
		        			}
		        		}	       
		        	}		        	
		        }
		        // Action 8, used by level 25's 50-column map, shifts the tiles left by unidadX
		        // each frame while the player stays still, until the entry at index 70 of
		        // platforms passes x = 0. volando is not set, so the running image stays.
		        if(accion==8){
		        	if(egyptian.getX()>x*4){
		            	 egyptian.getSpeed().setXv(0);//le damos velocidad al pj
		            	 for(int i=0; i<platforms.size();i++){
		            		 if(platforms.get(70).getX()<0){
		            			 egyptian.getSpeed().setXv(2);
		            		 }else{
		            			 //cada ladrillo se mueve a la izquierda
		            			 platforms.get(i).setX(platforms.get(i).getX()-unidadX);
		            		 }
		            	 }       
		            }		        	
		        }
		        //comprobamos si caemos de la parte inferior
		        if(egyptian.getY()>heightScreen){
		        	muerto=true;
					jugando=false;
					nivel_terminado=false;
					gravity=false;
					eggs--;
					egyptian.getSpeed().setYv(0);
	            	egyptian.getSpeed().setXv(0);
		        }
		        //comprobamos si salimos por la derecha
		        if(egyptian.getX()>widthScreen){
		        	gravity=false;
		        	jugando=false;
					nivel_terminado=true;
					muerto=false;
					pausado=true;
					egyptian.setX(-500);
					egyptian.setY(-500);
		        }
		        //si el jugador sale por la izquierda, lo hacemos volver hacia la derecha
		        if(egyptian.getX()<(0-egyptian.getSpriteWidth()/4)){
		        	if(accion==9){
		        		egyptian.getSpeed().setXv(1);
		        	}else{
		        		egyptian.getSpeed().setXv(2);
		        	}
		        	mirando_izq=false;
		        }
        		//Comprobamos si ha salido animacion del titulo o no.
        		if(tit_most==false){
        	        // The action card appears once, centred, on the first frame that reaches this
        	        // point. Cards are centred with accion_saltar's size, which is the same
        	        // one-tile size as every other action icon.
        	        if(accion==1){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_saltar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==2){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_parar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==3){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_correr,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==4){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_disp,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==5){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_volar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==6){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_avanzar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==7){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_volar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==8){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_correr,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==9){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cambiar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==10){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cambiar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==11){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_avanzar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
            		if(accion==12){
    	        		titulos.add(new AnimatedTitle(titulos,"BONUS!!",accion_cambiar,(widthScreen/2)-accion_saltar.getWidth()/2,(heightScreen/2)-accion_saltar.getHeight()/2,400,106,1,1,40,2,2,2,4));
            		}
        			tit_most=true;
        		}	        
        	}
        }
        /*************************************************************************************************************************************************
         * Mapas de los niveles
         *************************************************************************************************************************************************/
        public int[][] clearLevel(){
        	// Returns an empty 6 by 10 map, one screen of tiles with every cell at code 0.
        	int level_map[][]={new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10]};
        	return level_map;
        }
        public int[][] loadLevel1(){
	    	// Each map method sets the player speed, mundo and the allowed action before building
	    	// its grid, then returns rows of cell codes for createMap. Level 1: shooting (accion
	    	// 4) on a 13-column strip, with a full ground row of code 41, claws of code 10 below
	    	// it, two walking enemies, a flying enemy and a stone pickup next to the start.
	    	velocidadProta=2;
        	mundo=19;
        	accion=4;
        	int level_map[][]={new int[13],
        					   new int[13],
        					   new int[13],
					 	       new int[13],
					 	       new int[13],
					 	       new int[13]};
        	
        	level_map[1][10]=27;// nube
        	level_map[2][12]=29;//enemigo que vuela
        	level_map[3][0]=26;
        	level_map[3][1]=54;
        	level_map[3][2]=15;
        	level_map[3][3]=60; //deco que se mueve
        	level_map[3][4]=15;
        	level_map[3][5]=23;
        	level_map[3][6]=17;
        	level_map[3][7]=16;
        	level_map[3][8]=15;
        	level_map[3][9]=23;
        	level_map[3][10]=15;
        	level_map[4][0]=41;
        	level_map[4][1]=41;
        	level_map[4][2]=41;
        	level_map[4][3]=41;
        	level_map[4][4]=41;
        	level_map[4][5]=41;
        	level_map[4][6]=41;
        	level_map[4][7]=41;
        	level_map[4][8]=41;
        	level_map[4][9]=41;
        	level_map[4][10]=41;
        	level_map[4][11]=41;
        	level_map[4][12]=41;
        	level_map[5][0]=10;
        	level_map[5][1]=10;
        	level_map[5][2]=10;
        	level_map[5][3]=10;
        	level_map[5][4]=10;
        	level_map[5][5]=10;
        	level_map[5][6]=10;
        	level_map[5][7]=10;
        	level_map[5][8]=10;
        	level_map[5][9]=10;
        	level_map[5][10]=10;
        	
        	return level_map;      	
	    }
        public int[][] loadLevel2(){
	    	// Level 2: jumping (accion 1) over pits using stepping blocks of code 33 (type 1
	    	// ground), with an egg at [3][6] and claws along the bottom row.
	    	velocidadProta=2;
        	mundo=19;
        	accion=1;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	
        	level_map[1][8]=27;// nube
        	level_map[1][3]=15;
        	level_map[2][3]=33;
        	level_map[2][9]=17;
        	level_map[2][10]=15;
        	level_map[3][10]=41;
        	level_map[3][9]=13;
        	level_map[3][1]=15;
        	level_map[3][0]=26;
        	level_map[3][6]=25; //huevo
        	level_map[4][10]=27;
        	level_map[4][0]=41;
        	level_map[4][1]=14;
        	level_map[4][6]=33;
        	level_map[5][0]=10;
        	level_map[5][1]=10;
        	level_map[5][2]=10;
        	level_map[5][3]=10;
        	level_map[5][4]=10;
        	level_map[5][5]=10;
        	level_map[5][6]=10;
        	level_map[5][7]=10;
        	level_map[5][8]=10;
        	level_map[5][9]=10;
        	level_map[5][10]=10;
        	
        	return level_map;      	
	    }
        public int[][] loadLevel3(){
	    	// Level 3: stopping while held (accion 2). Walls of code 24 close the top row, moving
	    	// platforms of codes 19 and 21 bridge gaps, and claws line the bottom; the start at
	    	// [2][0] is outside accion 6 and 11, so the player walks in from two cells to the
	    	// left.
	    	velocidadProta=2;
        	mundo=19;
        	accion=2;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	
         	level_map[0][0]=24;
         	level_map[0][1]=54;
         	level_map[0][2]=12;
         	level_map[0][3]=15;
         	level_map[0][4]=15;
         	level_map[0][5]=17;
         	level_map[0][6]=25;//huevo
         	level_map[0][7]=24;
        	level_map[1][0]=41;
        	level_map[1][1]=14;
        	level_map[1][2]=21;
        	level_map[1][3]=13;
        	level_map[1][4]=41;
        	level_map[1][5]=41;
        	level_map[1][6]=41;
        	level_map[1][7]=5;
         	level_map[2][0]=26;
         	level_map[2][1]=15;
         	level_map[2][2]=12;
         	level_map[2][9]=27;//nube
         	level_map[3][0]=1;
         	level_map[3][1]=14;
         	level_map[3][2]=12;
         	level_map[3][8]=17;
         	level_map[3][9]=54;
         	level_map[3][10]=15;
        	level_map[4][0]=1;
        	level_map[4][1]=19;
        	level_map[4][2]=37;
        	for(int i=3; i<=7;i++){
        		level_map[4][i]=11;
        	}
        	level_map[4][8]=3;
        	level_map[4][9]=41;
        	level_map[4][10]=41;
        	for(int i=1; i<=10;i++){
        		level_map[5][i]=10;
        	}
        	level_map[5][0]=43;
        	level_map[5][2]=47;
        	level_map[5][8]=1;
         	
        	return level_map;      	
	    }
        public int[][] loadLevel4(){
	    	// Level 4: velocidadProta 0 with accion 6, so the player stands until a touch moves
	    	// it. Rocks of code 22 hang from the top row and claws of code 28 sit on the ground;
	    	// the player starts on its own cell.
	    	velocidadProta=0;
        	mundo=19;
        	accion=6;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	level_map[0][1]=4;
        	level_map[0][2]=22;
        	level_map[0][3]=6;
        	level_map[0][4]=22;
        	level_map[0][5]=5;
        	level_map[0][6]=48;
        	level_map[0][7]=4;
        	level_map[0][8]=22;
        	level_map[0][9]=6;
        	level_map[0][10]=6;
        	level_map[1][6]=21;
        	level_map[2][6]=12;
        	level_map[2][7]=17;
        	level_map[2][8]=15;
        	level_map[2][9]=54;
        	level_map[2][10]=15;
        	level_map[3][0]=26;
        	level_map[3][1]=16;
        	level_map[3][2]=15;
        	level_map[3][3]=60;
        	level_map[3][4]=15;
        	level_map[3][5]=16;
        	level_map[3][6]=12;
        	level_map[3][7]=13;
        	level_map[3][8]=28;
        	level_map[3][9]=41;
        	level_map[3][10]=41;
        	level_map[4][0]=41;
        	level_map[4][1]=41;
        	level_map[4][2]=28;
        	level_map[4][3]=41;
        	level_map[4][4]=28;
        	level_map[4][5]=14;
        	level_map[4][6]=12;
        	level_map[4][8]=1;
        	level_map[5][0]=10;
        	level_map[5][1]=10;
        	level_map[5][2]=1;
        	level_map[5][3]=10;
        	level_map[5][4]=1;
        	level_map[5][5]=10;
		    level_map[5][6]=47;
		    level_map[5][7]=10;
		    level_map[5][8]=43;
		    level_map[5][9]=10;
		    level_map[5][10]=10;
        	return level_map;
	    }
        public int[][] loadLevel5(){
	    	// Level 5: accion 6 again. The loop fills row 3 with ground and, at columns 2, 4, 6
	    	// and 8, puts a claw there with a ground tile and a code 43 tile below it; rocks hang
	    	// from row 0.
	    	velocidadProta=0;
        	mundo=19;
        	accion=6;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=22;
        	level_map[0][3]=6;
        	level_map[0][4]=6;
        	level_map[0][5]=6;
        	level_map[0][6]=22;
        	level_map[0][7]=6;
        	level_map[0][8]=22;
        	level_map[0][9]=6;
        	level_map[0][10]=6;
        	level_map[1][8]=27;
        	level_map[2][0]=26;
        	level_map[2][1]=15;
        	level_map[2][2]=54;
        	level_map[2][3]=16;
        	level_map[2][4]=15;
        	level_map[2][5]=25;
        	level_map[2][6]=15;
        	level_map[2][7]=16;
        	level_map[2][8]=15;
        	level_map[2][9]=17;
        	level_map[2][10]=15;
        	for(int i=0; i<=10; i++){
        		level_map[3][i]=41;
        		if(i==2 || i==4 || i==6 || i==8){
        			level_map[3][i]=28;
        			level_map[4][i]=1;
        			level_map[5][i]=43;
        		}
        	}
        	return level_map;
	    }
        public int[][] loadLevel6(){
	    	// Level 6: direction change per tap (accion 10), with bouncing enemies of code 49
	    	// above a floor broken by claws.
	    	velocidadProta=2;
        	mundo=19;
        	accion=10;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=22;
        	level_map[0][3]=22;
        	level_map[0][4]=6;
        	level_map[0][5]=6;
        	level_map[0][6]=22;
        	level_map[0][7]=6;
        	level_map[0][8]=6;
        	level_map[0][9]=22;
        	level_map[0][10]=6;
        	level_map[1][2]=49;//enemigo que rebota
        	level_map[1][9]=27;
        	level_map[2][0]=26;
        	level_map[2][1]=15;
        	level_map[2][7]=49;
        	level_map[3][0]=41;
        	level_map[3][1]=14;
        	level_map[4][1]=15;
        	level_map[4][2]=17;
        	level_map[4][3]=54;
        	level_map[4][4]=16;
        	level_map[4][5]=15;
        	level_map[4][6]=60;
        	level_map[4][7]=15;
        	level_map[4][8]=17;
        	level_map[4][9]=15;
        	level_map[4][10]=15;
        	level_map[5][1]=13;
        	level_map[5][2]=41;
        	level_map[5][3]=28;
        	level_map[5][4]=41;
        	level_map[5][5]=41;
        	level_map[5][6]=28;
        	level_map[5][7]=41;
        	level_map[5][8]=41;
        	level_map[5][9]=28;
        	level_map[5][10]=41;
        	return level_map;
	    }
        public int[][] loadLevel7(){
	    	// Level 7: jumping (accion 1) on a sparse map with two stepping blocks of code 33 and
	    	// a high ledge on the right.
	    	velocidadProta=2;
        	mundo=19;
        	accion=1;
        	int level_map[][]={new int[11],
        					   new int[12],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=5;
        	level_map[1][7]=27;
        	level_map[1][9]=15;
        	level_map[1][10]=16;
        	level_map[1][11]=15;
        	level_map[2][9]=13;
        	level_map[2][10]=41;
        	level_map[3][4]=16;
        	level_map[3][7]=60;       
        	level_map[4][0]=26;
        	level_map[4][1]=15;
        	level_map[4][4]=33;
        	level_map[4][7]=33;
        	level_map[5][0]=41;
        	level_map[5][1]=14;
        	return level_map;
	    }
        public int[][] loadLevel8(){
	    	// Level 8: direction change (accion 10) across ledges at several heights, with claws
	    	// set into the ground and a stone pickup at [4][5].
	    	velocidadProta=2;
        	mundo=19;
        	accion=10;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};

        	level_map[0][6]=4;
        	level_map[0][7]=6;
        	level_map[0][8]=6;
        	level_map[0][9]=22;
        	level_map[0][10]=6;
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][7]=27;
        	level_map[2][0]=41;
        	level_map[2][1]=14;
        	level_map[2][9]=27;
        	level_map[3][2]=17;
        	level_map[3][3]=15;
        	level_map[3][4]=15;
        	level_map[3][1]=60;
        	level_map[4][1]=13;
        	level_map[4][2]=41;
        	level_map[4][3]=28;
        	level_map[4][4]=14;
        	level_map[4][5]=54;
        	level_map[4][6]=17;
        	level_map[4][7]=15;
        	level_map[4][9]=16;
        	level_map[4][10]=15;
        	level_map[4][8]=15;
        	level_map[5][5]=13;
        	level_map[5][6]=41;
        	level_map[5][8]=41;
        	level_map[5][9]=41;
        	level_map[5][10]=41;
        	level_map[5][7]=28;
        	level_map[5][3]=1;

        	return level_map;
	    }
        public int[][] loadLevel9(){
	    	// Level 9: stopping while held (accion 2) among walls of codes 24 and 52, with two
	    	// eggs, a stone and claws on the bottom row.
	    	velocidadProta=2;
        	mundo=19;
        	accion=2;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11]};
        	level_map[0][0]=1;
        	level_map[0][6]=12;
        	level_map[0][7]=12;
        	level_map[1][0]=1;
        	level_map[1][6]=12;
        	level_map[1][7]=21;
        	level_map[1][8]=15;
        	level_map[1][9]=17;
        	level_map[1][10]=15;
        	level_map[2][0]=24;
        	level_map[2][1]=25;//huevo
        	level_map[2][2]=60;
        	level_map[2][3]=54;
        	level_map[2][4]=15;
        	level_map[2][5]=16;
        	level_map[2][6]=12;
        	level_map[2][7]=12;
        	level_map[2][8]=13;
        	level_map[2][9]=52;
        	level_map[2][10]=1;
        	level_map[3][0]=4;
        	level_map[3][5]=14;
        	level_map[3][6]=12;
        	level_map[3][7]=12;
        	level_map[3][8]=15;
        	level_map[3][9]=24;
        	level_map[3][10]=1;
        	for(int i=1; i<=4;i++){
        		level_map[3][i]=41;
        	}
        	level_map[5][0]=41;
        	level_map[5][1]=41;
        	level_map[5][2]=28;
        	level_map[5][3]=41;
        	level_map[5][4]=28;
        	level_map[5][5]=1;
        	level_map[5][6]=12;
        	level_map[5][8]=10;
        	level_map[5][7]=47;
        	level_map[4][0]=26;
        	level_map[4][1]=15;
        	level_map[4][2]=25;
        	level_map[4][3]=16;
        	level_map[4][4]=15;
        	level_map[4][5]=15;
        	level_map[4][6]=21;
        	level_map[4][7]=12;
        	level_map[4][8]=13;
        	level_map[4][9]=41;
        	level_map[4][10]=41;
        	
        	return level_map;
	    }
        public int[][] loadLevel10(){
	    	// Level 10, a checkpoint in goNextLevel: shooting (accion 4) on two full floors in
	    	// rows 2 and 4, with enemies on the upper floor, the exit image at [3][7] and a
	    	// bouncing enemy below the lower floor.
	    	velocidadProta=2;
        	mundo=19;
        	accion=4;
        	int level_map[][]={new int[13],
        					   new int[13],
        					   new int[13],
					 	       new int[13],
					 	       new int[13],
					 	       new int[13]};
        	for(int i=0; i<=12; i++){
        		level_map[2][i]=41;
        		level_map[4][i]=41;
        	}
        	level_map[5][2]=49;
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][2]=16;
        	level_map[1][3]=16;
        	level_map[1][4]=15;
        	level_map[1][5]=23;
        	level_map[1][6]=15;
        	level_map[1][7]=17;
        	level_map[1][8]=23;
        	level_map[1][9]=15;
        	level_map[1][10]=16;
        	level_map[1][12]=23;
        	level_map[3][0]=17;
        	level_map[3][1]=15;
        	level_map[3][2]=15;
        	level_map[3][3]=16;
        	level_map[3][4]=16;
        	level_map[3][5]=15;
        	level_map[3][6]=17;
        	level_map[3][7]=8;
        	level_map[3][8]=16;
        	level_map[3][9]=16;
        	level_map[3][10]=15;
        	
        	
        	return level_map;
	    }
        public int[][] loadLevel11(){
	    	// Level 11, a checkpoint: a map 32 rows tall and 10 wide, scrolled upward under accion
	    	// 7. A column of code 42 runs from row 1 to 29, capped by 43 and ended by 44 in row
	    	// 30; ledges alternate sides, bouncing enemies sit between them, and row 31 is all
	    	// ground.
	    	velocidadProta=2;
        	mundo=20;
        	accion=7;
        	int level_map[][]={new int[10],
        					   new int[10],
        					   new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
        	};
        	level_map[0][4]=43;
        	//columna central
        	for(int i=1; i<=29; i++){
        		level_map[i][4]=42;
        	}
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][2]=16;
        	level_map[1][3]=15;
        	level_map[2][0]=41;
        	level_map[2][1]=41;
        	level_map[2][2]=41;
        	level_map[2][3]=14;
        	level_map[5][0]=15;
        	level_map[5][1]=17;
        	level_map[6][0]=41;
        	level_map[6][1]=14;
        	level_map[7][3]=49;
        	level_map[8][6]=49;
        	level_map[8][7]=16;
        	level_map[8][8]=15;
        	level_map[8][9]=15;
        	level_map[9][0]=15;
        	level_map[9][1]=16;
        	level_map[9][7]=13;
        	level_map[9][8]=41;
        	level_map[9][9]=41;
        	level_map[10][0]=41;
        	level_map[10][1]=14;
        	level_map[11][8]=49;
        	level_map[12][0]=15;
        	level_map[12][1]=16;
        	level_map[12][2]=15;
        	level_map[12][3]=15;
        	level_map[13][0]=41;
        	level_map[13][1]=41;
        	level_map[13][2]=41;
        	level_map[13][3]=14;
        	level_map[14][5]=49;
        	level_map[14][8]=15;
        	level_map[14][9]=15;
        	level_map[15][8]=13;
        	level_map[15][9]=41;
        	level_map[16][0]=15;
        	level_map[16][1]=17;
        	level_map[16][8]=15;
        	level_map[16][9]=15;
        	level_map[17][0]=41;
        	level_map[17][1]=14;
        	level_map[17][8]=13;
        	level_map[17][9]=41;
        	level_map[18][0]=15;
        	level_map[18][1]=15;
        	level_map[18][3]=49;
        	level_map[19][0]=41;
        	level_map[19][1]=14;
        	level_map[20][8]=49;
        	level_map[20][9]=16;
        	level_map[21][0]=15;
        	level_map[21][1]=15;
        	level_map[21][9]=13;
        	level_map[22][0]=41;
        	level_map[22][1]=14;
        	level_map[23][0]=16;
        	level_map[23][1]=15;
        	level_map[23][7]=49;
        	level_map[23][8]=15;
        	level_map[23][9]=15;
        	level_map[24][0]=41;
        	level_map[24][1]=14;
        	level_map[24][8]=13;
        	level_map[24][9]=41;
        	level_map[26][0]=16;
        	level_map[26][7]=49;
        	level_map[27][0]=14;
        	level_map[29][8]=49;
        	level_map[30][0]=16;
        	level_map[30][1]=15;
        	level_map[30][2]=15;
        	level_map[30][3]=15;
        	level_map[30][4]=44;
        	level_map[30][5]=54;
        	level_map[30][6]=17;
        	level_map[30][7]=15;
        	level_map[30][8]=8;
        	level_map[30][9]=16;
        	for(int i=0; i<10; i++){
        		level_map[31][i]=41;
        	}	
        	
        	return level_map;
	    }
        public int[][] loadLevel12(){
	    	// Level 12: stopping while held (accion 2), with a moving platform of code 19 over a
	    	// row of type 0 tiles and a stack of ground tiles on the right.
	    	velocidadProta=2;
        	mundo=21;
        	accion=2;

        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	level_map[0][3]=4;
        	level_map[0][4]=6;
        	level_map[0][5]=6;
        	level_map[0][6]=6;
        	level_map[0][7]=6;
        	level_map[0][8]=6;
        	level_map[0][9]=1;
        	level_map[0][10]=1;
        	level_map[1][9]=1;
        	level_map[1][10]=1;
        	level_map[2][0]=26;
        	level_map[2][1]=15;
        	level_map[2][2]=15;
        	level_map[2][3]=54;
        	level_map[2][4]=16;
        	level_map[2][7]=27;
        	level_map[2][9]=1;
        	level_map[2][10]=1;
        	level_map[3][0]=41;
        	level_map[3][1]=41;
        	level_map[3][2]=28;
        	level_map[3][3]=41;
        	level_map[3][4]=14;
        	level_map[3][9]=43;
        	level_map[3][10]=43;
        	level_map[4][2]=24;
        	level_map[4][8]=16;
        	level_map[4][9]=44;
        	level_map[4][10]=44;
        	level_map[5][2]=24;
        	level_map[5][3]=19;
        	level_map[5][8]=3;
        	level_map[5][9]=28;
        	level_map[5][10]=1;
        	for(int i=4; i<=7; i++){
        		level_map[5][i]=11;
        	}
        	
        	
        	return level_map;
	    }
        public int[][] loadLevel13(){
	    	// Level 13: stopping while held (accion 2) in a maze of walls of code 24, with stones,
	    	// an egg and claws on the lower path.
	    	velocidadProta=2;
        	mundo=21;
        	accion=2;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	level_map[0][0]=24;
        	level_map[0][1]=5;
        	level_map[0][2]=12;
        	level_map[0][3]=4;
        	level_map[0][4]=6;
        	level_map[0][5]=6;
        	level_map[0][6]=6;
        	level_map[0][7]=1;
        	level_map[0][8]=12;
        	level_map[0][9]=4;
        	level_map[0][10]=24;
        	level_map[1][0]=24;
        	level_map[1][1]=54;
        	level_map[1][2]=21;
        	level_map[1][3]=15;
        	level_map[1][4]=17;
        	level_map[1][5]=60;
        	level_map[1][6]=25;
        	level_map[1][7]=24;
        	level_map[1][8]=12;
        	level_map[1][9]=54;
        	level_map[1][10]=24;
        	level_map[2][0]=41;
        	level_map[2][1]=14;
        	level_map[2][2]=12;
        	level_map[2][3]=13;
        	level_map[2][4]=41;
        	level_map[2][5]=41;
        	level_map[2][6]=41;
        	level_map[2][7]=5;
        	level_map[2][8]=12;
        	level_map[2][9]=13;
        	level_map[2][10]=41;
        	level_map[3][2]=12;
        	level_map[3][3]=15;
        	level_map[3][4]=15;
        	level_map[3][5]=15;
        	level_map[3][6]=15;
        	level_map[3][7]=16;
        	level_map[3][8]=12;
        	level_map[4][0]=26;
        	level_map[4][1]=15;
        	level_map[4][2]=12;
        	level_map[4][3]=13;
        	level_map[4][4]=28;
        	level_map[4][5]=41;
        	level_map[4][6]=28;
        	level_map[4][7]=14;
        	level_map[4][8]=12;
        	level_map[4][9]=16;
        	level_map[4][10]=15;
        	level_map[5][0]=41;
        	level_map[5][1]=14;
        	level_map[5][2]=12;
        	level_map[5][4]=1;
        	level_map[5][6]=1;
        	level_map[5][8]=21;
        	level_map[5][9]=13;
        	level_map[5][10]=41;
        	return level_map;
	    }
        public int[][] loadLevel14(){
	    	// Level 14: jumping (accion 1) over four walking enemies of code 23 on a full ground
	    	// row.
	    	velocidadProta=2;
        	mundo=21;
        	accion=1;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=6;
        	level_map[0][3]=6;
        	level_map[0][4]=6;
        	level_map[0][5]=6;
        	level_map[0][6]=5;
        	level_map[1][0]=15;
        	level_map[1][10]=27;
        	level_map[2][0]=14;
        	level_map[2][7]=27;
        	level_map[4][0]=26;
        	level_map[4][1]=15;
        	level_map[4][2]=16;
        	level_map[4][3]=16;
        	level_map[4][4]=23;
        	level_map[4][5]=23;
        	level_map[4][6]=54;
        	level_map[4][7]=17;
        	level_map[4][8]=15;
        	level_map[4][9]=23;
        	level_map[4][10]=23;
        	level_map[5][0]=41;
        	level_map[5][1]=41;
        	level_map[5][2]=41;
        	level_map[5][3]=41;
        	level_map[5][4]=41;
        	level_map[5][5]=41;
        	level_map[5][6]=41;
        	level_map[5][7]=41;
        	level_map[5][8]=41;
        	level_map[5][9]=41;
        	level_map[5][10]=41;
        	
        	
        	return level_map;
	    }
        public int[][] loadLevel15(){
	    	// Level 15: velocidadProta 0 with accion 6; the player waits until touched while
	    	// walls, claws and moving platforms fill the grid.
	    	velocidadProta=0;
        	mundo=21;
        	accion=6;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	
        	level_map[0][2]=12;
        	level_map[0][3]=16;
        	level_map[0][4]=25;
        	level_map[0][5]=24;
        	level_map[0][6]=21;
        	level_map[0][7]=12;
        	level_map[0][8]=4;
        	level_map[0][9]=24;
        	level_map[0][10]=1;
        	level_map[1][2]=12;
        	level_map[1][3]=13;
        	level_map[1][4]=41;
        	level_map[1][5]=5;
        	level_map[1][6]=12;
        	level_map[1][7]=12;
        	level_map[1][8]=54;

        	level_map[1][9]=24;
        	level_map[1][10]=1;
        	level_map[2][2]=12;
        	level_map[2][3]=15;
        	level_map[2][4]=15;
        	level_map[2][5]=60;//deco que se mueve
        	level_map[2][6]=12;
        	level_map[2][7]=12;
        	level_map[2][8]=13;
        	level_map[2][9]=41;
        	level_map[2][10]=41;
        	level_map[3][2]=12;
        	level_map[3][3]=13;
        	level_map[3][4]=28;
        	level_map[3][5]=14;
        	level_map[3][6]=12;
        	level_map[3][7]=21;
        	level_map[3][8]=16;
        	level_map[3][9]=15;
        	level_map[3][10]=15;
        	level_map[4][0]=26;
        	level_map[4][1]=15;
        	level_map[4][2]=12;
        	level_map[4][4]=52;
        	level_map[4][6]=12;
        	level_map[4][7]=12;
        	level_map[4][8]=13;
        	level_map[4][9]=28;
        	level_map[4][10]=1;
        	level_map[5][0]=41;
        	level_map[5][1]=14;
        	level_map[5][2]=21;
        	level_map[5][3]=10;
        	level_map[5][4]=43;
        	level_map[5][5]=10;
        	level_map[5][6]=47;
        	level_map[5][7]=47;
        	level_map[5][8]=10;
        	level_map[5][9]=1;
        	level_map[5][10]=1;
        	
        	return level_map;
	    }
        public int[][] loadLevel16(){
	    	// Level 16: velocidadProta 1 with direction change (accion 10), rocks in the top row
	    	// and claws along two lower rows.
	    	velocidadProta=1;
        	mundo=21;
        	accion=10;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	
        	level_map[0][0]=6;
        	level_map[0][1]=5;
        	level_map[0][2]=48;
        	level_map[0][3]=4;
        	level_map[0][4]=6;
        	level_map[0][5]=22;
        	level_map[0][6]=6;
        	level_map[0][7]=6;
        	level_map[0][8]=22;
        	level_map[0][9]=6;
        	level_map[0][10]=6;
        	level_map[1][0]=17;
        	level_map[1][2]=12;
        	level_map[1][9]=27;
        	level_map[2][0]=14;
        	level_map[2][2]=12;
        	level_map[2][3]=15;
        	level_map[2][4]=16;
        	level_map[2][5]=15;
        	level_map[2][6]=54;
        	level_map[2][7]=16;
        	level_map[2][8]=15;
        	level_map[2][9]=16;
        	level_map[2][10]=15;
        	level_map[3][0]=26;
        	level_map[3][1]=15;
        	level_map[3][2]=21;
        	level_map[3][3]=13;
        	level_map[3][4]=41;
        	level_map[3][5]=28;
        	level_map[3][6]=41;
        	level_map[3][7]=41;
        	level_map[3][8]=28;
        	level_map[3][9]=41;
        	level_map[3][10]=41;
        	level_map[4][0]=41;
        	level_map[4][1]=14;
        	level_map[4][2]=12;
        	level_map[4][5]=1;
        	level_map[4][8]=1;
        	level_map[5][0]=10;
        	level_map[5][1]=10;
        	level_map[5][2]=47;
        	level_map[5][3]=10;
        	level_map[5][4]=10;
        	level_map[5][5]=43;
        	level_map[5][6]=10;
        	level_map[5][7]=10;
        	level_map[5][8]=43;
        	level_map[5][9]=10;
        	level_map[5][10]=10;
        	
        	return level_map;
	    }
        public int[][] loadLevel17(){
	    	// Level 17, a checkpoint: shooting (accion 4) along a 13-column ground row with
	    	// walking enemies, a bouncing enemy of code 59 below the floor and the exit image at
	    	// [2][8].
	    	velocidadProta=2;
        	mundo=21;
        	accion=4;
        	int level_map[][]={new int[13],
        					   new int[13],
        					   new int[13],
					 	       new int[13],
					 	       new int[13],
					 	       new int[13],
        	};

        	level_map[0][0]=6;
        	level_map[0][1]=5;
        	level_map[0][7]=49;//enemigo que rebota
        	level_map[1][8]=29;
        	level_map[2][0]=26;
        	level_map[2][1]=15;
        	level_map[2][2]=16;
        	level_map[2][3]=16;
        	level_map[2][4]=23;
        	level_map[2][5]=15;
        	level_map[2][6]=23;
        	level_map[2][7]=60;
        	level_map[2][8]=8;
        	level_map[2][9]=17;
        	level_map[2][10]=15;
        	level_map[2][11]=23;
        	level_map[2][12]=23;
        	level_map[3][0]=41;
        	level_map[3][1]=41;
        	level_map[3][2]=41;
        	level_map[3][3]=41;
        	level_map[3][4]=41;
        	level_map[3][5]=41;
        	level_map[3][6]=41;
        	level_map[3][7]=41;
        	level_map[3][8]=41;
        	level_map[3][9]=41;
        	level_map[3][10]=41;
        	level_map[3][11]=41;
        	level_map[3][12]=41;
        	level_map[4][2]=59;
        	level_map[5][0]=10;
        	level_map[5][1]=10;
        	level_map[5][2]=10;
        	level_map[5][3]=10;
        	level_map[5][4]=10;
        	level_map[5][5]=10;
        	level_map[5][6]=10;
        	level_map[5][7]=10;
        	level_map[5][8]=10;
        	level_map[5][9]=10;
        	level_map[5][10]=10;
        	
        	
        	return level_map;
	    }
        public int[][] loadLevel18(){
	    	// Level 18, a checkpoint: the same cell layout as loadLevel11, scrolled upward under
	    	// accion 7, but with mundo 22.
	    	velocidadProta=2;
        	mundo=22;
        	accion=7;
        	int level_map[][]={new int[10],
        					   new int[10],
        					   new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],
					 	       new int[10],};
        	level_map[0][4]=43;
        	//columna central
        	for(int i=1; i<=29; i++){
        		level_map[i][4]=42;
        	}
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][2]=16;
        	level_map[1][3]=15;
        	level_map[2][0]=41;
        	level_map[2][1]=41;
        	level_map[2][2]=41;
        	level_map[2][3]=14;
        	level_map[5][0]=15;
        	level_map[5][1]=17;
        	level_map[6][0]=41;
        	level_map[6][1]=14;
        	level_map[7][3]=49;
        	level_map[8][6]=49;
        	level_map[8][7]=16;
        	level_map[8][8]=15;
        	level_map[8][9]=15;
        	level_map[9][0]=15;
        	level_map[9][1]=16;
        	level_map[9][7]=13;
        	level_map[9][8]=41;
        	level_map[9][9]=41;
        	level_map[10][0]=41;
        	level_map[10][1]=14;
        	level_map[11][8]=49;
        	level_map[12][0]=15;
        	level_map[12][1]=16;
        	level_map[12][2]=15;
        	level_map[12][3]=15;
        	level_map[13][0]=41;
        	level_map[13][1]=41;
        	level_map[13][2]=41;
        	level_map[13][3]=14;
        	level_map[14][5]=49;
        	level_map[14][8]=15;
        	level_map[14][9]=15;
        	level_map[15][8]=13;
        	level_map[15][9]=41;
        	level_map[16][0]=15;
        	level_map[16][1]=17;
        	level_map[16][8]=15;
        	level_map[16][9]=15;
        	level_map[17][0]=41;
        	level_map[17][1]=14;
        	level_map[17][8]=13;
        	level_map[17][9]=41;
        	level_map[18][0]=15;
        	level_map[18][1]=15;
        	level_map[18][3]=49;
        	level_map[19][0]=41;
        	level_map[19][1]=14;
        	level_map[20][8]=49;
        	level_map[20][9]=16;
        	level_map[21][0]=15;
        	level_map[21][1]=15;
        	level_map[21][9]=13;
        	level_map[22][0]=41;
        	level_map[22][1]=14;
        	level_map[23][0]=16;
        	level_map[23][1]=15;
        	level_map[23][7]=49;
        	level_map[23][8]=15;
        	level_map[23][9]=15;
        	level_map[24][0]=41;
        	level_map[24][1]=14;
        	level_map[24][8]=13;
        	level_map[24][9]=41;
        	level_map[26][0]=16;
        	level_map[26][7]=49;
        	level_map[27][0]=14;
        	level_map[29][8]=49;
        	level_map[30][0]=16;
        	level_map[30][1]=15;
        	level_map[30][2]=15;
        	level_map[30][3]=15;
        	level_map[30][4]=44;
        	level_map[30][5]=54;
        	level_map[30][6]=17;
        	level_map[30][7]=15;
        	level_map[30][8]=8;
        	level_map[30][9]=16;
        	for(int i=0; i<10; i++){
        		level_map[31][i]=41;
        	}	
    
        	return level_map;
	    }
        public int[][] loadLevel19(){
	    	// Level 19: jumping (accion 1) between two stepping blocks of code 33 toward a high
	    	// ledge, with a flying enemy and two stone pickups.
	    	velocidadProta=2;
        	mundo=23;
        	accion=1;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	level_map[0][7]=29;// enemigo que vuela
        	level_map[0][10]=27;
        	level_map[1][8]=27;
        	level_map[1][9]=54;
        	level_map[1][10]=15;
        	level_map[2][6]=60;
        	level_map[2][9]=13;
        	level_map[2][10]=41;
        	level_map[3][0]=26;
        	level_map[3][1]=15;
        	level_map[3][6]=33;
        	level_map[4][0]=41;
        	level_map[4][1]=14;
        	level_map[4][4]=54;
        	level_map[5][4]=33;

        	
        	
        	return level_map;
	    }
        public int[][] loadLevel20(){
	    	// Level 20: velocidadProta 0 with accion 11, held movement. Rocks fill the top row;
	    	// the loop makes row 2 ground with claws at columns 3, 5, 7 and 9, each over a ground
	    	// tile and a code 43 tile, and the second loop puts code 42 in row 5 at the same
	    	// columns.
	    	velocidadProta=0;
        	mundo=23;
        	accion=11;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	level_map[0][0]=4;
        	level_map[0][1]=6;
        	level_map[0][2]=6;
        	level_map[0][3]=6;
        	level_map[0][4]=22;
        	level_map[0][5]=6;
        	level_map[0][6]=22;
        	level_map[0][7]=6;
        	level_map[0][8]=22;
        	level_map[0][9]=6;
        	level_map[0][10]=6;
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][2]=16;
        	level_map[1][3]=15;
        	level_map[1][4]=25;
        	level_map[1][5]=15;
        	level_map[1][6]=17;
        	level_map[1][7]=15;
        	level_map[1][8]=60;
        	level_map[1][9]=15;
        	level_map[1][10]=15;
        	for(int i=0; i<=10; i++){
        		level_map[2][i]=41;
        		if(i==3 || i==5 || i==7 || i==9){
        			level_map[2][i]=28;
        			level_map[3][i]=1; //plataforma para saltar
        			level_map[4][i]=43;
        		}
        	}
        	for(int i=3; i<=9; i+=2){
        		level_map[5][i]=42;
        	}	
        	
        	return level_map;
	    }
        public int[][] loadLevel21(){
	    	// Level 21: stopping while held (accion 2) on two levels of ledges joined by a mixed
	    	// wall and ground cell of code 52, with jump blocks in the bottom row.
	    	velocidadProta=2;
        	mundo=23;
        	accion=2;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
					 	       new int[11],
					 	       new int[11],
					 	       new int[11],
        	};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=5;
        	level_map[0][3]=12;
        	level_map[0][4]=54;
        	level_map[0][5]=25;
        	level_map[0][6]=24;
        	level_map[0][7]=6;
        	level_map[0][8]=22;
        	level_map[0][9]=22;
        	level_map[0][10]=6;
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][2]=15;
        	level_map[1][3]=12;
        	level_map[1][4]=13;
        	level_map[1][5]=41;
        	level_map[1][6]=5;
        	level_map[2][0]=41;
        	level_map[2][1]=41;
        	level_map[2][2]=28;
        	level_map[2][3]=12;
        	level_map[2][8]=27;
        	level_map[3][2]=52;
        	level_map[3][3]=21;
        	level_map[3][4]=16;
        	level_map[3][5]=15;
        	level_map[3][6]=15;
        	level_map[3][7]=15;
        	level_map[3][8]=54;
        	level_map[3][9]=16;
        	level_map[3][10]=15;
        	level_map[4][2]=43;
        	level_map[4][3]=12;
        	level_map[4][4]=13;
        	level_map[4][5]=28;
        	level_map[4][6]=41;
        	level_map[4][7]=28;
        	level_map[4][8]=41;
        	level_map[4][9]=28;
        	level_map[4][10]=41;
        	level_map[5][1]=10;
        	level_map[5][2]=45;
        	level_map[5][3]=47;
        	for(int i=5; i<=9; i+=2){
        		level_map[5][i]=1; //plataforma para saltar
        	}
        	
        	return level_map;
	    }
        public int[][] loadLevel22(){
	    	// Level 22: shooting (accion 4) on a 12-column strip; rows 2 and 5 are set to 0
	    	// explicitly, row 4 is all ground, and walking and flying enemies come at the player.
	    	velocidadProta=2;
        	mundo=23;
        	accion=4;
        	int level_map[][]={new int[12],
        					   new int[12],
        					   new int[12],
					 	       new int[12],
					 	       new int[12],
					 	       new int[12],
        	};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=5;
        	level_map[0][9]=27;
        	level_map[1][6]=29;//enemigo vuela
        	level_map[1][11]=29;//enemigo vuela
        	for(int i=0; i<=11; i++){
        		level_map[2][i]=0;  
        	}
        	level_map[3][0]=26;
        	level_map[3][1]=15;
        	level_map[3][2]=16;
        	level_map[3][3]=60;
        	level_map[3][4]=23;
        	level_map[3][5]=23;
        	level_map[3][6]=15;
        	level_map[3][7]=16;
        	level_map[3][8]=23;
        	level_map[3][9]=15;
        	level_map[3][10]=23;
        	for(int i=0; i<=11; i++){
        		level_map[4][i]=41;  
        	}
        	for(int i=0; i<=11; i++){
        		level_map[5][i]=0;  
        	}
        	
        	return level_map;
	    }
        public int[][] loadLevel23(){
	    	// Level 23: stopping while held (accion 2) through walls and claws, with an egg, a
	    	// stone and a moving platform of code 21.
	    	velocidadProta=2;
        	mundo=23;
        	accion=2;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
        					   new int[11],
        					   new int[11],
        					   new int[11],
        	};
        	level_map[0][1]=24;
        	level_map[0][2]=25;//huevo
        	level_map[0][3]=12;
        	level_map[0][4]=4;
        	level_map[0][5]=22;
        	level_map[0][6]=5;
        	level_map[0][7]=12;
        	level_map[0][8]=4;
        	level_map[0][9]=6;
        	level_map[0][10]=6;
        	level_map[1][1]=4;
        	level_map[1][2]=14;
        	level_map[1][3]=12;
        	level_map[1][7]=21;
        	level_map[1][8]=17;
        	level_map[1][9]=15;
        	level_map[1][10]=15;
        	level_map[2][3]=12;
        	level_map[2][4]=16;
        	level_map[2][5]=15;
        	level_map[2][6]=15;
        	level_map[2][7]=12;
        	level_map[2][8]=13;
        	level_map[2][9]=28;
        	level_map[2][10]=41;
        	level_map[3][0]=26;
        	level_map[3][1]=15;
        	level_map[3][2]=16;
        	level_map[3][3]=12;
        	level_map[3][4]=13;
        	level_map[3][5]=28;
        	level_map[3][6]=14;
        	level_map[3][7]=12;
        	level_map[3][8]=54;
        	level_map[3][9]=24;
        	level_map[4][0]=41;
        	level_map[4][1]=41;
        	level_map[4][2]=28;
        	level_map[4][3]=21;
        	level_map[4][5]=52;
        	level_map[4][7]=12;
        	level_map[4][8]=13;
        	level_map[4][9]=5;
        	for(int i=2; i<=10; i++){
        		level_map[5][i]=10;
        	}
        	level_map[5][3]=47;
        	level_map[5][5]=43;
        	level_map[5][7]=47;
        	level_map[5][2]=1;
        	
        	return level_map;
	    }
        public int[][] loadLevel24(){
	    	// Level 24, a checkpoint: direction change (accion 10), with a diamond of code 31, an
	    	// egg, a stone, the exit image at [2][9] and a moving platform of code 20.
	    	velocidadProta=2;
        	mundo=23;
        	accion=10;
        	int level_map[][]={new int[11],
        					   new int[11],
        					   new int[11],
        					   new int[11],
        					   new int[11],
        					   new int[11],
        	};
        	level_map[0][0]=6;
        	level_map[0][1]=6;
        	level_map[0][2]=6;
        	level_map[0][3]=6;
        	level_map[0][4]=6;
        	level_map[0][5]=22;
        	level_map[0][6]=6;
        	level_map[0][7]=5;
        	level_map[0][8]=48;
        	level_map[0][9]=4;
        	level_map[0][10]=6;
        	level_map[1][0]=26;
        	level_map[1][1]=15;
        	level_map[1][2]=15;
        	level_map[1][3]=60;
        	level_map[1][8]=12;
        	level_map[2][0]=41;
        	level_map[2][1]=41;
        	level_map[2][2]=28;
        	level_map[2][3]=14;
        	level_map[2][6]=27;
        	level_map[2][8]=12;
        	level_map[2][9]=8;
        	level_map[2][10]=15;
        	level_map[3][2]=1;
        	level_map[3][4]=54;
        	level_map[3][5]=25;//huevo
        	level_map[3][6]=31;//diamante
        	level_map[3][7]=16;
        	level_map[3][8]=12;
        	level_map[3][9]=13;
        	level_map[3][10]=41;
        	level_map[4][2]=43;
        	level_map[4][4]=13;
        	level_map[4][5]=41;
        	level_map[4][6]=28;
        	level_map[4][7]=14;
        	level_map[4][8]=20;
        	for(int i=0; i<=10; i++){
        		level_map[5][i]=10;
        	}
        	level_map[5][2]=42;
        	level_map[5][6]=1;
        	level_map[5][8]=47;
        	
        	
        	return level_map;
	    }
        public int[][] loadLevel25(){
	    	// Level 25, the final level: a 6 by 50 strip scrolled left under accion 8, with
	    	// clouds, a full ground row broken by claws in columns 35 to 40, and the exit image at
	    	// [4][12]. The chasing enemy is added straight to enemys before createMap runs, so it
	    	// is the first entry in that list; it starts half a screen left of the origin at row
	    	// 3, using the y set in the constructor.
	    	velocidadProta=2;
        	mundo=24;
        	accion=8;
        	int level_map[][]={new int[50],
        					   new int[50],
        					   new int[50],
        					   new int[50],
        					   new int[50],
        					   new int[50],
        	};
        	level_map[0][15]=27;
        	level_map[0][25]=27;
        	level_map[0][36]=27;
        	level_map[0][43]=27;
        	level_map[0][49]=27;
        	level_map[1][4]=27;
        	level_map[1][19]=27;
        	level_map[1][49]=27;
        	level_map[2][25]=27;
        	level_map[2][33]=27;
        	level_map[2][48]=27;
        	level_map[3][16]=27;
        	level_map[3][38]=27;
        	level_map[3][43]=27;
        	level_map[3][47]=27;
        	level_map[4][0]=26;
        	level_map[4][1]=15;
        	level_map[4][2]=16;
        	level_map[4][3]=15;
        	level_map[4][4]=17;
        	level_map[4][5]=15;
        	level_map[4][6]=16;
        	level_map[4][7]=15;
        	level_map[4][8]=17;
        	level_map[4][9]=16;
        	level_map[4][10]=15;
        	level_map[4][11]=15;
        	level_map[4][12]=58;
        	level_map[4][13]=15;
        	level_map[4][14]=17;
        	level_map[4][15]=16;
        	level_map[4][16]=15;
        	level_map[4][17]=17;
        	level_map[4][18]=16;
        	level_map[4][19]=16;
        	level_map[4][20]=15;
        	level_map[4][21]=15;
        	level_map[4][22]=15;
        	level_map[4][23]=15;
        	level_map[4][24]=16;
        	level_map[4][25]=17;
        	level_map[4][26]=16;
        	level_map[4][27]=15;
        	level_map[4][28]=15;
        	level_map[4][29]=16;
        	level_map[4][35]=27;
        	level_map[4][39]=27;
        	level_map[4][41]=15;
        	level_map[4][42]=15;
        	level_map[4][43]=17;
        	level_map[4][44]=15;
        	level_map[4][45]=15;
        	level_map[4][46]=16;
        	level_map[4][47]=17;
        	level_map[4][48]=16;
        	level_map[4][49]=15;
        	for(int i=0; i<50;i++){
        		level_map[5][i]=1;
        		if(i>=35 && i<=40){
        			level_map[5][i]=10;
        		}
        	}
        	level_map[5][41]=3;
        	//enemigo que persigue al jugador
        	enemys.add(new Enemy(enemy_run,0-(widthScreen/2),y*3, 128, 128, 14, 10,1.2f,0));
        	return level_map;
	    }
        //Obtenemos las dimensiones de la pantalla
    	public void getScreenDimensions(){
    		//pillamos las dimensiones
            DisplayMetrics dimension=getResources().getDisplayMetrics();
            // Read once; every size and unit in the panel derives from these values, so a later
            // resize or rotation rescales nothing.
            widthScreen=dimension.widthPixels;
            heightScreen=dimension.heightPixels;
            ws=widthScreen;
            hs=heightScreen;
    	}
    	/**********************************************************************************************************
    	 * Show Score 
    	 **********************************************************************************************************/	  
    	
        public void showScores(Canvas canvas){
        	//huevos y piedras
        	Paint paint_bk=new Paint();
        	// A new Paint is built for each frame, with text a sixteenth of the screen height and
        	// a black shadow. The panel image fills the top-left tile, and both counts start at x
        	// minus half an egg width. Example: with 80-pixel tiles on a 480-pixel-high screen,
        	// the egg width is 40, so both counts start at x = 60; eggs are drawn at y = 28 and
        	// stones at 80 minus half the 20-pixel shot height, y = 70.
        	paint_bk.setTypeface(font);
        	paint_bk.setTextSize(heightScreen/16);
        	paint_bk.setColor(Color.WHITE);
        	paint_bk.setShadowLayer(2, 2, 2, Color.BLACK);
        	canvas.drawBitmap(panel_izq, 0, 0, null);
        	
        	canvas.drawText(" "+eggs, x-egg.getWidth()/2, heightScreen/17, paint_bk);
        	canvas.drawText(" "+stones, x-egg.getWidth()/2, y-shot.getHeight()/2, paint_bk);
        	//indicador de la accion actual
        	if(accion==1){
        		// The action icon goes at the top of column 9, the rightmost tile of the 10-column
        		// screen.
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
        		canvas.drawBitmap(accion_volar, x*9, 0, null);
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
        		canvas.drawBitmap(accion_avanzar_rap, x*9, 0, null);
        	}
        	if(accion==12){
        		canvas.drawBitmap(accion_cambiar, x*9, 0, null);
        	}     	
        }
}
	/****************************************************************************************************
	 * LOS HILOS
	 ****************************************************************************************************/
	public class MainThread extends Thread {
        /**
         * Frame start time, used to stretch each frame to at least 32 ms.
         */
        private long t_start;//coger el tiempo inicio
        private SurfaceHolder holder;
        private MainGamePanel view;
        /**
         * Set through setRunning by the surface callbacks and checked once per frame by the loop
         * below.
         */
        private boolean run;
        public MainThread(SurfaceHolder holder, MainGamePanel view) {
                this.view = view;
                this.holder = holder;
        }
        public void setRunning(boolean run) {
                this.run = run;
        }
        @Override
        public void run() {
        	// The loop only runs if hilo was still true when the thread started; a thread started
        	// after goNextLevel has ended the level returns at once.
        	if(hilo==true){
        		while(run){
	                Canvas c = null;
	                try{             
	                    t_start = System.currentTimeMillis();//cogemos el tiempo al inicio
	                    // lockCanvas can return null while the surface is not ready; that frame is
	                    // then skipped without the wait, and the loop tries again at once.
	                    c = holder.lockCanvas();
	                    // Each drawn frame spins until 32 ms have passed since t_start, which
	                    // holds the loop near 31 frames per second; a frame that takes longer
	                    // starts the next one at once.
	                    if (c != null){
	                    	// render runs before update under the holder lock, so each frame shows
	                    	// the state from before that frame's update. onTouchEvent's shot
	                    	// creation takes the same lock, so it cannot run in the middle of
	                    	// either call.
	                    	synchronized(holder){
	                    		view.render(c);
	                    		view.update();
	                    	}
	                    	//esperamos hasta completar 32 milisegundos por frame
	                        while((System.currentTimeMillis() - t_start ) < 32){}
	                    }
	                }finally{
	                	// Nos aseguramos de que nunca se queda el canvas bloqueado
	                    if (c != null)
	                    	holder.unlockCanvasAndPost(c);
	                }
	            }
        	}
        }
    }
}
