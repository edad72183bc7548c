package com.zentator.mgnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * One level: a note is shown and the player taps its button. currlvl + 2 right taps complete the
 * level, one wrong tap fails it; either way the result goes back to the menu.
 */
public class MainActivity extends Activity {

	String[] Notes = {"C", "D", "E", "F", "G", "A", "B"};

	private TextView textViewNote;
	View.OnClickListener BtNoteList;

	Random rnd = new Random();
	int CurrNote = 0;
	int currlvl = 1;
	int Score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			currlvl = extras.getInt("currlvlkey");
		}

		textViewNote = (TextView) findViewById(R.id.textViewNote);

		BtNoteList = new View.OnClickListener() {
			public void onClick(View v) {
				if ((Integer) v.getTag() != CurrNote) {
					LvlEnd(1); // wrong note: level failed
				} else {
					Score = Score + 1;
					if (Score >= currlvl + 2) LvlEnd(2); // level completed
					else NextNote();
				}
			}
		};

		// one button a note, below the note to tap
		LinearLayout LayoutNotes = (LinearLayout) findViewById(R.id.LayoutNotes);
		for (int i = 0; i < Notes.length; i++) {
			Button BtNote = new Button(this);
			BtNote.setText(Notes[i]);
			BtNote.setTag(i);
			BtNote.setOnClickListener(BtNoteList);
			LayoutNotes.addView(BtNote);
		}

		NextNote();
	}

	void NextNote()
	{
		CurrNote = rnd.nextInt(Notes.length);
		textViewNote.setText(Notes[CurrNote]);
	}

	// LvlEnd "4" ends the level in the menu; LvlEndType 1 is failed, 2 completed
	void LvlEnd(int LvlEndType)
	{
		Intent mIntent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("LvlEnd", "4");
		mBundle.putInt("LvlEndType", LvlEndType);
		mBundle.putInt("Score", Score);
		mIntent.putExtras(mBundle);
		setResult(RESULT_OK, mIntent);
		finish();
	}

}
