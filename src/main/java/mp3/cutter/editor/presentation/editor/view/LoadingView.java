package mp3.cutter.editor.presentation.editor.view;

import mp3.cutter.editor.presentation.base.BaseView;

/**
 * Progress, loading-state and error callbacks shared by every file-loading screen. EditorView and
 * QualityView both extend it, so a change here must be mirrored in both proxies.
 */
public interface LoadingView extends BaseView {
    /**
     * Updates the loading progress
     * @param progress loading progress
     */
    void updateLoadingProgress(int progress);

    /**
     * Control the file loading state of the UI
     */
    void toggleLoadingFile(boolean isLoading);

    /**
     * Shows the error dialog
     * @param errorType type of the error to be shown
     */
    void showErrorDialog(int errorType);
}
