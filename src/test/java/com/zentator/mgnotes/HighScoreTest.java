/*
 * Exercises the high-score screen under Robolectric: each test opens HighScore with a TotalScore
 * extra, sometimes after writing the list file itself, and drives the name field and buttons.
 * Assertions compare the file the screen keeps in the app's files directory, stored as "rank.
 * name@score#", with what editText1 shows, as "rank. name<tab>score<newline>".
 */
package com.zentator.mgnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

	/**
	 * Seven stored entries the screen writes when no list exists and again after Reset;
	 * DEFAULTS_SHOWN is the same list as displayed.
	 */
	static final String DEFAULTS = "1. aaa@55#2. bbb@50#3. ccc@45#4. ddd@40#5. eee@35#6. fff@30#7. ggg@25#";
	static final String DEFAULTS_SHOWN = "1. aaa\t55\n2. bbb\t50\n3. ccc\t45\n4. ddd\t40\n5. eee\t35\n6. fff\t30\n7. ggg\t25\n";

	private static File file() {
		return RuntimeEnvironment.getApplication().getFileStreamPath("HiScoTxt.txt");
	}

	private static String saved() throws Exception {
		return new String(Files.readAllBytes(file().toPath()));
	}

	private static HighScore open(int totalScore) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighScore.class);
		return Robolectric.buildActivity(HighScore.class, intent.putExtra("TotalScore", totalScore)).setup().get();
	}

	private static String shown(HighScore hs) {
		return ((TextView) hs.findViewById(R.id.editText1)).getText().toString();
	}

	// types the name, takes it with Enter, then Submit
	private static void submit(HighScore hs, String name) {
		EditText field = hs.findViewById(R.id.editText2);
		field.setText(name);
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		hs.findViewById(R.id.BtSubmit2).performClick();
	}

	@Test
	public void firstOpenShowsDefaults() throws Exception {
		HighScore hs = open(42);
		assertEquals(DEFAULTS_SHOWN, shown(hs));
		assertEquals(DEFAULTS, saved());
	}

	@Test
	public void submitPutsScoreInPlace() throws Exception {
		HighScore hs = open(42);
		submit(hs, "zed");
		// 42 falls between ccc's 45 and ddd's 40, so zed takes rank 4 and each later entry moves
		// down one rank; with eight entries none is dropped.
		assertEquals("1. aaa@55#2. bbb@50#3. ccc@45#4. zed@42#5. ddd@40#6. eee@35#7. fff@30#8. ggg@25#", saved());
		assertTrue(shown(hs).contains("3. ccc\t45\n4. zed\t42\n5. ddd\t40\n"));
		assertFalse(hs.findViewById(R.id.BtSubmit2).isEnabled());
	}

	@Test
	public void nameWithSeparatorsKeepsListReadable() throws Exception {
		submit(open(42), "z@e#d");
		// The second screen, opened with score 0 and never submitted, only reloads the file, so
		// this reads the name as stored: zed, with both separator characters gone.
		assertTrue(shown(open(0)).contains("3. ccc\t45\n4. zed\t42\n"));
	}

	@Test
	public void resetRestoresDefaultsAndBackReturnsOk() throws Exception {
		// An existing one-entry file is shown as is, so Reset has to overwrite it rather than only
		// fill an empty list.
		Files.write(file().toPath(), "1. x@1#".getBytes());
		HighScore hs = open(0);
		assertEquals("1. x\t1\n", shown(hs));
		hs.findViewById(R.id.BtReset2).performClick();
		assertEquals(DEFAULTS, saved());
		assertEquals(DEFAULTS_SHOWN, shown(hs));
		hs.findViewById(R.id.BtBack2).performClick();
		assertTrue(hs.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(hs).getResultCode());
	}

	@Test
	public void submitKeepsNineBestSorted() throws Exception {
		String nine = "1. a@90#2. b@80#3. c@70#4. d@60#5. e@50#6. f@40#7. g@30#8. h@20#9. i@10#";
		Files.write(file().toPath(), nine.getBytes());
		submit(open(5), "low");
		// 5 ranks below all nine stored scores and the list keeps at most nine, so nothing
		// changes; 95 then ranks first, and i@10, pushed to tenth, is dropped.
		assertEquals(nine, saved());
		submit(open(95), "top");
		assertEquals("1. top@95#2. a@90#3. b@80#4. c@70#5. d@60#6. e@50#7. f@40#8. g@30#9. h@20#", saved());
	}
}
