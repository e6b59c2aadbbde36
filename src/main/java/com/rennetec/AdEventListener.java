/*
 * Callbacks through which each network in RenneTec reports a shown interstitial's close, click,
 * display or failed show.
 */
package com.rennetec;

import com.rennetec.network.BaseAdNetwork;

/**
 * Events of a shown interstitial, as each network reports them.
 */
public interface AdEventListener {
    void onAdClosed(BaseAdNetwork network);

    void onAdClicked(BaseAdNetwork network);

    void onAdDisplayed(BaseAdNetwork network);

    void onAdShowFailed();
}
