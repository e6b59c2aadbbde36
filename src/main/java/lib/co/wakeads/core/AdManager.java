/*
 * Keeps at most one loaded native ad in memory and fetches a new one on demand. loadAds starts one
 * combined request over the ad sources and stores the first ad that arrives. The subscription
 * field doubles as the in-flight marker and is cleared on success or error, so a later call can
 * retry. Callers read the result through getCachedAd, and it counts as fresh for thirty minutes.
 */
package lib.co.wakeads.core;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import lib.co.wakeads.premium.PremiumStatus;
import lib.co.wakeads.models.AdItem;
import lib.co.wakeads.models.AdKeys;

@Singleton
public final class AdManager {
    private final AdKeys adKeys;
    private final FacebookAdSource facebookSource;
    private final GoogleAdSource googleSource;
    private final PremiumStatus adsPolicy;

    private Disposable subscription;
    private AdItem cachedAd;

    @Inject
    public AdManager(Context applicationContext, AdKeys adKeys, PremiumStatus policy) {
        this.adKeys = adKeys;
        this.facebookSource = new FacebookAdSource(applicationContext);
        this.adsPolicy = policy;
        this.googleSource = new GoogleAdSource(applicationContext, adKeys.getGoogleId());
    }

    public AdItem getCachedAd() {
        return cachedAd;
    }

    public void loadAds() {
        // Skips work for premium users, while a request is in flight, and while a fresh ad is
        // cached. Repeated calls from lifecycle callbacks therefore start at most one request at a
        // time.
        if (adsPolicy.isPremium() || isLoading() || isCacheValid()) return;

        // sources are tried in this order, the first loaded ad is kept
        subscription = Observable.concat(
                facebookSource.load(adKeys.getFacebookId()),
                googleSource.load(),
                facebookSource.load(adKeys.getFacebookFallbackId())
        ).firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<AdItem>() {
                            @Override
                            public void accept(AdItem adItem) {
                                onAdLoaded(adItem);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                onAdError(throwable);
                            }
                        }
                );
    }

    public boolean isLoading() {
        return subscription != null;
    }

    /**
     * Disposing first cancels any in-flight request so its result can't fill the cleared cache.
     * loadAds then runs with an empty cache and isLoading false, so it starts a new request unless
     * the user is premium.
     */
    public void refresh() {
        disposeSubscription();
        clearCache();
        loadAds();
    }

    private void onAdLoaded(AdItem item) {
        cachedAd = item;
        disposeSubscription();
    }

    /**
     * Errors are only logged. The cache keeps whatever ad it held, and clearing the subscription
     * lets the next loadAds try again.
     */
    private void onAdError(Throwable throwable) {
        Timber.d(throwable);
        disposeSubscription();
    }

    private void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    private void clearCache() {
        cachedAd = null;
    }


    /**
     * An ad stamped at t ms stays valid while now − t is below 1,800,000. At t + 1,799,999 it
     * still counts, and at t + 1,800,000 it does not. A null cache is never valid.
     */
    public boolean isCacheValid() {
        return cachedAd != null && (
                System.currentTimeMillis() - cachedAd.getTimestamp() < 30 * 60 * 1000); // half hour
    }


}
