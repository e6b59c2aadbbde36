package mp3.cutter.editor.edit;

import a.b.d.e_2;

/**
 * Writes the start..end range of the decoded file to the chosen path. end must not precede start.
 */
final class CutFunction implements e_2 {
    private final EditorPresenter presenter;
    private final int start;
    private final int end;

    CutFunction(EditorPresenter presenter, int start, int end) {
        this.presenter = presenter;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object a(Object path) throws Exception {
        return presenter.cutRange(start, end, (String) path);
    }
}
