package lib.co.wakeads;

import dagger.MembersInjector;

import lib.co.wakeads.core.AdManager;
import lib.co.wakeads.core.WakeUpController;

public final class WakeAdsMembersInjector implements MembersInjector<WakeAds> {
  public static void injectWakeUp(WakeAds instance, WakeUpController wakeUp) {
    instance.wakeUp = wakeUp;
  }

  public static void injectAdManager(WakeAds instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
