/*
 * Main menu activity of the game. loadData reads the saved level, egg count and stone count from
 * three private text files into nivel, eggs and stones, and onCreate uses nivel to pick one of six
 * backgrounds and to decide what the start button does. With no saved level, start opens the
 * intro. Otherwise a new-game or continue dialog appears, and continue opens one of six paged
 * level-select dialogs that lock buttons by nivel and start a game activity with "level", "huevos"
 * and "piedras" extras, then finish this activity. onResume builds a looping music player and
 * applies the sound preference saved in sconfig.dat, the sound button flips and rewrites that
 * preference, onPause stops and releases the player, and the back key asks for confirmation before
 * finishing.
 */
package loma.dgm.game.arcade.dark.world;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class MainActivity extends Activity {
	
	/**
	 * Root layout of the menu. Its background is chosen once in onCreate from nivel, so a later
	 * loadData call in onResume does not change the picture until the activity is created again.
	 */
	public RelativeLayout fondo;
	Button StartButton,SoundButton,ScoreButton,InfoButton;
	/**
	 * Saved progress, parsed from lev.dat by loadData. It is 0 when that file is missing. It
	 * drives the background band, the start button branch, which level-select page continue opens,
	 * which buttons are locked, and the percentage in progressWindow.
	 */
	int nivel;
	/**
	 * Egg count read from dat.dat, or 5 when the file is missing. It is sent as the "huevos" extra
	 * by every level button except the first one on page one and the new-game paths, which pass
	 * fixed numbers.
	 */
	int eggs;
	/**
	 * Starts at 5 before any file is read. loadData overwrites it from sto.dat, or sets it to 5
	 * again when the file is missing. It is sent as the "piedras" extra.
	 */
	int stones=5;
	Typeface font;
	/**
	 * Full text read from sconfig.dat in onResume, with its lines joined. It is compared against
	 * sonido_si to decide whether music stays on.
	 */
	String sonido="";
	/**
	 * Same text the sound button writes when it turns music on. onResume matches the file against
	 * it with contentEquals, so only an exact "true" counts as on.
	 */
	String sonido_si="true";
	/**
	 * Current sound toggle state. It is only ever assigned true or false, so the == true and ==
	 * false tests unbox without a null case, and the two branches of the sound button cover every
	 * value.
	 */
	Boolean sound=true;
	/**
	 * Created in onResume, stopped and released in onPause. It is null until the first onResume.
	 */
	MediaPlayer mp;
	
	
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // requestWindowFeature must come before setContentView. Android rejects a feature request once
    // content has been added, so moving it below the layout call would throw at startup.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Keeps the display awake for as long as this window is visible.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
    setContentView(R.layout.activity_main);
    
    
    // Every dialog in this class applies this typeface to its views, so it must be loaded here
    // before any listener can open a dialog.
    font=Typeface.createFromAsset(getAssets(),"fleck.ttf");
    
    StartButton=(Button)findViewById(R.id.buttonPlay);
    SoundButton=(Button)findViewById(R.id.Button_sound);
    ScoreButton=(Button)findViewById(R.id.ButtonScore);
    InfoButton=(Button)findViewById(R.id.Button_help);
    fondo=(RelativeLayout)findViewById(R.id.fondo);
    
    StartButton.setTypeface(font);
    InfoButton.setTypeface(font);
    
// Must run before the background checks below. Until it runs, nivel holds its default of 0 and the
// first band would always be chosen.
loadData();
     
// Six bands of six levels each. Below 6 gives background1, 6 to 11 gives background2, and so on up
// to 30 and above for background6. For example, nivel 13 matches only the 12 to 17 test and gets
// background3, and a negative nivel falls into the first band.
if(nivel<6)fondo.setBackgroundResource(R.drawable.background1);
if(nivel>=6 && nivel<12)fondo.setBackgroundResource(R.drawable.background2);
if(nivel>=12 && nivel<18)fondo.setBackgroundResource(R.drawable.background3);
if(nivel>=18 && nivel<24)fondo.setBackgroundResource(R.drawable.background4);
if(nivel>=24 && nivel<30)fondo.setBackgroundResource(R.drawable.background5);
if(nivel>=30)fondo.setBackgroundResource(R.drawable.background6);


StartButton.setOnClickListener(

        new View.OnClickListener() {

            public void onClick(View v) {
            	
            	        	
            	// A nivel of 0 means no progress was found, since a missing lev.dat sets it to 0.
            	// Play then goes straight to the intro with level 1 and fixed counts of 5, and
            	// finishing this activity removes the menu from the back stack.
            	if (nivel==0){	// se entra al intro si no se ha iniciado el juego   		
            		Intent in=new Intent();
                			in.setClass(MainActivity.this,IntroActivity.class);
                			in.putExtra("level",1);
                			in.putExtra("huevos",5);
            	        	in.putExtra("piedras",5);
            	        	startActivity(in);
            	        	finish();
            		
            	}
            	else NewGame();
            	              	              	
            }

        }

    );
    
    

InfoButton.setOnClickListener(

        new View.OnClickListener() {

            public void onClick(View v) {
            	
            	InfoMenu();
                
            }

        }

    );

ScoreButton.setOnClickListener(

        new View.OnClickListener() {

            public void onClick(View v) {
            	
            	progressWindow();
                
            }

        }

    );

SoundButton.setOnClickListener(

        new View.OnClickListener() {

            public void onClick(View v) {
            	
            	// mp is created in onResume before the user can tap anything, so it is non-null
            	// here. Pausing, not stopping, keeps the player prepared, so the other branch can
            	// call start() again to resume it.
            	if(sound==true){
            	    	
            	mp.setLooping(true);
            	mp.pause();

            	SoundButton.setBackgroundResource(R.drawable.boton_soundoff);
            	sound = false;
            	try {
                	// MODE_PRIVATE truncates and rewrites the file, so it only
                	// ever holds "true" or "false". An IOException is ignored: the toggle still
                	// applies for this session but is not saved.
                	OutputStreamWriter out = new OutputStreamWriter(openFileOutput("sconfig.dat", MODE_PRIVATE));
                	String s="false";
                	out.write(s);
                	out.close();
                	
              	}catch (IOException e) { }
            	}
            	else if(sound==false){
            	    	
                mp.setLooping(true);
                mp.start();

                SoundButton.setBackgroundResource(R.drawable.boton_soundon);
                sound = true;
                try {
                    // Writes the exact text held in sonido_si, so the next onResume treats the
                    // preference as on.
                    OutputStreamWriter out = new OutputStreamWriter(openFileOutput("sconfig.dat", MODE_PRIVATE));
                    String s="true";
                    out.write(s);
                    out.close();
                    
                  }catch (IOException e) { }
                 }
            	
                
            }

        }

    );



    }



