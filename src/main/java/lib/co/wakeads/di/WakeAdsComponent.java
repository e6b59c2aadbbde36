/*
 * Dagger component for the library that injects WakeAds and exposes its AdManager, one per
 * component under @Singleton.
 */
package lib.co.wakeads.di;

import dagger.Component;

import javax.inject.Singleton;

import lib.co.wakeads.WakeAds;
import lib.co.wakeads.core.AdManager;

@Singleton
@Component(modules = AppModule.class)
public interface WakeAdsComponent {
    void injectApp(WakeAds app);

    AdManager getAdManager();
}
