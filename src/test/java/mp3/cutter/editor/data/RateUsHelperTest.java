/*
 * Tests when RateUsHelper shows the rate dialog, counting through RateUsPrefs stored in the app's
 * preferences; every call builds fresh objects, so only persisted state matters. Unforced calls
 * prompt on every second call and at most once in 24 hours; forced calls prompt on every fifth and
 * never once the dialog is disabled.
 */
package mp3.cutter.editor.data;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mp3.cutter.editor.data.prefs.PrefsStore;
import mp3.cutter.editor.data.prefs.RateUsPrefs;
import tap.lib.rateus.dialog.RateUsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RateUsHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /** A new helper over new prefs objects each call, so counters only live in the preferences. */
    private boolean prompt(boolean force) {
        return new RateUsHelper(context, prefs()).maybeShowRateDialog(activity, force);
    }

    private RateUsPrefs prefs() {
        return new RateUsPrefs(new PrefsStore(context));
    }

    @Test
    public void everySecondCallPromptsOnceA24Hours() {
        assertFalse(prompt(false));
        assertTrue(prompt(false));
        assertFalse(prompt(false));
        assertFalse(prompt(false));

        // A prompt exactly 24 hours ago counts as long enough, so the next even call prompts.
        prefs().setLastPromptTime(System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertFalse(prompt(false));
        assertTrue(prompt(false));
        // Each of the six unforced calls was counted, prompt or not.
        assertEquals(6, prefs().getCount());
    }

    @Test
    public void forcedCallsPromptEveryFifthAndNoneOnceDisabled() {
        for (int i = 1; i < 5; i++) {
            assertFalse(prompt(true));
        }
        assertTrue(prompt(true));
        // Forced calls leave the unforced counter at zero.
        assertEquals(0, prefs().getCount());

        RateUsDialog.setEnabled(context, false);
        // Clearing the last prompt time rules out the 24-hour spacing as what blocks the disabled
        // calls.
        prefs().setLastPromptTime(0);
        for (int i = 0; i < 5; i++) {
            assertFalse(prompt(true));
        }
        // Five, not ten: the forced count restarted between the fifth-call prompt and these calls,
        // and disabled calls are still counted.
        assertEquals(5, prefs().getRatingCount());
    }
}
