/*
 * Checks the main menu's labels and that Help and More Games each open for a result and come back
 * through the same Back button.
 */
package com.zentator.mgnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void menuOpensWithButtonsAndLink() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals("Play", text(menu, R.id.BtStart));
		assertEquals("Help", text(menu, R.id.BtHelp));
		assertEquals("More Games", text(menu, R.id.BtOtherGames));
		// Before any level is played, the lives view holds a fixed text rather than a lives count.
		assertEquals("games.example", text(menu, R.id.textViewLives).trim());
	}

	@Test
	public void helpBackReturnsOk() {
		backReturnsOk(R.id.BtHelp, Help.class);
	}

	@Test
	public void moreGamesBackReturnsOk() {
		backReturnsOk(R.id.BtOtherGames, OtherGamesAct.class);
	}

	// the menu's button opens the screen; its Back finishes with RESULT_OK and the menu is unchanged
	private void backReturnsOk(int button, Class<? extends Help> screen) {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		menu.findViewById(button).performClick();
		Intent started = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), started.getComponent().getClassName());

		// Building from the started intent keeps whatever extras the menu put on it.
		Help help = Robolectric.buildActivity(screen, started).setup().get();
		help.findViewById(R.id.BtBack2).performClick();
		assertTrue(help.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(help).getResultCode());

		// Passing the result back checks that a plain OK from these screens leaves the lives text
		// and the empty info line as they were.
		shadowOf(menu).receiveResult(started, Activity.RESULT_OK, shadowOf(help).getResultIntent());
		assertEquals("games.example", text(menu, R.id.textViewLives).trim());
		assertEquals("", text(menu, R.id.textViewInfo));
	}
}
