/*
 * Plays a scrolling intro or bonus screen between game levels, then hands off to the next
 * activity. onCreate reads the level and the egg and stone counts from the launching intent and
 * installs MainGamePanel. The panel's constructor measures the screen, loads that level's bitmaps
 * and starts a 10 ms polling timer. While the surface exists, MainThread repeatedly draws the
 * panel and then advances it; update scrolls the background left until it has moved one screen
 * width, then clears jugando. The timer, through a Handler, calls goNextLevel on the main thread,
 * which then starts the next activity; a touch does the same at once. Music is created in onResume
 * and released in onPause, and is paused when the stored sound setting is not "true".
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
import android.media.MediaPlayer;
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

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import loma.inc.engine.AnimatedTitle;
import loma.inc.engine.MovingTitle;

/**
 * The fields are shared with the inner MainGamePanel, which reads and writes them directly.
 * widthScreen and heightScreen stay zero until the panel constructor measures the display, so
 * nothing sized from them may run before that.
 */
public class IntroActivity extends  Activity{

	public int widthScreen;
	public int heightScreen;
	public Bitmap fondo;
	public Bitmap endtitle;
	public Bitmap eyes;
	public Bitmap text;
	public Bitmap ring;
	/**
	 * Chooses both the assets in loadImages and the destination in goNextLevel and onTouchEvent;
	 * only 1 to 9 are handled, and any other value loads no bitmaps and navigates nowhere.
	 */
	public int level;
	public int eggs;
	public int stones;
	public Bitmap eyes_anim;
	/**
	 * Created once per activity instance; after cancel() a Timer cannot schedule again, so checker
	 * can only start polling once per instance.
	 */
	Timer timer = new Timer();
	/**
	 * Set by the first goNextLevel that acts, so that later timer ticks already queued on the
	 * Handler do nothing.
	 */
	public boolean terminado=false;
	public MediaPlayer mp;
	/**
	 * Holds the raw text of sconfig.dat, compared against sonido_si ("true") in onResume.
	 */
	public String sonido="";
	public String sonido_si="true";
	public Boolean sound=true;
	/**
	 * toma1 to toma3 drive the staged reveal on the level 8 bonus screen: the ring title is added
	 * once, then the eyes appear, then the text.
	 */
	public Boolean toma1=false;
	public Boolean toma2=false;
	public Boolean toma3=false;

	/**
	 * Horizontal draw offset of the background; it only decreases, from 0 towards -widthScreen,
	 * and also serves as the progress clock on level 8, where the background is not drawn.
	 */
	public int scrollX = 0;


	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		         WindowManager.LayoutParams.FLAG_FULLSCREEN,
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// getInt returns 0 for a missing key, so an absent "level" falls into loadImages' default
		// case.
		Bundle bundle2=getIntent().getExtras();
		level = bundle2.getInt("level");
		eggs=bundle2.getInt("huevos");
		stones=bundle2.getInt("piedras");
		
