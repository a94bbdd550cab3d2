/*
 * Robolectric tests of the main menu, together with helpers that the other test classes share.
 * openMenu builds the menu through its whole setup. startedByRow clicks a list row and takes the
 * next started intent from the activity's shadow, and clickRow turns that intent into a class
 * name. The shadow removes each intent as it hands it out, so calls in sequence each see only
 * their own click. They return null when a click started nothing.
 */
package com.zenderia.tictaktoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainOptionsActivityTest {

	static MainOptionsActivity openMenu() {
		return Robolectric.buildActivity(MainOptionsActivity.class).setup().get();
	}

	/** Clicks a row of the menu and returns the intent that it started, or null. */
	static Intent startedByRow(MainOptionsActivity menu, int position) {
		((ListView) menu.findViewById(R.id.customlist)).performItemClick(null, position, position);
		// Gives null when the click started no activity, for example the Game row when the stored
		// level matches no game.
		return shadowOf(menu).getNextStartedActivity();
	}

	/** Clicks a row of the menu and names the activity that it started, or null. */
	static String clickRow(MainOptionsActivity menu, int position) {
		Intent started = startedByRow(menu, position);
		// getComponent() is only called on an intent that exists, so an empty click gives null
		// instead of an exception.
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void menuShowsFourLabelledRowsWithIconsAndTheBanner() {
		MainOptionsActivity menu = openMenu();
		ListView list = (ListView) menu.findViewById(R.id.customlist);
		String[] labels = {"Game", "Player Settings", "Game Info", "Exit"};
		int[] icons = {R.drawable.game, R.drawable.setting, R.drawable.info, R.drawable.exit};
		for (int i = 0; i < 4; i++) {
			// Asking the adapter for each row with a null convertView builds a fresh row without
			// waiting for the list to be laid out.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(labels[i], ((TextView) row.findViewById(R.id.label)).getText().toString());
			ImageView logo = (ImageView) row.findViewById(R.id.logo);
			// getCreatedFromResId links the shown drawable back to the resource it was loaded
			// from, so each icon is checked against its own row.
			assertEquals(icons[i], shadowOf(logo.getDrawable()).getCreatedFromResId());
		}
		LinearLayout banner = (LinearLayout) menu.findViewById(R.id.advertisinglayout);
		// The advertising layout must hold exactly one child, the AdView that
		// AdUtility.loadAdMobAd adds.
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void eachRowDoesItsJob() {
		MainOptionsActivity menu = openMenu();
		assertEquals(SingleUserActivity.class.getName(), clickRow(menu, 0));
		assertEquals(LevelSettingActivity.class.getName(), clickRow(menu, 1));
		assertEquals(InformationActivity.class.getName(), clickRow(menu, 2));
		// Setting LEVEL to 2 changes the target of the same Game row, which started the one-player
		// game just above.
		menu.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putInt("LEVEL", 2).commit();
		assertEquals(MultiUserActivity.class.getName(), clickRow(menu, 0));
		// The Exit row starts nothing; it closes the menu itself.
		clickRow(menu, 3);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void gameInfoShowsHowToPlay() {
		MainOptionsActivity menu = openMenu();
		InformationActivity info = Robolectric.buildActivity(InformationActivity.class,
				startedByRow(menu, 2)).setup().get();
		// The first child of android.R.id.content is the root of the screen's layout, which must
		// be the TextView holding the rules.
		ViewGroup content = (ViewGroup) info.findViewById(android.R.id.content);
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		// Only key words are checked, so the wording around them can change freely.
		assertTrue(text.contains("three"));
		assertTrue(text.contains("Continue"));
		assertTrue(text.contains("Player Settings"));
	}
}
