// Stand-in for the AppLovin SDK (com.applovin.adview): shows a loaded ad and reports its display
// and hiding through the listener (the stand-in has no clicks).
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import standin.ads.StandInAds;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void showAndRender(AppLovinAd ad) {
        StandInAds.show("applovin", () -> displayListener.adDisplayed(ad), () -> displayListener.adHidden(ad));
    }
}
