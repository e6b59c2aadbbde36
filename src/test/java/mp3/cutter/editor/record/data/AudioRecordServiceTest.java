/*
 * Records through AudioRecordService with a fake microphone and virtual timers. The test controls
 * how much audio is handed out by releasing semaphore permits, and controls time by advancing a
 * TestScheduler. It records a second, pauses for a second, resumes for a second and stops. It then
 * checks the notification's text and toggle title along the way, and afterwards the saved row, the
 * WAV header and data, and a log entry that mentions voice_recording. Only the two unpaused
 * seconds must end up in the file and the row.
 */
package mp3.cutter.editor.record.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.edit.AudioListManagerTest;
import mp3.cutter.editor.models.AudioItem;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordServiceTest {

    /**
     * 44100 samples a second at 2 bytes each gives 88200 bytes for one second of audio.
     */
    private static final int BYTES_PER_SECOND = 44100 * 2;
    /**
     * Stands in for the computation scheduler, so the recording timer ticks only when the test
     * advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private final Semaphore chunks = new Semaphore(0);
    private final AtomicInteger served = new AtomicInteger();
    /**
     * Counts every read, including empty ones, while served counts only reads that returned a
     * chunk.
     */
    private final AtomicInteger reads = new AtomicInteger();
    private AudioRecordService service;

    @Before
    public void setUp() throws Exception {
        AudioListManagerTest.closeAppDb();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        ShadowAudioRecord.clearSource();
    }

    /** The microphone: hands out 0.1 s of square tone for each permit the test releases. */
    private final ShadowAudioRecord.AudioRecordSource mic = new ShadowAudioRecord.AudioRecordSource() {
        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            reads.incrementAndGet();
            try {
                // Waits at most 10 ms for a permit and otherwise returns 0 bytes, so the recording
                // thread keeps polling instead of blocking for good.
                if (!chunks.tryAcquire(10, TimeUnit.MILLISECONDS)) return 0;
            } catch (InterruptedException e) {
                return 0;
            }
            // A chunk is 8820 bytes, a tenth of a second, unless the caller's buffer is smaller.
            int length = Math.min(size, BYTES_PER_SECOND / 10);
            for (int i = 0; i < length; i += 2) {
                // Only the high byte of each little-endian 16-bit sample is written. The wave has
                // a period of 100 samples: 50 at 0x20, then 50 at -0x20.
                data[offset + i + 1] = (byte) ((i / 2) % 100 < 50 ? 0x20 : -0x20);
            }
            served.incrementAndGet();
            return length;
        }
    };

    private void send(String action) {
        service.onStartCommand(new Intent(action), 0, 1);
    }

    /** One second of microphone (ten chunks, taken and handled), then one timer tick. */
    private void recordASecond() throws InterruptedException {
        int target = served.get() + 10;
        chunks.release(10);
        await(() -> served.get() >= target);
        int read = reads.get();
        // A read after the tenth chunk shows that the recorder has finished with that chunk and
        // come back for more, so the data is in before the timer ticks.
        await(() -> reads.get() != read);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Runs the notification update that the tick posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms for up to 10 s of wall-clock time.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private Notification notification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(RecordNotifier.NOTIFY_ID);
    }

    @Test
    public void recordPauseResumeStopSavesWavOfUnpausedTime() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The trampoline runs work meant for the single scheduler at once on the calling thread.
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(mic);
        service = Robolectric.buildService(AudioRecordService.class).create().get();

        // An intent with no action starts the recording.
        send(null);
        recordASecond();
        assertEquals("00:00:01", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Pause", notification().actions[1].title.toString());
        send(RecordNotifier.ACTION_PAUSE);
        assertEquals("Resume", notification().actions[1].title.toString());
        // Audio is still handed out during the pause, but the 2000 ms duration and the 176400-byte
        // data size show it is not kept.
        recordASecond();
        send(RecordNotifier.ACTION_RESUME);
        recordASecond();
        send(RecordNotifier.ACTION_STOP);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(notification());

        List<AudioItem> rows = null;
        // The row appears asynchronously, so the test polls up to 100 times at 50 ms, idling the
        // main looper each time.
        for (int i = 0; i < 100 && (rows == null || rows.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            rows = AppDataBase.getInstance(RuntimeEnvironment.getApplication()).audioItemDao().getAll().blockingFirst();
        }
        assertEquals(1, rows.size());
        assertEquals(2000, rows.get(0).getDuration());
        byte[] wav = Files.readAllBytes(new File(rows.get(0).getPath()).toPath());
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        // "RIFF" sits at byte 0, and "WAVEfmt " at bytes 8 to 15.
        assertEquals("RIFFWAVEfmt ", new String(wav, 0, 4, "US-ASCII") + new String(wav, 8, 8, "US-ASCII"));
        assertEquals(44100, header.getInt(24));
        // The data size at byte 40 has to equal the file length minus the 44-byte header, and here
        // that is 2 × 88200 = 176400.
        assertEquals(wav.length - 44, header.getInt(40));
        assertEquals(2 * BYTES_PER_SECOND, header.getInt(40));
        // Byte 45 is the high byte of the first sample, which the fake microphone set to 0x20.
        assertEquals(0x20, wav[45]);
        assertTrue(ShadowLog.getLogsForTag("YandexMetrica").stream().anyMatch(l -> l.msg.contains("voice_recording")));
    }
}
