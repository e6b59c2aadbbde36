/*
 * Holds the four objects passed to its constructor and returns those same instances from each
 * provides method, so the graph never builds its own Context, AdKeys, ViewSettings or
 * PremiumStatus. The constructor does no null checks. DaggerWakeAdsComponent reads each value
 * once, when the component is built.
 */
package lib.co.wakeads.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import lib.co.wakeads.models.AdKeys;
import lib.co.wakeads.models.ViewSettings;
import lib.co.wakeads.premium.PremiumStatus;

/**
 * What the app hands the library through WakeAds.Builder.
 */
@Module
public class AppModule {
    private final Context context;
    private final AdKeys keys;
    private final ViewSettings settings;
    private final PremiumStatus policy;

    public AppModule(Context context, AdKeys keys, ViewSettings settings, PremiumStatus policy) {
        this.context = context;
        this.keys = keys;
        this.settings = settings;
        this.policy = policy;
    }

    @Provides
    Context provideContext() {
        return context;
    }

    @Provides
    AdKeys provideAdKeys() {
        return keys;
    }

    @Provides
    ViewSettings provideViewSettings() {
        return settings;
    }

    @Provides
    PremiumStatus providePremiumStatus() {
        return policy;
    }
}
