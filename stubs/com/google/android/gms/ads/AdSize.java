// Stand-in for AdMob's AdSize (its SDK is not on Maven Central); it loads no ad.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no width or height, unlike AdMob's 320 by 50 dp banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
