// Stand-in for the Flurry SDK (com.flurry.android): session events.
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
