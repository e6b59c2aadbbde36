/*
 * Rx flatMap step in cutAudio that takes the output path chosen by the previous step and asks the
 * presenter to write frames start to end of the decoded audio there, giving a Single of that same
 * path or an error.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

final class CutFunction implements Function {
    private final EditorPresenter presenter;
    private final int start;
    private final int end;

    CutFunction(EditorPresenter presenter, int start, int end) {
        this.presenter = presenter;
        this.start = start;
        this.end = end;
    }

    @Override
    public Object apply(Object path) throws Exception {
        return presenter.cutRange(start, end, (String) path);
    }
}
