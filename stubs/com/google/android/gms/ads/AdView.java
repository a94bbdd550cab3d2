// Stand-in for AdMob's AdView (its SDK is not on Maven Central): an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, while AdMob's AdView fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
