/*
 * Adapts Flurry interstitials to the load/show contract, starting a Flurry session on demand. The
 * constructor only stores the activity, API key and ad space, so no interstitial exists until a
 * load runs. A load that finds no ready ad sets the loading flag and either builds the agent with
 * a session listener that creates and fetches the interstitial once the session starts, or, with a
 * session already active, fetches on the existing or newly created interstitial. A per-load
 * listener completes the emitter on fetch or error and forwards display, close and click events.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import timber.log.Timber;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.google.gson.JsonObject;

public class FlurryAdNetwork extends BaseAdNetwork<FlurryAdInterstitial> {

    private Activity activity;
    /**
     * Both are read up front, so a missing key makes getAsString throw during construction rather
     * than in a later load.
     */
    private String apiKey, adSpace;

    public FlurryAdNetwork(Activity activity, JsonObject config){
        this.activity = activity;

        apiKey = config.get("apiKey").getAsString();
        adSpace = config.get("adSpace").getAsString();
    }

    @Override
    public Observable<AdResult> load(Bundle extras) {
        return Observable.create(new ObservableOnSubscribe<AdResult>() {
            @Override
            public void subscribe(ObservableEmitter<AdResult> emitter) throws Exception {
                // A ready ad answers at once; this needs an earlier load to have created ad.
                if(isReady()){
                    notifyLoad(emitter, true);
                    return;
                }

                // Cleared by notifyLoad when the fetch succeeds, fails, or throws.
                setLoading(true);

                // Session state decides whether the interstitial is created now or inside the
                // session callback.
                if (!FlurryAgent.isSessionActive()) {

                    // The interstitial is created once the Flurry session has started.
                    new FlurryAgent.Builder()
                            .withLogEnabled(false)
                            .withListener(new FlurryAgentListener() {
                                // This callback closes over the emitter of the load that built the
                                // agent.
                                @Override
                                public void onSessionStarted() {
                                    FlurryAgent.onStartSession(activity, apiKey);
                                    // A later session start, after this load has answered, keeps
                                    // the interstitial it has.
                                    if (emitter.isDisposed()) return;

                                    // A session start for a waiting load creates a new
                                    // interstitial, which replaces any earlier one.
                                    ad = new FlurryAdInterstitial(activity, adSpace);
                                    // The listener is bound to this load's emitter, so the fetch
                                    // result completes this subscription.
                                    ad.setListener(new FlurryListener(emitter));

                                    try {
                                        ad.fetchAd();
                                    }catch (Exception e){
                                        Timber.e(e.getMessage());

                                        // A throwing fetch answers with failure here instead of
                                        // through onError.
                                        notifyLoad(emitter, false);
                                    }
                                }
                            })
                            .build(activity, apiKey);

                } else {

                    // A session started elsewhere leaves ad null, so it is created here.
                    if (ad == null) ad = new FlurryAdInterstitial(activity, adSpace);
                    try {
                        // The listener is replaced before each fetch so the result reaches this
                        // subscription's emitter rather than an earlier one.
                        ad.setListener(new FlurryListener(emitter));
                        ad.fetchAd();
                    }catch (Exception e){
                        Timber.e(e.getMessage());

                        notifyLoad(emitter, false);
                    }
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // False before the first load creates ad.
        return ad == null ? false : ad.isReady();
    }

    @Override
    public void show() {
        // Showing does nothing until a fetch has made the ad ready.
        if (isReady()) {
            ad.displayAd();
        }
    }

    private class FlurryListener implements FlurryAdInterstitialListener {
        private ObservableEmitter<AdResult> callback;

        public FlurryListener(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onFetched(FlurryAdInterstitial flurryAdInterstitial) {
            notifyLoad(callback, true);
        }

        /**
         * Rendered, app exit and video completion are ignored; only display, close and click reach
         * the event listener.
         */
        @Override
        public void onRendered(FlurryAdInterstitial flurryAdInterstitial) {

        }

        @Override
        public void onDisplay(FlurryAdInterstitial flurryAdInterstitial) {
            if (getListener() != null) {
                getListener().onAdDisplayed(FlurryAdNetwork.this);
            }
        }

        @Override
        public void onClose(FlurryAdInterstitial flurryAdInterstitial) {
            if (getListener() != null) {
                getListener().onAdClosed(FlurryAdNetwork.this);
            }
        }

        @Override
        public void onAppExit(FlurryAdInterstitial flurryAdInterstitial) {

        }

        @Override
        public void onClicked(FlurryAdInterstitial flurryAdInterstitial) {
            if (getListener() != null) {
                getListener().onAdClicked(FlurryAdNetwork.this);
            }
        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial flurryAdInterstitial) {

        }

        @Override
        public void onError(FlurryAdInterstitial flurryAdInterstitial, FlurryAdErrorType flurryAdErrorType, int errNum) {
            // Any error reports failure; the error type and number are dropped.
            notifyLoad(callback, false);
        }
    }
}
