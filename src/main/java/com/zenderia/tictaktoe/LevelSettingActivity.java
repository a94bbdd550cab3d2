/*
 * Lets the player choose single-player or multi-player mode and stores the choice as an int under
 * Constants.LEVEL in the Constants.SETTINGS preferences, which MainOptionsActivity reads when a
 * new game starts. On creation, the stored value (single player if nothing is stored) pre-checks
 * the matching radio button. The button click saves the checked option and closes the screen.
 */
package com.zenderia.tictaktoe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zenderia.tiktaktoe.utility.AdUtility;
import com.zenderia.tiktaktoe.utility.Constants;

public class LevelSettingActivity extends Activity implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_setting);
		LinearLayout bannerAdView = (LinearLayout)findViewById(R.id.advertisinglayout);
		AdUtility.loadAdMobAd(this, bannerAdView);
		Button updateBtn = (Button)findViewById(R.id.nextBtn);
		updateBtn.setOnClickListener(this);
		// This must run after setContentView, because it looks up the radio buttons in the
		// inflated layout.
		updateButtonWithPreferences();
	}

	private void updateButtonWithPreferences() {
		RadioButton singlePlayerRb  = (RadioButton)findViewById(R.id.singlePlayer);
		RadioButton multiPlayerRb  = (RadioButton)findViewById(R.id.multiPlayer);
		SharedPreferences settings = getSharedPreferences(Constants.SETTINGS,
				Context.MODE_PRIVATE);

		// read the level from preferences
		int level =settings.getInt(Constants.LEVEL, Constants.SINGLE_PLAYER);
		// update the button with the level
		switch (level) {
			// A stored value that matches neither constant leaves both buttons unchecked.
			case Constants.SINGLE_PLAYER:
				singlePlayerRb.toggle();
				break;
			case Constants.MULTI_PLAYER:
				multiPlayerRb.toggle();
				break;
		}
	}
	@Override
	public void onClick(View view) {
		// With neither option checked, the screen closes without writing, so the stored level
		// stays as it was.
		if(!checkSelected()){
			finish();
		}else{
			SharedPreferences settings = getSharedPreferences(Constants.SETTINGS, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt(Constants.LEVEL, getSelectedSetting());
			// commit() writes synchronously, so the new level is on disk before finish() returns
			// control to the menu that reads it.
			editor.commit();
			finish();
		}
	}
	private boolean checkSelected(){
		RadioButton singlePlayerRb  = (RadioButton)findViewById(R.id.singlePlayer);
		RadioButton multiPlayerRb  = (RadioButton)findViewById(R.id.multiPlayer);
		return (singlePlayerRb.isChecked() || multiPlayerRb.isChecked());
	}
	
	/**
	 * Returns single player unless multi-player alone is checked. If both were checked, the result
	 * would still be single player.
	 */
	private int getSelectedSetting(){
		RadioButton singlePlayerRb  = (RadioButton)findViewById(R.id.singlePlayer);
		RadioButton multiPlayerRb  = (RadioButton)findViewById(R.id.multiPlayer);
		int selectedSetting = Constants.SINGLE_PLAYER;
		if(!singlePlayerRb.isChecked() && multiPlayerRb.isChecked()){
				selectedSetting = Constants.MULTI_PLAYER;
		}
		return selectedSetting;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_level_setting, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
