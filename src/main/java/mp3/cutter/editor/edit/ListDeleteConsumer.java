package mp3.cutter.editor.edit;

import java.util.List;

import a.b.d.d_2;
import mp3.cutter.editor.models.AudioItem;

/**
 * Deletes the files of the emitted list.
 */
final class ListDeleteConsumer implements d_2<List<AudioItem>> {

    private final AudioListManager manager;

    ListDeleteConsumer(AudioListManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(List<AudioItem> audioItems) {
        manager.deleteAudioFiles(audioItems);
    }
}
