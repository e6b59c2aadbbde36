/*
 * Rx map step used by loadAll that converts each EditedItem list read from the database into
 * AudioItem objects through the repository.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import java.util.List;

final class EditedToAudioListFunction implements Function {
    private final EditedAudioRepository repository;

    EditedToAudioListFunction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object editedItems) {
        return repository.mapToAudioItems((List) editedItems);
    }
}
