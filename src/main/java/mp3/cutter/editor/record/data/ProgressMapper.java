/*
 * Rx map step that turns a Long count, as produced by the manager's timer, into an ElapsedTime
 * through the reporter's toElapsedTime.
 */
package mp3.cutter.editor.record.data;

final class ProgressMapper implements io.reactivex.functions.Function {

    private final ElapsedReporter reporter;

    private ProgressMapper(ElapsedReporter reporter) {
        this.reporter = reporter;
    }

    static io.reactivex.functions.Function create(ElapsedReporter reporter) {
        return new ProgressMapper(reporter);
    }

    @Override
    public Object apply(Object input) {
        return reporter.toElapsedTime((Long) input);
    }
}
