package mp3.cutter.editor.record.data;

/**
 * Turns the elapsed count into an ElapsedTime through the injected ElapsedReporter.
 */
final class ProgressMapper implements a.b.d.e_2 {

    private final ElapsedReporter reporter;

    private ProgressMapper(ElapsedReporter reporter) {
        this.reporter = reporter;
    }

    static a.b.d.e_2 create(ElapsedReporter reporter) {
        return new ProgressMapper(reporter);
    }

    @Override
    public Object a(Object input) {
        return reporter.toElapsedTime((Long) input);
    }
}
