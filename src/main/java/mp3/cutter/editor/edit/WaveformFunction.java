package mp3.cutter.editor.edit;

import a.b.d.e_2;

import mp3.cutter.editor.presentation.editor.audio.SoundFile;

/**
 * Turns the decoded SoundFile into WaveformData. Failures there become a RuntimeException.
 */
final class WaveformFunction implements e_2 {
    private final EditorPresenter presenter;

    WaveformFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object a(Object soundFile) {
        return presenter.waveformOf((SoundFile) soundFile);
    }
}
