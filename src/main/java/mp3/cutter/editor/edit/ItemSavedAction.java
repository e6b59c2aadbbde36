/*
 * Side-effect step in cutAudio that hands the newly built EditedItem to the presenter for
 * insertion into the database and passes it on unchanged.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Consumer;

import mp3.cutter.editor.models.EditedItem;

final class ItemSavedAction implements Consumer {
    private final EditorPresenter presenter;

    ItemSavedAction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object item) {
        presenter.saveItem((EditedItem) item);
    }
}
