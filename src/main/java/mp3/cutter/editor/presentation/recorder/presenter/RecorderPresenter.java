/*
 * Relays the record control's start and stop to RecordingView and reports a denied recording
 * permission as a message through the AudioEditor router. It keeps no state and checks no order,
 * so a stop before a start reaches RecordingView unchanged.
 */
package mp3.cutter.editor.presentation.recorder.presenter;

import javax.inject.Inject;

import mp3.cutter.editor.R;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.record.view.RecordingView;

/**
 * Serves the main screen's record control. The recording itself runs in AudioRecordService; its
 * saved item comes back on the router's "editor" channel.
 */
public class RecorderPresenter extends com.arellomobile.mvp.MvpPresenter<com.arellomobile.mvp.MvpView> {

    private final AudioEditor router;
    private final RecordingView recordingView;

    @Inject
    public RecorderPresenter(AudioEditor router, RecordingView recordingView) {
        this.router = router;
        this.recordingView = recordingView;
    }

    public void startRecording() {
        recordingView.startRecording();
    }

    public void stopRecording() {
        recordingView.stopRecording();
    }

    public void onPermissionDenied() {
        // This method only shows the message and starts nothing.
        router.showMessage(R.string.record_permission_denied);
    }
}
