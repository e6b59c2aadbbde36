/*
 * Wraps a single Amazon interstitial behind the load/show contract. The constructor registers the
 * app key and attaches one shared listener to the ad. Each load subscription either answers at
 * once when an ad is already ready, or hands its emitter to that listener and starts loading. The
 * listener turns load callbacks into one AdResult through notifyLoad, and turns dismiss, collapse
 * and expand events into closed and clicked notifications for the event listener.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.ExtendedAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.gson.JsonObject;

public class AmazonAdNetwork extends BaseAdNetwork<InterstitialAd> {

    /**
     * Created once and shared by every load; it holds only the emitter of the most recent
     * subscription.
     */
    private AmazonListener amazonListener;

    public AmazonAdNetwork(Activity activity, JsonObject config){
        // Gson returns null for a missing appKey, so getAsString throws and construction fails.
        AdRegistration.setAppKey(config.get("appKey").getAsString());
        this.ad = new InterstitialAd(activity.getBaseContext());
        this.amazonListener = new AmazonListener();
        this.ad.setListener(amazonListener);
    }

    @Override
    public Observable<AdResult> load(Bundle extras) {
        return Observable.create(new ObservableOnSubscribe<AdResult>() {
            @Override
            public void subscribe(ObservableEmitter<AdResult> emitter) throws Exception {
                // A ready ad answers with success without starting a new request.
                if(isReady()){
                    notifyLoad(emitter, true);
                    return;
                }

                // The emitter is stored before loadAd so that a callback raised by the load finds
                // it.
                amazonListener.setCallback(emitter);

                try {
                    ad.loadAd();
                }catch (Exception e){
                    e.printStackTrace();
                    // A synchronous throw is reported as a failed load, which also completes the
                    // emitter.
                    notifyLoad(emitter, false);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // False while ad is unset, otherwise the SDK's own readiness.
        return ad == null ? false : ad.isReady();
    }

    @Override
    public void show() {
        if (isReady()) {
            ad.showAd();
        }
    }


    private class AmazonListener implements ExtendedAdListener {
        private ObservableEmitter<AdResult> callback;

        public void setCallback(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onAdDismissed(Ad ad) {
            // Dismissed and collapsed both become onAdClosed; expanded becomes onAdClicked.
            if (getListener() != null) {
                getListener().onAdClosed(AmazonAdNetwork.this);
            }
        }

        @Override
        public void onAdCollapsed(Ad ad) {
            if (getListener() != null) {
                getListener().onAdClosed(AmazonAdNetwork.this);
            }
        }

        @Override
        public void onAdExpanded(Ad ad) {
            if (getListener() != null) {
                getListener().onAdClicked(AmazonAdNetwork.this);
            }
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError e) {
            // Completes whichever emitter was set last; a load answered from isReady never sets
            // one.
            notifyLoad(callback, false);
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties properties) {
            notifyLoad(callback, true);
        }

        @Override
        public void onAdResized(Ad ad, Rect rect) {
            Log.i("myapp", "onAdResized");
        }

        @Override
        public void onAdExpired(Ad ad) {
            Log.i("myapp", "onAdExpired");
        }
    }


}
