/*
 * Builds the app's main menu as a list of four image-and-label rows shown through
 * TikTakOptionAdapter, and acts on taps by row position. Position 0 starts a game, 1 opens level
 * settings, 2 opens the info screen and 3 closes this activity. For a new game, the level is read
 * from shared preferences at tap time, so a change saved in LevelSettingActivity takes effect on
 * the next tap.
 */
package com.zenderia.tictaktoe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenderia.tiktaktoe.adapter.TikTakOptionAdapter;
import com.zenderia.tiktaktoe.utility.AdUtility;
import com.zenderia.tiktaktoe.utility.Constants;
import com.zenderia.tiktaktoe.utility.TikTakItems;

import java.util.ArrayList;

public class MainOptionsActivity extends Activity {

	private ArrayList<TikTakItems> mtiktakList;
	private TikTakOptionAdapter mtiktakAdapter;
	private ListView mtiktakListView;

	/**
	 * These are parallel arrays: label i pairs with image i. The order here fixes the list
	 * positions that the click switch below relies on.
	 */
	static final String[] TIKTAK_MENU = new String[] {
			"New Game", "Level Settings",
			"TicTac Info", "Exit" };
	static final int[] TIKTAK_MENU_IMAGES = new int[] {
		R.drawable.game, R.drawable.setting,
		R.drawable.info, R.drawable.exit };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_options);
		
		LinearLayout bannerAdView = (LinearLayout)findViewById(R.id.advertisinglayout);
		AdUtility.loadAdMobAd(this, bannerAdView);
		mtiktakList = new ArrayList<TikTakItems>();

		// Each row pairs the image and label at the same index, in array order.
		TikTakItems tiktakItems1 = new TikTakItems(TIKTAK_MENU_IMAGES[0],
				TIKTAK_MENU[0]);
		TikTakItems tiktakItems2 = new TikTakItems(TIKTAK_MENU_IMAGES[1],
				TIKTAK_MENU[1]);
		TikTakItems tiktakItems3 = new TikTakItems(TIKTAK_MENU_IMAGES[2],
				TIKTAK_MENU[2]);
		TikTakItems tiktakItems4 = new TikTakItems(TIKTAK_MENU_IMAGES[3],
				TIKTAK_MENU[3]);

		mtiktakList.add(tiktakItems1); 
		mtiktakList.add(tiktakItems2); 
		mtiktakList.add(tiktakItems3); 
		mtiktakList.add(tiktakItems4); 

		mtiktakListView = (ListView) findViewById(R.id.customlist); 
		mtiktakAdapter = new TikTakOptionAdapter(this, mtiktakList); 
		mtiktakListView.setAdapter(mtiktakAdapter); 
		mtiktakListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapter, View view,
							int position, long id) {

						// Positions follow the order in which rows were added to mtiktakList.
						// Reordering the arrays means changing these cases too.
						switch (position) {
						case 0:
							int level = getLevelSettings();
							// A stored level other than the two constants starts no activity.
							switch (level) {
							case Constants.SINGLE_PLAYER:
								Intent i = new Intent(
										MainOptionsActivity.this,
										SingleUserActivity.class);
								startActivityForResult(i, Constants.PLAYBUTTON);
								break;
							case Constants.MULTI_PLAYER:
								i = new Intent(
										MainOptionsActivity.this,
										MultiUserActivity.class);
								startActivityForResult(i, Constants.PLAYBUTTON);
								break;
							}
							break;
						case 1:
							Intent i = new Intent(
									MainOptionsActivity.this,
									LevelSettingActivity.class);
							startActivityForResult(i, Constants.SETTINGSBUTTON);
							break;
						case 2:
							// This reuses the Intent variable declared under case 1, because all
							// cases share the switch block's scope.
							i = new Intent(
									MainOptionsActivity.this,
									InformationActivity.class);
							startActivityForResult(i, Constants.INFORMATIONBUTTON);
							break;
						case 3:
							finish();
							break;
						}
					}

				});
	}

	/**
	 * Defaults to single player when no level has been saved, the same default
	 * LevelSettingActivity shows.
	 */
	private int getLevelSettings() {
		SharedPreferences settings = getSharedPreferences(Constants.SETTINGS,
				Context.MODE_PRIVATE);
		return settings.getInt(Constants.LEVEL, Constants.SINGLE_PLAYER);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_options, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
