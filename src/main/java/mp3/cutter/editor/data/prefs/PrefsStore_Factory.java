/*
 * Builds PrefsStore through its injectable constructor. create only stores the context provider,
 * and newPrefsStore calls that provider's get right before construction, so a Context must be
 * available by then. Each get returns a new PrefsStore, so sharing one store depends on the caller
 * caching the result.
 */
package mp3.cutter.editor.data.prefs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new PrefsStore on every get(), reading the context provider each time.
 */
public final class PrefsStore_Factory implements Factory<PrefsStore> {
    private final Provider<Context> contextProvider;

    public PrefsStore_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PrefsStore get() {
        return newPrefsStore(contextProvider);
    }

    public static PrefsStore_Factory create(Provider<Context> contextProvider) {
        return new PrefsStore_Factory(contextProvider);
    }

    public static PrefsStore newPrefsStore(Provider<Context> contextProvider) {
        return new PrefsStore(contextProvider.get());
    }
}
