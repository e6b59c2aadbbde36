/*
 * Hands AudioFragmentHelper to the DI graph; create always returns the same INSTANCE, which holds
 * no providers or other state.
 */
package mp3.cutter.editor.presentation.main.ui;

import dagger.internal.Factory;

/**
 * Creates a new helper on every get(); the main subcomponent keeps one for its screens.
 */
public final class AudioFragmentHelper_Factory implements Factory<AudioFragmentHelper> {
    private static final AudioFragmentHelper_Factory INSTANCE = new AudioFragmentHelper_Factory();

    @Override
    public AudioFragmentHelper get() {
        return new AudioFragmentHelper();
    }

    public static AudioFragmentHelper_Factory create() {
        return INSTANCE;
    }
}
