/*
 * A stateless converter from a count of seconds to an ElapsedTime.
 */
package mp3.cutter.editor.record.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import mp3.cutter.editor.record.model.ElapsedTime;

/**
 * Turns a count of elapsed seconds into hours, minutes and seconds.
 */
@Singleton
public class ElapsedReporter {

    @Inject
    public ElapsedReporter() {
    }

    public ElapsedTime toElapsedTime(Long elapsedSeconds) {
        // Example: 3725 gives 1 hour, 2 minutes (62 % 60), 5 seconds and 3725000; the count is
        // unboxed, so it must not be null.
        return new ElapsedTime(elapsedSeconds / 3600, elapsedSeconds / 60 % 60, elapsedSeconds % 60,
                elapsedSeconds * 1000);
    }
}
