/*
 * Sets the package-private WakeAds field directly, so it has to be in the same package as
 * AndroidApplication.
 */
package mp3.cutter.editor;

import lib.co.wakeads.WakeAds;

public final class AndroidApplication_MembersInjector {
    public static void injectAdManager(AndroidApplication instance, WakeAds adManager) {
        instance.adManager = adManager;
    }
}
