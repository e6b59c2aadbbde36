/*
 * Wires AppModule's values into an AdManager and a WakeUpController, each wrapped in DoubleCheck,
 * so the first get creates the object and later gets return the same instance for this component's
 * life. The Builder needs an AppModule before build. initialize reads the module's four values
 * once into instance providers, and injectApp and getAdManager then draw from the cached
 * providers. A second component gets its own AdManager and controller.
 */
package lib.co.wakeads.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.co.wakeads.WakeAds;
import lib.co.wakeads.WakeAdsMembersInjector;
import lib.co.wakeads.core.AdManager;
import lib.co.wakeads.core.AdManagerFactory;
import lib.co.wakeads.core.WakeUpController;
import lib.co.wakeads.core.WakeUpControllerFactory;
import lib.co.wakeads.models.AdKeys;
import lib.co.wakeads.models.ViewSettings;
import lib.co.wakeads.premium.PremiumStatus;

/**
 * The library's graph: one AdManager and one WakeUpController per component.
 */
public final class DaggerWakeAdsComponent implements WakeAdsComponent {
    private Provider<AdManager> adManagerProvider;

    private Provider<WakeUpController> wakeUpControllerProvider;

    private DaggerWakeAdsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The AdManager provider field must be set before the controller's factory is made, because
     * the controller receives that field; in the reverse order it would receive null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        Provider<Context> contextProvider = InstanceFactory.create(builder.appModule.provideContext());
        Provider<AdKeys> adKeysProvider = InstanceFactory.create(builder.appModule.provideAdKeys());
        Provider<ViewSettings> viewSettingsProvider = InstanceFactory.create(builder.appModule.provideViewSettings());
        Provider<PremiumStatus> policyProvider = InstanceFactory.create(builder.appModule.providePremiumStatus());
        this.adManagerProvider = DoubleCheck.provider(
                (Provider<AdManager>) AdManagerFactory.create(contextProvider, adKeysProvider, policyProvider));
        this.wakeUpControllerProvider = DoubleCheck.provider(
                (Provider<WakeUpController>) WakeUpControllerFactory.create(adManagerProvider, viewSettingsProvider));
    }

    @Override
    public void injectApp(WakeAds app) {
        // Both come from cached providers, so this WakeAds shares its AdManager with every
        // getAdManager caller on this component.
        WakeAdsMembersInjector.injectWakeUp(app, wakeUpControllerProvider.get());
        WakeAdsMembersInjector.injectAdManager(app, adManagerProvider.get());
    }

    @Override
    public AdManager getAdManager() {
        return adManagerProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // A null module throws here at once, so build's check fires only when appModule was
            // never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public WakeAdsComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerWakeAdsComponent(this);
        }
    }
}
