/*
 * Maps an integer to the Single of audio items that MediaStoreRepository.loadAudioItems returns
 * for it. Any exception from that call reaches the stream as an error.
 */
package mp3.cutter.editor.edit;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import mp3.cutter.editor.models.AudioItem;

final class IdLookupFunction implements Function<Integer, Single<List<AudioItem>>> {
    
    private final MediaStoreRepository repository;
    
    IdLookupFunction(MediaStoreRepository repository) {
        this.repository = repository;
    }
    
    @Override
    public Single<List<AudioItem>> apply(Integer integer) throws Exception {
        return repository.loadAudioItems(integer);
    }
}
