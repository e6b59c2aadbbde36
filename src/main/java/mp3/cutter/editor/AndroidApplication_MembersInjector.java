package mp3.cutter.editor;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.co.wakeads.WakeAds;

public final class AndroidApplication_MembersInjector implements MembersInjector<AndroidApplication> {
    private final Provider<WakeAds> adManagerProvider;

    public AndroidApplication_MembersInjector(Provider<WakeAds> adManagerProvider) {
        this.adManagerProvider = adManagerProvider;
    }

    public static MembersInjector<AndroidApplication> create(Provider<WakeAds> adManagerProvider) {
        return new AndroidApplication_MembersInjector(adManagerProvider);
    }

    @Override
    public void injectMembers(AndroidApplication instance) {
        injectAdManager(instance, adManagerProvider.get());
    }

    public static void injectAdManager(AndroidApplication instance, WakeAds adManager) {
        instance.adManager = adManager;
    }
}
