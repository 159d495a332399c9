// Stand-in for the AppLovin MAX SDK: an interstitial whose load fills with a blank placeholder
// shown in a dialog; a click on it reaches the listener, closing it hides the ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new MaxAd(adUnitId);
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        View placeholder = new View(activity);
        placeholder.setOnClickListener(v -> listener.onAdClicked(shown));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> listener.onAdHidden(shown));
        dialog.show();
        listener.onAdDisplayed(shown);
    }
}
