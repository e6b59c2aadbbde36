// Stand-in for the Flurry SDK (com.flurry.android.ads): ad error kinds.
package com.flurry.android.ads;

public enum FlurryAdErrorType {
    FETCH, RENDER, CLICK
}
