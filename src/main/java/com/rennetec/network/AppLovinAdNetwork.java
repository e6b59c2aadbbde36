/*
 * Adapts AppLovin interstitials to the load/show contract by holding a received ad until it is
 * shown. The constructor initialises the SDK with the application context and creates one display
 * dialog with display and click listeners. Each load either succeeds at once when an ad is held,
 * or asks the ad service for the next interstitial with a fresh load listener bound to that
 * subscription's emitter. show renders the held ad through the dialog and then drops it, so the
 * next load fetches again.
 */
package com.rennetec.network;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdNetwork extends BaseAdNetwork<Object> {

    private AppLovinInterstitialAdDialog dialog;
    /**
     * Set by adReceived and cleared by show; being non-null is the whole readiness test.
     */
    private AppLovinAd loadedAd = null;
    private Context context;

    public AppLovinAdNetwork(Activity activity){
        // The application context, not the activity, is kept and reused by load to reach the ad
        // service.
        context = activity.getApplicationContext();
        AppLovinSdk.initializeSdk(context);

        dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        dialog.setAdDisplayListener(new AppLovinDisplayListener());
        dialog.setAdClickListener(new AppLovinClickListener());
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

                // The flag is cleared by notifyLoad from either load listener callback.
                setLoading(true);

                // Each subscription gets its own load listener, so each request completes the
                // emitter it was started with.
                AppLovinSdk.getInstance( context ).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinLoadListener(emitter) );
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    @Override
    public void show() {
        if (isReady()) {
            dialog.showAndRender(loadedAd);

            // Clearing after rendering makes isReady false, so the same ad is not shown twice and
            // the next load requests a new one.
            loadedAd = null;
        }
    }

    private class AppLovinLoadListener implements AppLovinAdLoadListener {

        private ObservableEmitter<AdResult> callback;

        public AppLovinLoadListener(ObservableEmitter<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            // The ad is stored before notifying, so a subscriber that calls show on success finds
            // it ready.
            AppLovinAdNetwork.this.loadedAd = appLovinAd;

            notifyLoad(callback, true);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            // The error code is dropped; any failure becomes a false result.
            notifyLoad(callback, false);
        }
    }

    private class AppLovinDisplayListener implements AppLovinAdDisplayListener {

        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            // Display and hide callbacks reach the event listener only when one is set.
            if (getListener() != null) {
                getListener().onAdDisplayed(AppLovinAdNetwork.this);
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            if (getListener() != null) {
                getListener().onAdClosed(AppLovinAdNetwork.this);
            }
        }

    }

    private class AppLovinClickListener implements AppLovinAdClickListener {

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            if (getListener() != null) {
                getListener().onAdClicked(AppLovinAdNetwork.this);
            }
        }

    }
}
