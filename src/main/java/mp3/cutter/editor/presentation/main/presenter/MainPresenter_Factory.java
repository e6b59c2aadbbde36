/*
 * Builds MainPresenter for the DI graph. create wraps five providers, and each get() asks every
 * provider for a value and passes them to the constructor in its parameter order. The providers
 * decide whether those values are new or shared; the factory keeps nothing but the providers
 * themselves.
 */
package mp3.cutter.editor.presentation.main.presenter;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * Creates a new presenter on every get(); the main subcomponent keeps one.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    /**
     * Supplies the AudioEditor that MainPresenter keeps as its router.
     */
    private final Provider<AudioEditor> appProvider;

    private final Provider<Map<Integer, AudioListPresenter>> presentersProvider;

    private final Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider;

    /**
     * This provider and the billing one are still called on every get(), because the constructor
     * takes both values.
     */
    private final Provider<InterstitialGate> interstitialGateProvider;

    private final Provider<BillingManager> billingManagerProvider;

    public MainPresenter_Factory(Provider<AudioEditor> appProvider,
                                 Provider<Map<Integer, AudioListPresenter>> presentersProvider,
                                 Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider,
                                 Provider<InterstitialGate> interstitialGateProvider,
                                 Provider<BillingManager> billingManagerProvider) {
        this.appProvider = appProvider;
        this.presentersProvider = presentersProvider;
        this.ringtoneMenuHandlerProvider = ringtoneMenuHandlerProvider;
        this.interstitialGateProvider = interstitialGateProvider;
        this.billingManagerProvider = billingManagerProvider;
    }

    @Override
    public MainPresenter get() {
        // The argument order must match MainPresenter's constructor exactly: router, list
        // presenters map, menu handler, interstitial gate, billing manager.
        return new MainPresenter(appProvider.get(), presentersProvider.get(), ringtoneMenuHandlerProvider.get(),
                interstitialGateProvider.get(), billingManagerProvider.get());
    }

    public static MainPresenter_Factory create(Provider<AudioEditor> appProvider,
                                               Provider<Map<Integer, AudioListPresenter>> presentersProvider,
                                               Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider,
                                               Provider<InterstitialGate> interstitialGateProvider,
                                               Provider<BillingManager> billingManagerProvider) {
        // Unlike the helper factories, which share one instance, this returns a new factory on
        // each call, holding the given providers.
        return new MainPresenter_Factory(appProvider, presentersProvider, ringtoneMenuHandlerProvider,
                interstitialGateProvider, billingManagerProvider);
    }
}
