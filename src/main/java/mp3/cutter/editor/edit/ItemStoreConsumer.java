package mp3.cutter.editor.edit;

import java.util.List;

import a.b.d.d_2;
import mp3.cutter.editor.models.AudioItem;

/**
 * Hands each emitted list to the repository's reload.
 */
final class ItemStoreConsumer implements d_2<List<AudioItem>> {
    
    private final MediaStoreRepository repository;
    
    ItemStoreConsumer(MediaStoreRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(List<AudioItem> audioItems) throws Exception {
        repository.reload(audioItems);
    }
}
