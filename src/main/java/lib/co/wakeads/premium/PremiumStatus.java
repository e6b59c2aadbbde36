/*
 * Single-method policy that reaches AdManager's factory through AppModule.
 */
package lib.co.wakeads.premium;

/**
 * Tells the library whether the user has paid to see no ads.
 */
public interface PremiumStatus {
    boolean isPremium();
}
