// Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad events; the app overrides the ones it needs.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
