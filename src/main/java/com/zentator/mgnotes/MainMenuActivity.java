/*
 * Runs the game's start menu and carries the game state from round to round. Play starts
 * MainActivity for a result, passing the current level, the sound flag and the last result string.
 * onActivityResult reads the round's outcome, adds its score, and then either takes a life or
 * advances the level; when lives reach zero it launches HighScore with the total. Help and More
 * Games open their own screens. A one-second timer posts Timer_Tick to the UI thread while the
 * activity lives.
 */
package com.zentator.mgnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenuActivity extends Activity {
	
	
    /**
     * Only results for this request code are processed in onActivityResult; the other three codes
     * start screens whose results are not read.
     */
    private final int SECONDARY_ACTIVITY_REQUEST_CODE = 100;
    private final int THIRD_ACTIVITY_REQUEST_CODE = 101;	// 101 hi sco
    private final int FOURTH_ACTIVITY_REQUEST_CODE = 102; // help
    private final int FIFTH_ACTIVITY_REQUEST_CODE = 103;  // ostale igre
	 
	private Button BtStart;	
	View.OnClickListener BtStartList;

	private Button BtHelp;	
	View.OnClickListener BtHelpList;
	
	private Button BtOtherGames;	
	View.OnClickListener BtOtherGamesList;
	
	private TextView textViewInfo;
	private TextView textViewLives;
	private TextView textViewLvl;

	private TextView textViewScore;
	
	 /**
	  * Holds the last result string returned by the game. It is "0" before the first round and is
	  * sent back as LvlEnd on each Play.
	  */
	 String zaPrijem = "0";
	 String zaSlanje = "1";
	 int levelrez = 0;

	 int MainLives = 111;
	 int currlvl = 1;
	 int MainScore = 0;
	 int TotalScore = 0;
 	 int LvlEndType = 0;
	 int soundonoff =0;
	
	 
		private Timer myTimer;
		int Timer=0;
	    final Handler myHandler = new Handler();	
	
		boolean StartPress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		 // A new menu starts a game at nine lives, level 1 and no score.
		 MainLives=9;
		 currlvl=1;
		 TotalScore=0;

		BtStart = (Button) findViewById(R.id.BtStart);
		BtStart.setText("Play");
		BtHelp = (Button) findViewById(R.id.BtHelp);
		BtHelp.setText("Help");
		BtOtherGames= (Button) findViewById(R.id.BtOtherGames);
		BtOtherGames.setText("More Games");
		
		String value = "<html> <a href=\"http://games.example/\">games.example</a> </html>";
		textViewLives = (TextView) findViewById(R.id.textViewLives);
		// Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes it respond
		// to taps. pisiLiveLvlScore later replaces this text with the lives count.
		textViewLives.setText(Html.fromHtml(value));
		textViewLives.setMovementMethod(LinkMovementMethod.getInstance());
		textViewInfo = (TextView) findViewById(R.id.textViewInfo);
		textViewLvl = (TextView) findViewById(R.id.textViewLvl);
		textViewScore = (TextView) findViewById(R.id.textViewScore);

		BtStartList = new View.OnClickListener() {
			public void onClick(View v) {

		        if (StartPress){StartPress=false;}   
		        else {StartPress=true;}    
				Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
	     		Bundle mBundle = new  Bundle();
	     		
	     		// LvlEnd is sent as a string copy of zaPrijem, the same type in which it comes
	     		// back.
	     		mBundle.putString("LvlEnd", String.valueOf(zaPrijem));
	     		mBundle.putInt("currlvlkey", currlvl);
	     		mBundle.putInt("soundonoff", soundonoff);
	     		
	     	   	mIntent.putExtras(mBundle);
	     		startActivityForResult(mIntent, SECONDARY_ACTIVITY_REQUEST_CODE);
	     		
	     					    System.out.println( "GL SALJEoooooooooooooooooooooooooooooo lvl" );    
	     					    System.out.println( currlvl );    
	     					    System.out.println( "Glavni Act Primioooooooooooooooooooooooooooooooooooo" );   
	     					    System.out.println( zaPrijem );
				
			}
		};  
		
		BtStart.setOnClickListener(BtStartList);			
		
		BtHelpList = new View.OnClickListener() {
			public void onClick(View v) {

				Intent mIntent = new Intent(getApplicationContext(), Help.class);
	     		startActivityForResult(mIntent, FOURTH_ACTIVITY_REQUEST_CODE);
				
			}
		};  
		
		BtHelp.setOnClickListener(BtHelpList);			
		
		BtOtherGamesList = new View.OnClickListener() {
			public void onClick(View v) {

				Intent mIntent = new Intent(getApplicationContext(), OtherGamesAct.class);
	     		startActivityForResult(mIntent, FIFTH_ACTIVITY_REQUEST_CODE);
				
			}
		};  
		
		BtOtherGames.setOnClickListener(BtOtherGamesList);			

		 // Ticks start at once and repeat every 1000 ms on the Timer's own thread, which is why
		 // TimerMethod hands the work to the UI thread.
		 myTimer = new Timer();
		 myTimer.schedule(new TimerTask() {          
			 @Override
			 public void run() {
			  TimerMethod();
			 }
			 
		 }, 0, 1000);		
	}

	private void TimerMethod()
	{
		 //This method is called directly by the timer
		 //and runs in the same thread as the timer.

		 //We call the method that will work with the UI
		 //through the runOnUiThread method.
		 this.runOnUiThread(Timer_Tick);
		}
		
	 private Runnable Timer_Tick = new Runnable() {
	   public void run() {

	 //This method runs in the same thread as the UI.       
		if (zaSlanje == null) {
			Bundle extras = getIntent().getExtras();
			zaSlanje = extras != null ? extras.getString("LvlEnd") : "nothing passed in";
			
				      
			System.out.println( "Loop Primioooooooooooooooooooooooooooooooooooo" ); 
			System.out.println( zaSlanje ); 
								      
			levelrez = Integer.parseInt (zaSlanje);
			

			BtStart.setText("Time: " + String.valueOf(Timer)  + "  " + String.valueOf(levelrez));
			
			System.out.println( "Glavni Act Primioooooooooooooooooooooooooooooooooooo" );    
			System.out.println( String.valueOf(levelrez) );    
			
			
		}
	   
	 } 
	}; 

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	// The timer is made in onCreate, so a destroyed menu (a rotation, say) cancels its own.
	@Override
	protected void onDestroy() {
		myTimer.cancel();
		super.onDestroy();
	}

	 protected void onActivityResult(int requestCode, int resultCode, Intent data){
		    super.onActivityResult(requestCode, resultCode, data);
		    
		    System.out.println( "Glavni Act Primioooooooooooooooooooooooooooooooooooo CODE " );    
		    System.out.println( requestCode );    
		    
		        if (requestCode == SECONDARY_ACTIVITY_REQUEST_CODE) 
		        	{
		            System.out.println( resultCode );             
		            System.out.println( data );             


		     		// A result with no data or no extras falls back to "nothing returned", 0 and
		     		// 0, which match neither "3" nor "4", so the state stays as it was. When
		     		// extras exist but lack LvlEnd, getString returns null and the equals calls
		     		// below throw NullPointerException.
		     		Bundle extras = data != null ? data.getExtras() : null;
		            zaPrijem = extras != null ? extras.getString("LvlEnd") : "nothing returned";
		            LvlEndType = extras != null ? extras.getInt("LvlEndType") : 0;
		            
		            MainScore = extras != null ? extras.getInt("Score") : 0;
		            
		            System.out.println( "Glavni Act Primioooooooooooooooooooooooooooooooooooo  3 ili 4" );      
		            System.out.println( zaPrijem );   
		            System.out.println( "Glavni Act Primioooooooooooooooooooooooooooooooooooo score " );      
		            System.out.println( MainScore );   
		            System.out.println( "Glavni Act Primioooooooooooooooooooooooooooooooooooo lvl type 1 ili 2 " );      
		            System.out.println( LvlEndType );   
		          		         
		            if (zaPrijem.equals("3"))
		            {
		               System.out.println( "za prijem -- 3 usao" );
		    		}
		            // Only result "4" changes the game state; "3" is just logged.
		            if (zaPrijem.equals("4"))
		            {
		               System.out.println( "za prijem -- 3 usao" );
		    			
			            // The round's score is added before the win or loss is judged, so a failed
			            // level still counts its points.
			            TotalScore = TotalScore+MainScore;
			            
			            // LvlEndType 1 costs a life and 2 advances the level. Starting from 9
			            // lives, the ninth type-1 result brings MainLives to 0 and ends the game.
			            if (LvlEndType == 1)
			            {
			            	MainLives = MainLives -1;
			            	if (MainLives==0) 
			            	{
			            		
			            		// HighScore is started before the reset below, so its bundle
			            		// carries the finished game's TotalScore. The reset still runs at
			            		// once, because startActivityForResult does not wait for the
			            		// result.
			            		Intent mIntent3 = new Intent(getApplicationContext(), HighScore.class);
			    	     		Bundle mBundle3 = new  Bundle();
			    	     		
					     		mBundle3.putInt("TotalScore", TotalScore);
					     	   	mIntent3.putExtras(mBundle3);
			    	     		startActivityForResult(mIntent3, THIRD_ACTIVITY_REQUEST_CODE);


			            		textViewInfo.setText("Game over. Press Start to start again"); 
			            		pisiLiveLvlScore();
			            	    
			            		  // The next game starts with 3 lives, not the 9 set in onCreate.
			            		  MainLives=3;
			            		  currlvl=1;
			            		  TotalScore=0;
			    		    	  pisiLiveLvlScore();
			            	}		            	
			            	else
			            	{
			            		textViewInfo.setText("Level failed. Press Start to start again"); 
			            		 pisiLiveLvlScore();
			            	}
			            	
			            }	
			            if (LvlEndType == 2)
			            {
			            	currlvl = currlvl +1;
			         	    pisiLiveLvlScore();
			            	textViewInfo.setText("Level completed. Press Start for next level"); 
			            }		            
		            } 	        
		        }
		} 	
	 
	 /**
	  * Writes lives, level and total score into their three text views, and so replaces the link
	  * first shown in textViewLives.
	  */
	 void pisiLiveLvlScore()
	 {
		 textViewLives.setText("Lives: " + String.valueOf(MainLives));
		 textViewLvl.setText("Level: " + String.valueOf(currlvl));
		 textViewScore.setText( "Score: " + String.valueOf(TotalScore) );
	 } 
}
