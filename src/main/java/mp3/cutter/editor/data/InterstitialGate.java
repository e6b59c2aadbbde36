/*
 * Decides when RenneTec may show its loaded ad. canShow() needs the ad loaded and more than
 * intervalMillis (one minute) since the last markShown(), and showAd() stamps the time before
 * showing. lastShownTime starts at 0, so the first interval check passes.
 */
package mp3.cutter.editor.data;

import com.rennetec.RenneTec;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class InterstitialGate {

    private long lastShownTime = 0;
    private long intervalMillis = 60 * 1000;

    @Inject
    InterstitialGate() {

    }


    public boolean canShow() {
        // The && short-circuits: if the ad is not loaded, the interval is neither checked nor
        // logged.
        return ensureAdLoaded() && isIntervalElapsed();
    }

    private boolean isIntervalElapsed() {
        Timber.d("You need wait: %s", intervalMillis / 1000 - (System.currentTimeMillis() - lastShownTime) / 1000);
        // Strictly greater, so exactly 60000 ms after the last show still returns false.
        return System.currentTimeMillis() - lastShownTime > intervalMillis;
    }

    private boolean ensureAdLoaded() {
        if (RenneTec.isLoaded()) {
            return true;
        } else {
            // not ready yet: start loading so it can be shown on a later call
            RenneTec.load();
            return false;
        }
    }

    public void showAd() {
        markShown();
        RenneTec.showLoadedAd();
    }

    public void markShown() {
        lastShownTime = System.currentTimeMillis();
    }
}
