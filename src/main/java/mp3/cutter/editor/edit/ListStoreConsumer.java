package mp3.cutter.editor.edit;

import java.util.List;

import a.b.d.d_2;
import mp3.cutter.editor.models.AudioItem;

/**
 * Inserts the emitted list into the database.
 */
final class ListStoreConsumer implements d_2<List<AudioItem>> {

    private final AudioListManager manager;

    ListStoreConsumer(AudioListManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(List<AudioItem> audioItems) throws Exception {
        manager.storeAudioList(audioItems);
    }
}
