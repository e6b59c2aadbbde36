// Stand-in for the AppLovin SDK (com.applovin.sdk): loads the next ad and answers the listener on
// the main looper.
package com.applovin.sdk;

import standin.ads.StandInAds;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        StandInAds.load("applovin", () -> listener.adReceived(new AppLovinAd() {
        }), () -> listener.failedToReceiveAd(NO_FILL));
    }
}
