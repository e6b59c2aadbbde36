/*
 * Robolectric tests of RenneTec's waterfall over the networks in SDKS, driven by StandInAds: each
 * test loads, runs the main looper, shows, and reads which network's ad is up. setUp clears the
 * listener and initialises again from rennetec.json before every test, and tearDown turns every
 * fill back on and closes any open ad, so the no-fill switches never carry from one test to the
 * next.
 */
package com.rennetec;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.google.gson.JsonParser;
import com.rennetec.network.AdResult;
import com.rennetec.network.MoPubAdNetwork;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.ads.StandInAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RenneTecTest {
    /**
     * Order matters: the second test turns off the first five entries and expects the sixth,
     * "flurry", to win, so adding a name ahead of it changes that test.
     */
    private static final String[] SDKS =
            {"facebook", "mopub", "amazon", "applovin", "inmobi", "flurry", "ironsource", "chartboost"};

    @Before
    public void setUp() {
        RenneTec.setAdListener(null);
        RenneTec.init(Robolectric.setupActivity(Activity.class), "rennetec.json");
        // Runs whatever init queued on the main looper, so each test starts from a finished init.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        for (String sdk : SDKS) StandInAds.setNoFill(sdk, false);
        StandInAds.closeShowing();
    }

    /**
     * Returns the name StandInAds reports as showing, or null when none is; both idles are needed
     * because the load results and the show are both delivered through the main looper.
     */
    private String loadAndShow() {
        RenneTec.load();
        ShadowLooper.idleMainLooper();
        RenneTec.showLoadedAd();
        ShadowLooper.idleMainLooper();
        return StandInAds.showing();
    }

    @Test
    public void theFirstNetworkByPriorityThatFillsIsShown() {
        // With every network filling, the highest priority one wins.
        assertEquals("facebook", loadAndShow());
        StandInAds.closeShowing();

        StandInAds.setNoFill("facebook", true);
        StandInAds.setNoFill("mopub", true);
        // amazon and applovin share a priority: the higher price goes first
        assertEquals("applovin", loadAndShow());
    }

    @Test
    public void networksLoadBeforeTheirAdsAreMadeAndInASessionStartedElsewhere() {
        // Loads one network on its own, outside RenneTec, with a minimal config of two unit ids,
        // and checks that its first AdResult reports loaded once the looper has run.
        TestObserver<AdResult> mopub = new MoPubAdNetwork(Robolectric.setupActivity(Activity.class), new JsonParser()
                .parse("{portraitAdUnitId: 'p', landscapeAdUnitId: 'l'}").getAsJsonObject()).load(null).test();
        ShadowLooper.idleMainLooper();
        assertTrue(mopub.values().get(0).isLoaded());

        for (int i = 0; i < 5; i++) StandInAds.setNoFill(SDKS[i], true);
        // A Flurry session begun by other code before the waterfall reaches the "flurry" network;
        // its load must still fill and be shown.
        FlurryAgent.onStartSession(RuntimeEnvironment.getApplication(), "elsewhere");
        assertEquals("flurry", loadAndShow());
    }

    @Test
    public void withNoFillAnywhereTheLoadFails() {
        final List<String> events = new ArrayList<>();
        RenneTec.setAdListener(new AdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed() { events.add("failed"); }
            public void onAdOpened() { events.add("opened"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
        });
        for (String sdk : SDKS) StandInAds.setNoFill(sdk, true);

        assertNull(loadAndShow());
        assertFalse(RenneTec.isLoaded());
        // Exactly one event: the failed load, and showing with nothing loaded adds no opened or
        // closed event.
        assertEquals("[failed]", events.toString());
    }
}
