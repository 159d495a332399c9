// Stand-in for Google Mobile Ads (AdMob), which cannot be had here: an ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
