package mp3.cutter.editor.record.data;

/**
 * Lets a timer tick through only while the manager is not paused.
 */
final class NotPausedFilter implements a.b.d.g {

    private final RecordingManager manager;

    NotPausedFilter(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean a(Object long1) throws Exception {
        return manager.isNotPaused((Long) long1);
    }
}
