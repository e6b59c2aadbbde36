/*
 * Callbacks RenneTec makes to the app; onAdFailed covers both a failed load and a failed show.
 */
package com.rennetec;

/**
 * What the app hears of the interstitials: a load's result and the shown ad's events.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed();

    void onAdOpened();

    void onAdClicked();

    void onAdClosed();
}
