/*
 * Coordinates one recorder with a timer that ticks once a second. start begins recording and
 * builds a timer stream. That stream counts only the ticks that arrive while not paused, converts
 * each count to an ElapsedTime, stores it on the recorder and publishes it to the sample stream.
 * pause and resume flip a flag that the timer thread reads, and stop cancels both the timer and
 * the recorder. The recorder reports failures back through the RecordCallback methods.
 */
package mp3.cutter.editor.record.data;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Singleton;

import mp3.cutter.editor.R;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.record.RecordLogger;
import mp3.cutter.editor.record.model.ElapsedTime;
import mp3.cutter.editor.record.view.RecordingView;

@Singleton
public class RecordingManager implements RecordCallback {

    /**
     * Starts as true, so isRecording is false before the first start; it is an atomic flag because
     * the timer filter reads it on a computation thread while callers set it elsewhere.
     */
    private final AtomicBoolean paused = new AtomicBoolean(true);

    private final BaseRecorder recorder;
    private final AudioRecorder audioRecorder;

    private final AudioEditor messenger;
    private final ElapsedReporter reporter;
    private final RecordingView view;

    private final PublishRelay<ElapsedTime> sampleSubject;

    private boolean started = false;

    private Disposable timerSubscription;
    private AtomicLong elapsedCounter;

    @Inject
    public RecordingManager(AudioEditor messenger, AudioRecorder audioRecorder,
            ElapsedReporter reporter, RecordingView view) {
        this.messenger = messenger;
        this.audioRecorder = audioRecorder;
        this.reporter = reporter;
        this.view = view;
        sampleSubject = PublishRelay.create();

        audioRecorder.setListener(this);
        this.recorder = audioRecorder;
    }

    public void start() {
        if (started) {
            return;
        }
        startRecording();
    }

    private void startRecording() {
        recorder.start();
        started = true;
        paused.set(false);
        scheduleTimer();
    }

    private void scheduleTimer() {
        cancelTimer();
        // Each schedule starts a fresh counter at zero, so incrementElapsed works only after a
        // start. Example: 3 running ticks, then 2 paused ticks, then 1 more running tick leave the
        // counter at 4.
        elapsedCounter = new AtomicLong(0);
        // One tick per second; ticks while paused are skipped, so the counter holds elapsed seconds
        timerSubscription =
                Flowable.interval(1000L, TimeUnit.MILLISECONDS,
                        Schedulers.computation())
                        .filter(new NotPausedFilter(this))
                        .map(new ElapsedCounterMapper(this))
                        .observeOn(Schedulers.single())
                        .map(ProgressMapper.create(reporter))
                        .onBackpressureLatest()
                        .doOnNext(new SampleConsumer(this))
                        .subscribe(sampleSubject, TimerErrorConsumer.instance);
    }

    final boolean isNotPaused(Long tick) throws Exception {
        return !paused.get();
    }

    final Long incrementElapsed(Long tick) throws Exception {
        return elapsedCounter.incrementAndGet();
    }

    final void onSample(ElapsedTime sample) {
        applyElapsedTime(sample);
    }

    private void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    static final void logTimerError(Throwable error) throws Exception {
        RecordLogger.logError("Timer", error);
    }

    private void applyElapsedTime(ElapsedTime elapsedTime) {
        if (recorder != null) {
            recorder.setElapsedTime(elapsedTime);
        }
    }

    public void stop() {
        cancelTimer();
        if (recorder != null) {
            recorder.stop();
        }
        paused.set(true);
        started = false;
    }

    /**
     * The flag is set before the recorder pauses, so ticks arriving from then on are dropped;
     * neither pause nor resume checks started.
     */
    public void pause() {
        paused.set(true);
        recorder.pause();
    }

    public void resume() {
        paused.set(false);
        recorder.resume();
    }

    public boolean hasActiveRecorder() {
        return recorder != null && recorder.isRecording();
    }

    /**
     * Reflects only the pause flag: true from start until pause or stop, whatever the recorder
     * itself reports, unlike hasActiveRecorder.
     */
    @Override
    public boolean isRecording() {
        return recorder != null && !paused.get();
    }

    /**
     * Returns the relay itself; subscribers get only the samples emitted after they subscribe, and
     * the stream never ends or errors.
     */
    public Observable<ElapsedTime> getSampleStream() {
        return sampleSubject;
    }

    public Observable<byte[]> getAudioStream() {
        return recorder.getAudioStream();
    }

    /**
     * Only clears started, so the next start calls startRecording again, which restarts the
     * recorder and reschedules the timer.
     */
    @Override
    public void onError(Throwable error) {
        started = false;
    }

    /**
     * Only code 0 is acted on, and any other code is ignored. Single.just subscribed on the main
     * thread makes handleTryLater, which shows a message and updates the view, run on that thread.
     */
    @Override
    public void onErrorCode(int errCode) {
        if (errCode == 0) {
            Single.just(0)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorConsumer(this));
        }
    }

    final void handleTryLater(Integer in) throws Exception {
        messenger.showMessage(R.string.try_later_error);
        view.onRecordingFailed();
    }
}
