/*
 * Robolectric tests of AdManager's fallback across three ad units and its cache lifetime. The io
 * scheduler is swapped for trampoline so loads run inline on the test thread, and idling the main
 * looper delivers their results. tearDown resets the Rx hooks and every unit's no-fill flag, so a
 * test begins with all units filling.
 */
package lib.co.wakeads.core;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import lib.co.wakeads.models.AdItem;
import lib.co.wakeads.models.AdKeys;
import standin.ads.StandInAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Keys StandInAds uses, as network/unit; their unit ids match the AdKeys built in manager().
     */
    private static final String[] UNITS = {"facebook/fb1", "google/g1", "facebook/fb2"};

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        for (String unit : UNITS) StandInAds.setNoFill(unit, false);
    }

    private static AdManager manager() {
        return new AdManager(RuntimeEnvironment.getApplication(), new AdKeys("fb1", "g1", "fb2"), () -> false);
    }

    /**
     * Loads, idles, then reads the cache: null when every unit failed.
     */
    private static AdItem load(AdManager manager) {
        manager.loadAds();
        ShadowLooper.idleMainLooper();
        return manager.getCachedAd();
    }

    @Test
    public void sourcesAreTriedInOrderUntilOneLoads() {
        // Units are tried in the order fb1, g1, fb2: turning off each one in turn moves the result
        // to the next.
        assertEquals("Native ad for placement fb1", load(manager()).getBody());
        StandInAds.setNoFill("facebook/fb1", true);
        assertEquals("Native ad for unit g1", load(manager()).getBody());
        StandInAds.setNoFill("google/g1", true);
        assertEquals("Native ad for placement fb2", load(manager()).getBody());

        StandInAds.setNoFill("facebook/fb2", true);
        AdManager manager = manager();
        // With all three units failing the cache stays empty and the manager reports it is no
        // longer loading.
        assertNull(load(manager));
        assertFalse(manager.isLoading());
    }

    @Test
    public void theAdIsCachedForUnderHalfAnHour() throws Exception {
        AdManager manager = manager();
        AdItem first = load(manager);
        assertSame(first, load(manager));

        // Ages the cached ad by rewriting its private timestamp field: 29 minutes old it is still
        // returned, 30 minutes old a load replaces it, so the limit lies between the two.
        Field timestamp = AdItem.class.getDeclaredField("timestamp");
        timestamp.setAccessible(true);
        timestamp.setLong(first, System.currentTimeMillis() - 29 * 60_000);
        assertSame(first, load(manager));
        timestamp.setLong(first, System.currentTimeMillis() - 30 * 60_000);
        assertNotSame(first, load(manager));

        AdItem second = manager.getCachedAd();
        // refresh replaces even a cached ad that is still fresh.
        manager.refresh();
        ShadowLooper.idleMainLooper();
        assertNotSame(second, manager.getCachedAd());
    }
}
