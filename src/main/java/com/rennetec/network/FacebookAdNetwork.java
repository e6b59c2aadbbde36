/*
 * Adapts one Facebook Audience Network interstitial, built from the config's placementId, to the
 * load/show contract. Each load that finds no loaded ad replaces the ad's listener with a new one
 * bound to its emitter, sets requesting and posts loadAd to the main looper. The listener finishes
 * the load through notifyLoad and forwards display, dismiss and click events to the event
 * listener.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import timber.log.Timber;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.JsonObject;

public class FacebookAdNetwork extends BaseAdNetwork<InterstitialAd> {

    /**
     * True from the start of a load request until onError or onAdLoaded runs.
     */
    private boolean requesting = false;

    /**
     * One instance per load; it completes only the emitter it was built with.
     */
    class FacebookListener implements InterstitialAdListener {
        private ObservableEmitter<AdResult> callback;

        public FacebookListener(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            if (getListener() != null) {
                getListener().onAdDisplayed(FacebookAdNetwork.this);
            }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            if (getListener() != null) {
                getListener().onAdClosed(FacebookAdNetwork.this);
            }
        }

        @Override
        public void onError(Ad ad, AdError e) {
            // Both outcomes clear requesting before notifying.
            requesting = false;

            notifyLoad(callback, false);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            requesting = false;

            notifyLoad(callback, true);
        }

        @Override
        public void onAdClicked(Ad ad) {
            if (getListener() != null) {
                getListener().onAdClicked(FacebookAdNetwork.this);
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }


    public FacebookAdNetwork(Activity activity, JsonObject config){
        // Gson returns null for a missing placementId, so getAsString throws and construction
        // fails.
        this.ad = new InterstitialAd(activity, config.get("placementId").getAsString());
    }

    @Override
    public Observable<AdResult> load(Bundle extras) {
        return Observable.create(new ObservableOnSubscribe<AdResult>() {
            @Override
            public void subscribe(ObservableEmitter<AdResult> emitter) throws Exception {
                if(isReady()){
                    notifyLoad(emitter, true);
                    return;
                }

                requesting = true;
                // Replacing the listener detaches any earlier pending load's emitter from this ad.
                ad.setAdListener(new FacebookListener(emitter));

                // The ad is loaded on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ad.loadAd();
                        }catch (Exception e){
                            Timber.e(e.getMessage());

                            // A throw inside the posted runnable still answers the subscriber with
                            // a failure.
                            notifyLoad(emitter, false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        if (isReady()) {
            ad.show();
        }
    }

    public boolean isReady() {
        // Readiness comes from the SDK's own loaded state of this ad.
        return ad == null ? false : ad.isAdLoaded();
    }
}
