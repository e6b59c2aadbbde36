package mp3.cutter.editor.edit;

import java.util.List;

import a.b.d.e_2;
import a.b.m;
import mp3.cutter.editor.models.AudioItem;

/**
 * Maps an integer key to the repository's item load for that key.
 */
final class IdLookupFunction implements e_2<Integer, m<List<AudioItem>>> {
    
    private final MediaStoreRepository repository;
    
    IdLookupFunction(MediaStoreRepository repository) {
        this.repository = repository;
    }
    
    @Override
    public m<List<AudioItem>> a(Integer integer) throws Exception {
        return repository.loadAudioItems(integer);
    }
}
