package mp3.cutter.editor.edit;

import a.b.d.e_2;

/**
 * Picks a free output path for the title in the edits directory.
 */
final class PathFunction implements e_2 {
    private final EditorPresenter presenter;

    PathFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object a(Object title) {
        return presenter.findUniqueNameAsync((String) title);
    }
}
