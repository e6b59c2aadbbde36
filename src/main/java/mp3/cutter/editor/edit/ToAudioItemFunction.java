package mp3.cutter.editor.edit;

import a.b.d.e_2;

import mp3.cutter.editor.models.EditedItem;

/**
 * Converts the saved EditedItem into an AudioItem, which carries no database id.
 */
final class ToAudioItemFunction implements e_2 {
    private final EditorPresenter presenter;

    ToAudioItemFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object a(Object item) {
        return presenter.asAudioItem((EditedItem) item);
    }
}
