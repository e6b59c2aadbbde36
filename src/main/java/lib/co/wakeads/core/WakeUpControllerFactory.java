/*
 * Creates WakeUpController instances for the dependency graph from an AdManager provider and a
 * ViewSettings provider. Both are read each time get(), createController() or newInstance() runs,
 * while create() only stores the providers. Each call yields a new controller that runs reset() in
 * its constructor.
 */
package lib.co.wakeads.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.co.wakeads.models.ViewSettings;

public final class WakeUpControllerFactory implements Factory {
    private final Provider<AdManager> adManagerProvider;
    private final Provider<ViewSettings> viewSettingsProvider;

    public WakeUpControllerFactory(Provider<AdManager> adManagerProvider, Provider<ViewSettings> viewSettingsProvider) {
        this.adManagerProvider = adManagerProvider;
        this.viewSettingsProvider = viewSettingsProvider;
    }

    @Override
    public Object get() {
        return createController();
    }

    public WakeUpController createController() {
        return newInstance(adManagerProvider, viewSettingsProvider);
    }

    public static WakeUpController newInstance(Provider<AdManager> adManagerProvider, Provider<ViewSettings> viewSettingsProvider) {
        // AdManager is fetched before ViewSettings, matching the constructor's argument order.
        return new WakeUpController(adManagerProvider.get(), viewSettingsProvider.get());
    }

    public static WakeUpControllerFactory create(Provider<AdManager> adManagerProvider, Provider<ViewSettings> viewSettingsProvider) {
        return new WakeUpControllerFactory(adManagerProvider, viewSettingsProvider);
    }
}
