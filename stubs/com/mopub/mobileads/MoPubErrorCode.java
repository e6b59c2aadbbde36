// Stand-in for the MoPub SDK (com.mopub.mobileads): load error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
