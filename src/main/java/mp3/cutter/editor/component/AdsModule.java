/*
 * Builds the app's single WakeAds from string resources, the launcher icon and the graph's
 * PremiumStatus; @Singleton makes AppComponent call this once and share the result.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import lib.co.wakeads.WakeAds;
import lib.co.wakeads.models.AdKeys;
import lib.co.wakeads.premium.PremiumStatus;
import mp3.cutter.editor.R;

@Module
public class AdsModule {

    /**
     * The wake-up ads with the app's icon, title and ad ids; the policy (BillingManager) keeps
     * them from premium users.
     */
    @Provides
    @Singleton
    static WakeAds provideAdManager(Context context, PremiumStatus policy) {
        // The ids are read in the constructor's order of Facebook, Google, then Facebook fallback;
        // swapping them would change which unit is tried at each step.
        return new WakeAds.Builder(context)
                .setAdKeys(new AdKeys(context.getString(R.string.wakeads_facebook_id),
                        context.getString(R.string.wakeads_google_id),
                        context.getString(R.string.wakeads_facebook_fallback_id)))
                .setIconId(R.mipmap.ic_launcher)
                .setTitleId(R.string.app_name)
                .setPolicy(policy)
                .build();
    }
}
