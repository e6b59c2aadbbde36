package mp3.cutter.editor.presentation.editor.view;

import mp3.cutter.editor.models.AudioInfo;
import mp3.cutter.editor.models.WaveformData;

/**
 * Editor screen contract. Every method here is wrapped as a command in EditorViewProxy, so adding
 * a method here needs a matching command class and override there.
 */
public interface EditorView extends LoadingView {
    /**
     * Updates the title
     */
    void updateTitle(String fileName);

    /**
     * Shows the dialog containing information about the loaded file
     * @param info information about the loaded file
     */
    void showInfoDialog(AudioInfo info);

    /**
     * Initializes the sound model {@link WaveformData}
     * @param soundModel the object containing information
     *                   about the loaded sound
     */
    void initializeSoundModel(WaveformData soundModel);

    /**
     * Shows the tutorial
     */
    void showTutorial();
}
