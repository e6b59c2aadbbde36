/*
 * Hands MainFragmentHelper to the DI graph; create always returns the single stateless INSTANCE,
 * and the component, not this factory, decides whether the built helper is shared.
 */
package mp3.cutter.editor.presentation.main.ui;

import dagger.internal.Factory;

/**
 * Creates a new helper on every get(); the main subcomponent keeps one for its screens.
 */
public final class MainFragmentHelper_Factory implements Factory<MainFragmentHelper> {
    private static final MainFragmentHelper_Factory INSTANCE = new MainFragmentHelper_Factory();

    @Override
    public MainFragmentHelper get() {
        return new MainFragmentHelper();
    }

    public static MainFragmentHelper_Factory create() {
        return INSTANCE;
    }
}
