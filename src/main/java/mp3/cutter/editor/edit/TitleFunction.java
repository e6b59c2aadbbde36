package mp3.cutter.editor.edit;

import a.b.d.e_2;

import mp3.cutter.editor.data.metadata.AudioMetadataReader;

/**
 * Passes the loaded reader to presenter.buildTitle to produce the editor title.
 */
final class TitleFunction implements e_2 {
    private final EditorPresenter presenter;

    TitleFunction(EditorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object a(Object repository) throws Exception {
        return presenter.buildTitle((AudioMetadataReader) repository);
    }
}
