/*
 * Map step in cutAudio that takes the written output path and builds the EditedItem from it, using
 * the display name and duration fixed when cutAudio was called.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

final class SaveFunction implements Function {
    private final EditorPresenter presenter;
    private final String name;
    private final int duration;

    SaveFunction(EditorPresenter presenter, String name, int duration) {
        this.presenter = presenter;
        this.name = name;
        this.duration = duration;
    }

    @Override
    public Object apply(Object newPath) throws Exception {
        return presenter.toEditedItem(name, duration, (String) newPath);
    }
}
