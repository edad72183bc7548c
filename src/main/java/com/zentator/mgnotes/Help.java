/*
 * Shows the help layout with a single Back button. Back returns RESULT_OK with an empty intent and
 * finishes, so the menu that started this screen gets a result with no extras.
 */
package com.zentator.mgnotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class Help extends Activity {

	private Button BtBack;	
	View.OnClickListener BtBackList;

	int StigaoScore = 0;
	String mIntentString = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);

		BtBack = (Button) findViewById(R.id.BtBack2);
		BtBack.setText("Back");
		BtBackList = new View.OnClickListener() {
			public void onClick(View v) {
			    Intent mIntent = new Intent();
			    setResult(RESULT_OK, mIntent);
			    finish();
			}
		};
		
		BtBack.setOnClickListener(BtBackList);			


	}
	

	
	/**
	 * Adds no items to the options menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
