/*
 * Robolectric tests of the Player Settings screen, always reached through a real main menu. Each
 * test opens the screen with the intent that the menu's second row starts, picks a radio button,
 * and presses Next. It then clicks the menu's first row to see which game that choice makes the
 * menu start. The menu and the settings screen share the "SETTINGS" preferences under the key
 * "LEVEL", so a choice made on one opening is shown again on the next one.
 */
package com.zenderia.tictaktoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSettingActivityTest {

	/** Opens Player Settings from the main menu. */
	private static LevelSettingActivity openSettings(MainOptionsActivity menu) {
		// The settings screen is built from the intent that the row-1 click really started, so it
		// gets exactly what the menu sends; setup() takes it through create, start and resume.
		return Robolectric.buildActivity(LevelSettingActivity.class,
				MainOptionsActivityTest.startedByRow(menu, 1)).setup().get();
	}

	private static void chooseAndPressNext(LevelSettingActivity settings, int radioId) {
		settings.findViewById(radioId).performClick();
		settings.findViewById(R.id.nextBtn).performClick();
		// Next must close the screen, so every caller checks this after each choice.
		assertTrue(settings.isFinishing());
	}

	@Test
	public void chosenLevelDecidesWhichGameNewGameStarts() {
		MainOptionsActivity menu = MainOptionsActivityTest.openMenu();
		LevelSettingActivity settings = openSettings(menu);
		// On fresh preferences the single-player button starts out checked.
		assertTrue(((RadioButton) settings.findViewById(R.id.singlePlayer)).isChecked());
		chooseAndPressNext(settings, R.id.multiPlayer);
		assertEquals(MultiUserActivity.class.getName(), MainOptionsActivityTest.clickRow(menu, 0));

		// On a second opening the screen must show the choice it stored, not the default.
		settings = openSettings(menu);
		assertTrue(((RadioButton) settings.findViewById(R.id.multiPlayer)).isChecked());
		assertFalse(((RadioButton) settings.findViewById(R.id.singlePlayer)).isChecked());
		chooseAndPressNext(settings, R.id.singlePlayer);
		assertEquals(SingleUserActivity.class.getName(), MainOptionsActivityTest.clickRow(menu, 0));
	}

	@Test
	public void unknownLevelChecksNothingAndNextKeepsIt() {
		MainOptionsActivity menu = MainOptionsActivityTest.openMenu();
		SharedPreferences settingsPrefs = menu.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
		// commit() writes at once, so LEVEL is 3 before the settings screen reads it while it is
		// being built.
		settingsPrefs.edit().putInt("LEVEL", 3).commit();
		LevelSettingActivity settings = openSettings(menu);
		// A level of 3 matches neither button, so both stay unchecked.
		assertFalse(((RadioButton) settings.findViewById(R.id.singlePlayer)).isChecked());
		assertFalse(((RadioButton) settings.findViewById(R.id.multiPlayer)).isChecked());
		settings.findViewById(R.id.nextBtn).performClick();
		assertTrue(settings.isFinishing());
		// Pressing Next with nothing checked keeps the stored 3 rather than writing a level.
		assertEquals(3, settingsPrefs.getInt("LEVEL", 0));
		// With LEVEL at 3 the Game row starts no activity, so clickRow gives null.
		assertNull(MainOptionsActivityTest.clickRow(menu, 0));
	}
}
