// Stand-in for Google Mobile Ads (AdMob): a blank placeholder native ad; a click on the view it is
// shown in reaches the loader's ad listener.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        /**
         * Always gives null here, unlike the real image, which holds a loaded drawable.
         */
        public Drawable getDrawable() {
            return null;
        }
    }

    private final Runnable onClick;
    private final MediaContent mediaContent = new MediaContent();
    private boolean destroyed;

    public NativeAd(Runnable onClick) {
        this.onClick = onClick;
    }

    public String getHeadline() {
        return "";
    }

    public String getBody() {
        return "";
    }

    public Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return "";
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    void performClick() {
        if (!destroyed && onClick != null) {
            onClick.run();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
