/*
 * Wraps a Google Mobile Ads NativeContentAd as an AdItem, reading headline, body and call to
 * action from the ad on every call rather than copying them.
 */
package lib.co.wakeads.models;

import com.google.android.gms.ads.formats.NativeContentAd;

public class ContentAdItem extends AdItem {
    private final NativeContentAd ad;

    public ContentAdItem(NativeContentAd ad, long timestamp) {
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
