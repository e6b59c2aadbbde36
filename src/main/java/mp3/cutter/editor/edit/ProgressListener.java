/*
 * Adapter that forwards decoder progress fractions to EditorPresenter.onProgress and returns its
 * running flag as the callback's answer.
 */
package mp3.cutter.editor.edit;

import mp3.cutter.editor.presentation.editor.audio.SoundFile;

final class ProgressListener implements SoundFile.ProgressCallback {
    private final EditorPresenter presenter;

    ProgressListener(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        return presenter.onProgress(fractionComplete);
    }
}
