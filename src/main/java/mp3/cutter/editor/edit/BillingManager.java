/*
 * Decides whether the user has premium by asking the in-app billing library, and caches the answer
 * in Settings as an ads-enabled flag. The constructor creates the billing processor and
 * initializes it at once. isPremium and isPremiumUser first check that billing is ready. If it is,
 * owned purchases are reloaded and the cached flag may be updated; otherwise the cached flag alone
 * answers. A single optional listener is told when purchase history is restored.
 */
package mp3.cutter.editor.edit;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Singleton;

import lib.co.wakeads.premium.PremiumStatus;
import mp3.cutter.editor.data.prefs.Settings;

@Singleton
public class BillingManager implements BillingProcessor.IBillingHandler, PremiumStatus {

    private static final String TAG = null;

    private final Context context;
    private final Settings store;
    private final BillingProcessor billingProcessor;

    private BillingManager.PremiumListener premiumListener;

    public interface PremiumListener {
        void onPremiumChanged();
    }

    @Inject
    public BillingManager(Context context, Settings store) {
        this.context = context;
        this.store = store;
        this.billingProcessor = BillingProcessor.newBillingProcessor(context, "YOUR_LICENSE_KEY", this);

        billingProcessor.initialize();
    }

    @Override
    public boolean isPremium() {
        return isPremiumUser();
    }

    /**
     * Ready only when the processor is initialized, the billing service is available and one-time
     * purchases are supported. Any exception thrown by these checks counts as not ready.
     */
    public boolean isBillingReady() {
        try {
            boolean isInitialized = billingProcessor.isInitialized();
            Timber.i("BILLING/ isInitialized %s", isInitialized);

            boolean serviceAvailability = BillingProcessor.isIabServiceAvailable(context);
            Timber.i("BILLING/ serviceAvailability %s", serviceAvailability);

            boolean purchaseAvailability = billingProcessor.isOneTimePurchaseSupported();
            Timber.i("BILLING/ purchaseAvailability %s", purchaseAvailability);

            return isInitialized && serviceAvailability && purchaseAvailability;
        } catch (Exception e) {
            Timber.d(e);
            return false;
        }
    }

    public boolean isPremiumUser() {
        if (isBillingReady()) {
            // check if current user has premium
            return checkPremiumPurchased();
        } else {
            // user may have premium, but we can't recheck it
            // store holds this data since billing is available
            return !store.isAdsEnabled();
        }
    }

    public boolean checkPremiumPurchased() {
        boolean isUpgraded = billingProcessor.loadOwnedPurchasesFromGoogle();
        boolean purchased = billingProcessor.isPurchased("mp3.cutter.premium");

        // Both the purchase reload and the product lookup must succeed. Inside this branch
        // isUpgraded is true, so ads are always switched off here and never back on. A failed
        // check therefore leaves an earlier stored false in place, and the fallback keeps
        // reporting premium.
        if (isUpgraded && purchased) {
            // if user is premium, store his setting that he needs no ads.
            store.setAdsEnabled(!isUpgraded);
        }
        Timber.d("BILLING/ Upgraded loaded %s purchased %s", isUpgraded, purchased);
        return isUpgraded && purchased;
    }

    /**
     * Starts the purchase flow for the same product id that checkPremiumPurchased looks up. The
     * returned boolean comes straight from the billing library.
     */
    public boolean purchasePremium(Activity activity) {
        return billingProcessor.purchase(activity, "mp3.cutter.premium");
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Only the listener set last is called; when none is set, the event is dropped.
        if (premiumListener != null) {
            premiumListener.onPremiumChanged();
        }
    }

    public void setPremiumListener(PremiumListener premiumListener) {
        this.premiumListener = premiumListener;
    }
}
