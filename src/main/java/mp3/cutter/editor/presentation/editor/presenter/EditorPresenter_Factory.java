/*
 * Dagger's factory for EditorPresenter: the three providers are stored as given, and each get()
 * pulls one router, interactor and analytics instance and builds a new presenter from them, so
 * instance sharing depends only on how those providers are scoped.
 */
package mp3.cutter.editor.presentation.editor.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * Each get() builds a new EditorPresenter from the three providers.
 */
public final class EditorPresenter_Factory implements Factory<EditorPresenter> {
    private final Provider<AudioEditor> routerProvider;
    private final Provider<mp3.cutter.editor.edit.EditorPresenter> interactorProvider;
    private final Provider<CompositeAnalytics> analyticsProvider;

    public EditorPresenter_Factory(Provider<AudioEditor> routerProvider,
                                   Provider<mp3.cutter.editor.edit.EditorPresenter> interactorProvider,
                                   Provider<CompositeAnalytics> analyticsProvider) {
        this.routerProvider = routerProvider;
        this.interactorProvider = interactorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public EditorPresenter get() {
        // Arguments are fetched in constructor order, one provider call each.
        return new EditorPresenter(routerProvider.get(), interactorProvider.get(), analyticsProvider.get());
    }

    /**
     * Static form of the constructor, with no caching.
     */
    public static EditorPresenter_Factory create(Provider<AudioEditor> routerProvider,
                                                 Provider<mp3.cutter.editor.edit.EditorPresenter> interactorProvider,
                                                 Provider<CompositeAnalytics> analyticsProvider) {
        return new EditorPresenter_Factory(routerProvider, interactorProvider, analyticsProvider);
    }
}
