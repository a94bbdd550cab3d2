package com.zenderia.tiktaktoe.utility;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdUtility {

    /**
     * AdMob's published test banner unit; the app's own unit is not known.
     */
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Puts an AdMob banner into the given layout and asks it to load an ad.
     */
    public static void loadAdMobAd(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        // AdMob needs the size and unit id set before loadAd is called.
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        // Every call adds another AdView, so calling twice for one layout shows two banners.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
