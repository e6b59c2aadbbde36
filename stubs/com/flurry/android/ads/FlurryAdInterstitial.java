// Stand-in for the Flurry SDK (com.flurry.android.ads): an interstitial for an ad space that
// fetches, displays and reports its close through the listener, on the main looper.
package com.flurry.android.ads;

import android.content.Context;

import standin.ads.StandInAds;

public class FlurryAdInterstitial {
    private FlurryAdInterstitialListener listener;
    private final Context context;
    private boolean ready;

    /**
     * The ad space is dropped here, unlike Flurry, which fetches ads for it.
     */
    public FlurryAdInterstitial(Context context, String adSpace) {
        this.context = context;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        StandInAds.load("flurry", () -> {
            ready = true;
            listener.onFetched(this);
        }, () -> listener.onError(this, FlurryAdErrorType.FETCH, 0));
    }

    public boolean isReady() {
        return ready;
    }

    public void displayAd() {
        ready = false;
        StandInAds.show(context, "flurry", () -> listener.onDisplay(this), () -> listener.onClose(this));
    }
}