/**
 * Shows a two-button dialog. New game jumps to the intro with fixed counts of 6 and does not touch
 * the saved files. Continue opens the level-select page that matches nivel's band of six.
 */
public void NewGame(){
	
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	// A transparent background removes the default dialog frame so only the
	// layout's own artwork shows.
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.newgame_dialog);
	// Cancelable, so the back key or a tap outside closes this dialog without choosing either
	// option.
	dialog.setCancelable(true);
	
	Button boton_newgame = (Button) dialog.findViewById(R.id.boton_newgame);
	Button boton_cont = (Button) dialog.findViewById(R.id.boton_cont);
	
	boton_newgame.setTypeface(font);
	boton_cont.setTypeface(font);
	
	boton_newgame.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	// Starts the intro at level 1 with 6 eggs and 6 stones, then finishes the menu. The
        	// saved nivel, eggs and stones stay as they are on disk.
        	Intent in=new Intent();
       		in.setClass(MainActivity.this,IntroActivity.class);
           	in.putExtra("level",1);
           	in.putExtra("huevos",6);
           	in.putExtra("piedras",6);
           	startActivity(in);
           	finish();
        	
        }

    });

	boton_cont.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	// Picks the page from nivel: 6 to 11 opens page two, 12 to 17 page three, 18 to 23
        	// page four, 24 to 29 page five, and 30 to 35 page six. Everything else, which means 0
        	// to 5, negatives, and 36 or more, reaches the final else and opens page one. For
        	// example, nivel 40 opens page one.
        	if(nivel>=6 && nivel<12){
        		selectLevel2();
                // Each page is a separate Dialog. Cancelling this one after showing the page
                // leaves only the level-select dialog on screen.
                dialog.cancel();
        			
        	}           	
        	
        	else if(nivel>=12 && nivel<18){
        		selectLevel3();
                dialog.cancel();
            			
        	}
        	else if(nivel>=18 && nivel<24){
        		selectLevel4();
                dialog.cancel();
            			
        	}
        	else if(nivel>=24 && nivel<30){
        		selectLevel5();
                dialog.cancel();
            			
        	}
        	else if(nivel>=30 && nivel<36){
        		selectLevel6();
                dialog.cancel();
            			
        	}
        	else {
        		selectLevel1();
			    dialog.cancel();
        	}
        	        	        	        	        	
        }

    });

	dialog.show();
}


/**
 * First level-select page, which launches GameOneActivity. It locks buttons by looking only (lock
 * drawable and empty text), while each click handler repeats the same nivel test. That second
 * check is what actually stops a locked button from starting a game.
 */
public void selectLevel1(){

final Dialog dialog = new Dialog(this);
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
dialog.setContentView(R.layout.level_select1_dialog);
dialog.setCancelable(true);

TextView texttitle = (TextView) dialog.findViewById(R.id.texttitle);
Button boton_izq = (Button) dialog.findViewById(R.id.boton_izq);
Button boton_dcha = (Button) dialog.findViewById(R.id.boton_dcha);

// The six level buttons of the page. On every page they send the "level" extras 11, 12, 18, 19 and
// 25 for buttons 2 to 6. Button 1 sends 3 on this page and 1 on pages two to six.
Button boton1 = (Button) dialog.findViewById(R.id.boton_1);
Button boton2 = (Button) dialog.findViewById(R.id.boton_2);
Button boton3 = (Button) dialog.findViewById(R.id.boton_3);
Button boton4 = (Button) dialog.findViewById(R.id.boton_4);
Button boton5 = (Button) dialog.findViewById(R.id.boton_5);
Button boton6 = (Button) dialog.findViewById(R.id.boton_6);

boton_izq.setTypeface(font);
boton_dcha.setTypeface(font);
boton1.setTypeface(font);
boton2.setTypeface(font);
boton3.setTypeface(font);
boton4.setTypeface(font);
boton5.setTypeface(font);
boton6.setTypeface(font);
texttitle.setTypeface(font);

// The threshold tests are separate ifs, not an else chain, so a low nivel runs several of them.
// For example, nivel 2 skips the first test, locks 4 to 6 in the second, then re-locks 5 to 6 and
// 6 in the next two, leaving buttons 1 to 3 usable. Buttons 1 and 2 are never locked on this page,
// and a nivel of 5 or more locks nothing.
if(nivel<=1){
	boton3.setBackgroundResource(R.drawable.boton_lock);
	boton4.setBackgroundResource(R.drawable.boton_lock);
	boton5.setBackgroundResource(R.drawable.boton_lock);
	boton6.setBackgroundResource(R.drawable.boton_lock);
	
	boton3.setText("");
	boton4.setText("");
	boton5.setText("");
	boton6.setText("");
}

if(nivel<=2){
	boton4.setBackgroundResource(R.drawable.boton_lock);
	boton5.setBackgroundResource(R.drawable.boton_lock);
	boton6.setBackgroundResource(R.drawable.boton_lock);
	
	boton4.setText("");
	boton5.setText("");
	boton6.setText("");
}

if(nivel<=3){
	boton5.setBackgroundResource(R.drawable.boton_lock);
	boton6.setBackgroundResource(R.drawable.boton_lock);
	
	boton5.setText("");
	boton6.setText("");
}

if(nivel<=4){
	boton6.setBackgroundResource(R.drawable.boton_lock);
	
	boton6.setText("");
}


// Page one has no earlier page, so the left arrow only closes it.
boton_izq.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	dialog.cancel();
    	
    	}

    });

