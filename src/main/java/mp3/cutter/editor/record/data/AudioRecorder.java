/*
 * Records from the microphone on a background thread into a WAV file, and also publishes each
 * captured chunk on a relay. start() picks the output file and launches record(), whose loop runs
 * while the volatile recording flag is set; pause() and resume() only flip paused. stop() clears
 * recording, waits for the thread, and then hands the file to RecordingSaver or deletes it. A read
 * or file error ends the loop from inside and is reported through the listener with code 0.
 */
package mp3.cutter.editor.record.data;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

import mp3.cutter.editor.presentation.editor.audio.SoundFile;

/**
 * Records 16-bit mono PCM from the microphone into a WAV file on its own thread. While paused the
 * microphone is still read, but the chunks are dropped. The RIFF header is written on stop.
 */
@Singleton
public class AudioRecorder extends BaseRecorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int HEADER_SIZE = 44;

    private final RecordingSaver saver;
    /**
     * accept is called on the recording thread, so subscribers receive chunks on that thread.
     */
    private final PublishRelay<byte[]> audioStream = PublishRelay.create();

    /**
     * These flags are volatile because other threads write them while the recording thread reads
     * them on every pass of the loop.
     */
    private volatile boolean recording;
    private volatile boolean paused;
    private Thread thread;
    private File file;

    @Inject
    public AudioRecorder(RecordingSaver saver) {
        this.saver = saver;
    }

    @Override
    public void start() {
        // Cleared so that stop() can tell whether any timer sample arrived during this take.
        elapsedTime = null;
        paused = false;
        recording = true;
        file = saver.getOutputFile("wav");
        thread = new Thread(this::record, "AudioRecorder");
        thread.start();
    }

    private void record() {
        // SAMPLE_RATE / 5 is 8820 bytes, which at 2 bytes per mono sample is 4410 samples, or 0.1
        // s; the platform minimum is used when it is larger.
        final int bufferSize = Math.max(SAMPLE_RATE / 5, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord audioRecord = null;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // This truncates any file already at this path before the 44 zero bytes that reserve
            // room for the header are written.
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                audioRecord.startRecording();
                final byte[] buffer = new byte[bufferSize];
                while (recording) {
                    final int read = audioRecord.read(buffer, 0, bufferSize);
                    // A negative result is an AudioRecord error code; it is turned into an
                    // IOException so the outer catch reports it.
                    if (read < 0) {
                        throw new IOException("AudioRecord.read returned " + read);
                    }
                    // Paused chunks are read and thrown away, so the file and the stream hold only
                    // unpaused audio.
                    if (read > 0 && !paused) {
                        out.write(buffer, 0, read);
                        // A copy of exactly the bytes read is sent, because buffer is overwritten
                        // by the next read.
                        audioStream.accept(Arrays.copyOf(buffer, read));
                    }
                }
            } finally {
                // This is in a finally block so even a failed take gets a header that matches the
                // bytes already written.
                writeHeader(out);
            }
        } catch (Exception e) {
            // Clearing recording first makes isRecording() false by the time the listener hears of
            // the error.
            recording = false;
            handleError("AudioRecorder", e);
            listener.onErrorCode(0);
        } finally {
            if (audioRecord != null) {
                // The recorder is released on every path, including a failure in startRecording
                // after the object was created.
                audioRecord.release();
            }
        }
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        // Example: 10 s of audio is 44100 × 2 × 10 = 882000 bytes after the header, so the file is
        // 882044 bytes long and dataSize is 882000.
        final int dataSize = (int) out.length() - HEADER_SIZE;
        out.seek(0);
        out.write(SoundFile.wavHeader(1, SAMPLE_RATE, dataSize));
    }

    /**
     * Waits for the recording thread, then saves the file. A take stopped before the first timer
     * sample has no ElapsedTime and is deleted.
     */
    @Override
    public void stop() {
        // A null thread means no take was started or it was already stopped, so repeated stop()
        // calls do nothing.
        if (thread == null) {
            return;
        }
        recording = false;
        try {
            // Joining makes sure the header has been written before the file is saved or deleted.
            thread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the file is still saved or deleted afterwards.
            Thread.currentThread().interrupt();
        }
        thread = null;
        if (elapsedTime != null) {
            saver.saveRecording(elapsedTime, file);
        } else {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public Observable<byte[]> getAudioStream() {
        return audioStream;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }
}
