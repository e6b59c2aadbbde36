package mp3.cutter.editor.edit;

import a.b.d.d_2;

import java.util.List;

/**
 * Removes the given rows through EditedAudioRepository.saveEdited.
 */
final class SaveEditedAction implements d_2 {
    private final EditedAudioRepository repository;

    SaveEditedAction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(Object editedItems) throws Exception {
        repository.saveEdited((List) editedItems);
    }
}