// Opens page two first and then cancels this page, so one page replaces the other.
boton_dcha.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	selectLevel2();
        dialog.cancel();
        	
    }

});

// No nivel check, matching that button 1 is never locked here. It sends fixed counts of 5 and 5
// rather than the saved eggs and stones.
boton1.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	Intent in=new Intent();
		in.setClass(MainActivity.this,GameOneActivity.class);
    	in.putExtra("level",3);
    	in.putExtra("huevos",5);
    	in.putExtra("piedras",5);
    	startActivity(in);
    	finish();
        	
    }

});
       	
// Also unguarded, since button 2 is never locked on this page. It passes the saved counts loaded
// by loadData.
boton2.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	Intent in=new Intent();
			in.setClass(MainActivity.this,GameOneActivity.class);
	    	in.putExtra("level",11);
	    	in.putExtra("huevos",eggs);			
	    	in.putExtra("piedras",stones);
	    	startActivity(in);
	    	finish();
        	
    }

});

boton3.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	// nivel >= 2 is the exact complement of the nivel <= 1 lock above. Without this test, a
    	// button drawn as locked would still launch the game when tapped.
    	if(nivel>=2){
    		Intent in=new Intent();
	    			in.setClass(MainActivity.this,GameOneActivity.class);
	    	    	in.putExtra("level",12);
	    	    	in.putExtra("huevos",eggs);			
	    	    	in.putExtra("piedras",stones);
	    	    	startActivity(in);
	    	    	finish();
    		
    	}
        	
    }

});

// Unlocks at nivel 3, the complement of the nivel <= 2 test that locks buttons 4 to 6.
boton4.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=3){
    		Intent in=new Intent();
	    		    in.setClass(MainActivity.this,GameOneActivity.class);
	    	    	in.putExtra("level",18);			
	    	    	in.putExtra("huevos",eggs);			
	    	    	in.putExtra("piedras",stones);
	    	    	startActivity(in);
	    	    	finish();
    		
    	}
        	
    }

});

// Unlocks at nivel 4, the complement of the nivel <= 3 lock.
boton5.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=4){
    		Intent in=new Intent();
			in.setClass(MainActivity.this,GameOneActivity.class);
    	    in.putExtra("level",19);			
    	    in.putExtra("huevos",eggs);			
    	    in.putExtra("piedras",stones);
    	    startActivity(in);
    	    finish();
    		
    	}
        	
    }

});

// Unlocks at nivel 5, the complement of the nivel <= 4 lock, the last threshold on this page.
boton6.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=5){
    		    Intent in=new Intent();
    			in.setClass(MainActivity.this,GameOneActivity.class);
    			in.putExtra("level",25);			
    	    	in.putExtra("huevos",eggs);			
    	    	in.putExtra("piedras",stones);
    	    	startActivity(in);
    	    	finish();
    		
    	}
        	
    }

});




dialog.show();
}

/**
 * Second page, which launches GameTwoActivity. Button k unlocks at nivel 5 + k, so the whole page
 * stays locked up to nivel 5, and the lock tests and click guards use the same cut-offs.
 */
public void selectLevel2(){

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.level_select2_dialog);
	dialog.setCancelable(true);

	TextView texttitle = (TextView) dialog.findViewById(R.id.texttitle);
	Button boton_izq = (Button) dialog.findViewById(R.id.boton_izq);
	Button boton_dcha = (Button) dialog.findViewById(R.id.boton_dcha);

	Button boton1 = (Button) dialog.findViewById(R.id.boton_1);
	Button boton2 = (Button) dialog.findViewById(R.id.boton_2);
	Button boton3 = (Button) dialog.findViewById(R.id.boton_3);
	Button boton4 = (Button) dialog.findViewById(R.id.boton_4);
	Button boton5 = (Button) dialog.findViewById(R.id.boton_5);
	Button boton6 = (Button) dialog.findViewById(R.id.boton_6);

	boton_izq.setTypeface(font);
	boton_dcha.setTypeface(font);
	boton1.setTypeface(font);
	boton2.setTypeface(font);
	boton3.setTypeface(font);
	boton4.setTypeface(font);
	boton5.setTypeface(font);
	boton6.setTypeface(font);
	texttitle.setTypeface(font);

	// With nivel at 5 or below, all six buttons are locked. Each later test unlocks one more. For
	// example, nivel 8 runs the tests for 8, 9 and 10, which lock buttons 4 to 6, so buttons 1 to
	// 3 stay usable and button 3's guard nivel >= 8 passes.
	if(nivel<=5){
		boton1.setBackgroundResource(R.drawable.boton_lock);
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton1.setText("");
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=6){
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=7){
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=8){
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=9){
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=10){
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton6.setText("");
	}


	// Goes back to page one, opening it before cancelling this dialog.
	boton_izq.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel1();
	    	dialog.cancel();
	    	
	    	}

	    });

	// Goes forward to page three, opening it before cancelling this dialog.
	boton_dcha.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel3();
	        dialog.cancel();
	        	
	    }

	});

	boton1.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Button 1 on this page needs nivel 6, the first value past the nivel <= 5 lock.
	    	if(nivel>=6){
	    		Intent in=new Intent();
		    	in.setClass(MainActivity.this,GameTwoActivity.class);
	    	    in.putExtra("level",1);
	    	    in.putExtra("huevos",eggs);
	    	    in.putExtra("piedras",stones);
	    	    startActivity(in);
	    	    finish();
	    	}
	        	
	    }

	});
	   	
	boton2.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Needs nivel 7, the complement of the nivel <= 6 lock that covers buttons 2 to 6.
	    	if(nivel>=7){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameTwoActivity.class);
		    		in.putExtra("level",11);
		    		in.putExtra("huevos",eggs);
		    		in.putExtra("piedras",stones);
		    		startActivity(in);
		    		finish();
	    	}
	        	
	    }

	});

	boton3.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=8){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameTwoActivity.class);
		    		in.putExtra("level",12);
		    		in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	   	startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton4.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=9){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameTwoActivity.class);
		    		in.putExtra("level",18);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton5.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=10){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameTwoActivity.class);
		    		in.putExtra("level",19);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton6.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Needs nivel 11, the last unlock on this page. From nivel 11 no lock test here
	    	// matches.
	    	if(nivel>=11){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameTwoActivity.class);
		    		in.putExtra("level",25);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    		
	    	}
	        	
	    }

	});


	dialog.show();
}

