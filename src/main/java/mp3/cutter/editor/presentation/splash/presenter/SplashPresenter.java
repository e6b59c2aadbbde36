/*
 * Runs once at start-up. For a user whom BillingManager does not report as premium, it asks
 * WakeAds to load ads and calls InterstitialGate so an interstitial starts loading; premium users
 * get neither. It is not a Moxy presenter and keeps no view.
 */
package mp3.cutter.editor.presentation.splash.presenter;

import javax.inject.Inject;

import lib.co.wakeads.WakeAds;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.MediaStoreRepository;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * The start-up step: a user who is not premium gets the wake-up ads and the first interstitial
 * loading while the main screen opens.
 */
public class SplashPresenter {

    private final BillingManager billingManager;
    private final InterstitialGate interstitialGate;
    private final WakeAds adManager;

    @Inject
    public SplashPresenter(AudioEditor router, Settings settings, BillingManager billingManager,
                           InterstitialGate interstitialGate, MediaStoreRepository mediaStoreRepository,
                           WakeAds adManager) {
        this.billingManager = billingManager;
        this.interstitialGate = interstitialGate;
        this.adManager = adManager;
    }

    public void start() {
        // The premium check is made once per start() call; a purchase made later does not undo ads
        // already requested here.
        if (!billingManager.isPremiumUser()) {
            adManager.loadAds();
            // starts the first interstitial load when none is ready
            interstitialGate.canShow();
        }
    }
}
