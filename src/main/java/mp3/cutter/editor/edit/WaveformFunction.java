/*
 * Map step after decoding in decodeWaveform that turns the SoundFile into WaveformData through the
 * presenter's gain smoothing and zoom-level building.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import mp3.cutter.editor.presentation.editor.audio.SoundFile;

final class WaveformFunction implements Function {
    private final EditorPresenter presenter;

    WaveformFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object soundFile) {
        return presenter.waveformOf((SoundFile) soundFile);
    }
}
