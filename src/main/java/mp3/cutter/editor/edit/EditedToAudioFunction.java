/*
 * Rx map step that ends replaceAudioItems by turning the EditedItem list back into new AudioItem
 * objects through the repository.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import java.util.List;

final class EditedToAudioFunction implements Function {
    private final EditedAudioRepository repository;

    EditedToAudioFunction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object editedItems) {
        return repository.mapToAudioItems((List) editedItems);
    }
}
