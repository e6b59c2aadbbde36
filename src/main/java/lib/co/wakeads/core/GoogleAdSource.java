/*
 * Wraps one Google native ad request for a fixed ad unit id as an Observable of a single AdItem.
 * Each subscription builds a new AdLoader that accepts both content and app-install formats.
 * Whichever format arrives becomes a ContentAdItem or InstallAdItem stamped with the current time,
 * and a failure becomes an error with the SDK code. The stream then goes through the same RxUtils
 * transformer and fallback as the Facebook source.
 */
package lib.co.wakeads.core;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import timber.log.Timber;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import lib.co.wakeads.utils.LayoutUtils;
import lib.co.wakeads.utils.RxUtils;
import lib.co.wakeads.models.AdItem;
import lib.co.wakeads.models.ContentAdItem;
import lib.co.wakeads.models.InstallAdItem;

public final class GoogleAdSource {
    private final Context context;
    private final String adId;

    GoogleAdSource(Context applicationContext, String adId) {
        this.context = applicationContext;
        this.adId = adId;
    }

    public Observable<AdItem> load() {
        // Unlike the Facebook source, no subscribeOn is applied here, so the loader is built and
        // loadAd is called on whichever thread subscribes.
        return Single.create(createSource())
                .toObservable()
                .compose(RxUtils.loadTransformer())
                .onErrorResumeNext(RxUtils.loadFallback());
    }

    @NonNull
    private SingleOnSubscribe<AdItem> createSource() {
        return new SingleOnSubscribe<AdItem>() {
            @Override
            public void subscribe(final SingleEmitter<AdItem> e) {
                // The unit id comes from the constructor, so every request from this instance
                // targets the same unit. FacebookAdSource instead takes its id on each load call.
                AdLoader adLoader = new AdLoader.Builder(context, adId)
                        .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            // Both format listeners call onSuccess on the same emitter. A Single
                            // delivers only its first value, so at most one item reaches
                            // subscribers.
                            @Override
                            public void onContentAdLoaded(NativeContentAd ad) {
                                Timber.d("WakeUp/Ad/ google loaded content");
                                e.onSuccess(new ContentAdItem(ad, System.currentTimeMillis()));
                            }
                        })
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                Timber.d("WakeUp/Ad/ google loaded install");
                                e.onSuccess(new InstallAdItem(ad, System.currentTimeMillis()));
                            }
                        }).withNativeAdOptions(createOptions())
                        .withAdListener(new AdListener() {

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Timber.d("WakeUp/Ad/ google error %s", errorCode);
                                e.onError(new Throwable("onGoogleAdLoadFailed " + errorCode));
                            }

                            @Override
                            public void onAdClicked() {

                            }
                        })
                        .build();
                // A plain request with no targeting or extra options.
                AdRequest.Builder builder = new AdRequest.Builder();

                Timber.d("WakeUp/Ad/ google start loading");
                adLoader.loadAd(builder.build());
            }
        };
    }

    @NonNull
    private NativeAdOptions createOptions() {
        // Mirrors the AdChoices icon for layout direction: top-right for left-to-right layouts and
        // top-left when LayoutUtils.isRtl() is true. It also asks for landscape images.
        return new NativeAdOptions.Builder()
                .setAdChoicesPlacement(
                        LayoutUtils.isRtl() ? NativeAdOptions.ADCHOICES_TOP_LEFT : NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                .build();
    }
}
