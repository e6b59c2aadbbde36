/*
 * Rx filter that passes a timer tick only while the manager is not paused; the tick value itself
 * is ignored.
 */
package mp3.cutter.editor.record.data;

final class NotPausedFilter implements io.reactivex.functions.Predicate {

    private final RecordingManager manager;

    NotPausedFilter(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean test(Object tick) throws Exception {
        return manager.isNotPaused((Long) tick);
    }
}
