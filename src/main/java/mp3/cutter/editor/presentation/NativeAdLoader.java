/*
 * Shows the cached native ad in a frame. load asks the ad manager to load, then polls it every 200
 * ms on this object's Handler until it stops loading. Only then is the cache read, so each load
 * call ends in one callback: onAdFailed, or onAdLoaded once the view is in place.
 */
package mp3.cutter.editor.presentation;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import lib.co.wakeads.WakeAds;
import lib.co.wakeads.core.AdManager;
import lib.co.wakeads.models.AdItem;
import mp3.cutter.editor.R;

/**
 * Shows the native ad that WakeAds keeps in the given frame. A load still running is waited for;
 * with no ad once it ends, the callback hears of the failure.
 */
public class NativeAdLoader {

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    private final Activity activity;
    private final FrameLayout frame;
    private final AdLoadCallback callback;
    /**
     * Bound to the looper of the thread that constructs the loader; the retries run there, and
     * that is also where the views are changed.
     */
    private final Handler handler = new Handler();

    public NativeAdLoader(Activity activity, FrameLayout frame, AdLoadCallback callback) {
        this.activity = activity;
        this.frame = frame;
        this.callback = callback;
    }

    public void load() {
        AdManager adManager = WakeAds.getComponent().getAdManager();
        // Starts a load unless the cached ad is still fresh or one is already running.
        adManager.loadAds();
        showWhenLoaded(adManager);
    }

    private void showWhenLoaded(final AdManager adManager) {
        if (adManager.isLoading()) {
            handler.postDelayed(() -> showWhenLoaded(adManager), 200);
            return;
        }
        AdItem ad = adManager.getCachedAd();
        if (ad == null) {
            callback.onAdFailed();
            return;
        }
        // Inflated with the frame as parent for its layout params but not attached, so it is added
        // by hand below.
        View view = activity.getLayoutInflater().inflate(R.layout.native_ad, frame, false);
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.native_ad_body)).setText(ad.getBody());
        ((TextView) view.findViewById(R.id.native_ad_action)).setText(ad.getCallToAction());
        // Clearing the frame first means a second load replaces the previous ad instead of
        // stacking another view.
        frame.removeAllViews();
        frame.addView(view);
        callback.onAdLoaded();
    }
}
