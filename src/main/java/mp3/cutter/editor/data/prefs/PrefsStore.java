/*
 * Opens the private preferences file once in the constructor, so getPreferences gives out the same
 * SharedPreferences object on every call; @Singleton lets the graph share one store.
 */
package mp3.cutter.editor.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's shared preferences file, read and written by Settings and RateUsPrefs.
 */
@Singleton
public class PrefsStore {
    private final SharedPreferences preferences;

    @Inject
    public PrefsStore(Context context) {
        this.preferences = context.getSharedPreferences("mp3cutter_prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
