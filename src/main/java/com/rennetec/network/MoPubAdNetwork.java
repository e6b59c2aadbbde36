/*
 * Adapts MoPub interstitials to the load/show contract with one unit per screen orientation. The
 * constructor posts creation of the portrait and landscape units to the main looper, reading each
 * unit id from the config. Each load runs on the main thread, picks the unit for the current
 * orientation as currentAd, hands its emitter to the shared listener and starts loading; readiness
 * and show both go through currentAd. The listener finishes the load and forwards shown, clicked
 * and dismissed events.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubAdNetwork extends BaseAdNetwork<MoPubInterstitial> {

    /**
     * The unit chosen by the latest load; null until one runs, which keeps isReady false.
     */
    private MoPubInterstitial currentAd;
    private Activity activity;
    /**
     * One listener shared by both units; it holds only the latest load's emitter.
     */
    private MoPubListener moPubListener;

    public MoPubAdNetwork(Activity activity, JsonObject config){
        this.activity = activity;

        moPubListener = new MoPubListener();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The config is read inside the posted runnable, so a missing id throws on the
                // main thread rather than in the constructor.
                ad = new MoPubInterstitial(activity, config.get("portraitAdUnitId").getAsString());
                landscapeAd = new MoPubInterstitial(activity, config.get("landscapeAdUnitId").getAsString());
            }
        });
    }

    @Override
    public Observable<AdResult> load(Bundle extras) {
        // Subscribed on the main looper, so the units that the constructor posts exist by then.
        return Observable.create(new ObservableOnSubscribe<AdResult>() {
            @Override
            public void subscribe(ObservableEmitter<AdResult> emitter) throws Exception {
                // Looks at currentAd from the previous load, whichever orientation it was, before
                // any new unit is picked.
                if(isReady()){
                    notifyLoad(emitter, true);

                    return;
                }

                // Cleared by notifyLoad from either listener load callback or from the catch.
                setLoading(true);

                moPubListener.setCallback(emitter);

                // Pick the ad unit matching the current screen orientation.
                currentAd = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        ? ad : landscapeAd;

                // The listener is attached on every load because either unit may be the one
                // chosen.
                currentAd.setInterstitialAdListener(moPubListener);

                try {
                    currentAd.load();
                }catch (Exception e){
                    Timber.e(e.getMessage());

                    // A throwing load reports failure immediately.
                    notifyLoad(emitter, false);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isReady() {
        return currentAd == null ? false : currentAd.isReady();
    }

    @Override
    public void show() {
        if (currentAd != null && isReady()) {
            // Shows the unit picked by the last load.
            currentAd.show();
        }
    }

    private class MoPubListener implements MoPubInterstitial.InterstitialAdListener {

        private ObservableEmitter<AdResult> callback;

        public void setCallback(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
            // The interstitial argument is not compared with currentAd; any unit's callback
            // completes the stored emitter.
            notifyLoad(callback, true);
        }

        @Override
        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
            notifyLoad(callback, false);
        }

        @Override
        public void onInterstitialShown(MoPubInterstitial interstitial) {
            if (getListener() != null) {
                getListener().onAdDisplayed(MoPubAdNetwork.this);
            }
        }

        @Override
        public void onInterstitialClicked(MoPubInterstitial interstitial) {
            if (getListener() != null) {
                getListener().onAdClicked(MoPubAdNetwork.this);
            }
        }

        @Override
        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
            if (getListener() != null) {
                getListener().onAdClosed(MoPubAdNetwork.this);
            }
        }
    }
}
