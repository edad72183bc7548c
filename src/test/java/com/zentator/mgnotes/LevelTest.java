/*
 * Plays whole levels from the menu: Play starts MainActivity for a result, the test builds the
 * level from that intent, taps notes until it finishes and hands its result back. Tests then check
 * the menu's info, lives, level and score texts, which carry over between levels within one menu
 * instance.
 */
package com.zentator.mgnotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	private MainMenuActivity menu;

	@Before
	public void openMenu() {
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	// Play, then in MainActivity tap the shown note `right` times (or until the level ends), then a
	// wrong one; the level's result goes back to the menu
	private void playLevel(int right) {
		menu.findViewById(R.id.BtStart).performClick();
		Intent started = shadowOf(menu).getNextStartedActivityForResult().intent;
		// Building from the menu's own intent keeps whatever extras the menu set, so the level
		// reaches MainActivity's onCreate.
		MainActivity level = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		TextView note = level.findViewById(R.id.textViewNote);
		LinearLayout notes = level.findViewById(R.id.LayoutNotes);
		for (int taps = 0; !level.isFinishing(); taps++) {
			for (int i = 1; ; i++) { // child 0 is the shown note
				TextView button = (TextView) notes.getChildAt(i);
				// While taps is below right this picks the button naming the shown note,
				// afterwards the first button naming another note, so one wrong tap follows unless
				// the level already ended.
				if (button.getText().equals(note.getText().toString()) == (taps < right)) {
					button.performClick();
					break;
				}
			}
		}
		// receiveResult hands the level's result code and intent to the menu's onActivityResult.
		shadowOf(menu).receiveResult(started, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
	}

	private void assertMenu(String info, String lives, String lvl, String score) {
		assertEquals(info, ((TextView) menu.findViewById(R.id.textViewInfo)).getText().toString());
		assertEquals(lives, ((TextView) menu.findViewById(R.id.textViewLives)).getText().toString());
		assertEquals(lvl, ((TextView) menu.findViewById(R.id.textViewLvl)).getText().toString());
		assertEquals(score, ((TextView) menu.findViewById(R.id.textViewScore)).getText().toString());
	}

	@Test
	public void completedLevelsAdvanceAndAddScore() {
		// Level 1 ends after currlvl + 2 = 3 right taps, so 99 is never reached; level 2 needs 4,
		// bringing the menu's score to 7.
		playLevel(99); // level 1 takes 3 notes
		assertMenu("Level completed. Press Start for next level", "Lives: 9", "Level: 2", "Score: 3");
		playLevel(99); // level 2 takes 4
		assertMenu("Level completed. Press Start for next level", "Lives: 9", "Level: 3", "Score: 7");
	}

	@Test
	public void wrongNoteFailsLevelKeepingScore() {
		playLevel(1);
		assertMenu("Level failed. Press Start to start again", "Lives: 8", "Level: 1", "Score: 1");
	}

	@Test
	public void lastLifeLostOpensHighScore() {
		// Each failed level scores 1 and costs a life, so nine of them give the high-score screen
		// a TotalScore of 9.
		for (int i = 0; i < 9; i++) playLevel(1);
		Intent hiscore = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(HighScore.class.getName(), hiscore.getComponent().getClassName());
		assertEquals(9, hiscore.getIntExtra("TotalScore", -1));
		assertMenu("Game over. Press Start to start again", "Lives: 3", "Level: 1", "Score: 0");
	}
}
