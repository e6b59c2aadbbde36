/*
 * Rx map step that ignores the tick value and returns the manager's elapsed counter after adding
 * one to it.
 */
package mp3.cutter.editor.record.data;

final class ElapsedCounterMapper implements io.reactivex.functions.Function {

    private final RecordingManager manager;

    ElapsedCounterMapper(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public Object apply(Object input) throws Exception {
        return manager.incrementElapsed((Long) input);
    }
}
