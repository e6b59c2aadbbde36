/*
 * Exposes MainModule.provideEditedAudioSource, the key-2 AudioSource, as a Provider. Each get()
 * reads an EditedAudioRepository from repositoryProvider and has the module wrap it in a new
 * AudioSource. The component's DoubleCheck wrapper is what limits this to one source per main
 * subcomponent.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mp3.cutter.editor.edit.EditedAudioRepository;
import mp3.cutter.editor.source.AudioSource;

public final class MainModule_ProvideEditedAudioSourceFactory implements Factory<AudioSource> {
    private final MainModule module;

    private final Provider<EditedAudioRepository> repositoryProvider;

    @Override
    public AudioSource get() {
        return provide();
    }

    public MainModule_ProvideEditedAudioSourceFactory(
            MainModule module, Provider<EditedAudioRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public AudioSource provide() {
        return provideInstance(module, repositoryProvider);
    }

    public static AudioSource provideInstance(MainModule module, Provider<EditedAudioRepository> repositoryProvider) {
        // The repository is fetched on this call, not at construction, so the factory can be
        // created before any repository exists.
        return proxyProvideEditedAudioSource(module, repositoryProvider.get());
    }

    public static MainModule_ProvideEditedAudioSourceFactory create(
            MainModule module, Provider<EditedAudioRepository> repositoryProvider) {
        return new MainModule_ProvideEditedAudioSourceFactory(module, repositoryProvider);
    }

    public static AudioSource proxyProvideEditedAudioSource(MainModule module, EditedAudioRepository repository) {
        // If the module returns null, this throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideEditedAudioSource(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
