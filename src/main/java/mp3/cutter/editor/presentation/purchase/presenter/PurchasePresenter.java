/*
 * Handles the premium button. It asks BillingManager to start a purchase and, if that does not
 * start, shows a message through the AudioEditor router saying whether premium is already active.
 * It holds no state beyond its two collaborators.
 */
package mp3.cutter.editor.presentation.purchase.presenter;

import android.app.Activity;

import javax.inject.Inject;

import mp3.cutter.editor.R;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * Serves the main screen's premium control.
 */
public class PurchasePresenter extends com.arellomobile.mvp.MvpPresenter<com.arellomobile.mvp.MvpView> {

    private final AudioEditor router;
    private final BillingManager billing;

    @Inject
    public PurchasePresenter(AudioEditor router, BillingManager billing) {
        this.router = router;
        this.billing = billing;
    }

    /**
     * Starts the store's purchase of premium; when the store does not start it, the user is told
     * whether premium is on.
     */
    public void purchase(Activity activity) {
        if (!billing.purchasePremium(activity)) {
            // Example: a premium user whose purchase does not start sees main_premium_active, and
            // anyone else sees main_premium_unpaid.
            router.showMessage(billing.isPremiumUser() ? R.string.main_premium_active : R.string.main_premium_unpaid);
        }
    }
}
