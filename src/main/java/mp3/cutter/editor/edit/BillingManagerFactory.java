/*
 * Supplies BillingManager instances to the dependency injection graph, resolving a Context and
 * Settings from their providers on each get() call.
 */
package mp3.cutter.editor.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.prefs.Settings;

public final class BillingManagerFactory implements Factory<BillingManager> {
    private final Provider<Context> contextProvider;
    private final Provider<Settings> storeProvider;

    public BillingManagerFactory(Provider<Context> contextProvider, Provider<Settings> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public BillingManager get() {
        return provideBillingManager(contextProvider, storeProvider);
    }

    public static BillingManagerFactory create(Provider<Context> contextProvider, Provider<Settings> storeProvider) {
        return new BillingManagerFactory(contextProvider, storeProvider);
    }

    /**
     * Builds a new BillingManager on every call. Its constructor creates and initializes its own
     * billing processor, so each call here also starts that initialization.
     */
    public static BillingManager provideBillingManager(Provider<Context> contextProvider, Provider<Settings> storeProvider) {
        return new BillingManager(contextProvider.get(), storeProvider.get());
    }
}
