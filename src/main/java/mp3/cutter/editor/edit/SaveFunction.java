package mp3.cutter.editor.edit;

import a.b.d.e_2;

/**
 * Builds the EditedItem for the written path, keeping the name and duration given to cutAudio.
 */
final class SaveFunction implements e_2 {
    private final EditorPresenter presenter;
    private final String name;
    private final int duration;

    SaveFunction(EditorPresenter presenter, String name, int duration) {
        this.presenter = presenter;
        this.name = name;
        this.duration = duration;
    }

    @Override
    public Object a(Object newPath) throws Exception {
        return presenter.toEditedItem(name, duration, (String) newPath);
    }
}
