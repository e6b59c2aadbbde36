package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mp3.cutter.editor.source.AudioSource;
import mp3.cutter.editor.edit.AudioListManager;

/**
 * Supplies AudioSource through MainModule.provideAudioListSource, resolving AudioListManager only when
 * get() is called. No result is cached.
 */
public final class ModelFactory implements Factory<AudioSource> {
  private final MainModule module;

  private final Provider<AudioListManager> stateProvider;

  public ModelFactory(
      MainModule module,
      Provider<AudioListManager> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public AudioSource get() {
    return provideInstance(module, stateProvider);
  }

  public static AudioSource provideInstance(MainModule module,
      Provider<AudioListManager> stateProvider) {
    return proxyProvideModel(module, stateProvider.get());
  }

  public static ModelFactory create(MainModule module,
      Provider<AudioListManager> stateProvider) {
    return new ModelFactory(module, stateProvider);
  }

  public static AudioSource proxyProvideModel(MainModule instance,
      AudioListManager manager) {
    // A null from provideAudioListSource fails here with NullPointerException rather than reaching the
    // injected class.
    return Preconditions.checkNotNull(instance.provideAudioListSource(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
