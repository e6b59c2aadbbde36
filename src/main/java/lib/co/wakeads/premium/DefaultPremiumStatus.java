/*
 * Returns false on every call; it keeps no state and checks no purchase.
 */
package lib.co.wakeads.premium;

/**
 * Used when the app sets no policy: every user sees ads.
 */
public class DefaultPremiumStatus implements PremiumStatus {
    @Override
    public boolean isPremium() {
        return false;
    }
}
