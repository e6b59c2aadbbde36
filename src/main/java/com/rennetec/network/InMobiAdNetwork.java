package com.rennetec.network;

import a.b.g_2;
import a.b.h_2;
import a.b.i_2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.b.o;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiAdNetwork extends BaseAdNetwork<InMobiInterstitial> {

    private InMobiListener listener3;

    public InMobiAdNetwork(Activity activity, o config){
        // The SDK is initialised before the interstitial that depends on it is created.
        InMobiSdk.init(activity, config.b("accountId").c());
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        listener3 = new InMobiListener();

        ad = new InMobiInterstitial(activity, config.b("placementId").e(), listener3);
    }

    @Override
    public g_2<AdResult> load(Bundle extras) {
        return g_2.a(new i_2<AdResult>() {
            @Override
            public void a(h_2<AdResult> emitter) throws Exception {
                if(isReady()){
                    notifyLoad(emitter, true);

                    return;
                }

                // Sets the inherited flag directly; each load callback clears it again.
                loading = true;

                // The load is posted to the main thread, so this method returns before the request
                // starts.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The callback is assigned only when the main thread runs this, not
                            // when load is called.
                            listener3.setCallback(emitter);
                            ad.load();
                        }catch (Exception e){
                            f.a.a_2.c(e.getMessage());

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

        private h_2<AdResult> callback;

        public void setCallback(h_2<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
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
            loading = false;

            notifyLoad(callback, true);
        }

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

        /**
         * Leaving the app is reported as a click.
         */
        @Override
        public void onUserLeftApplication(InMobiInterstitial ad) {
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
