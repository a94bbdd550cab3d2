/*
 * Robolectric test of the splash screen. It waits in real time for the splash to start the main
 * menu, then builds that menu from the same intent to check that the menu opens with its four
 * rows.
 */
package com.zenderia.tictaktoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashOpensTheMainMenuAfterItsWait() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		// Polls every 100 ms for up to 15 s; if nothing starts, next stays null and the
		// getComponent call below throws.
		for (int waited = 0; next == null && waited < 15000; waited += 100) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(MainOptionsActivity.class.getName(), next.getComponent().getClassName());
		// The splash must also close itself once it has started the menu.
		assertTrue(splash.isFinishing());

		MainOptionsActivity menu = Robolectric.buildActivity(MainOptionsActivity.class, next)
				.setup().get();
		assertEquals(4, ((ListView) menu.findViewById(R.id.customlist)).getCount());
	}
}
