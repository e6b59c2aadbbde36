/*
 * Exposes MainModule.provideEditedAudioPresenter, the key-2 presenter, as a Provider. Each get()
 * reads the AudioEditor and the full source map from their providers at call time, then has the
 * module build a new AudioListPresenter bound to entry 2 of that map. This factory keeps no
 * instance. The component wraps it in DoubleCheck so that each main subcomponent has one such
 * presenter.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;
import mp3.cutter.editor.source.AudioSource;

public final class MainModule_ProvideEditedAudioPresenterFactory implements Factory<AudioListPresenter> {
    private final MainModule module;

    private final Provider<AudioEditor> audioEditorProvider;

    /**
     * Supplies the whole keyed AudioSource map, and the module takes entry 2 from it.
     */
    private final Provider<Map<Integer, AudioSource>> adaptersProvider;

    @Override
    public AudioListPresenter get() {
        return provide();
    }

    public MainModule_ProvideEditedAudioPresenterFactory(
            MainModule module,
            Provider<AudioEditor> audioEditorProvider,
            Provider<Map<Integer, AudioSource>> adaptersProvider) {
        this.module = module;
        this.audioEditorProvider = audioEditorProvider;
        this.adaptersProvider = adaptersProvider;
    }

    public AudioListPresenter provide() {
        return provideInstance(module, audioEditorProvider, adaptersProvider);
    }

    public static AudioListPresenter provideInstance(
            MainModule module,
            Provider<AudioEditor> audioEditorProvider,
            Provider<Map<Integer, AudioSource>> adaptersProvider) {
        // Both providers are read on every call, so a caller that skips DoubleCheck gets a new
        // presenter each time.
        return proxyProvideEditedAudioPresenter(module, audioEditorProvider.get(), adaptersProvider.get());
    }

    public static MainModule_ProvideEditedAudioPresenterFactory create(
            MainModule module,
            Provider<AudioEditor> audioEditorProvider,
            Provider<Map<Integer, AudioSource>> adaptersProvider) {
        return new MainModule_ProvideEditedAudioPresenterFactory(module, audioEditorProvider, adaptersProvider);
    }

    public static AudioListPresenter proxyProvideEditedAudioPresenter(
            MainModule module, AudioEditor router, Map<Integer, AudioSource> adapters) {
        // If the module returns null, this throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideEditedAudioPresenter(router, adapters),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
