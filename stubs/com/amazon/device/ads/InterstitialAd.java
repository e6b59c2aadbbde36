// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): an interstitial that loads,
// shows and reports its dismissal through the listener, on the main looper.
package com.amazon.device.ads;

import android.content.Context;

import standin.ads.StandInAds;

public class InterstitialAd implements Ad {
    private ExtendedAdListener listener;
    private final Context context;
    private boolean ready;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setListener(ExtendedAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        StandInAds.load("amazon", () -> {
            ready = true;
            listener.onAdLoaded(this, new AdProperties());
        }, () -> listener.onAdFailedToLoad(this, new AdError()));
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        if (!ready) return false;
        ready = false;
        StandInAds.show(context, "amazon", null, () -> listener.onAdDismissed(this));
        return true;
    }
}
