package mp3.cutter.editor.edit;

import a.b.d.d_2;

import java.util.List;

/**
 * Deletes the file behind each item after its row has been removed.
 */
final class DeleteFilesAction implements d_2 {
    private final EditedAudioRepository repository;

    DeleteFilesAction(EditedAudioRepository repository) {
        this.repository = repository;
    }

    @Override
    public void a(Object items) {
        repository.deleteFiles((List) items);
    }
}
