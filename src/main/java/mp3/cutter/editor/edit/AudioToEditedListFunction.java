package mp3.cutter.editor.edit;

import a.b.d.e_2;

import java.util.List;

/**
 * Converts incoming AudioItems to EditedItems, keeping their ids for the delete.
 */
final class AudioToEditedListFunction implements e_2 {
    private final EditedAudioRepository repository;

    AudioToEditedListFunction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object a(Object audioItems) {
        return repository.mapToEditedItems((List) audioItems);
    }
}
