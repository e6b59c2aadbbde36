/*
 * Rx consumer that passes any received integer to the manager's try-later handler, which shows an
 * error message.
 */
package mp3.cutter.editor.record.data;

final class ErrorConsumer implements io.reactivex.functions.Consumer {

    private final RecordingManager manager;

    ErrorConsumer(RecordingManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object in) throws Exception {
        manager.handleTryLater((Integer) in);
    }
}
