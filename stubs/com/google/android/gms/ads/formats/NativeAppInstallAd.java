// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats): an app-install ad with the texts a native layout shows.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final String adUnitId;

    public NativeAppInstallAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Fixed texts here; the SDK returns the served ad's own.
     */
    public CharSequence getHeadline() {
        return "Google app-install ad";
    }

    public CharSequence getBody() {
        return "Native ad for unit " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Install";
    }
}
