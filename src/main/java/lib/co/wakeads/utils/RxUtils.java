/*
 * loadTransformer fails an ad load with a TimeoutException if 30 seconds pass before the first
 * item or between items. loadFallback completes at once with no items.
 */
package lib.co.wakeads.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import lib.co.wakeads.models.AdItem;

/**
 * Shared steps of the ad sources: a source that does not answer in time fails, and a failed source
 * ends empty so the next one is tried.
 */
public final class RxUtils {
    private static final long LOAD_TIMEOUT_SECONDS = 30;

    public static ObservableTransformer<AdItem, AdItem> loadTransformer() {
        return upstream -> upstream.timeout(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public static Observable<AdItem> loadFallback() {
        return Observable.empty();
    }
}
