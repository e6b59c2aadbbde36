// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): one interstitial for the app that
// loads, shows and reports through the listener set last, on the main looper.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import standin.ads.StandInAds;

public final class IronSource {
    private static InterstitialListener listener;
    private static boolean ready;
    private static Activity activity;

    /**
     * The app key is unused here; the real init identifies the app by it.
     */
    public static void init(Activity initialized, String appKey) {
        activity = initialized;
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        StandInAds.load("ironsource", () -> {
            ready = true;
            listener.onInterstitialAdReady();
        }, () -> listener.onInterstitialAdLoadFailed(new IronSourceError(509, "No ads to show")));
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        ready = false;
        StandInAds.show(activity, "ironsource", () -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
        }, () -> listener.onInterstitialAdClosed());
    }
}
