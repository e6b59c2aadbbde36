/*
 * Passes each emitted list of audio items to MediaStoreRepository.reload as a side effect. The
 * list passes through unchanged, and exceptions from reload reach the stream as errors.
 */
package mp3.cutter.editor.edit;

import java.util.List;

import io.reactivex.functions.Consumer;
import mp3.cutter.editor.models.AudioItem;

final class ItemStoreConsumer implements Consumer<List<AudioItem>> {
    
    private final MediaStoreRepository repository;
    
    ItemStoreConsumer(MediaStoreRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(List<AudioItem> audioItems) throws Exception {
        repository.reload(audioItems);
    }
}
