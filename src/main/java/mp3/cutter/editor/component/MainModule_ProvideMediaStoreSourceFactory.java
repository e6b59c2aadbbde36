/*
 * Exposes MainModule.provideMediaStoreSource, the key-0 AudioSource, as a Provider. Each get()
 * reads a MediaStoreRepository from repositoryProvider and has the module wrap it in a new
 * AudioSource. The component's DoubleCheck wrapper is what limits this to one source per main
 * subcomponent.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mp3.cutter.editor.edit.MediaStoreRepository;
import mp3.cutter.editor.source.AudioSource;

public final class MainModule_ProvideMediaStoreSourceFactory implements Factory<AudioSource> {
    private final MainModule module;

    private final Provider<MediaStoreRepository> repositoryProvider;

    @Override
    public AudioSource get() {
        return provide();
    }

    public MainModule_ProvideMediaStoreSourceFactory(
            MainModule module, Provider<MediaStoreRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public AudioSource provide() {
        return provideInstance(module, repositoryProvider);
    }

    public static AudioSource provideInstance(MainModule module, Provider<MediaStoreRepository> repositoryProvider) {
        // The repository is requested only now, so calling create() does not build it. The first
        // get() on this factory does.
        return proxyProvideMediaStoreSource(module, repositoryProvider.get());
    }

    public static MainModule_ProvideMediaStoreSourceFactory create(
            MainModule module, Provider<MediaStoreRepository> repositoryProvider) {
        return new MainModule_ProvideMediaStoreSourceFactory(module, repositoryProvider);
    }

    public static AudioSource proxyProvideMediaStoreSource(MainModule module, MediaStoreRepository repository) {
        // If the module returns null, this throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideMediaStoreSource(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
