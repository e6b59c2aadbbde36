/*
 * Immutable holder for three ad unit id strings set in the constructor; nothing is validated, so
 * null or empty ids pass through unchanged.
 */
package lib.co.wakeads.models;

/**
 * The native ad ids, in the order AdManager tries them: Facebook, Google, Facebook fallback.
 */
public class AdKeys {
    private final String facebookId;
    private final String googleId;
    private final String facebookFallbackId;

    public AdKeys(String facebookId, String googleId, String facebookFallbackId) {
        this.facebookId = facebookId;
        this.googleId = googleId;
        this.facebookFallbackId = facebookFallbackId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getFacebookFallbackId() {
        return facebookFallbackId;
    }
}
