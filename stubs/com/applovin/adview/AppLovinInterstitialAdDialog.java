// Stand-in for the AppLovin SDK (com.applovin.adview): shows a loaded ad and reports its display
// and hiding through the listener (the stand-in has no clicks).
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import standin.ads.StandInAds;

public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.displayListener = listener;
    }

    /**
     * Clicks are never reported here because this listener is dropped, whereas AppLovin calls
     * adClicked on it.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void showAndRender(AppLovinAd ad) {
        StandInAds.show(context, "applovin", () -> displayListener.adDisplayed(ad), () -> displayListener.adHidden(ad));
    }
}
