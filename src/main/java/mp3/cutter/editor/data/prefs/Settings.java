/*
 * Reads and writes two boolean flags in the injected PrefsStore's preferences, one key per flag,
 * read afresh on every call.
 */
package mp3.cutter.editor.data.prefs;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App settings kept in the PrefsStore: whether ads are shown, and the editor's busy flag, which
 * stays set until the editor tutorial has been shown once.
 */
@Singleton
public class Settings {
    private final PrefsStore store;

    @Inject
    public Settings(PrefsStore store) {
        this.store = store;
    }

    public boolean isAdsEnabled() {
        // A key that was never written reads as true, so ads stay on until setAdsEnabled(false)
        // has been stored.
        return store.getPreferences().getBoolean("ads_enabled", true);
    }

    public void setAdsEnabled(boolean enabled) {
        store.getPreferences().edit().putBoolean("ads_enabled", enabled).apply();
    }

    public boolean isBusy() {
        // Also true on a fresh store; only a stored setBusy(false) turns it off.
        return store.getPreferences().getBoolean("busy", true);
    }

    public void setBusy(boolean busy) {
        store.getPreferences().edit().putBoolean("busy", busy).apply();
    }
}