/**
 * Third page, which launches GameThreeActivity. Button k unlocks at nivel 11 + k, so nivel 12
 * opens button 1 and nivel 17 opens all six, following the same lock-then-guard pattern as the
 * earlier pages.
 */
public void selectLevel3(){

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.level_select3_dialog);
	dialog.setCancelable(true);

	TextView texttitle = (TextView) dialog.findViewById(R.id.texttitle);
	Button boton_izq = (Button) dialog.findViewById(R.id.boton_izq);
	Button boton_dcha = (Button) dialog.findViewById(R.id.boton_dcha);

	Button boton1 = (Button) dialog.findViewById(R.id.boton_1);
	Button boton2 = (Button) dialog.findViewById(R.id.boton_2);
	Button boton3 = (Button) dialog.findViewById(R.id.boton_3);
	Button boton4 = (Button) dialog.findViewById(R.id.boton_4);
	Button boton5 = (Button) dialog.findViewById(R.id.boton_5);
	Button boton6 = (Button) dialog.findViewById(R.id.boton_6);

	boton_izq.setTypeface(font);
	boton_dcha.setTypeface(font);
	boton1.setTypeface(font);
	boton2.setTypeface(font);
	boton3.setTypeface(font);
	boton4.setTypeface(font);
	boton5.setTypeface(font);
	boton6.setTypeface(font);
	texttitle.setTypeface(font);

	// Same cumulative pattern as before, shifted by six. For example, nivel 14 matches the tests
	// for 14, 15 and 16, which lock buttons 4 to 6, and leaves buttons 1 to 3 open.
	if(nivel<=11){
		boton1.setBackgroundResource(R.drawable.boton_lock);
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton1.setText("");
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=12){
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=13){
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=14){
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=15){
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=16){
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton6.setText("");
	}


	// Back arrow to page two.
	boton_izq.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel2();
	    	dialog.cancel();
	    	
	    	}

	    });

	// Forward arrow to page four.
	boton_dcha.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel4();
	        dialog.cancel();
	        	
	    }

	});

	boton1.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// First button of this page, open once nivel reaches 12, the same value that sends
	    	// continue to this page.
	    	if(nivel>=12){
	    		Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameThreeActivity.class);
		    		in.putExtra("level",1);
		    		in.putExtra("huevos",eggs);
		    		in.putExtra("piedras",stones);
		    		startActivity(in);
		    		finish();
	    		
	    	}
	        	
	    }

	});
	   	
	boton2.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=13){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameThreeActivity.class);
		    		in.putExtra("level",11);
		    		in.putExtra("huevos",eggs);
		    		in.putExtra("piedras",stones);
		    		startActivity(in);
		    		finish();
	    	}
	        	
	    }

	});

	boton3.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=14){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameThreeActivity.class);
		    		in.putExtra("level",12);
		    		in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	   	startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton4.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=15){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameThreeActivity.class);
		    		in.putExtra("level",18);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	   	startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton5.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=16){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameThreeActivity.class);
		    		in.putExtra("level",19);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton6.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Needs nivel 17, the last threshold in this page's band of 12 to 17.
	    	if(nivel>=17){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameThreeActivity.class);
		    		in.putExtra("level",25);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    		
	    	}
	        	
	    }

	});
	
	dialog.show();
}

/**
 * Fourth page, which launches GameFourActivity. Button k unlocks at nivel 17 + k, covering nivel
 * 18 to 23.
 */
public void selectLevel4(){

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.level_select4_dialog);
	dialog.setCancelable(true);

	TextView texttitle = (TextView) dialog.findViewById(R.id.texttitle);
	Button boton_izq = (Button) dialog.findViewById(R.id.boton_izq);
	Button boton_dcha = (Button) dialog.findViewById(R.id.boton_dcha);

	Button boton1 = (Button) dialog.findViewById(R.id.boton_1);
	Button boton2 = (Button) dialog.findViewById(R.id.boton_2);
	Button boton3 = (Button) dialog.findViewById(R.id.boton_3);
	Button boton4 = (Button) dialog.findViewById(R.id.boton_4);
	Button boton5 = (Button) dialog.findViewById(R.id.boton_5);
	Button boton6 = (Button) dialog.findViewById(R.id.boton_6);

	boton_izq.setTypeface(font);
	boton_dcha.setTypeface(font);
	boton1.setTypeface(font);
	boton2.setTypeface(font);
	boton3.setTypeface(font);
	boton4.setTypeface(font);
	boton5.setTypeface(font);
	boton6.setTypeface(font);
	texttitle.setTypeface(font);

	// Cumulative locks again. For example, nivel 18 fails the first test but matches all the
	// others, so only button 1 is open.
	if(nivel<=17){
		boton1.setBackgroundResource(R.drawable.boton_lock);
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton1.setText("");
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=18){
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=19){
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=20){
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=21){
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=22){
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton6.setText("");
	}


	// Back arrow to page three.
	boton_izq.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel3();
	    	dialog.cancel();
	    	
	    	}

	    });

	// Forward arrow to page five.
	boton_dcha.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel5();
	        dialog.cancel();
	        	
	    }

	});

	boton1.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Open from nivel 18, the value at which continue first lands on this page.
	    	if(nivel>=18){
	    		Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameFourActivity.class);
		    		in.putExtra("level",1);
		    		in.putExtra("huevos",eggs);
		    		in.putExtra("piedras",stones);
		    		startActivity(in);
		    		finish();
	    		
	    	}
	        	
	    }

	});
	   	
	boton2.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=19){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameFourActivity.class);
		    		in.putExtra("level",11);
		    		in.putExtra("huevos",eggs);
		    		in.putExtra("piedras",stones);
		    		startActivity(in);
		    		finish();
	    	}
	        	
	    }

	});

	boton3.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=20){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameFourActivity.class);
		    		in.putExtra("level",12);
		    		in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	   	startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton4.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=21){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameFourActivity.class);
		    		in.putExtra("level",18);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	   	startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton5.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=22){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameFourActivity.class);
		    		in.putExtra("level",19);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    	}
	        	
	    }

	});

	boton6.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Needs nivel 23, the top of this page's band.
	    	if(nivel>=23){
	    		    Intent in=new Intent();
		    		in.setClass(MainActivity.this,GameFourActivity.class);
		    		in.putExtra("level",25);			
		    	    in.putExtra("huevos",eggs);			
		    	    in.putExtra("piedras",stones);
		    	    startActivity(in);
		    	    finish();
	    		
	    	}
	        	
	    }

	});
	
	dialog.show();
}

