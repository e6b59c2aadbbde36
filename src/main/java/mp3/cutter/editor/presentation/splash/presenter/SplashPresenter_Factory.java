/*
 * A Dagger factory for SplashPresenter: create() stores six providers, one for each constructor
 * argument, and every get() asks each provider for an instance and builds a new presenter from
 * them. Nothing is cached here, so any single-instance behaviour comes from the providers
 * themselves.
 */
package mp3.cutter.editor.presentation.splash.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.co.wakeads.WakeAds;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.MediaStoreRepository;
import mp3.cutter.editor.engine.AudioEditor;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final Provider<AudioEditor> routerProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<BillingManager> billingManagerProvider;
    private final Provider<InterstitialGate> interstitialGateProvider;
    private final Provider<MediaStoreRepository> mediaStoreRepositoryProvider;
    private final Provider<WakeAds> adManagerProvider;

    /**
     * The parameter order is router, settings, billing, interstitial gate, media store, then ads.
     * get() passes the values by position, so this order must stay the same as in
     * SplashPresenter's constructor.
     */
    public SplashPresenter_Factory(Provider<AudioEditor> routerProvider, Provider<Settings> settingsProvider,
            Provider<BillingManager> billingManagerProvider, Provider<InterstitialGate> interstitialGateProvider,
            Provider<MediaStoreRepository> mediaStoreRepositoryProvider, Provider<WakeAds> adManagerProvider) {
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
        this.billingManagerProvider = billingManagerProvider;
        this.interstitialGateProvider = interstitialGateProvider;
        this.mediaStoreRepositoryProvider = mediaStoreRepositoryProvider;
        this.adManagerProvider = adManagerProvider;
    }

    @Override
    public SplashPresenter get() {
        // Every provider is called on each get(), so whether two presenters share a collaborator
        // depends on how that provider is scoped.
        return new SplashPresenter(routerProvider.get(), settingsProvider.get(), billingManagerProvider.get(),
                interstitialGateProvider.get(), mediaStoreRepositoryProvider.get(), adManagerProvider.get());
    }

    /**
     * The static entry used by the generated component; it only forwards to the constructor.
     */
    public static SplashPresenter_Factory create(Provider<AudioEditor> routerProvider,
            Provider<Settings> settingsProvider, Provider<BillingManager> billingManagerProvider,
            Provider<InterstitialGate> interstitialGateProvider,
            Provider<MediaStoreRepository> mediaStoreRepositoryProvider, Provider<WakeAds> adManagerProvider) {
        return new SplashPresenter_Factory(routerProvider, settingsProvider, billingManagerProvider,
                interstitialGateProvider, mediaStoreRepositoryProvider, adManagerProvider);
    }
}
