/*
 * Final map step of loadTitle that casts the loaded metadata result to AudioMetadataReader and has
 * the presenter append the cut label to its title.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import mp3.cutter.editor.data.metadata.AudioMetadataReader;

final class TitleFunction implements Function {
    private final EditorPresenter presenter;

    TitleFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object metadataReader) throws Exception {
        return presenter.buildTitle((AudioMetadataReader) metadataReader);
    }
}
