/*
 * Rx map step at the start of loadTitle. TitleFunction casts whatever loadFile returns to
 * AudioMetadataReader, so the two must agree. Instances come only from the static create, because
 * the constructor is private.
 */
package mp3.cutter.editor.edit;

import io.reactivex.functions.Function;

import mp3.cutter.editor.data.metadata.AudioMetadataReader;

/**
 * Maps a file path to the result of metadataReader.loadFile for that path.
 */
final class RepositoryMapper implements Function {
    private final AudioMetadataReader metadataReader;

    private RepositoryMapper(AudioMetadataReader metadataReader) {
        this.metadataReader = metadataReader;
    }

    static Function create(AudioMetadataReader metadataReader) {
        return new RepositoryMapper(metadataReader);
    }

    @Override
    public Object apply(Object path) {
        return metadataReader.loadFile((String) path);
    }
}
