// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): registers the app key (any key).
package com.amazon.device.ads;

public final class AdRegistration {
    /**
     * The key is ignored in this stub, whereas the Amazon SDK registers it for the app's ad
     * requests.
     */
    public static void setAppKey(String key) {
    }
}
