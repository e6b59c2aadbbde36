package lib.co.wakeads.core;

import a.b.g_2;
import a.b.m;
import a.b.n;
import a.b.p;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import lib.co.wakeads.utils.LayoutUtils;
import lib.co.wakeads.utils.RxUtils;
import lib.co.wakeads.models.AdItem;
import lib.co.wakeads.models.ContentAdItem;
import lib.co.wakeads.models.InstallAdItem;

/**
 * Loads one Google native ad, content or app-install, for the id fixed at construction.
 */
public final class GoogleAdSource {
    private final Context context;
    private final String adId;

    GoogleAdSource(Context applicationContext, String adId) {
        this.context = applicationContext;
        this.adId = adId;
    }

    public g_2<AdItem> load() {
        return m.a(createSource())
                .q_()
                .a(RxUtils.loadTransformer())
                .b(RxUtils.loadFallback());
    }

    @NonNull
    private p<AdItem> createSource() {
        return new p<AdItem>() {
            @Override
            public void a(final n<AdItem> e) {
                // Both formats are registered, so either kind can come back, each wrapped with its
                // load time.
                AdLoader adLoader = new AdLoader.Builder(context, adId)
                        .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd ad) {
                                f.a.a_2.b("WakeUp/Ad/ google loaded content");
                                e.a(new ContentAdItem(ad, System.currentTimeMillis()));
                            }
                        })
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                f.a.a_2.b("WakeUp/Ad/ google loaded install");
                                e.a(new InstallAdItem(ad, System.currentTimeMillis()));
                            }
                        }).withNativeAdOptions(createOptions())
                        .withAdListener(new AdListener() {

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                f.a.a_2.b("WakeUp/Ad/ google error %s", errorCode);
                                // This is the only failure path; the numeric errorCode is kept in
                                // the message.
                                e.a(new Throwable("onGoogleAdLoadFailed " + errorCode));
                            }

                            @Override
                            public void onAdClicked() {

                            }
                        })
                        .build();
                // A default request with no targeting options.
                AdRequest.Builder builder = new AdRequest.Builder();

                f.a.a_2.b("WakeUp/Ad/ google start loading");
                adLoader.loadAd(builder.build());
            }
        };
    }

    @NonNull
    private NativeAdOptions createOptions() {
        // AdChoices goes top left in RTL layouts and top right otherwise; landscape images are
        // requested.
        return new NativeAdOptions.Builder()
                .setAdChoicesPlacement(
                        LayoutUtils.isRtl() ? NativeAdOptions.ADCHOICES_TOP_LEFT : NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE)
                .build();
    }
}
