package mp3.cutter.editor.edit;

import a.b.d.e_2;

import mp3.cutter.editor.data.metadata.AudioMetadataReader;

/**
 * Maps a file path to the result of repository.loadFile for that path.
 */
final class RepositoryMapper implements e_2 {
    private final AudioMetadataReader repository;

    private RepositoryMapper(AudioMetadataReader repository) {
        this.repository = repository;
    }

    static e_2 create(AudioMetadataReader repository) {
        return new RepositoryMapper(repository);
    }

    @Override
    public Object a(Object path) {
        return repository.loadFile((String) path);
    }
}
