/*
 * Builds EditorActionsPresenter instances for Dagger. create() wraps the five providers in a
 * factory, and every get() asks each provider for an instance and passes the results to the
 * presenter's constructor in the same order. The factory keeps no instance of its own, so two
 * get() calls return two different presenters, even when their collaborators come from shared
 * providers.
 */
package mp3.cutter.editor.presentation.editor.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * Each get() builds a new EditorActionsPresenter from the five providers.
 */
public final class EditorActionsPresenter_Factory implements Factory<EditorActionsPresenter> {
    /**
     * Providers are kept in constructor argument order, and each is queried once per get().
     */
    private final Provider<AudioEditor> routerProvider;
    private final Provider<mp3.cutter.editor.edit.EditorPresenter> interactorProvider;
    private final Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider;
    private final Provider<BillingManager> billingProvider;
    private final Provider<CompositeAnalytics> analyticsProvider;

    /**
     * Stores the providers as given, without calling them; nothing is resolved until get() runs.
     */
    public EditorActionsPresenter_Factory(Provider<AudioEditor> routerProvider,
                                          Provider<mp3.cutter.editor.edit.EditorPresenter> interactorProvider,
                                          Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider,
                                          Provider<BillingManager> billingProvider,
                                          Provider<CompositeAnalytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.ringtoneMenuHandlerProvider = ringtoneMenuHandlerProvider;
        this.billingProvider = billingProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Providers are called left to right, so one that throws stops construction before the later
     * providers are asked and no presenter is returned.
     */
    @Override
    public EditorActionsPresenter get() {
        return new EditorActionsPresenter(routerProvider.get(), interactorProvider.get(),
                ringtoneMenuHandlerProvider.get(), billingProvider.get(), analyticsProvider.get());
    }

    /**
     * Static equivalent of the constructor; it adds no caching, so each call yields a separate
     * factory over the same providers.
     */
    public static EditorActionsPresenter_Factory create(Provider<AudioEditor> routerProvider,
                                                        Provider<mp3.cutter.editor.edit.EditorPresenter> interactorProvider,
                                                        Provider<RingtoneMenuHandler> ringtoneMenuHandlerProvider,
                                                        Provider<BillingManager> billingProvider,
                                                        Provider<CompositeAnalytics> analyticsProvider) {
        return new EditorActionsPresenter_Factory(routerProvider, interactorProvider,
                ringtoneMenuHandlerProvider, billingProvider, analyticsProvider);
    }
}