/**
 * Fifth page, which launches GameFiveActivity. Button k unlocks at nivel 23 + k, covering nivel 24
 * to 29.
 */
public void selectLevel5(){

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.level_select5_dialog);
	dialog.setCancelable(true);

	TextView texttitle = (TextView) dialog.findViewById(R.id.texttitle);
	Button boton_izq = (Button) dialog.findViewById(R.id.boton_izq);
	Button boton_dcha = (Button) dialog.findViewById(R.id.boton_dcha);

	Button boton1 = (Button) dialog.findViewById(R.id.boton_1);
	Button boton2 = (Button) dialog.findViewById(R.id.boton_2);
	Button boton3 = (Button) dialog.findViewById(R.id.boton_3);
	Button boton4 = (Button) dialog.findViewById(R.id.boton_4);
	Button boton5 = (Button) dialog.findViewById(R.id.boton_5);
	Button boton6 = (Button) dialog.findViewById(R.id.boton_6);

	boton_izq.setTypeface(font);
	boton_dcha.setTypeface(font);
	boton1.setTypeface(font);
	boton2.setTypeface(font);
	boton3.setTypeface(font);
	boton4.setTypeface(font);
	boton5.setTypeface(font);
	boton6.setTypeface(font);
	texttitle.setTypeface(font);

	// For example, nivel 26 matches the tests for 26, 27 and 28, which lock buttons 4 to 6, so
	// buttons 1 to 3 stay usable.
	if(nivel<=23){
		boton1.setBackgroundResource(R.drawable.boton_lock);
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton1.setText("");
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=24){
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=25){
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=26){
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=27){
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=28){
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton6.setText("");
	}


	// Back arrow to page four.
	boton_izq.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel4();
	    	dialog.cancel();
	    	
	    	}

	    });

	boton_dcha.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	// Forward arrow opens page six before this page is cancelled.
	    	selectLevel6();
        dialog.cancel();
        	
    }

});

boton1.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	// Open from nivel 24, the start of this page's band.
    	if(nivel>=24){
    		Intent in=new Intent();
    			in.setClass(MainActivity.this,GameFiveActivity.class);
    			in.putExtra("level",1);
    			in.putExtra("huevos",eggs);
    			in.putExtra("piedras",stones);
    			startActivity(in);
    			finish();
    		
    	}
        	
    }

});
   	
boton2.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=25){
    		    Intent in=new Intent();
    		    	in.setClass(MainActivity.this,GameFiveActivity.class);
    		    	in.putExtra("level",11);
    		    	in.putExtra("huevos",eggs);
    		    	in.putExtra("piedras",stones);
    		    	startActivity(in);
    		    	finish();
    	}
        	
    }

});

boton3.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=26){
    		    Intent in=new Intent();
    		    	in.setClass(MainActivity.this,GameFiveActivity.class);
    		    	in.putExtra("level",12);
    		    	in.putExtra("huevos",eggs);			
    		    in.putExtra("piedras",stones);
    		   	startActivity(in);
    		    finish();
    	}
        	
    }

});

boton4.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=27){
    		    Intent in=new Intent();
    		    	in.setClass(MainActivity.this,GameFiveActivity.class);
    		    	in.putExtra("level",18);			
    		    in.putExtra("huevos",eggs);			
    		    in.putExtra("piedras",stones);
    		   	startActivity(in);
    		    finish();
    	}
        	
    }

});

boton5.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	if(nivel>=28){
    		    Intent in=new Intent();
    		    	in.setClass(MainActivity.this,GameFiveActivity.class);
    		    	in.putExtra("level",19);			
    		    in.putExtra("huevos",eggs);			
    		    in.putExtra("piedras",stones);
    		    startActivity(in);
    		    finish();
    	}
        	
    }

});

boton6.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
    	
    	// Needs nivel 29, the top of this page's band.
    	if(nivel>=29){
    		    Intent in=new Intent();
    		    	in.setClass(MainActivity.this,GameFiveActivity.class);
    		    	in.putExtra("level",25);			
    		    in.putExtra("huevos",eggs);			
    		    in.putExtra("piedras",stones);
    		    startActivity(in);
    		    finish();
    		
    	}
        	
    }

});

dialog.show();
}

/**
 * Last page, which launches GameSixActivity. Button k unlocks at nivel 29 + k, so nivel 35 or more
 * opens all six.
 */
