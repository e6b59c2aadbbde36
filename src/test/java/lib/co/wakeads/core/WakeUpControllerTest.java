/*
 * Robolectric tests of the wake-up ad screen as the app wires it: a WakeAds from AdsModule's
 * provider with a real BillingManager, a trampolined io scheduler and an idled main looper.
 * comeBack fakes an absence of a given length by rewriting pausedAt on the private wakeUp object,
 * then runs start and resume and reads which activity was launched. The tests pin the rules down:
 * 31 seconds away shows the screen while 2 or 10 do not, a resume needs an onStart before it,
 * premium users get nothing, and an ad half an hour old is not shown.
 */
package lib.co.wakeads.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import lib.co.wakeads.R;
import lib.co.wakeads.WakeAds;
import lib.co.wakeads.models.ContentAdItem;
import lib.co.wakeads.ui.WakeUpActivity;
import mp3.cutter.editor.component.AdsModule_ProvideAdManagerFactory;
import mp3.cutter.editor.data.prefs.PrefsStore;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.edit.BillingManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WakeUpControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The owned product is set through a static hook, so it is cleared here to keep premium
        // from carrying into the next test.
        BillingProcessor.setOwnedProductForTest(null);
    }

    private WakeAds appWakeAds() {
        // Built the way the app's module builds it, so the premium check goes through
        // BillingManager and Settings over the app's preferences.
        WakeAds ads = AdsModule_ProvideAdManagerFactory.proxyProvideAdManager(context,
                new BillingManager(context, new Settings(new PrefsStore(context))));
        ads.loadAds(); // as the start does
        ShadowLooper.idleMainLooper();
        ads.onStart(); // the app opens: nothing to show
        ads.onResume(activity);
        return ads;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so an inherited field throws
     * NoSuchFieldException.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static Object get(Object target, String field) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(target);
    }

    /** The app is paused, and started and resumed again awayMs later; returns the screen it opens. */
    private Intent comeBack(WakeAds ads, long awayMs) throws Exception {
        // onPause records the pause time; overwriting it afterwards makes the pause look awayMs
        // long.
        ads.onPause();
        set(get(ads, "wakeUp"), "pausedAt", System.currentTimeMillis() - awayMs);
        ads.onStart();
        ads.onResume(activity);
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only launches
        // since the previous one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aUserBackAfterThirtySecondsSeesTheCachedAd() throws Exception {
        WakeAds ads = appWakeAds();
        // Right after setup nothing has been launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(comeBack(ads, 2_000)); // in-app navigation

        Intent intent = comeBack(ads, 31_000);
        assertEquals(WakeUpActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the launched screen from its own intent and checks that it shows the cached ad's
        // title and the app's name, and that the close button finishes it.
        WakeUpActivity screen = Robolectric.buildActivity(WakeUpActivity.class, intent).setup().get();
        assertEquals("Audience Network ad", ((TextView) screen.findViewById(R.id.wakeads_ad_title)).getText().toString());
        assertEquals(context.getString(R.string.app_name),
                ((TextView) screen.findViewById(R.id.wakeads_app_title)).getText().toString());
        screen.findViewById(R.id.wakeads_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPremiumUserSeesNothing() throws Exception {
        BillingProcessor.setOwnedProductForTest("mp3.cutter.premium");
        WakeAds ads = appWakeAds();
        assertNull(comeBack(ads, 31_000));
        // For a premium user no ad is even loaded, not just withheld.
        assertNull(((AdManager) get(ads, "adManager")).getCachedAd());
    }

    @Test
    public void onlyAStartedReturnAfterThirtySecondsWithAFreshAdShows() throws Exception {
        WakeAds ads = appWakeAds();
        AdManager adManager = (AdManager) get(ads, "adManager");
        assertNull(comeBack(ads, 10_000));

        // a resume with no start before it (a dialog on top) drops the pause
        ads.onPause();
        set(get(ads, "wakeUp"), "pausedAt", System.currentTimeMillis() - 31_000);
        ads.onResume(activity);
        ads.onStart();
        ads.onResume(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // an ad of half an hour is not shown; a new one is loaded for the next return
        set(adManager, "cachedAd", new ContentAdItem(new NativeContentAd("old"), System.currentTimeMillis() - 30 * 60_000));
        // The stale ad is dropped on this return, which launches nothing.
        assertNull(comeBack(ads, 31_000));
        assertTrue(adManager.isCacheValid());
        // Any launched intent counts here; the first test checks what the screen shows.
        assertTrue(comeBack(ads, 31_000) != null);
    }
}
