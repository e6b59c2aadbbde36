/*
 * Shared RxJava error callback that logs each throwable at debug level through Timber without
 * rethrowing it.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorLogConsumer implements Consumer<Throwable> {
    
    
    static final Consumer<Throwable> errorLogger = new ErrorLogConsumer();

    private ErrorLogConsumer() {}
    
    @Override
    public void accept(Throwable t) {
        Timber.d(t);
    }
}
