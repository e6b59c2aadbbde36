/*
 * Sends intents to AudioRecordService: one starts it as a foreground service, one carrying
 * RecordNotifier.ACTION_STOP asks it to stop. A failed take shows a long toast and then sends that
 * same stop.
 */
package mp3.cutter.editor.record.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import javax.inject.Inject;
import javax.inject.Singleton;

import mp3.cutter.editor.R;
import mp3.cutter.editor.record.data.AudioRecordService;
import mp3.cutter.editor.record.data.RecordNotifier;

/**
 * The app side of the recorder: starts and stops AudioRecordService and shows a failed recording.
 */
@Singleton
public class RecordingView {

    private final Context context;

    @Inject
    public RecordingView(Context context) {
        this.context = context;
    }

    public void startRecording() {
        // On API 26 and up ContextCompat calls startForegroundService, below that plain
        // startService, so the start works while the app is not in the foreground.
        ContextCompat.startForegroundService(context, new Intent(context, AudioRecordService.class));
    }

    public void stopRecording() {
        // The stop is a startService call with an action, so it reaches the running service's
        // onStartCommand instead of starting a separate component.
        context.startService(new Intent(context, AudioRecordService.class)
                .setAction(RecordNotifier.ACTION_STOP));
    }

    /**
     * Ends the failed take (its notification goes away) and tells the user.
     */
    public void onRecordingFailed() {
        Toast.makeText(context, R.string.record_failed, Toast.LENGTH_LONG).show();
        stopRecording();
    }
}
