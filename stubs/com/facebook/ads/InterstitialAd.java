// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): an interstitial for a placement that
// loads, shows and reports its dismissal through the listener, on the main looper.
package com.facebook.ads;

import android.content.Context;

import standin.ads.StandInAds;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private final Context context;
    private boolean loaded;

    /**
     * The placement id is dropped here, unlike the real SDK, which requests ads for that
     * placement.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.load("facebook", () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        StandInAds.show(context, "facebook", () -> listener.onInterstitialDisplayed(this),
                () -> listener.onInterstitialDismissed(this));
        return true;
    }
}
