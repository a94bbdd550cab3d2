package com.zenderia.tictaktoe;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows how to play; opened by "Game Info" in the main menu.
 */
public class InformationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout's first view is the rules text that the menu tests read.
		setContentView(R.layout.activity_information);
	}
}
