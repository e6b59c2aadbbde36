/*
 * Wraps one Facebook native ad request as an Observable that emits a single AdItem stamped with
 * its load time. The request starts only on subscription, and each subscription creates and loads
 * a new NativeAd. Listener callbacks turn success into a FacebookAdItem and failure into an error
 * that carries the SDK code and message. That stream then passes through the shared RxUtils
 * transformer and fallback.
 */
package lib.co.wakeads.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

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

    public Observable<AdItem> load(final String adId) {
        // Subscribing on the main thread means the NativeAd is built and loadAd is called there,
        // even when the caller subscribed from an io thread as AdManager does.
        return Single.create(createSource(adId))
                .subscribeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .compose(RxUtils.loadTransformer())
                .onErrorResumeNext(RxUtils.loadFallback());
    }

    @NonNull
    private SingleOnSubscribe<AdItem> createSource(final String adId) {
        return new SingleOnSubscribe<AdItem>() {
            @Override
            public void subscribe(final SingleEmitter<AdItem> e) {
                final NativeAd nativeAd = new NativeAd(context, adId);
                nativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Timber.d("WakeUp/Ad/ facebook error %s", adError.getErrorCode());
                        e.onError(new Throwable("onFacebookAdLoadFailed " + adError.getErrorCode() + " " + adError.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Timber.d("WakeUp/Ad/ facebook loaded");
                        // The timestamp is taken when the ad arrives, not when the request began.
                        // AdManager measures its thirty-minute validity from it.
                        e.onSuccess(new FacebookAdItem((NativeAd) ad, System.currentTimeMillis()));
                    }

                    @Override
                    public void onAdClicked(Ad ad) {}

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                Timber.d("WakeUp/Ad/ facebook start loading");
                nativeAd.loadAd();
            }
        };
    }
}
