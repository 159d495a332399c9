// Stand-in for Google Mobile Ads (AdMob): the listener of a native ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClicked() {
    }
}