public void selectLevel6(){

	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.level_select6_dialog);
	dialog.setCancelable(true);

	TextView texttitle = (TextView) dialog.findViewById(R.id.texttitle);
	Button boton_izq = (Button) dialog.findViewById(R.id.boton_izq);
	Button boton_dcha = (Button) dialog.findViewById(R.id.boton_dcha);

	Button boton1 = (Button) dialog.findViewById(R.id.boton_1);
	Button boton2 = (Button) dialog.findViewById(R.id.boton_2);
	Button boton3 = (Button) dialog.findViewById(R.id.boton_3);
	Button boton4 = (Button) dialog.findViewById(R.id.boton_4);
	Button boton5 = (Button) dialog.findViewById(R.id.boton_5);
	Button boton6 = (Button) dialog.findViewById(R.id.boton_6);

	boton_izq.setTypeface(font);
	boton_dcha.setTypeface(font);
	boton1.setTypeface(font);
	boton2.setTypeface(font);
	boton3.setTypeface(font);
	boton4.setTypeface(font);
	boton5.setTypeface(font);
	boton6.setTypeface(font);
	texttitle.setTypeface(font);

	// For example, nivel 32 matches the tests for 32, 33 and 34, which lock buttons 4 to 6.
	// Buttons 1 to 3 are open, and the guards nivel >= 30, 31 and 32 all pass.
	if(nivel<=29){
		boton1.setBackgroundResource(R.drawable.boton_lock);
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton1.setText("");
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=30){
		boton2.setBackgroundResource(R.drawable.boton_lock);
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton2.setText("");
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=31){
		boton3.setBackgroundResource(R.drawable.boton_lock);
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton3.setText("");
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=32){
		boton4.setBackgroundResource(R.drawable.boton_lock);
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton4.setText("");
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=33){
		boton5.setBackgroundResource(R.drawable.boton_lock);
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton5.setText("");
		boton6.setText("");
	}

	if(nivel<=34){
		boton6.setBackgroundResource(R.drawable.boton_lock);
		
		boton6.setText("");
	}


	// Back arrow to page five.
	boton_izq.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	selectLevel5();
	    	dialog.cancel();
	    	
	    	}

	    });

	// There is no seventh page, so the right arrow only closes this dialog.
	boton_dcha.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	        dialog.cancel();
	        	
	    }

	});

	boton1.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Open from nivel 30, the start of the last band.
	    	if(nivel>=30){
	    		Intent in=new Intent();
	    			in.setClass(MainActivity.this,GameSixActivity.class);
	    			in.putExtra("level",1);
	    			in.putExtra("huevos",eggs);
	    			in.putExtra("piedras",stones);
	    			startActivity(in);
	    			finish();
	    		
	    	}
	        	
	    }

	});
	   	
	boton2.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=31){
	    		    Intent in=new Intent();
	    		    	in.setClass(MainActivity.this,GameSixActivity.class);
	    		    	in.putExtra("level",11);
	    		    	in.putExtra("huevos",eggs);
	    		    	in.putExtra("piedras",stones);
	    		    	startActivity(in);
	    		    	finish();
	    	}
	        	
	    }

	});

	boton3.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=32){
	    		    Intent in=new Intent();
	    		    	in.setClass(MainActivity.this,GameSixActivity.class);
	    		    	in.putExtra("level",12);
	    		    	in.putExtra("huevos",eggs);			
	    		    in.putExtra("piedras",stones);
	    		   	startActivity(in);
	    		    finish();
	    	}
	        	
	    }

	});

	boton4.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=33){
	    		    Intent in=new Intent();
	    		    	in.setClass(MainActivity.this,GameSixActivity.class);
	    		    	in.putExtra("level",18);			
	    		    in.putExtra("huevos",eggs);			
	    		    in.putExtra("piedras",stones);
	    		    startActivity(in);
	    		    finish();
	    	}
	        	
	    }

	});

	boton5.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	if(nivel>=34){
	    		    Intent in=new Intent();
	    		    	in.setClass(MainActivity.this,GameSixActivity.class);
	    		    	in.putExtra("level",19);			
	    		    in.putExtra("huevos",eggs);			
	    		    in.putExtra("piedras",stones);
	    		    startActivity(in);
	    		    finish();
	    	}
	        	
	    }

	});

	boton6.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {
	    	
	    	// Needs nivel 35. Beyond that, continue falls back to page one, as NewGame's final
	    	// else shows.
	    	if(nivel>=35){
	    		    Intent in=new Intent();
	    		    	in.setClass(MainActivity.this,GameSixActivity.class);
	    		    	in.putExtra("level",25);			
	    		    in.putExtra("huevos",eggs);			
	    		    in.putExtra("piedras",stones);
	    		    startActivity(in);
	    		    finish();
	    		
	    	}
	        	
	    }

	});

	dialog.show();
}	

/**
 * Confirmation shown when the back key is pressed.
 */
public void sureExitMenu(){

final Dialog dialog = new Dialog(this);
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
dialog.setContentView(R.layout.exit_game);
// Not cancelable, so neither the back key nor a tap outside can close it. The user must tap one of
// its two buttons.
dialog.setCancelable(false);

TextView ExitText1 = (TextView) dialog.findViewById(R.id.TextView01);
TextView ExitText2 = (TextView) dialog.findViewById(R.id.TextView02);
Button boton_cont = (Button) dialog.findViewById(R.id.boton_continue);
Button boton_exit = (Button) dialog.findViewById(R.id.boton_exit);

boton_cont.setTypeface(font);
boton_exit.setTypeface(font);
ExitText1.setTypeface(font);
ExitText2.setTypeface(font);

boton_cont.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
    // Closes only the dialog and leaves the menu running with its music.
    dialog.cancel();
}
});

boton_exit.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {

        // Finishes the activity, which leads through onPause, where the player is stopped and
        // released.
        finish();
    }
});


dialog.show();
}

/**
 * Info dialog that can open the help and credits dialogs on top of itself.
 */
