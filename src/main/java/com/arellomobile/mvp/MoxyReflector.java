/*
 * Maps presenter classes to objects that supply their view states, and screen classes to lists of
 * presenter binders, both filled once by the static block when the class loads. getViewState looks
 * up a provider and asks it for a view state, while getPresenterBinders returns the stored list as
 * it is. Lookup is by exact Class key, so a subclass of a registered class finds nothing.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What Moxy's annotation processor would generate: each presenter's view state provider and each
 * screen's presenter binders. Moxy looks this class up by name at run time.
 */
public final class MoxyReflector {

    /**
     * Keyed by presenter class and private, so the static block is its only writer and it never
     * changes once the class is initialised.
     */
    private static final Map<Class<?>, ViewStateProvider> VIEW_STATE_PROVIDERS = new HashMap<>();
    /**
     * Each screen maps to a one-element list from Arrays.asList, which is fixed-size, so callers
     * can't add or remove binders.
     */
    private static final Map<Class<?>, List<Object>> PRESENTER_BINDERS = new HashMap<>();

    static {
        VIEW_STATE_PROVIDERS.put(mp3.cutter.editor.presentation.main.presenter.MainPresenter.class,
                new mp3.cutter.editor.presentation.main.presenter.MainViewStateProvider());
        VIEW_STATE_PROVIDERS.put(mp3.cutter.editor.presentation.main.presenter.AudioListPresenter.class,
                new mp3.cutter.editor.presentation.main.presenter.AudioListViewStateProvider());
        PRESENTER_BINDERS.put(mp3.cutter.editor.presentation.main.ui.MainFragment.class,
                Arrays.<Object>asList(new mp3.cutter.editor.presentation.main.ui.MainFragment_PresenterBinder()));
        PRESENTER_BINDERS.put(mp3.cutter.editor.presentation.main.ui.AudioFragment.class,
                Arrays.<Object>asList(new mp3.cutter.editor.presentation.main.ui.AudioFragment_PresenterBinder()));
        VIEW_STATE_PROVIDERS.put(mp3.cutter.editor.presentation.play.presenter.PlayPresenter.class,
                new mp3.cutter.editor.presentation.play.presenter.PlayPresenterFactory());
        PRESENTER_BINDERS.put(mp3.cutter.editor.presentation.play.ui.PlayFragment.class,
                Arrays.<Object>asList(new mp3.cutter.editor.presentation.play.ui.PlayFragment_PresenterBinder()));
        VIEW_STATE_PROVIDERS.put(mp3.cutter.editor.presentation.editor.presenter.EditorPresenter.class,
                new mp3.cutter.editor.presentation.editor.presenter.EditorViewStateProvider());
        VIEW_STATE_PROVIDERS.put(mp3.cutter.editor.presentation.editor.presenter.EditorActionsPresenter.class,
                new mp3.cutter.editor.presentation.editor.presenter.EditorActionsViewStateProvider());
        PRESENTER_BINDERS.put(mp3.cutter.editor.presentation.editor.ui.EditorFragment.class,
                Arrays.<Object>asList(new mp3.cutter.editor.presentation.editor.ui.EditorFragment_PresenterBinder()));
    }

    /**
     * An unregistered presenter class gets null rather than an exception; otherwise every call
     * asks the provider again.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = VIEW_STATE_PROVIDERS.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    /**
     * Returns null for an unregistered screen class, otherwise the shared list itself.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return PRESENTER_BINDERS.get(delegated);
    }

    /**
     * Returns null for every class, since no strategies are registered.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return null;
    }
}
