/*
 * An RxJava error consumer for saving recordings that logs the error with the message Save through
 * RecordLogger.
 */
package mp3.cutter.editor.record.data;

import mp3.cutter.editor.record.RecordLogger;

/**
 * A stateless shared instance. Save errors are only logged.
 */
final class SaveErrorConsumer implements io.reactivex.functions.Consumer {

    static final io.reactivex.functions.Consumer instance = new SaveErrorConsumer();

    private SaveErrorConsumer() {
    }

    @Override
    public void accept(Object throwable) {
        // The raw Consumer type accepts any object, and a non-Throwable fails this cast with a
        // ClassCastException.
        RecordLogger.logError("Save", (Throwable) throwable);
    }
}
