/*
 * Sends recording errors to Timber at error level; the class only holds a static method.
 */
package mp3.cutter.editor.record;

import timber.log.Timber;

public final class RecordLogger {

    private RecordLogger() {
    }

    public static void logError(String message, Throwable throwable) {
        Timber.e(throwable, message);
    }
}
