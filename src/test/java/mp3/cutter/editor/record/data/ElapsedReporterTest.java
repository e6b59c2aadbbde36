/*
 * Checks that toElapsedTime splits 14347 seconds into 3 h, 59 min and 7 s, and gives the duration
 * in milliseconds, 14347000.
 */
package mp3.cutter.editor.record.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mp3.cutter.editor.record.model.ElapsedTime;

public class ElapsedReporterTest {

    @Test
    public void splitsSecondsIntoHoursMinutesSeconds() {
        ElapsedTime time = new ElapsedReporter().toElapsedTime(3 * 3600L + 59 * 60 + 7);
        assertEquals(3, time.hours);
        assertEquals(59, time.minutes);
        assertEquals(7, time.seconds);
        assertEquals((3 * 3600L + 59 * 60 + 7) * 1000, time.duration);
    }
}
