/*
 * Formats millisecond durations as zero-padded minutes and seconds text.
 */
package mp3.cutter.editor.util;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DurationFormatter {

    /**
     * Milliseconds as minutes and seconds, e.g. 83,500 gives "01:23".
     */
    public static String format(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Seconds are what is left after whole minutes, parts of a second are dropped, and minutes
        // have no cap, so 3,723,000 gives "62:03".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
