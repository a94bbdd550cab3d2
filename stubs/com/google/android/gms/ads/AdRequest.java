// Stand-in for AdMob's AdRequest (its SDK is not on Maven Central); it loads no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            // Holds no settings; loadAd here ignores it anyway.
            return new AdRequest();
        }
    }
}
