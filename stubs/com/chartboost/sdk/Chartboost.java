// Stand-in for the Chartboost SDK (com.chartboost.sdk): caches interstitials per location and
// shows a cached one, reporting through the delegate on the main looper.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import standin.ads.StandInAds;

public final class Chartboost {
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static Activity activity;

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity created) {
        activity = created;
    }

    public static void onStart(Activity activity) {
    }

    /**
     * Chartboost's onStart is a lifecycle hook; here it does nothing.
     */
    public static void cacheInterstitial(String location) {
        StandInAds.load("chartboost", () -> {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        }, () -> delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!cached.remove(location)) return;
        StandInAds.show(activity, "chartboost", () -> delegate.didDisplayInterstitial(location),
                () -> delegate.didCloseInterstitial(location));
    }
}
