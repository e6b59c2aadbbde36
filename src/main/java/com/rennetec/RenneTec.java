/*
 * Keeps one static list of ad networks that init builds from a JSON asset and sorts. load walks
 * the list one network at a time until one result is loaded, then reports to the AdListener.
 * isLoaded and showLoadedAd scan the same order for the first ready network. Each network's events
 * return through the shared events adapter, which forwards them to whatever AdListener is set at
 * that moment. Call init before load or showLoadedAd, since both see only the networks init added.
 */
package com.rennetec;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennetec.network.AdResult;
import com.rennetec.network.AmazonAdNetwork;
import com.rennetec.network.AppLovinAdNetwork;
import com.rennetec.network.BaseAdNetwork;
import com.rennetec.network.ChartboostAdNetwork;
import com.rennetec.network.FacebookAdNetwork;
import com.rennetec.network.FlurryAdNetwork;
import com.rennetec.network.InMobiAdNetwork;
import com.rennetec.network.IronSourceAdNetwork;
import com.rennetec.network.MoPubAdNetwork;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Interstitials from the networks named in a config asset: loads them by priority (then higher
 * price first) until one has an ad, shows the first ready one and passes the events to the
 * AdListener.
 */
public final class RenneTec {
    /**
     * Static and not synchronized; init clears and refills it, while load walks a copy.
     */
    private static final List<BaseAdNetwork<?>> networks = new ArrayList<>();
    private static AdListener adListener;
    /**
     * Subscription of the running load; init disposes it so a load over the old list can't report
     * after the list is rebuilt.
     */
    private static Disposable loading;

    /**
     * One adapter shared by every network that reads adListener on each event, so a listener set
     * after init still gets events; with none set, events are dropped.
     */
    private static final AdEventListener events = new AdEventListener() {
        @Override
        public void onAdClosed(BaseAdNetwork network) {
            if (adListener != null) adListener.onAdClosed();
        }

        @Override
        public void onAdClicked(BaseAdNetwork network) {
            if (adListener != null) adListener.onAdClicked();
        }

        @Override
        public void onAdDisplayed(BaseAdNetwork network) {
            if (adListener != null) adListener.onAdOpened();
        }

        @Override
        public void onAdShowFailed() {
            if (adListener != null) adListener.onAdFailed();
        }
    };

    public static void init(Activity activity, String configAsset) {
        if (loading != null) loading.dispose();
        networks.clear();
        // Expects a top-level object with a networks array whose entries have network, priority
        // and price fields; if a field is missing, the JSON calls throw unchecked exceptions that
        // the IOException catch below does not stop.
        try (Reader reader = new InputStreamReader(activity.getAssets().open(configAsset), "UTF-8")) {
            for (JsonElement element : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("networks")) {
                JsonObject config = element.getAsJsonObject();
                BaseAdNetwork<?> network = create(activity, config);
                network.setPriority(config.get("priority").getAsInt());
                network.setPrice(config.get("price").getAsInt());
                network.setListener(events);
                networks.add(network);
            }
        } catch (IOException e) {
            // An asset that can't be opened is only logged, which leaves the list empty; load then
            // ends with onAdFailed.
            Timber.e(e);
        }
        // Ascending priority, then higher price first within a priority. Example: (priority 1,
        // price 5), (priority 1, price 9), (priority 0, price 2) sort as the priority-0 entry,
        // then price 9, then price 5.
        Collections.sort(networks, (a, b) -> a.getPriority().equals(b.getPriority())
                ? b.getPrice().compareTo(a.getPrice()) : a.getPriority().compareTo(b.getPriority()));
    }

    /**
     * Picks the class from the network field; applovin is built from the activity alone, the
     * others also get their whole config entry. An unknown name throws out of init, which catches
     * only IOException.
     */
    private static BaseAdNetwork<?> create(Activity activity, JsonObject config) {
        switch (config.get("network").getAsString()) {
            case "amazon": return new AmazonAdNetwork(activity, config);
            case "applovin": return new AppLovinAdNetwork(activity);
            case "chartboost": return new ChartboostAdNetwork(activity, config);
            case "facebook": return new FacebookAdNetwork(activity, config);
            case "flurry": return new FlurryAdNetwork(activity, config);
            case "inmobi": return new InMobiAdNetwork(activity, config);
            case "ironsource": return new IronSourceAdNetwork(activity, config);
            case "mopub": return new MoPubAdNetwork(activity, config);
            default: throw new IllegalArgumentException("Unknown ad network " + config);
        }
    }

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Returns false for an empty list.
     */
    public static boolean isLoaded() {
        for (BaseAdNetwork<?> network : networks) {
            if (network.isReady()) return true;
        }
        return false;
    }

    /**
     * One load at a time; each network is asked only when those before it had no ad.
     */
    public static void load() {
        // While a load is still running this returns at once, so repeated calls never start
        // parallel loads; a finished or disposed load lets a new one begin.
        if (loading != null && !loading.isDisposed()) return;
        // concatMap subscribes to a network only after the previous one's load completes, and
        // firstElement stops the chain at the first loaded result. Example: A fails and B loads,
        // so A's result is filtered out, B's passes and C is never asked. The copy keeps init's
        // clear from changing the list mid-walk.
        loading = Observable.fromIterable(new ArrayList<>(networks))
                .concatMap(network -> network.load(null))
                .filter(AdResult::isLoaded)
                .firstElement()
                .subscribe(result -> {
                    Timber.d("RenneTec/ loaded %s", result.getNetwork().getClass().getSimpleName());
                    if (adListener != null) adListener.onAdLoaded();
                }, error -> {
                    // An error from any network ends the whole walk; later networks are not tried.
                    Timber.e(error);
                    if (adListener != null) adListener.onAdFailed();
                }, () -> {
                    // Reached when every result was filtered out, or the list was empty.
                    if (adListener != null) adListener.onAdFailed();
                });
    }

    /**
     * Shows the first ready network in sorted order; with none ready it does nothing and no
     * callback fires.
     */
    public static void showLoadedAd() {
        for (BaseAdNetwork<?> network : networks) {
            if (network.isReady()) {
                network.show();
                return;
            }
        }
    }
}
