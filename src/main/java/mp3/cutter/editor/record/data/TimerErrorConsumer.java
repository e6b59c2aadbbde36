/*
 * Shared error handler for the recording timer stream; it casts the received value to Throwable
 * and logs it through the manager.
 */
package mp3.cutter.editor.record.data;

final class TimerErrorConsumer implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer instance = new TimerErrorConsumer();

    private TimerErrorConsumer() {
    }

    @Override
    public void accept(Object throwable) throws Exception {
        RecordingManager.logTimerError((Throwable) throwable);
    }
}
