/*
 * Entry point that a host app builds once through Builder. The builder checks the required ad
 * keys, icon id and title id, turns resource ids into a title string and colour values, and passes
 * them to the private constructor. The constructor initialises Joda time, builds the dependency
 * graph into a static component, and has that component fill the two injected fields. After that
 * the instance only forwards onStart, onResume, onPause and reset to the wake-up controller and
 * loadAds to the ad manager, so the host must call these from its own lifecycle callbacks.
 */
package lib.co.wakeads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import net.danlew.android.joda.JodaTimeAndroid;

import javax.inject.Inject;

import lib.co.wakeads.core.AdManager;
import lib.co.wakeads.core.WakeUpController;
import lib.co.wakeads.di.AppModule;
import lib.co.wakeads.di.DaggerWakeAdsComponent;
import lib.co.wakeads.di.WakeAdsComponent;
import lib.co.wakeads.premium.DefaultPremiumStatus;
import lib.co.wakeads.premium.PremiumStatus;
import lib.co.wakeads.models.AdKeys;
import lib.co.wakeads.models.ViewSettings;

public final class WakeAds {

    /**
     * Static so other library classes can reach the graph through getComponent(). It is null until
     * the first WakeAds is built, and each new WakeAds replaces it with a fresh graph.
     */
    private static WakeAdsComponent component;

    @Inject
    WakeUpController wakeUp;
    @Inject
    AdManager adManager;


    private WakeAds(Context context, AdKeys keys, ViewSettings settings, PremiumStatus policy) {
        // Done first so Joda time zone data is set up before any injected object is created.
        JodaTimeAndroid.init(context);

        component = DaggerWakeAdsComponent.builder()
                .appModule(new AppModule(context, keys, settings, policy))
                .build();

        // Fills wakeUp and adManager. Until this returns both fields are null, so no forwarding
        // method may run from inside the constructor.
        getComponent().injectApp(this);
    }

    public void loadAds() {
        adManager.loadAds();
    }

    public static WakeAdsComponent getComponent() {
        return component;
    }

    public void onStart() {
        wakeUp.onStart();
    }

    public void onResume(Activity activity) {
        wakeUp.onResume(activity);
    }

    public void onPause() {
        wakeUp.onPause();
    }

    public void reset() {
        wakeUp.reset();
    }

    public static class Builder {
        private final Context context;
        private AdKeys adKeys;
        private int iconId;
        private int titleId;
        private PremiumStatus policy;

        private int primaryColor;
        private int footerColor;
        private int textAdColor;
        private int backgroundColor;
        private int textBackgroundColor;

        public Builder(Context context) {
            this.context = context;

            // -1 is the unset marker that build() rejects through checkIdSet.
            iconId = -1;
            titleId = -1;
            policy = new DefaultPremiumStatus();

            // These fields hold colour resource ids, not colour values. Only primaryColor has a
            // setter, so the other four always use the library defaults.
            primaryColor = R.color.wakeads_colorPrimary;
            footerColor = R.color.wakeads_colorFooter;
            textAdColor = R.color.wakeads_colorTextAd;
            backgroundColor = R.color.wakeads_colorBackground;
            textBackgroundColor = R.color.wakeads_colorTextBackground;
        }

        public Builder setAdKeys(AdKeys adKeys) {
            this.adKeys = adKeys;
            return this;
        }

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setPrimaryColor(int primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        public Builder setPolicy(PremiumStatus policy) {
            this.policy = policy;
            return this;
        }

        /**
         * All resource ids are resolved here through the context's Resources. An id the app does
         * not contain therefore throws during build rather than when the ad screen opens.
         */
        public WakeAds build() {
            checkNotNull(adKeys, "You have to set AdsKeys!");
            checkIdSet(iconId, "You have to set App Icon ID!");
            checkIdSet(titleId, "You have to set App Title ID!");

            Resources r = context.getResources();
            String title = r.getString(titleId);
            int primary = r.getColor(primaryColor);
            int footer = r.getColor(footerColor);
            int textAd = r.getColor(textAdColor);
            int background = r.getColor(backgroundColor);
            int textBackground = r.getColor(textBackgroundColor);

            ViewSettings settings = new ViewSettings(iconId, title, primary, footer, textAd, background, textBackground);
            return new WakeAds(context, adKeys, settings, policy);
        }

        private void checkNotNull(Object obj, String message) {
            if (obj == null) {
                throw new RuntimeException(message);
            }
        }

        // -1 marks a resource id that was never set
        private void checkIdSet(int id, String message) {
            if (id == -1) {
                throw new RuntimeException(message);
            }
        }

    }

}
