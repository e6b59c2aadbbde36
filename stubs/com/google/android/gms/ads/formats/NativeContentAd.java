// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats): a content ad with the texts a native layout shows.
package com.google.android.gms.ads.formats;

public class NativeContentAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    private final String adUnitId;

    public NativeContentAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed texts here; the SDK returns the served ad's own.
     */
    public CharSequence getHeadline() {
        return "Google content ad";
    }

    public CharSequence getBody() {
        return "Native ad for unit " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Open";
    }
}
