/*
 * Drives RecordingManager with a virtual clock and a recorder whose start and stop do nothing. The
 * elapsed-time stream must count only recording seconds, leave out paused ones, and start again
 * from zero after stop and start. The recorder's elapsedTime must follow the same count.
 */
package mp3.cutter.editor.record.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import mp3.cutter.editor.record.model.ElapsedTime;

public class RecordingManagerTest {

    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private long lastSeconds(TestObserver<ElapsedTime> samples) {
        return samples.values().get(samples.valueCount() - 1).seconds;
    }

    @Test
    public void timerSkipsPausedSecondsAndRestartsFromZero() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        // Overriding start and stop keeps the test away from any audio device.
        AudioRecorder recorder = new AudioRecorder(null) {
            @Override public void start() { }
            @Override public void stop() { }
        };
        RecordingManager manager = new RecordingManager(null, recorder, new ElapsedReporter(), null);
        TestObserver<ElapsedTime> samples = manager.getSampleStream().test();

        manager.start();
        assertTrue(manager.isRecording());
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        manager.pause();
        assertFalse(manager.isRecording());
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        manager.resume();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // 2 s before the pause plus 1 s after the resume gives 3. The 3 paused seconds are not
        // counted.
        assertEquals(3, lastSeconds(samples));
        assertEquals(3, recorder.elapsedTime.seconds);

        manager.stop();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        manager.start();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(1, lastSeconds(samples));
        // The four samples are 1, 2 and 3 from the first run and 1 after the restart. That means
        // nothing was emitted while paused or between stop and start.
        assertEquals(4, samples.valueCount());
    }
}
