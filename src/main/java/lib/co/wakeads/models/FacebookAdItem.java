/*
 * Adapts a Facebook Audience Network NativeAd to AdItem, forwarding its title, body and
 * call-to-action text on each call; the timestamp goes to AdItem unchanged.
 */
package lib.co.wakeads.models;

import com.facebook.ads.NativeAd;

public class FacebookAdItem extends AdItem {
    private final NativeAd ad;

    public FacebookAdItem(NativeAd ad, long timestamp) {
        super(timestamp);
        this.ad = ad;
    }

    @Override
    public CharSequence getTitle() {
        return ad.getAdTitle();
    }

    @Override
    public CharSequence getBody() {
        return ad.getAdBody();
    }

    @Override
    public CharSequence getCallToAction() {
        return ad.getAdCallToAction();
    }
}
