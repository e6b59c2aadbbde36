/*
 * Persists three rate-prompt values in the injected PrefsStore's preferences: the last prompt time
 * and two counters. Each getter reads its key afresh on every call and gives 0 when the key was
 * never written. Each setter writes only its own key, so one value can be updated without touching
 * the others.
 */
package mp3.cutter.editor.data.prefs;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * RateUsHelper's counters and last prompt time, kept in the PrefsStore.
 */
@Singleton
public class RateUsPrefs {
    private final PrefsStore store;

    @Inject
    public RateUsPrefs(PrefsStore store) {
        this.store = store;
    }

    public long getLastPromptTime() {
        return store.getPreferences().getLong("rate_last_prompt_time", 0L);
    }

    public void setLastPromptTime(long time) {
        store.getPreferences().edit().putLong("rate_last_prompt_time", time).apply();
    }

    public int getCount() {
        return store.getPreferences().getInt("rate_count", 0);
    }

    public void setCount(int count) {
        store.getPreferences().edit().putInt("rate_count", count).apply();
    }

    public int getRatingCount() {
        return store.getPreferences().getInt("rate_rating_count", 0);
    }

    public void setRatingCount(int count) {
        store.getPreferences().edit().putInt("rate_rating_count", count).apply();
    }
}
