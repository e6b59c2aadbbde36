/*
 * Rx side-effect step that forwards each ElapsedTime sample to the manager, which stores it on the
 * active recorder.
 */
package mp3.cutter.editor.record.data;

import mp3.cutter.editor.record.model.ElapsedTime;

final class SampleConsumer implements io.reactivex.functions.Consumer {

    private final RecordingManager manager;

    SampleConsumer(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object input) {
        manager.onSample((ElapsedTime) input);
    }
}
