/*
 * Last step of cutAudio, converting the saved EditedItem into the AudioItem that the Single emits
 * to the caller.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import mp3.cutter.editor.models.EditedItem;

final class ToAudioItemFunction implements Function {
    private final EditorPresenter presenter;

    ToAudioItemFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object item) {
        return presenter.asAudioItem((EditedItem) item);
    }
}
