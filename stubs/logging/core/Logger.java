// Stand-in for the logging.core logging library: hands everything on to Timber.
package logging.core;

import timber.log.Timber;

public class Logger {
    public static void debug(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }
}
