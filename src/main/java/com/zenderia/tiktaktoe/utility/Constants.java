/*
 * Holds shared integer codes for the menu buttons and game modes, plus string keys for settings,
 * number of rounds and level.
 */
package com.zenderia.tiktaktoe.utility;

public class Constants {


    public static final int PLAYBUTTON = 1;


    public static final int INFORMATIONBUTTON = 2;
    public static final int SETTINGSBUTTON = 3;


    // Game type
    public static final int SINGLE_PLAYER = 1;
    public static final int MULTI_PLAYER  = 2;


    public static final int EXTREME = 3;

    public static final String SETTINGS  = "SETTINGS";
    public static final String NUM_ROUNDS  = "NUM_ROUNDS";
    public static final String LEVEL  = "LEVEL";
}
