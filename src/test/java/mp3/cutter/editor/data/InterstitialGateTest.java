/*
 * Tests the back path from the play screen through a real PlayPresenter, InterstitialGate and
 * RenneTec over the StandInAds networks. A Cicerone navigator counts Back commands in backs, so
 * each test can tell whether leaving happened at once or waited for the ad to close. The gate is
 * one field shared by every presenter built in a test, so its last-shown time carries from one
 * leave to the next.
 */
package mp3.cutter.editor.data;

import android.app.Activity;
import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.rennetec.RenneTec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import mp3.cutter.editor.data.prefs.PrefsStore;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import standin.ads.StandInAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Leaving the play screen: the interstitial job through PlayPresenter, InterstitialGate, RenneTec
 * and the stand-in networks.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialGateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final InterstitialGate gate = new InterstitialGate();
    /**
     * Back commands the navigator has seen; JUnit builds a new test instance for each test, so it
     * starts at zero.
     */
    private int backs;

    @Before
    public void setUp() {
        StandInAds.closeShowing();
        // A fresh init for every test, with the looper idled so it has finished before the first
        // leave.
        RenneTec.init(Robolectric.setupActivity(Activity.class), "rennetec.json");
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        BillingProcessor.setOwnedProductForTest(null);
        StandInAds.closeShowing();
    }

    private PlayPresenter presenter() {
        AudioEditor router = new AudioEditor();
        // The navigator set here receives the commands the AudioEditor router sends, and only Back
        // is counted.
        Cicerone.create(router).getNavigatorHolder().setNavigator(commands -> {
            for (Command command : commands) if (command instanceof Back) backs++;
        });
        return new PlayPresenter(router, gate, new BillingManager(context, new Settings(new PrefsStore(context))));
    }

    private void leave(PlayPresenter presenter) {
        presenter.handleBackPressed();
        // Idling lets a show, or a back posted to the main looper, happen before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLoadedAdShowsOnceAMinuteAndTheNextLoadFollowsItsClose() throws Exception {
        PlayPresenter presenter = presenter();

        leave(presenter); // nothing loaded yet: back at once, a load starts
        assertEquals(1, backs);
        assertNull(StandInAds.showing());
        assertTrue(RenneTec.isLoaded());

        leave(presenter); // loaded and no ad for over a minute: the ad shows, back waits for its close
        assertEquals("facebook", StandInAds.showing());
        assertEquals(1, backs);
        // closeShowing reports whether an ad was open; closing it is what releases the waiting
        // back and starts the next load.
        assertTrue(StandInAds.closeShowing());
        ShadowLooper.idleMainLooper();
        assertEquals(2, backs);
        assertTrue(RenneTec.isLoaded());

        leave(presenter); // within the minute: no ad
        assertEquals(3, backs);
        assertNull(StandInAds.showing());

        Field lastShown = InterstitialGate.class.getDeclaredField("lastShownTime");
        lastShown.setAccessible(true);
        // Moves the last show 61 seconds into the past, beyond the one-minute spacing, so the next
        // leave shows an ad again.
        lastShown.setLong(gate, System.currentTimeMillis() - 61_000);
        leave(presenter);
        assertEquals("facebook", StandInAds.showing());
    }

    @Test
    public void aPremiumUserLeavesWithoutAnAd() {
        BillingProcessor.setOwnedProductForTest("mp3.cutter.premium");
        PlayPresenter presenter = presenter();
        // An ad is loaded first, so its absence on leaving comes from premium and not from an
        // empty cache.
        RenneTec.load();
        ShadowLooper.idleMainLooper();

        leave(presenter);
        assertEquals(1, backs);
        assertNull(StandInAds.showing());
    }
}
