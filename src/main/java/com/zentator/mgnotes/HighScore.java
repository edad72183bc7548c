/*
 * Shows and keeps a persistent high-score table for the score passed in the launching intent under
 * TotalScore. On creation, HSFileMakeIfNeeded creates or rewrites the stored file, which is then
 * read back into the parallel HSName and HSNumber arrays and the read-only text area. Submit
 * inserts the entered name and score, sorts, trims the table to nine entries, rewrites the file
 * and reloads the view. Reset restores seven default entries. The whole table is stored as one
 * string of "N. name@score#" entries in a private app file.
 */
package com.zentator.mgnotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class HighScore extends Activity {

	private static final String TAG = MainActivity.class.getName();

	EditText HSarea;

	private TextView HiScoreLab;
	private Button BtSubmit;	
	View.OnClickListener BtSubmitList;

	private Button BtReset;	
	View.OnClickListener BtResetList;

	private Button BtBack;	
	View.OnClickListener BtBackList;

	String s;
	/**
	 * Because this is an index, at most nine entries survive a submit. That also keeps every rank
	 * a single digit, which the three-character prefix strip in SetTxtFileHS relies on.
	 */
	int MaxHSNumb = 8; // highest index kept in the high score list
	/**
	 * Eighteen slots leave room above MaxHSNumb for the entry appended before trimming. The parser
	 * fills one slot per '#', so stored text must hold no more than 18 entries.
	 */
	String[] HSName = new String[MaxHSNumb+10];
	int[] HSNumber = new int[MaxHSNumb+10];
	/**
	 * Holds the index of the last filled slot, not a count: seven entries give 6, and empty text
	 * gives -1.
	 */
	int HSNumOf = 0;
	
	String buffer="";
        
    
    String HiScoTxt = "HiScoTxt.txt";
    
    EditText ETName;
	InputMethodManager imm;    
    /**
     * Used when Enter is never pressed. Its three characters are all removed by substring(3), so
     * the name is saved as empty.
     */
    String FName="AAA";
 
	Boolean SubmitLock = false;
	
	int StigaoScore = 0;
	String mIntentString = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		StigaoScore = 0;

		Bundle extras;
        if (savedInstanceState != null) {
        	StigaoScore = savedInstanceState.getInt("TotalScore");
		}
        	// Any saved-state score is replaced right away: the extras set it, or 0 is used when
        	// there are none.
        	extras = getIntent().getExtras();
        	if (extras != null) {
	        	StigaoScore = extras.getInt("TotalScore");
			} else {
				StigaoScore = 0;
			}
        	  
			System.out.println( "MAinActivity Primioooooooooooooooooooooooooooooooooooo HS" ); 
			System.out.println( mIntentString ); 
			System.out.println( "MAinActivity Primioooooooooooooooooooooooooooooooooooo lvl HS" ); 
			System.out.println( StigaoScore ); 
			
			HSFileMakeIfNeeded();

			// Read at the end of onCreate to enable Submit, so each new HighScore screen allows
			// one submission.
			SubmitLock = true;

			setContentView(R.layout.activity_hiscore);
			
			BtBack = (Button) findViewById(R.id.BtBack2);
			BtBack.setText("Back");
			BtSubmit = (Button) findViewById(R.id.BtSubmit2);
			BtSubmit.setText("Submit");
	
			BtReset = (Button) findViewById(R.id.BtReset2);
			BtReset.setText("Reset");
			
			BtBackList = new View.OnClickListener() {
				public void onClick(View v) {
				    Intent mIntent = new Intent();
				    Bundle mBundle = new Bundle();
						mBundle.putInt("LvlEndType", 10);
						
				    setResult(RESULT_OK, mIntent);
				    finish();
				}
			};
			
			BtBack.setOnClickListener(BtBackList);			

			BtResetList = new View.OnClickListener() {
			public void onClick(View v) {
				
				String tempSt = "";
				
				// Overwrites both the in-memory table and the file with seven defaults; the parser
				// sets HSNumOf to 6.
				tempSt = "1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#";
				
				StringToHSArea(tempSt);
				
				writeToFile(tempSt);
			}
		};
		
		BtReset.setOnClickListener(BtResetList);			
		
		BtSubmitList = new View.OnClickListener() {
			public void onClick(View v) {
				SubmitLock = false;
				// the score can be submitted only once
   				
				SetTxtFileHS();
				
				
				BtSubmit.setEnabled(false);
			}
		};  
		
		BtSubmit.setOnClickListener(BtSubmitList);			
		
		HiScoreLab = (TextView) findViewById(R.id.HiScoLab2);
		HiScoreLab.setText("Input Name");

		ETName = (EditText) findViewById(R.id.editText2);
        ETName.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-down of Enter is consumed. Other keys return false so the EditText
                // still handles typing, which means the name is taken only when Enter is pressed.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER))
                {
        			imm  =  (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 

        			imm.hideSoftInputFromWindow(ETName.getApplicationWindowToken(), 0);
        			
        			// three leading spaces stand in for the "N. " rank prefix cut off when saving
        			FName = "   "+ETName.getText().toString();
                    return true;
                }
                return false;
                
            }
        });		
			
		HSarea = (EditText) findViewById(R.id.editText1);
		HSarea.setMaxWidth(200);
		HSarea.setMinHeight(200);
		
		// Together these calls make the area display-only; it is filled only through setText and
		// append in StringToHSArea.
		HSarea.setFocusable(false);
		HSarea.setFocusableInTouchMode(false);
		HSarea.setClickable(false);
		
		
		HSarea.setMaxLines(10);
		
		HSarea.setKeyListener(null);
		
		HSarea.setEnabled(false);
		
		if (SubmitLock)BtSubmit.setEnabled(true);
		else	BtSubmit.setEnabled(false);
			
		// Re-parses the file that HSFileMakeIfNeeded has just written, so the arrays and the area
		// show the stored table.
		RefreshHSArea();

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	// parses "rank. name@score#" entries into the arrays and the text area
	void StringToHSArea(String tempSt)
{
	int Mylength;
	String SmallString = "";
	String BigString = "";
	String letter;
	int i=0;
	int br = 0;
	
	Mylength = tempSt.length();
	
	
	if(HSarea != null) HSarea.setText("");

	// Scans one character at a time: text before '@' becomes the name and text before '#' the
	// score. For "1. aaa@55#", '@' sets HSName[0]="1. aaa", then '#' sets HSNumber[0]=55, makes br
	// 1 and appends "1. aaa\t55\n".
	for (i=0;i<Mylength;i++)
	{
		letter=tempSt.substring(i,i+1);
		
		if (letter.equals("@") || letter.equals("#"))
		{
			if (letter.equals("@"))
			{
				 // find name
				 if (BigString.equals(""))
				 { 
					 // BigString is empty only at the first '@' of an entry, so a second '@'
					 // before '#' does not replace the name.
					 HSName[br] = SmallString;
				 }
				 BigString = SmallString; 
				 SmallString = "";
				 
				 
			}
			if (letter.equals("#"))
			{
				 // Integer.parseInt throws NumberFormatException if the text between '@' and '#'
				 // is not an integer.
				 HSNumber[br] = Integer.parseInt(SmallString); 
				 br++;
				 BigString = BigString + "\t" + SmallString + "\n";
				 if(HSarea != null) HSarea.append(BigString);  
				 BigString = ""; 
				 SmallString = "";
			}			
			
		}
		else
		{
			 SmallString = SmallString + letter; 
		}
	}

	HSNumOf = br-1;
		
}

	void RefreshHSArea()
	{
	String tempSt;

	tempSt = readFromFile();
	
	StringToHSArea(tempSt);
	
	}
	
	boolean HSFileMakeIfNeeded()
	{
		boolean FileExists;
		String tempSt;
		
		// getFileStreamPath finds the same private file that openFileInput and openFileOutput use.
		File file = getBaseContext().getFileStreamPath(HiScoTxt);
		if (file.exists()) 
		{
			FileExists=true;
			
			tempSt = readFromFile();
			
			StringToHSArea(tempSt);
			
			// The file is rewritten with the text just read. Because readFromFile joins lines
			// without separators, a multi-line file is saved back as a single line.
			writeToFile(tempSt);
			
		} 
		else 
		{
			FileExists=false;
			
			tempSt = "1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#";
			
			StringToHSArea(tempSt);
			
			writeToFile(tempSt);
			
		} 
				
		return FileExists;
	}
	
    private void writeToFile(String data) {
        try {
            // MODE_PRIVATE replaces the whole file on each write. A failed write is only logged,
            // and the arrays in memory stay as they are.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput(HiScoTxt, Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        }
        catch (IOException e) {
            Log.e(TAG, "File write failed: " + e.toString());
        } 
    }

     
    private String readFromFile() {
         
        // Stays empty when the file is missing or unreadable, and the parser turns that into an
        // empty table with HSNumOf -1.
        String ret = "";
         
        try {
            InputStream inputStream = openFileInput(HiScoTxt);
             
            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();
                 
                // readLine drops line breaks, so all lines are joined into one string.
                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }
                 
                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e(TAG, "Can not read file: " + e.toString());
        }
         
        return ret;
    }

    void SetTxtFileHS()
		 {
		 String OutStr="";
		 
			  
	         int tempbr;
	         String tempna;
			 int i;
			 int j;
			 
			 int winscore;
			 String winname;
		 
		 winscore = StigaoScore;
		 winname = FName;
		 
		 // The new entry goes into the slot after the last one, before sorting. With the seven
		 // defaults and a score of 47, it lands at index 7, and the swaps move it between 50 and
		 // 45, so it is saved as rank 3.
		 HSNumOf =HSNumOf +1;
		 HSName[HSNumOf]=winname;
		 HSNumber[HSNumOf]=winscore;
	 
		 // sort descending by score
		 for(i=0;i<=HSNumOf-1;i++)
	        for(j=i+1;j<=HSNumOf;j++)
	            if(HSNumber[i]<HSNumber[j])
	            {   
	                tempbr=HSNumber[i];
	                tempna=HSName[i];
	                
	                HSNumber[i]=HSNumber[j];
	                HSName[i]=HSName[j];
	                
	                HSNumber[j]=tempbr;
	                HSName[j]=tempna;
	            }	 
		 		 
		 // With nine entries already stored (HSNumOf 8), a submit makes HSNumOf 9. After sorting,
		 // the lowest score sits at index 9, and this cut drops it.
		 if (HSNumOf > MaxHSNumb)// if (HS table overflows) cut list
			{
				HSNumOf = MaxHSNumb; // cut list
			}
			
		 for(i=0;i<=HSNumOf;i++)		 	
        {
        	// substring(3) removes the "N. " prefix kept by parsing, or the three spaces added to
        	// FName, so ranks are renumbered from the sorted order. "@" and "#" are dropped from the
        	// name, as they would split the entry.
        	OutStr = OutStr + Integer.toString(i+1) + ". " +  (HSName[i].substring(3).replaceAll("[@#]", "")) + "@" + String.valueOf(HSNumber[i]) + "#";
        }
			
		writeToFile(OutStr);		
		 
		// Rereads the file just written so the arrays, HSNumOf and the text area match the saved,
		// renumbered text.
		RefreshHSArea();

	}		
	
}
