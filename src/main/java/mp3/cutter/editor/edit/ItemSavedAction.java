package mp3.cutter.editor.edit;

import a.b.d.d_2;

import mp3.cutter.editor.models.EditedItem;

/**
 * Inserts the saved item into the database before it is converted.
 */
final class ItemSavedAction implements d_2 {
    private final EditorPresenter presenter;

    ItemSavedAction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Object item) {
        presenter.saveItem((EditedItem) item);
    }
}
