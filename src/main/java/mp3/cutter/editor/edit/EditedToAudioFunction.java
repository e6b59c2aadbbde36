package mp3.cutter.editor.edit;

import a.b.d.e_2;

import java.util.List;

/**
 * Converts the handled EditedItems back into AudioItems for the caller.
 */
final class EditedToAudioFunction implements e_2 {
    private final EditedAudioRepository repository;

    EditedToAudioFunction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object a(Object editedItems) {
        return repository.mapToAudioItems((List) editedItems);
    }
}