public void InfoMenu(){
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.info_dialog);
	dialog.setCancelable(true);
	
	Button help_button = (Button) dialog.findViewById(R.id.boton_help);
	Button credits_button = (Button) dialog.findViewById(R.id.boton_credits);
	Button cancel_button = (Button) dialog.findViewById(R.id.boton_cancel);
	Button follow_button = (Button) dialog.findViewById(R.id.boton_follow);
	Button buy_button = (Button) dialog.findViewById(R.id.boton_buy);
	Button more_button = (Button) dialog.findViewById(R.id.boton_more);

	
	help_button.setTypeface(font);
	credits_button.setTypeface(font);
	cancel_button.setTypeface(font);
	follow_button.setTypeface(font);
	buy_button.setTypeface(font);
	more_button.setTypeface(font);
	
	help_button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	// Opens help on top of this dialog without closing it. Closing help returns to the
        	// info dialog.
        	helpWindow();
        	        	

        }

    });

	credits_button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	// Opens credits on top, and the info dialog stays underneath.
        	creditsWindow();
        	        	

        }

    });
	
	cancel_button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        	dialog.cancel();
        	        	

        }

    });

	follow_button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
                    	

        }

    });

	buy_button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
                    	

        }

    });

	more_button.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
                    	

        }

    });

	
	dialog.show();
}

/**
 * Shows overall progress as crystal images and a percentage, both derived from nivel.
 */
public void progressWindow(){

	final Dialog dialog = new Dialog(this);

	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.score_dialog);
	dialog.setCancelable(true);

	
	Button SiguienteButton = (Button) dialog.findViewById(R.id.boton_sig);
    TextView TextTitle = (TextView) dialog.findViewById(R.id.textTitle);
    TextView CrystalText = (TextView) dialog.findViewById(R.id.textCrystals);
    TextView ProgressText = (TextView) dialog.findViewById(R.id.textProgress);
    
    ImageView crystal1 = (ImageView) dialog.findViewById(R.id.imageView1);
    ImageView crystal2 = (ImageView) dialog.findViewById(R.id.imageView2);
    ImageView crystal3 = (ImageView) dialog.findViewById(R.id.imageView3);
    ImageView crystal4 = (ImageView) dialog.findViewById(R.id.imageView4);
    ImageView crystal5 = (ImageView) dialog.findViewById(R.id.imageView5);     
    
    CrystalText.setTypeface(font);
    ProgressText.setTypeface(font);
    TextTitle.setTypeface(font);

    // Reads the files again so the figures come from storage when the dialog opens, not from the
    // values loaded earlier.
    loadData();
    
    // Each band of six levels hides one fewer crystal. At 0 to 5 all five are transparent, at 6 to
    // 11 crystals 2 to 5, and so on down to crystal 5 alone at 24 to 29. From 30 on none are
    // changed. For example, nivel 20 only matches the 18 to 23 test, so crystals 4 and 5 are
    // transparent. A negative nivel takes the first test.
    if(nivel<=5){
    	crystal1.setImageResource(R.drawable.diamond_trans);
    	crystal2.setImageResource(R.drawable.diamond_trans);
    	crystal3.setImageResource(R.drawable.diamond_trans);
    	crystal4.setImageResource(R.drawable.diamond_trans);
    	crystal5.setImageResource(R.drawable.diamond_trans);
    }
    
    if(nivel>=6 && nivel<=11){
    	crystal2.setImageResource(R.drawable.diamond_trans);
    	crystal3.setImageResource(R.drawable.diamond_trans);
    	crystal4.setImageResource(R.drawable.diamond_trans);
    	crystal5.setImageResource(R.drawable.diamond_trans);
    }
    
    if(nivel>=12 && nivel<=17){
    	crystal3.setImageResource(R.drawable.diamond_trans);
    	crystal4.setImageResource(R.drawable.diamond_trans);
    	crystal5.setImageResource(R.drawable.diamond_trans);
    }
    
    if(nivel>=18 && nivel<=23){
    	crystal4.setImageResource(R.drawable.diamond_trans);
    	crystal5.setImageResource(R.drawable.diamond_trans);
    }
    
    if(nivel>=24 && nivel<=29){
    	crystal5.setImageResource(R.drawable.diamond_trans);
    }
    
    // Progress is a percentage built from nivel in cumulative steps: twice nivel, plus 4 below 18,
    // plus 14 from 18 on, and a further 14 from 30 on. Examples: nivel 0 gives 4, nivel 10 gives
    // 24, nivel 20 gives 40 + 14 = 54, nivel 29 gives 58 + 14 = 72, nivel 35 gives 70 + 28 = 98.
    int progreso=nivel*2;
    
    if(nivel<18){
    	progreso=progreso+4;
    }
    
    if(nivel>=18){
    	progreso=progreso+14;
    }
    
    if(nivel>=30){
    	progreso=progreso+14;
    }
    
    // Caps the result at 100. Nivel 36 already reaches 72 + 28 = 100, and nivel 37 would give 102
    // without this line.
    if(nivel>=36){progreso=100;}
    
    // Appends to the text that comes from the layout. Each call builds a new dialog, so the suffix
    // does not pile up across openings.
    ProgressText.append(" "+progreso+"%");
    
    
    SiguienteButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        // Closes the progress dialog. Nothing is saved or changed.
        dialog.cancel();

        }

    });
	

	dialog.show();
}

/**
 * Credits dialog with a title, a text block and a close button.
 */
public void creditsWindow(){
	
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.credits_dialog);
	dialog.setCancelable(true);

	
	Button SiguienteButton = (Button) dialog.findViewById(R.id.boton_cancel);
    TextView TextTitle = (TextView) dialog.findViewById(R.id.TextView1);
    TextView CreditsText = (TextView)dialog.findViewById(R.id.textView2);
    
    
    CreditsText.setTypeface(font);
    TextTitle.setTypeface(font);
    
    
    
    SiguienteButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        dialog.cancel();

        }

    });
	

	dialog.show();
}

/**
 * Help dialog with four text views and a close button.
 */
