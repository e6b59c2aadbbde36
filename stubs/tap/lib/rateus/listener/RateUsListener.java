// Stand-in for the tap.lib.rateus rate-us dialog library, written from its callers.
package tap.lib.rateus.listener;

public interface RateUsListener {
    void onDismiss();

    void onFeedback(String feedback);

    void onDecline();

    /**
     * @param number the chosen star, counted from 0
     */
    void onRatingSelected(int number);
}
