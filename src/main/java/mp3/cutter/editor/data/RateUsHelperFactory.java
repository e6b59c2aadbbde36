/*
 * Dagger factory for RateUsHelper. get() delegates to createInstance(), which calls the static
 * newInstance(); newInstance() can also be called directly with two providers, and create() builds
 * a factory from the same pair. The factory stores only the providers and holds no RateUsHelper of
 * its own.
 */
package mp3.cutter.editor.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.prefs.RateUsPrefs;

/**
 * Every get() builds a new RateUsHelper, taking Context and RateUsPrefs from their providers at
 * that moment.
 */
public final class RateUsHelperFactory implements Factory<RateUsHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<RateUsPrefs> prefsStoreProvider;

    @Override
    public RateUsHelper get() {
        return createInstance();
    }

    public RateUsHelperFactory(Provider<Context> contextProvider,
                               Provider<RateUsPrefs> prefsStoreProvider) {
        this.contextProvider = contextProvider;
        this.prefsStoreProvider = prefsStoreProvider;
    }

    public RateUsHelper createInstance() {
        return newInstance(this.contextProvider, this.prefsStoreProvider);
    }

    public static RateUsHelper newInstance(Provider<Context> contextProvider,
                                    Provider<RateUsPrefs> prefsStoreProvider) {
        return new RateUsHelper(contextProvider.get(), prefsStoreProvider.get());
    }

    public static RateUsHelperFactory create(Provider<Context> contextProvider,
                                             Provider<RateUsPrefs> prefsStoreProvider) {
        return new RateUsHelperFactory(contextProvider, prefsStoreProvider);
    }
}
