package com.rennetec.network;

import a.b.g_2;
import a.b.h_2;
import a.b.i_2;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.b.o;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubAdNetwork extends BaseAdNetwork<MoPubInterstitial> {

    /**
     * The unit picked by the latest load; isReady and show use it, not ad or landscapeAd.
     */
    private MoPubInterstitial currentAd;
    private Activity activity;
    private MoPubListener listener4;

    public MoPubAdNetwork(Activity activity, o config){
        this.activity = activity;

        listener4 = new MoPubListener();

        // Both units are created on the main thread, so ad and landscapeAd stay null until this
        // posted runnable runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad = new MoPubInterstitial(activity, config.b("portraitAdUnitId").c());
                landscapeAd = new MoPubInterstitial(activity, config.b("landscapeAdUnitId").c());
            }
        });
    }

    @Override
    public g_2<AdResult> load(Bundle extras) {
        return g_2.a(new i_2<AdResult>() {
            @Override
            public void a(h_2<AdResult> emitter) throws Exception {
                // Reflects the unit picked by the previous load, so a unit that is ready for the
                // other orientation also counts as ready here.
                if(isReady()){
                    notifyLoad(emitter, true);

                    return;
                }

                setLoading(true);

                listener4.setCallback(emitter);

                // Pick the ad unit matching the current screen orientation.
                currentAd = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        ? ad : landscapeAd;

                // The single shared listener is attached to whichever unit is current, and its
                // callback was just set to this emitter.
                currentAd.setInterstitialAdListener(listener4);

                try {
                    currentAd.load();
                }catch (Exception e){
                    f.a.a_2.c(e.getMessage());

                    notifyLoad(emitter, false);
                }
            }
        });
    }

    /**
     * Checks only the unit chosen by the last load; a rotation since then does not switch it.
     */
    public boolean isReady() {
        return currentAd == null ? false : currentAd.isReady();
    }

    @Override
    public void show() {
        if (currentAd != null && isReady()) {
            currentAd.show();
        }
    }

    private class MoPubListener implements MoPubInterstitial.InterstitialAdListener {

        private h_2<AdResult> callback;

        public void setCallback(h_2<AdResult> callback){
            this.callback = callback;
        }

        @Override
        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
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
