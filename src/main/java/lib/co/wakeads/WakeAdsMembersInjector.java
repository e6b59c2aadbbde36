/*
 * Writes the two package-private injected fields of WakeAds from their providers. The static
 * helpers let component code set each field directly with an already obtained instance.
 */
package lib.co.wakeads;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.core.AdManager;
import lib.co.wakeads.core.WakeUpController;

public final class WakeAdsMembersInjector implements MembersInjector<WakeAds> {
  private final Provider<WakeUpController> wakeUpProvider;
  private final Provider<AdManager> adManagerProvider;

  public WakeAdsMembersInjector(Provider<WakeUpController> wakeUpProvider, Provider<AdManager> adManagerProvider) {
    this.wakeUpProvider = wakeUpProvider;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public void injectMembers(WakeAds instance) {
    // Fields are set in a fixed order, controller first, each with its own get() from its
    // provider.
    injectWakeUp(instance, wakeUpProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectWakeUp(WakeAds instance, WakeUpController wakeUp) {
    instance.wakeUp = wakeUp;
  }

  public static void injectAdManager(WakeAds instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
