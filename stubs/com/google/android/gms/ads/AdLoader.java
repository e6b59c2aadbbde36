// Stand-in for Google Mobile Ads (com.google.android.gms.ads): loads a native ad for an ad unit and hands it to
// the listener of a registered format (content and app-install in turn), or reports "no fill", on the
// main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import standin.ads.StandInAds;

public class AdLoader {
    private static int loads;

    private final String adUnitId;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
    private AdListener adListener;

    private AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request is unused. When both formats are registered, a shared counter alternates them,
     * content first, whereas the real loader returns whatever the server serves.
     */
    public void loadAd(AdRequest request) {
        StandInAds.load("google/" + adUnitId, () -> {
            boolean content = contentListener != null && (installListener == null || loads++ % 2 == 0);
            if (content) contentListener.onContentAdLoaded(new NativeContentAd(adUnitId));
            else installListener.onAppInstallAdLoaded(new NativeAppInstallAd(adUnitId));
        }, () -> adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            loader.contentListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            loader.installListener = listener;
            return this;
        }

        /**
         * Options are dropped here; the real loader applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
