/*
 * Dagger factory for Settings. create stores the provider and builds nothing. Each get() goes
 * through newSettings, which pulls a PrefsStore from the provider at that moment and wraps it in a
 * fresh Settings, so repeated calls never return the same object.
 */
package mp3.cutter.editor.data.prefs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new Settings on every get(), reading the store provider each time.
 */
public final class Settings_Factory implements Factory<Settings> {
    private final Provider<PrefsStore> storeProvider;

    public Settings_Factory(Provider<PrefsStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    @Override
    public Settings get() {
        return newSettings(storeProvider);
    }

    public static Settings_Factory create(Provider<PrefsStore> storeProvider) {
        return new Settings_Factory(storeProvider);
    }

    public static Settings newSettings(Provider<PrefsStore> storeProvider) {
        return new Settings(storeProvider.get());
    }
}
