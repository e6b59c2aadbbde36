/*
 * Supplies MediaStoreRepository instances to the dependency injection graph. Each get() call
 * resolves a Context from the stored provider and builds a fresh repository.
 */
package mp3.cutter.editor.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioItemStoreFactory implements Factory<MediaStoreRepository> {
    private final Provider<Context> contextProvider;

    public AudioItemStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MediaStoreRepository get() {
        return newAudioItemStore(contextProvider);
    }

    public static AudioItemStoreFactory create(Provider<Context> contextProvider) {
        return new AudioItemStoreFactory(contextProvider);
    }

    /**
     * Does the actual construction and reads the Context only at call time, so create() alone
     * never builds a repository.
     */
    public static MediaStoreRepository newAudioItemStore(Provider<Context> contextProvider) {
        return new MediaStoreRepository(contextProvider.get());
    }
}
