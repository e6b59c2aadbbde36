package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import mp3.cutter.editor.data.metadata.AudioMetadataReader;

/**
 * Maps a file path to the result of repository.loadFile for that path.
 */
final class RepositoryMapper implements Function {
    private final AudioMetadataReader repository;

    private RepositoryMapper(AudioMetadataReader repository) {
        this.repository = repository;
    }

    static Function create(AudioMetadataReader repository) {
        return new RepositoryMapper(repository);
    }

    @Override
    public Object apply(Object path) {
        return repository.loadFile((String) path);
    }
}
