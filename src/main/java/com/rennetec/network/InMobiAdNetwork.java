/*
 * Adapts a single InMobi interstitial to the load/show contract. The constructor initialises the
 * SDK with the config's accountId, turns on debug logging and builds the interstitial from
 * placementId with one shared listener. A load that finds no ready ad sets loading and posts to
 * the main looper, where it hands its emitter to the listener and starts the request. The listener
 * clears loading and finishes the load through notifyLoad on each load callback, and forwards
 * display, dismiss and leave-application events as display, close and click.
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
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiAdNetwork extends BaseAdNetwork<InMobiInterstitial> {

    /**
     * One listener for the ad's whole life; it holds only the emitter of the latest load.
     */
    private InMobiListener inMobiListener;

    public InMobiAdNetwork(Activity activity, JsonObject config){
        InMobiSdk.init(activity, config.get("accountId").getAsString());
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        inMobiListener = new InMobiListener();

        // placementId is read as a long, so a value Gson cannot convert fails construction.
        ad = new InMobiInterstitial(activity, config.get("placementId").getAsLong(), inMobiListener);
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

                // Set on the field directly; notifyLoad and the listener callbacks clear it.
                loading = true;

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The emitter is stored on the main thread just before load, so the
                            // listener holds this load's emitter when the SDK answers.
                            inMobiListener.setCallback(emitter);
                            ad.load();
                        }catch (Exception e){
                            Timber.e(e.getMessage());

                            // A throw from setCallback or load is reported as a failure.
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

    @Override
    public boolean isReady() {
        return ad == null ? false : ad.isReady();
    }

    private class InMobiListener implements InMobiInterstitial.InterstitialAdListener2 {

        private ObservableEmitter<AdResult> callback;

        public void setCallback(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
            // Any load failure, whatever its status, becomes a false result.
            loading = false;

            notifyLoad(callback, false);
        }

        @Override
        public void onAdReceived(InMobiInterstitial ad) {
            loading = false;

            notifyLoad(callback, false);
        }

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial ad) {
            // The success path: the flag is cleared and a true result completes the emitter.
            loading = false;

            notifyLoad(callback, true);
        }

        /**
         * Will-display, display-failed, interaction and reward callbacks are not forwarded.
         */
        @Override
        public void onAdWillDisplay(InMobiInterstitial ad) {

        }

        @Override
        public void onAdDisplayed(InMobiInterstitial ad) {
            if (getListener() != null) {
                getListener().onAdDisplayed(InMobiAdNetwork.this);
            }
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial ad) {

        }

        @Override
        public void onAdDismissed(InMobiInterstitial ad) {
            if (getListener() != null) {
                getListener().onAdClosed(InMobiAdNetwork.this);
            }
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial ad) {
            // Leaving the application is reported to the event listener as a click.
            if (getListener() != null) {
                getListener().onAdClicked(InMobiAdNetwork.this);
            }
        }

        @Override
        public void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> map) {

        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> map) {

        }
    }
}
