package lib.co.wakeads.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import lib.co.wakeads.models.AdItem;
import timber.log.Timber;

/**
 * Shared steps of the ad sources: a source that does not answer in time fails, and a failed source
 * ends empty so the next one is tried.
 */
public final class RxUtils {
    private static final long LOAD_TIMEOUT_SECONDS = 30;

    public static ObservableTransformer<AdItem, AdItem> loadTransformer() {
        return upstream -> upstream.timeout(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public static Function<Throwable, ObservableSource<AdItem>> loadFallback() {
        return throwable -> {
            Timber.d("WakeUp/Ad/ source failed: %s", throwable.getMessage());
            return Observable.empty();
        };
    }
}
