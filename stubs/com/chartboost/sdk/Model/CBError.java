// Stand-in for the Chartboost SDK (com.chartboost.sdk.Model): load errors.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
