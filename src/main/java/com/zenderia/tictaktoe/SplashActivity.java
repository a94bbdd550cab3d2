/*
 * Shows a full-screen splash layout, then after about five seconds a background thread closes it
 * and opens MainOptionsActivity; back presses are ignored meanwhile.
 */
package com.zenderia.tictaktoe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
		Thread myThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms steps until 5000 ms have passed, 50 steps in all.
					while (waited < 5000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					Log.e("Splash Activity", "Interrupted Exception Occurred!!");
				} finally {
					// This block runs even after an interruption, so the main options screen opens
					// either way.
					finish();
					Intent mainOptionsIntent = new Intent(SplashActivity.this,
							MainOptionsActivity.class);
					startActivity(mainOptionsIntent);
				}
			}
		};
		myThread.start();

	}

	@Override
	public void onBackPressed() {
		// Back is ignored while the splash screen is shown.
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

}
