/*
 * Adapts a Google Mobile Ads NativeAppInstallAd to AdItem as ContentAdItem does for content ads:
 * headline as title, and body and call to action read from the wrapped ad on each call.
 */
package lib.co.wakeads.models;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class InstallAdItem extends AdItem {
    private final NativeAppInstallAd ad;

    public InstallAdItem(NativeAppInstallAd ad, long timestamp) {
        super(timestamp);
        this.ad = ad;
    }

    @Override
    public CharSequence getTitle() {
        return ad.getHeadline();
    }

    @Override
    public CharSequence getBody() {
        return ad.getBody();
    }

    @Override
    public CharSequence getCallToAction() {
        return ad.getCallToAction();
    }
}
