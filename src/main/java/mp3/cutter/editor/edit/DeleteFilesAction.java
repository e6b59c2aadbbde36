/*
 * Side-effect step in replaceAudioItems that passes the EditedItem list to the repository, which
 * deletes the file at each item's path.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Consumer;

import java.util.List;

final class DeleteFilesAction implements Consumer {
    private final EditedAudioRepository repository;

    DeleteFilesAction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object items) {
        repository.deleteFiles((List) items);
    }
}
