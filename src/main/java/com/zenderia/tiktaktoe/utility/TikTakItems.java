package com.zenderia.tiktaktoe.utility;

/**
 * One entry of the main menu: its icon and its title.
 */
public class TikTakItems {

    /**
     * Both fields are set once in the constructor and never change.
     */
    private final int imageId;
    private final String title;

    public TikTakItems(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }
}
