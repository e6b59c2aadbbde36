/*
 * Dagger factory for AudioMetadataReader: every get() reads a Context from the provider and builds
 * a fresh reader, so each result has its own metadata fields. create() and newInstance() are the
 * static ways to build the factory or a reader.
 */
package mp3.cutter.editor.data.metadata;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioMetadataReaderFactory implements Factory<AudioMetadataReader> {
    private final Provider<Context> contextProvider;

    @Override
    public AudioMetadataReader get() {
        return createInstance();
    }

    public AudioMetadataReaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public AudioMetadataReader createInstance() {
        return newInstance(this.contextProvider);
    }

    public static AudioMetadataReader newInstance(Provider<Context> contextProvider) {
        return new AudioMetadataReader(contextProvider.get());
    }

    public static AudioMetadataReaderFactory create(Provider<Context> contextProvider) {
        return new AudioMetadataReaderFactory(contextProvider);
    }
}
