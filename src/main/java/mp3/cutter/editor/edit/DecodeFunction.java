/*
 * Rx flatMap step in decodeWaveform that takes the source File and has the presenter open and
 * decode it while reporting to the given progress callback. It yields a Single of the SoundFile or
 * an error Single.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import java.io.File;

import mp3.cutter.editor.presentation.editor.audio.SoundFile;

final class DecodeFunction implements Function {
    private final EditorPresenter presenter;
    private final SoundFile.ProgressCallback listener;

    DecodeFunction(EditorPresenter presenter, SoundFile.ProgressCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public Object apply(Object file) throws Exception {
        return presenter.decodeFile(listener, (File) file);
    }
}
