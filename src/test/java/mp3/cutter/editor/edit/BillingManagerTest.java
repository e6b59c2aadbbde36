/*
 * Tests how BillingManager decides premium: an owned product set through BillingProcessor's test
 * hook is checked first, else the stored ads-enabled setting answers, and a premium purchase once
 * seen is kept for later managers.
 */
package mp3.cutter.editor.edit;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mp3.cutter.editor.data.prefs.PrefsStore;
import mp3.cutter.editor.data.prefs.Settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private BillingManager manager() {
        return new BillingManager(context, new Settings(new PrefsStore(context)));
    }

    @After
    public void noStore() {
        // The test hook is static, so it is cleared after each test.
        BillingProcessor.setOwnedProductForTest(null);
    }

    @Test
    public void withoutBillingTheStoredAdsFlagDecides() {
        assertFalse(manager().isPremiumUser());

        // Written through a separate Settings; the next manager reads it back from the
        // preferences.
        new Settings(new PrefsStore(context)).setAdsEnabled(false);

        assertTrue(manager().isPremiumUser());
    }

    @Test
    public void anOwnedPremiumIsRememberedForWhenBillingIsGone() {
        BillingProcessor.setOwnedProductForTest("mp3.cutter.premium");
        assertTrue(manager().isPremiumUser());

        BillingProcessor.setOwnedProductForTest(null);
        // A new manager with no owned product still reports premium, so the earlier purchase was
        // persisted.
        assertTrue(manager().isPremium());
    }

    @Test
    public void loadedPurchasesWithoutPremiumLeaveAdsOn() {
        BillingProcessor.setOwnedProductForTest("other.product");
        // Owning a product other than the premium one does not count.
        assertFalse(manager().isPremiumUser());
    }
}
