/*
 * A Dagger factory: create() wraps two providers, and get() asks each provider for an instance and
 * passes them to PurchasePresenter's constructor in the same order.
 */
package mp3.cutter.editor.presentation.purchase.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * Creates a new presenter on every get(); the purchase subcomponent keeps one.
 */
public final class PurchasePresenter_Factory implements Factory<PurchasePresenter> {
    private final Provider<AudioEditor> appProvider;

    private final Provider<BillingManager> billingManagerProvider;

    public PurchasePresenter_Factory(Provider<AudioEditor> appProvider, Provider<BillingManager> billingManagerProvider) {
        this.appProvider = appProvider;
        this.billingManagerProvider = billingManagerProvider;
    }

    @Override
    public PurchasePresenter get() {
        // The providers are read on each call rather than in the constructor, so any reuse of
        // instances depends on the providers, not on this class.
        return new PurchasePresenter(appProvider.get(), billingManagerProvider.get());
    }

    public static PurchasePresenter_Factory create(Provider<AudioEditor> appProvider,
                                                   Provider<BillingManager> billingManagerProvider) {
        return new PurchasePresenter_Factory(appProvider, billingManagerProvider);
    }
}
