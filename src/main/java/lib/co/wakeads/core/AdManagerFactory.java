/*
 * Creates AdManager instances for the dependency graph by pulling a context, the ad keys and the
 * premium policy from providers. get(), createManager() and newInstance() each build a new
 * AdManager every time they run, while create() only wraps the providers.
 */
package lib.co.wakeads.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.co.wakeads.premium.PremiumStatus;
import lib.co.wakeads.models.AdKeys;

public final class AdManagerFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AdKeys> keysProvider;
    private final Provider<PremiumStatus> policyProvider;

    public AdManagerFactory(Provider<Context> contextProvider, Provider<AdKeys> keysProvider, Provider<PremiumStatus> policyProvider) {
        this.contextProvider = contextProvider;
        this.keysProvider = keysProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public Object get() {
        return createManager();
    }

    public AdManager createManager() {
        return newInstance(contextProvider, keysProvider, policyProvider);
    }

    public static AdManager newInstance(Provider<Context> contextProvider, Provider<AdKeys> keysProvider, Provider<PremiumStatus> policyProvider) {
        // Providers are read in constructor argument order, context first, and only when an
        // instance is requested.
        return new AdManager(contextProvider.get(), keysProvider.get(), policyProvider.get());
    }

    public static AdManagerFactory create(Provider<Context> contextProvider, Provider<AdKeys> keysProvider, Provider<PremiumStatus> policyProvider) {
        return new AdManagerFactory(contextProvider, keysProvider, policyProvider);
    }
}
