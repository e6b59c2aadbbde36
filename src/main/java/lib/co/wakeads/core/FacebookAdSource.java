package lib.co.wakeads.core;

import a.b.g_2;
import a.b.m;
import a.b.n;
import a.b.p;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import lib.co.wakeads.utils.RxUtils;
import lib.co.wakeads.models.AdItem;
import lib.co.wakeads.models.FacebookAdItem;

public final class FacebookAdSource {
    private final Context context;

    FacebookAdSource(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * The ad id is passed on every call, so one source serves both the primary and the fallback
     * Facebook ids.
     */
    public g_2<AdItem> load(final String adId) {
        return m.a(createSource(adId))
                .b(a.b.a.b.a_2.a())
                .q_()
                .a(RxUtils.loadTransformer())
                .b(RxUtils.loadFallback());
    }

    @NonNull
    private p<AdItem> createSource(final String adId) {
        return new p<AdItem>() {
            @Override
            public void a(final n<AdItem> e) {
                // A new NativeAd is created on each run of the source, so a retry never reuses an
                // earlier ad.
                final NativeAd nativeAd = new NativeAd(context, adId);
                nativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        f.a.a_2.b("WakeUp/Ad/ facebook error %s", adError.getErrorCode());
                        // The error code and message go into the Throwable text so they survive
                        // past this callback.
                        e.a(new Throwable("onFacebookAdLoadFailed " + adError.getErrorCode() + " " + adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        f.a.a_2.b("WakeUp/Ad/ facebook loaded");
                        // This load time is what AdManager.isCacheValid measures the 30-minute age
                        // from.
                        e.a(new FacebookAdItem((NativeAd) ad, System.currentTimeMillis()));
                    }

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                f.a.a_2.b("WakeUp/Ad/ facebook start loading");
                nativeAd.loadAd();
            }
        };
    }
}
