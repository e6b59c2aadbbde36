package mp3.cutter.editor.presentation.editor.view;

/**
 * Audio quality screen contract. Each method needs a matching command in QualityViewProxy, and the
 * three check states are sent as separate calls.
 */
public interface QualityView extends LoadingView {
    /**
     * Updates the default audio quality check state
     * @param isChecked if default audio quality was checked
     */
    void updateDefaultCheck(boolean isChecked);

    /**
     * Updates the high-quality check state
     * @param isChecked if high audio quality was checked
     */
    void updateHighQuality(boolean isChecked);

    /**
     * Updates the low-quality check state
     * @param isChecked if low audio quality was checked
     */
    void updateLowQuality(boolean isChecked);

    /**
     * Shows the upgrading dialog
     */
    void showUpgradingDialog();
}
