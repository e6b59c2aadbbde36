package mp3.cutter.editor.record.data;

/**
 * A stateless shared instance. Timer errors are only logged, never rethrown.
 */
final class TimerErrorConsumer implements a.b.d.d_2 {

    static final a.b.d.d_2 instance = new TimerErrorConsumer();

    private TimerErrorConsumer() {
    }

    @Override
    public void a(Object throwable) throws Exception {
        RecordingManager.logTimerError((Throwable) throwable);
    }
}
