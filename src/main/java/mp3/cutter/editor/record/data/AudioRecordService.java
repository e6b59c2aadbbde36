/*
 * A started, unbound service that owns the foreground recording. onStartCommand picks a branch
 * from the intent's action. Starting puts the service in the foreground, tells RecordingManager to
 * start, and copies each ElapsedTime sample into the notification on the main thread. elapsedTime
 * holds the latest sample so pause and resume can redraw the notification with it, and stopping
 * tears everything down before the service ends itself.
 */
package mp3.cutter.editor.record.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.presentation.MainActivity;
import mp3.cutter.editor.record.model.ElapsedTime;

/**
 * Runs a recording in the foreground under RecordNotifier's notification. An intent without an
 * action starts recording; the notification's actions stop, pause, resume or bring back
 * the app's running screen.
 */
public class AudioRecordService extends Service {

    @Inject
    RecordingManager recordingManager;
    @Inject
    RecordNotifier recordNotifier;

    /**
     * It starts at zero so a pause before the first sample shows a time of zero rather than
     * nothing.
     */
    private ElapsedTime elapsedTime = new ElapsedTime(0, 0, 0, 0);
    private Disposable sampleSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injecting in onCreate makes both fields ready before the first onStartCommand.
        AndroidApplication.getComponent().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as having no action and falls through to the start branch.
        final String action = intent == null ? null : intent.getAction();
        if (RecordNotifier.ACTION_STOP.equals(action)) {
            stopRecording();
        } else if (RecordNotifier.ACTION_PAUSE.equals(action)) {
            recordingManager.pause();
            // The third argument is true here and false on resume; the time shown is the last
            // sample received.
            recordNotifier.showNotification(RecordNotifier.NOTIFY_ID, elapsedTime, true);
        } else if (RecordNotifier.ACTION_RESUME.equals(action)) {
            recordingManager.resume();
            recordNotifier.showNotification(RecordNotifier.NOTIFY_ID, elapsedTime, false);
        } else if (RecordNotifier.ACTION_OPEN_APP.equals(action)) {
            // A service has no task of its own, so NEW_TASK is needed; REORDER_TO_FRONT brings an
            // existing MainActivity forward instead of stacking a new copy.
            startActivity(new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        } else if (!recordingManager.hasActiveRecorder()) {
            startRecording();
        }
        // NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    private void startRecording() {
        elapsedTime = new ElapsedTime(0, 0, 0, 0);
        // The foreground notification goes up, showing zero time, before recording starts.
        startForeground(RecordNotifier.NOTIFY_ID, recordNotifier.buildNotification(elapsedTime, false));
        recordingManager.start();
        sampleSubscription = recordingManager.getSampleStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sample -> {
                    elapsedTime = sample;
                    recordNotifier.showNotification(RecordNotifier.NOTIFY_ID, sample, false);
                });
    }

    private void stopRecording() {
        if (sampleSubscription != null) {
            // The subscription is disposed first so no late sample posts the notification again
            // after cancel().
            sampleSubscription.dispose();
        }
        recordingManager.stop();
        stopForeground(true);
        recordNotifier.cancel();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
