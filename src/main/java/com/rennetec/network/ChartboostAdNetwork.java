/*
 * Adapts Chartboost's static interstitial API to the load/show contract using the Default
 * location. The constructor installs one delegate and runs the SDK's create and start lifecycle
 * calls for the activity. A load succeeds at once when an interstitial is cached; otherwise it
 * stores its emitter in the delegate and asks the SDK to cache one. The delegate finishes the load
 * from its cache or failure callbacks and forwards click, close and display events to the event
 * listener.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.app.Activity;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.gson.JsonObject;

public class ChartboostAdNetwork extends BaseAdNetwork<Object> {

    private ChartboostListener delegate;
    private Activity activity;

    public ChartboostAdNetwork(Activity activity, JsonObject config){
        this.activity = activity;

        delegate = new ChartboostListener();
        // Setting the delegate first means any callback raised during onCreate or onStart already
        // has a receiver.
        Chartboost.setDelegate(delegate);

        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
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

                // Cleared by notifyLoad from either delegate load callback or from the catch
                // below.
                setLoading(true);
                // Only the latest emitter is held; an earlier pending load is no longer reachable
                // from the delegate.
                delegate.setCallback(emitter);

                try {
                    // The location string is the same literal used by show and isReady, so all
                    // three address one cache slot.
                    Chartboost.cacheInterstitial("Default");
                }catch (Exception e){
                    e.printStackTrace();
                    notifyLoad(emitter, false);
                }
            }
        });
    }

    @Override
    public void show() {
        Chartboost.showInterstitial("Default");
    }

    public boolean isReady() {
        // Readiness is whatever the SDK has cached for the location, not state kept in this class.
        return Chartboost.hasInterstitial("Default");
    }

    private class ChartboostListener extends ChartboostDelegate {
        private ObservableEmitter<AdResult> callback;

        public void setCallback(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void didCacheInterstitial(String location) {
            // Each override calls the superclass first, then adds its own notification.
            super.didCacheInterstitial(location);

            notifyLoad(callback, true);
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            super.didFailToLoadInterstitial(location, error);

            notifyLoad(callback, false);
        }

        @Override
        public void didClickInterstitial(String location) {
            super.didClickInterstitial(location);

            if (getListener() != null) {
                getListener().onAdClicked(ChartboostAdNetwork.this);
            }
        }

        @Override
        public void didCloseInterstitial(String location) {
            super.didCloseInterstitial(location);

            if (getListener() != null) {
                getListener().onAdClosed(ChartboostAdNetwork.this);
            }
        }

        @Override
        public void didDisplayInterstitial(String location) {
            super.didDisplayInterstitial(location);

            if (getListener() != null) {
                getListener().onAdDisplayed(ChartboostAdNetwork.this);
            }
        }
    }
}
