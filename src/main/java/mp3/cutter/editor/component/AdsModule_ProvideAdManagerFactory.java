/*
 * Turns the context and PremiumStatus providers into a WakeAds by calling
 * AdsModule.provideAdManager. get reads both providers again on every call and builds a new
 * WakeAds each time, so this class keeps no instance of its own. create only stores the providers,
 * and nothing is built until get.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.co.wakeads.WakeAds;
import lib.co.wakeads.premium.PremiumStatus;

public final class AdsModule_ProvideAdManagerFactory implements Factory<WakeAds> {
    private final Provider<Context> contextProvider;

    private final Provider<PremiumStatus> policyProvider;

    public AdsModule_ProvideAdManagerFactory(Provider<Context> contextProvider, Provider<PremiumStatus> policyProvider) {
        this.contextProvider = contextProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public WakeAds get() {
        return provideInstance(contextProvider, policyProvider);
    }

    public static WakeAds provideInstance(Provider<Context> contextProvider, Provider<PremiumStatus> policyProvider) {
        return proxyProvideAdManager(contextProvider.get(), policyProvider.get());
    }

    public static AdsModule_ProvideAdManagerFactory create(Provider<Context> contextProvider, Provider<PremiumStatus> policyProvider) {
        return new AdsModule_ProvideAdManagerFactory(contextProvider, policyProvider);
    }

    /**
     * Throws a NullPointerException with this message if provideAdManager returns null, so callers
     * never receive null.
     */
    public static WakeAds proxyProvideAdManager(Context context, PremiumStatus policy) {
        return Preconditions.checkNotNull(
                AdsModule.provideAdManager(context, policy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
