// Stand-in for the InMobi SDK (com.inmobi.ads): an interstitial for a placement that loads, shows
// and reports its dismissal through the listener, on the main looper.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

import standin.ads.StandInAds;

public class InMobiInterstitial {
    public interface InterstitialAdListener2 {
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial ad);

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onUserLeftApplication(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
    }

    private final InterstitialAdListener2 listener;
    private final Context context;
    private boolean ready;

    /**
     * The placement id is dropped here, while InMobi loads ads for that placement.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        StandInAds.load("inmobi", () -> {
            ready = true;
            listener.onAdLoadSucceeded(this);
        }, () -> listener.onAdLoadFailed(this, new InMobiAdRequestStatus()));
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        StandInAds.show(context, "inmobi", () -> listener.onAdDisplayed(this), () -> listener.onAdDismissed(this));
    }
}
