/*
 * Rx map step used by replaceAudioItems that hands a list of audio items to the repository's
 * mapToEditedItems and returns the new EditedItem list it builds.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import java.util.List;

final class AudioToEditedListFunction implements Function {
    private final EditedAudioRepository repository;

    AudioToEditedListFunction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object audioItems) {
        return repository.mapToEditedItems((List) audioItems);
    }
}
