/*
 * Dagger factory for RateUsPrefs. create only wraps the store provider and builds nothing. Each
 * get() goes through newRateUsPrefs, which asks the provider for a PrefsStore at that moment and
 * builds a new RateUsPrefs around it, so two get() calls give two distinct objects.
 */
package mp3.cutter.editor.data.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new RateUsPrefs on every get(), reading the store provider each time.
 */
public final class RateUsPrefs_Factory implements Factory<RateUsPrefs> {
    private final Provider<PrefsStore> storeProvider;

    public RateUsPrefs_Factory(Provider<PrefsStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public RateUsPrefs get() {
        return newRateUsPrefs(storeProvider);
    }

    public static RateUsPrefs_Factory create(Provider<PrefsStore> storeProvider) {
        return new RateUsPrefs_Factory(storeProvider);
    }

    public static RateUsPrefs newRateUsPrefs(Provider<PrefsStore> storeProvider) {
        return new RateUsPrefs(storeProvider.get());
    }
}
