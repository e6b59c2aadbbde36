// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): a failed request.
package com.amazon.device.ads;

public class AdError {
}
