/*
 * Side-effect step in AudioListManager.replaceAudioItems that inserts the list into the database.
 * If the insert throws, the chain errors before any file is deleted.
 */
package mp3.cutter.editor.edit;

import java.util.List;

import io.reactivex.functions.Consumer;
import mp3.cutter.editor.models.AudioItem;

final class ListStoreConsumer implements Consumer<List<AudioItem>> {

    private final AudioListManager manager;

    ListStoreConsumer(AudioListManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(List<AudioItem> audioItems) throws Exception {
        manager.storeAudioList(audioItems);
    }
}