		// Building the panel here loads the bitmaps and starts the timer during onCreate, before
		// the surface exists.
		MainGamePanel g=new MainGamePanel(this);
		setContentView(g); 
		
				

    	
    }  
	/**
	 * Backgrounds are loaded at twice the screen width and height, and the title at three quarters
	 * of the width by twice the height; on a 1280x720 screen that gives a 2560x1440 background and
	 * a 960x1440 title.
	 */
	void loadImages() {
		switch (level) {
		case 1:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background1);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro);
			break;
		case 2:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background2);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro2);
			break;
		case 3:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background3);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro3);
			break;
		case 4:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background4);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro4);
			break;
		case 5:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background5);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro5);
			break;
		case 6:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background6);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro6);
			break;
		case 7:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background7);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro7);
			break;
		case 8:
			// Level 8 is the bonus screen. It reuses background5, loads eyes, ring and text in
			// place of endtitle, and leaves endtitle unset.
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background5);
			eyes=loadBitmap(widthScreen/10,heightScreen/6, R.drawable.eyes);
			ring=loadBitmap(widthScreen/5,heightScreen/3, R.drawable.ring);
			text=loadBitmap((widthScreen/3),heightScreen/2, R.drawable.intro10);
			break;
		case 9:
			fondo=loadBitmap(widthScreen*2,heightScreen*2, R.drawable.background7);
			endtitle=loadBitmap((widthScreen/2)+(widthScreen/4),heightScreen*2, R.drawable.intro9);
			break;
			
		default:
			break;
		}
	}
	
	
	
	/**
	 * Decodes the resource at full resolution and stretches it to exactly w by h pixels, so the
	 * source's aspect ratio is not kept.
	 */
	public Bitmap loadBitmap(int w, int h, int ID){
		Bitmap lb=null;
		try{
			BitmapFactory.Options o=new BitmapFactory.Options();
			o.inSampleSize=1;
			o.inDither= false;
			o.inPurgeable=true;
			
			lb=BitmapFactory.decodeResource(getResources(),ID,o);
			lb=Bitmap.createScaledBitmap(lb, w, h, true);
			
			
		}catch(OutOfMemoryError e){
			// retry with a smaller sample size
			BitmapFactory.Options o=new BitmapFactory.Options();
			// inSampleSize 4 decodes at a quarter of each dimension, one sixteenth of the pixels,
			// and the result is still scaled to the same w by h.
			o.inSampleSize=4;
			o.inDither= false;
			o.inPurgeable=true;
			
			lb=BitmapFactory.decodeResource(getResources(),ID,o);
			lb=Bitmap.createScaledBitmap(lb, w, h, true);
			
		}catch (Exception e) {

		}
		
		// Any exception other than OutOfMemoryError is swallowed, and the method then returns null
		// if decoding never completed.
		return lb;
	}
	
	/**
	 * Returning false for Back without calling super skips the superclass's own back-key handling;
	 * every other key goes to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)  {   
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return false;      
		} else {   
			return super.onKeyDown(keyCode, event);    
		} 
	}
	/**
	 * Shows the pause dialog. Continue only closes it, and Exit opens MainActivity and finishes
	 * this activity.
	 */
	public void exitMenu(){
		
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.paused_dialog);
		dialog.setCancelable(true);
		Button continueButton=(Button) dialog.findViewById(R.id.boton_continue);
		Button exit_button=(Button) dialog.findViewById(R.id.boton_exit);
		continueButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		exit_button.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent i=new Intent();
				i.setClass(IntroActivity.this,MainActivity.class);
				startActivity(i);
				finish();
			}
		});
		dialog.show();
		return;
	}
	
	/**
	 * The player is stopped and released here. onResume builds a new one each time.
	 */
	protected void onPause() {
		super.onPause(); 

		// onResume creates a new player each time, so this stop and release balances exactly one
		// create.
		mp.stop();
		mp.release();
		
	}

	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further goNextLevel posts once the activity is gone.
		timer.cancel();
		mp.release();
		finish();

	}
	protected void onResume() { 
		super.onResume();


		
		
		mp=MediaPlayer.create(this, R.raw.intro_theme);
		mp.setLooping(true);
		mp.start();
		
		
		// the stored sound setting decides whether the music keeps playing
		try {
	        // Reads from the app's private files directory; a missing file is handled below as
	        // sound on.
	        InputStream inputStream = openFileInput("sconfig.dat");
	        BufferedReader reader = null;
	        StringBuffer buf;
	        if ( inputStream != null ) {
	             reader = new BufferedReader(new InputStreamReader(inputStream));
	             buf = new StringBuffer();
	             String line;
	             // Lines are joined without separators, so a file containing "true" followed by a
	             // newline still matches exactly.
	             while (( line = reader.readLine()) != null) {
	                     buf.append(line);
	                    
	             }
	             sonido=buf.toString();
	             if(sonido.contentEquals(sonido_si)){
	            	 sound=true;
	            	 mp.setLooping(true);
	       	    	 mp.start();
	        	}else{
	        		sound=false;
	        		mp.setLooping(true);
	       	    	mp.start();
	       	    	// The player is started and then immediately paused, leaving it prepared but
	       	    	// silent.
	       	    	mp.pause();
	        	}
	             inputStream.close();
	       } 
	       
	}catch (FileNotFoundException e) {
		// With no saved setting, sound defaults to on.
		sound=true;
		mp.setLooping(true);
   	    mp.start();	        
	}catch (Throwable t) {
	        
	}
			

	}
	/**
	 * Drawing surface for the intro. The render thread calls render and update on it, and the main
	 * thread calls onTouchEvent and goNextLevel.
	 */
	public class MainGamePanel extends SurfaceView implements SurfaceHolder.Callback {
		float ws;
		float hs;
		public int x;
		public int y;
		public int iniX;
		public int iniY;
		float unidadX;
		float unidadY;
		private MainThread thread;
		public MovingTitle intro;
		private List<AnimatedTitle> titulos = new ArrayList<AnimatedTitle>();
		public boolean jugando;
		
		public MainGamePanel(Context context) {

			super(context);
			getHolder().addCallback(this);
			 // Must come first: loadImages and the unidadX and unidadY calculation below both
			 // depend on the screen size set here.
			 getScreenDimensions();
			 
			 loadImages();
			float divX=320;
			float divY=240;
			// The screen is treated as a 320 by 240 unit grid; at 1280x720, unidadX is 4.0 and
			// unidadY is 3.0 pixels per unit.
			unidadX=ws/divX;
			unidadY=hs/divY;
			

			// The y start is the background height plus 100; at 720 pixels high that is 1440 + 100
			// = 1540.
			intro=new MovingTitle(endtitle,widthScreen/2,fondo.getHeight()+100);
			// This thread is never started. Because it is not alive, surfaceCreated always
			// replaces it.
			thread = new MainThread(getHolder(), this);
			jugando=true;
			checker();
			setFocusable(true);
		}
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}
		public void surfaceCreated(SurfaceHolder holder) {
			// A finished Thread cannot be restarted, so a fresh MainThread is built each time the
			// surface is created.
			if(!thread.isAlive()){
				thread = new MainThread(getHolder(), this);
				thread.setRunning(true);
				thread.start();
			}

		}
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Stops the loop and waits for the thread to finish, retrying if the join is
			// interrupted, so that nothing draws after the surface is gone.
			boolean retry = true;
			thread.setRunning(false);
			while(retry){
				try{
					thread.join();
					retry = false;
				}catch(InterruptedException e){

				}
			}
		}
		/**
		 * A touch skips to the same place goNextLevel would, with the same extras. The timer is
		 * cancelled first so the poller cannot start a second navigation.
		 */
		@SuppressLint("ClickableViewAccessibility") public boolean onTouchEvent(MotionEvent event){
			// Only the initial press acts; moves and releases are ignored.
			if(event.getAction()== MotionEvent.ACTION_DOWN){
				timer.cancel();	
				Intent i=new Intent();
		       
				// The same destination table as goNextLevel. For a level outside 1 to 9, the timer
				// is still cancelled but nothing starts.
				switch(level){
		        case 1:
		        	i.setClass(IntroActivity.this, GameOneActivity.class);
		        	// Level 1 sends GameOneActivity level 3 and a fixed 5 eggs, not the incoming
		        	// count.
		        	i.putExtra("level",3);
		        	i.putExtra("huevos",5);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 2:
		        	i.setClass(IntroActivity.this, GameTwoActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 3:
		        	i.setClass(IntroActivity.this, GameThreeActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 4:
		        	i.setClass(IntroActivity.this, GameFourActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 5:
		        	i.setClass(IntroActivity.this, GameFiveActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 6:
		        	i.setClass(IntroActivity.this, GameSixActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 7:
		        	// Levels 7 and 8 relaunch this activity as levels 8 and 9, chaining the intro,
		        	// the bonus screen and the final intro.
		        	i.setClass(IntroActivity.this, IntroActivity.class);
		        	i.putExtra("level",8);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 8:
		        	i.setClass(IntroActivity.this, IntroActivity.class);
		        	i.putExtra("level",9);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 9:
		        	// The final intro returns to the main menu with the counts but no level.
		        	i.setClass(IntroActivity.this, MainActivity.class);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
				}
				
			}


			// Consuming every event keeps this view receiving the rest of each gesture.
			return true;
		}
		 public void checker() {
		        // The Handler binds to the thread that builds the panel (the main thread from
		        // onCreate), so goNextLevel and startActivity run there rather than on the Timer's
		        // thread.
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
		        // Polls every 10 ms after a 10 ms delay, faster than the render thread's 32 ms
		        // minimum frame.
		        timer.schedule(doAsynchronousTask, 10, 10);
		    }
		public void goNextLevel(){
			// update clears jugando once the background has scrolled one full screen width.
			// terminado, set on the first pass, keeps checks already posted from acting again.
			if(!jugando && !terminado){
				terminado=true;
				timer.cancel();	
				Intent i=new Intent();
		        switch(level){
		        case 1:
		        	i.setClass(IntroActivity.this, GameOneActivity.class);
		        	i.putExtra("level",3);
		        	i.putExtra("huevos",5);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 2:
		        	i.setClass(IntroActivity.this, GameTwoActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
		        	overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
					finish();
		        	break;
		        case 3:
		        	i.setClass(IntroActivity.this, GameThreeActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 4:
		        	i.setClass(IntroActivity.this, GameFourActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 5:
		        	i.setClass(IntroActivity.this, GameFiveActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 6:
		        	i.setClass(IntroActivity.this, GameSixActivity.class);
		        	i.putExtra("level",1);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 7:
		        	i.setClass(IntroActivity.this, IntroActivity.class);
		        	i.putExtra("level",8);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 8:
		        	i.setClass(IntroActivity.this, IntroActivity.class);
		        	i.putExtra("level",9);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
		        case 9:
		        	i.setClass(IntroActivity.this, MainActivity.class);
		        	i.putExtra("huevos",eggs);
		        	i.putExtra("piedras",stones);
		        	startActivity(i);
					finish();
					overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		        	break;
				}
			}
			return;
		}
		/**
		 * Runs on MainThread while holding the holder's lock. Titles are drawn last so that they
		 * appear on top.
		 */
		public void render(Canvas canvas){
			if(level==8){
				canvas.drawColor(Color.BLACK);
				// Walking indexes downward stays valid if entries at or after the current index
				// are removed during the loop.
				for(int i = titulos.size()-1; i>=0 ;i--){
					titulos.get(i).draw(canvas,heightScreen);
				}
				if(toma2){
					canvas.drawBitmap(eyes,widthScreen/2,heightScreen/2,null);
				}
				if(toma3){
					canvas.drawBitmap(text,(widthScreen/8),heightScreen/8,null);
				}
				return;
			}
			canvas.drawColor(Color.BLACK);
			// The background is drawn half a screen higher because it is twice the screen's
			// height, which centres it vertically.
			canvas.drawBitmap(fondo,scrollX,-(heightScreen/2),null);
			intro.draw(canvas);
			for(int i = titulos.size()-1; i>=0 ;i--){
				titulos.get(i).draw(canvas,heightScreen);
			}
		}
		public void update(){
			// int -= float truncates toward zero. At 800 pixels wide, unidadX is 2.5, so 0 becomes
			// -2 (not -2.5) and the scroll advances 2 pixels per frame. At 1280 pixels wide,
			// unidadX is 4, giving 320 frames, at least about 10.2 s at 32 ms each.
			if(scrollX>(widthScreen)*-1){
				scrollX-=unidadX;
			}else{
				// goNextLevel waits for this flag to become false before navigating.
				jugando=false;
			}
			if(level==8){
				if(!toma1){
					// Added once, guarded by toma1; later frames only update it.
					titulos.add(new AnimatedTitle(titulos,"BONUS!!",ring,(widthScreen/8),(heightScreen/8),400,106,1,1,60,2,2,2,4));
					toma1=true;
				}
				// On a 1280-wide screen, the eyes appear from scrollX -320 and the text from -640.
				if(scrollX<=0-(widthScreen/4)){
					toma2=true;
				}
				if(scrollX<=0-(widthScreen/2)){
					toma3=true;
				}
				
			}
			
			
			
			
			
			for(int i = titulos.size()-1; i>=0 ;i--){
				// Each title receives the current time and the pixel size of one grid unit.
				titulos.get(i).update(System.currentTimeMillis(),unidadX,unidadY);
			}
			intro.update(unidadY);
			
			
		}
		/**
		 * Reads the full display metrics from resources; ws and hs keep float copies for the unit
		 * calculation.
		 */
		public void getScreenDimensions(){
			DisplayMetrics display = getResources().getDisplayMetrics();
			widthScreen = display.widthPixels;
			heightScreen = display.heightPixels;
			ws = widthScreen;
			hs = heightScreen;
		}

		

	}
	/**
	 * Render loop for one surface lifetime; setRunning(false) ends it after the current frame.
	 */
	public class MainThread extends Thread {
		private long t_start;
		private SurfaceHolder holder;
		private MainGamePanel view;
		private boolean run;

		public MainThread(SurfaceHolder holder, MainGamePanel view){
			this.view = view;
			this.holder = holder;
		}

		public void setRunning(boolean run) {
			this.run = run;
		}

		public void run(){

			Canvas canvas;
			while(run){
				canvas = null;
				try{
					t_start = System.currentTimeMillis();
					// lockCanvas can return null, for example while the surface is not ready; that
					// frame is then skipped without drawing.
					canvas = holder.lockCanvas();
					if (canvas != null){
						synchronized(holder){
							// Drawing happens before updating, so each frame shows the state left
							// by the previous update.
							view.render(canvas);
							
							view.update();
						}

						// busy-wait so that each frame takes at least 32 ms
						while(System.currentTimeMillis() - t_start<32){};
					}

				}finally{
					if(canvas!= null){
						// Posting in finally releases the canvas even if render or update throws.
						holder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}

}
