// Stand-in for Google Mobile Ads (AdMob): a native ad load fills with a blank placeholder ad whose
// click reaches the ad listener.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
    private final AdListener adListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded, AdListener adListener) {
        this.onNativeAdLoaded = onNativeAdLoaded;
        this.adListener = adListener;
    }

    /**
     * Unlike the real loader, this stub ignores the request, fetches nothing and never calls
     * onAdFailedToLoad: a placeholder NativeAd always arrives on the main thread.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> onNativeAdLoaded.onNativeAdLoaded(
                new NativeAd(adListener == null ? null : adListener::onAdClicked)));
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener;

        public Builder(android.content.Context context, String adUnitId) {
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(onNativeAdLoaded, adListener);
        }
    }
}
