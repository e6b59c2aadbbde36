package mp3.cutter.editor.edit;

import java.util.List;

import a.b.d.e_2;
import mp3.cutter.editor.models.AudioItem;

/**
 * Delegates to the manager so the newest-first order is applied.
 */
final class AudioListMapper implements e_2<List<AudioItem>, List<AudioItem>> {

    private final AudioListManager manager;

    AudioListMapper(AudioListManager manager) {
        this.manager = manager;
    }

    @Override
    public List<AudioItem> a(List<AudioItem> audioItems) {
        return manager.sortAudioItems(audioItems);
    }
}
