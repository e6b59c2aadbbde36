/*
 * Side-effect step in replaceAudioItems that runs before DeleteFilesAction. Consumer.accept may
 * throw, so an exception from deleteEdited ends the chain with an error.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Removes the given rows through EditedAudioRepository.deleteEdited.
 */
final class SaveEditedAction implements Consumer {
    private final EditedAudioRepository repository;

    SaveEditedAction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object editedItems) throws Exception {
        repository.deleteEdited((List) editedItems);
    }
}
