// Stand-in for the AppLovin MAX SDK: a loaded ad, known by its ad unit.
package com.applovin.mediation;

public class MaxAd {

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
