/*
 * Decides from activity lifecycle calls whether the user was away long enough to be shown a
 * full-screen ad on return. onPause records a timestamp. onStart treats a pause under three
 * seconds as in-app navigation and flags other starts. onResume then opens WakeUpActivity if the
 * flagged pause lasted at least thirty seconds and a fresh ad is cached; otherwise it asks
 * AdManager to load one. The timing assumes calls arrive in onPause, onStart, onResume order.
 */
package lib.co.wakeads.core;

import android.app.Activity;
import android.content.Intent;

import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Singleton;

import lib.co.wakeads.models.ViewSettings;
import lib.co.wakeads.ui.WakeUpActivity;

@Singleton
public final class WakeUpController {
    private static long NOT_SET = -1;

    private final AdManager adManager;
    private final ViewSettings viewSettings;

    private boolean justNavigated;
    private long pausedAt;


    @Inject
    public WakeUpController(AdManager adManager, ViewSettings viewSettings) {
        this.adManager = adManager;
        this.viewSettings = viewSettings;
        reset();
    }

    public void reset() {
        justNavigated = false;
        pausedAt = NOT_SET;
    }

    public void onStart() {
        Timber.d("WakeUp/ onStart - justNavigation: %s", isRecentPause());
        justNavigated = true;

        // If paused at t and started at t + 2,000 ms, the pause is cleared and the flag reset, so
        // onResume shows nothing. If started at t + 5,000, the flag stays set and onResume checks
        // the thirty-second wait.
        if (pausedAt != NOT_SET && isRecentPause()) {
            pausedAt = NOT_SET;
            justNavigated = false;
        }

        if (!adManager.isCacheValid()) {
            adManager.loadAds();
        }
    }

    public void onResume(Activity activity) {
        Timber.d("WakeUp/ onResume %s", justNavigated);
        if (justNavigated) {
            justNavigated = false;
            Timber.d("WakeUp/ onResume state: %s for ads need wait %ss",
                    pausedAt, (30000L - (System.currentTimeMillis() - pausedAt)) / 1000L);

            // A first start after construction or reset has no pause time, so nothing is shown. A
            // pause between three and thirty seconds only clears the timestamp.
            if (pausedAt != NOT_SET) {
                if (isWaitElapsed()) {
                    checkAdsAndRun(activity);
                } else {
                    pausedAt = NOT_SET;
                }
            }
        } else {
            pausedAt = NOT_SET;
        }

    }

    public void onPause() {
        Timber.d("WakeUp/ onPause");
        pausedAt = System.currentTimeMillis();
    }

    private void checkAdsAndRun(Activity activity) {
        Timber.d("WakeUp/ checkAdsAndRun %s", adManager.isCacheValid());

        if (adManager.isCacheValid()) {
            Intent intent = new Intent(activity, WakeUpActivity.class);
            intent.putExtra("settings", viewSettings);
            activity.startActivity(intent);
        } else {
            adManager.loadAds();
        }
    }


    // a pause shorter than 3 seconds counts as navigation inside the app
    private boolean isRecentPause() {
        return System.currentTimeMillis() - pausedAt <
                3000L;
    }

    // the ad is shown only after the app was away for at least 30 seconds
    private boolean isWaitElapsed() {
        return (System.currentTimeMillis() - pausedAt)
                >= 30000L;
    }


}
