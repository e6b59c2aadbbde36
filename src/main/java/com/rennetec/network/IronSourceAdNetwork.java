/*
 * Adapts IronSource's static interstitial API to the load/show contract. The constructor
 * initialises the SDK with the config's appKey for the activity. A load that finds an interstitial
 * ready succeeds at once; otherwise it sets loading and, on the main looper, installs a new
 * listener bound to its emitter and asks the SDK to load. That listener finishes the load from its
 * ready or load-failed callbacks and forwards open, close, show failure and click events to the
 * event listener.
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

import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSourceAdNetwork extends BaseAdNetwork<Object> {

    private Activity activity;

    public IronSourceAdNetwork(Activity activity, JsonObject config){
        this.activity = activity;

        // Gson returns null for a missing appKey, so getAsString throws and construction fails.
        IronSource.init(activity, config.get("appKey").getAsString());
    }

    @Override
    public Observable<AdResult> load(Bundle extras) {
        return Observable.create(new ObservableOnSubscribe<AdResult>() {
            @Override
            public void subscribe(ObservableEmitter<AdResult> emitter) throws Exception {
                // Readiness is asked of the SDK, not kept in this class.
                if(isReady()){
                    notifyLoad(emitter, true);

                    return;
                }

                // Cleared by notifyLoad from either load callback or from the catch.
                setLoading(true);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each load installs its own listener in place of the previous one, so
                            // SDK callbacks reach the newest load's emitter.
                            IronSource.setInterstitialListener(new IronSourceListener(emitter));
                            // Called after the listener is in place so the ready or failed
                            // callback has a receiver.
                            IronSource.loadInterstitial();
                        }catch (Exception e){
                            Timber.e(e.getMessage());

                            // A throw from either call answers the subscriber with a failure.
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
            // Shows only when the SDK reports an interstitial ready.
            IronSource.showInterstitial();
        }
    }

    public boolean isReady() {
        return IronSource.isInterstitialReady();
    }

    private class IronSourceListener implements InterstitialListener {

        private ObservableEmitter<AdResult> callback;

        public IronSourceListener(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            notifyLoad(callback, false);
        }

        @Override
        public void onInterstitialAdReady() {
            notifyLoad(callback, true);
        }

        @Override
        public void onInterstitialAdOpened() {
            if (getListener() != null) {
                getListener().onAdDisplayed(IronSourceAdNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdClosed() {
            if (getListener() != null) {
                getListener().onAdClosed(IronSourceAdNetwork.this);
            }
        }

        @Override
        public void onInterstitialAdShowSucceeded() {

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            if (getListener() != null) {
                // Show failure carries no adapter reference, unlike the other forwarded events.
                getListener().onAdShowFailed();
            }
        }

        @Override
        public void onInterstitialAdClicked() {
            if (getListener() != null) {
                getListener().onAdClicked(IronSourceAdNetwork.this);
            }
        }
    }
}
