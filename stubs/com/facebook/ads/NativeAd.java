// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a native ad for a placement; once loaded
// it carries the texts a native layout shows.
package com.facebook.ads;

import android.content.Context;

import standin.ads.StandInAds;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAds.load("facebook/" + placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, AdError.NO_FILL));
    }

    /**
     * Fixed texts here, whereas the real NativeAd returns the served ad's own.
     */
    public String getAdTitle() {
        return loaded ? "Audience Network ad" : null;
    }

    public String getAdBody() {
        return loaded ? "Native ad for placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }
}
