package mp3.cutter.editor.edit;

import a.b.d.e_2;

import java.util.List;

/**
 * Maps each list loaded from the database to AudioItems.
 */
final class EditedToAudioListFunction implements e_2 {
    private final EditedAudioRepository repository;

    EditedToAudioListFunction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object a(Object editedItems) {
        return repository.mapToAudioItems((List) editedItems);
    }
}
