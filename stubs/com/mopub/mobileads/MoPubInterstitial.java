// Stand-in for the MoPub SDK (com.mopub.mobileads): an interstitial for an ad unit that loads,
// shows and reports its dismissal through the listener, on the main looper.
package com.mopub.mobileads;

import android.app.Activity;

import standin.ads.StandInAds;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener listener;
    private final Activity activity;
    private boolean ready;

    /**
     * The ad unit id is dropped here, unlike MoPub, which loads ads for that unit.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAds.load("mopub", () -> {
            ready = true;
            listener.onInterstitialLoaded(this);
        }, () -> listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL));
    }

    public boolean isReady() {
        return ready;
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        StandInAds.show(activity, "mopub", () -> listener.onInterstitialShown(this), () -> listener.onInterstitialDismissed(this));
        return true;
    }
}
