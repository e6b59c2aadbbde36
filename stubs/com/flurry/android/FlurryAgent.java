// Stand-in for the Flurry SDK (com.flurry.android): the agent; building it starts a session and
// tells the listener on the main looper.
package com.flurry.android;

import android.content.Context;

import standin.ads.StandInAds;

public final class FlurryAgent {
    private static boolean sessionActive;

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void onStartSession(Context context, String apiKey) {
        sessionActive = true;
    }

    public static class Builder {
        private FlurryAgentListener listener;

        /**
         * The flag is ignored here; in Flurry it switches the SDK's logging.
         */
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String apiKey) {
            StandInAds.post(() -> {
                sessionActive = true;
                if (listener != null) listener.onSessionStarted();
            });
        }
    }
}