public void helpWindow(){
	
	final Dialog dialog = new Dialog(this);

	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	dialog.setContentView(R.layout.help_dialog);
	dialog.setCancelable(true);

	
	Button SiguienteButton = (Button) dialog.findViewById(R.id.boton_cancel);
	TextView HelpText1 = (TextView) dialog.findViewById(R.id.TextView1);
	TextView HelpText2 = (TextView) dialog.findViewById(R.id.TextView2);
	TextView HelpText3 = (TextView) dialog.findViewById(R.id.TextView3);
	TextView HelpText4 = (TextView) dialog.findViewById(R.id.TextView4);
    
    HelpText1.setTypeface(font);
    HelpText2.setTypeface(font);
    HelpText3.setTypeface(font);
    HelpText4.setTypeface(font);
    
    
    
    SiguienteButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
        	
        dialog.cancel();

        }

    });
	

	dialog.show();
}


/**
 * Fills nivel, eggs and stones from lev.dat, dat.dat and sto.dat, read the same way. A missing
 * file sets the default (0, 5 and 5). Any other failure, such as empty or non-numeric content
 * making parseInt throw, falls to the Throwable catch and leaves that field at its previous value.
 * For example, an empty lev.dat parses "" and keeps the old nivel.
 */
public void loadData(){
    try {
    	
//CARGA NIVEL - lev.dat
    	InputStream is = this.openFileInput( "lev.dat"); 
        if( is!=null ) {  
        	String dato="";
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader buffreader = new BufferedReader(isr);
			StringBuffer bufStr = new StringBuffer();
			
		    // readLine drops line endings and the pieces are joined with no separator. So "12"
		    // followed by a newline parses as 12, while "1" and "2" on separate lines also parse
		    // as 12.
		    while (( dato = buffreader.readLine()) != null) { bufStr.append(dato); }
		    String recstr = bufStr.toString();
					nivel=Integer.parseInt(recstr);
					is.close();

           }
        
    }catch (FileNotFoundException e) { nivel=0;}
	catch (java.lang.Throwable ex) { }
    
    
//CARGA HUEVOS - dat.dat
try {
    	
    	InputStream is = this.openFileInput( "dat.dat"); 
        if( is!=null ) {  
        	String dato="";
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader buffreader = new BufferedReader(isr);
			StringBuffer bufStr = new StringBuffer();
			
		    // Same joining as for lev.dat. The result is parsed straight into eggs with no range
		    // check.
		    while (( dato = buffreader.readLine()) != null) { bufStr.append(dato); }
		    String recstr = bufStr.toString();
					eggs=Integer.parseInt(recstr);
					is.close();

           }
        
    }catch (FileNotFoundException e) { eggs=5; }
	catch (java.lang.Throwable ex) { }
    

//CARGA PIEDRAS - sto.dat
try {
    	InputStream is = this.openFileInput( "sto.dat"); 
        if( is!=null ) {  
        	String dato="";
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader buffreader = new BufferedReader(isr);
			StringBuffer bufStr = new StringBuffer();
			
		    // Same reading for the stone count, which then goes out in every "piedras" extra that
		    // uses the saved value.
		    while (( dato = buffreader.readLine()) != null) { bufStr.append(dato); }
		    String recstr = bufStr.toString();
					stones=Integer.parseInt(recstr);
					is.close();

           }
        
    }catch (FileNotFoundException e) { stones=5;  }
catch (java.lang.Throwable ex) { }
    
    
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    if(keyCode==KeyEvent.KEYCODE_BACK) {
    	
    	   	
    	sureExitMenu();
    	result=true;

}
    
else result = super.onKeyDown(keyCode, event);

    return result;
}
    @Override
protected void onPause() {
    super.onPause();
    // Stopped and released when leaving the foreground. The next onResume builds a new player
    // instead of restarting this one.
    mp.stop();
    mp.release();
    
	}
	@Override
protected void onDestroy() {
    // Releases the player once more when the activity is destroyed.
    super.onDestroy();
	mp.release();
	}
	@Override
	protected void onResume() {
    super.onResume();
    
    // Refreshes nivel, eggs and stones so the level dialogs use values that other activities may
    // have written. The background set in onCreate is not recalculated here.
    loadData();
  
//    Agrega el audio al media player	      
	mp = MediaPlayer.create(this, R.raw.main);
	
	// Playback always starts here before the preference is read. When the preference turns out to
	// be off, the code below pauses it.
	mp.setLooping(true);
	mp.start();
	
	//Carga preferencia audio
	 try {
     	InputStream is = this.openFileInput( "sconfig.dat"); 
         if( is!=null ) {  
         	String dato="";
 			InputStreamReader isr = new InputStreamReader(is);
 			BufferedReader buffreader = new BufferedReader(isr);
 			StringBuffer bufStr = new StringBuffer();
 			
 		    while (( dato = buffreader.readLine()) != null){bufStr.append(dato); }
 		    sonido = bufStr.toString();
 		   
 		    
            // contentEquals needs an exact match with "true". So "false", "True", an empty file or
            // any other text all take the off branch.
            if(sonido.contentEquals(sonido_si)){		
        		sound=true;
        		mp.setLooping(true);
            	mp.start();
        	SoundButton.setBackgroundResource(R.drawable.boton_soundon);
        	}
        	else {
        		sound = false;
        	mp.setLooping(true);
        	mp.start();
        	// Starting and then pausing leaves a prepared, paused player, so the sound button's
        	// start() can resume it later.
        	mp.pause();

        	SoundButton.setBackgroundResource(R.drawable.boton_soundoff);
        	}
 			
 		    
 		    
 		    
 		     					is.close();

            }
         
     }catch (FileNotFoundException e) { 
    	 // With no sconfig.dat yet, music defaults to on. Nothing is written until the user taps
    	 // the sound button.
    	 sound = true;
    	 mp.setLooping(true);
     	 mp.start();
     	SoundButton.setBackgroundResource(R.drawable.boton_soundon);
     	
     }
 catch (java.lang.Throwable ex) { }
  
	
	}
}
