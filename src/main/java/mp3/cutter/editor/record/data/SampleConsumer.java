package mp3.cutter.editor.record.data;

import mp3.cutter.editor.record.model.ElapsedTime;

/**
 * Forwards each ElapsedTime sample to the manager, which passes it to the recorder.
 */
final class SampleConsumer implements a.b.d.d_2 {

    private final RecordingManager manager;

    SampleConsumer(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Object input) {
        manager.onSample((ElapsedTime) input);
    }
}
