// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): an ad object.
package com.amazon.device.ads;

public interface Ad {
}
