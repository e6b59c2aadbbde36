/*
 * First flatMap step of cutAudio, turning the chosen title into a Single of an unused output path
 * in the edits directory, or an error when none of the 100 candidates is free.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

final class PathFunction implements Function {
    private final EditorPresenter presenter;

    PathFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object title) {
        return presenter.findUniqueNameAsync((String) title);
    }
}
