/*
 * Turns an AudioListManager into the AudioSource binding: get() calls provideInstance, which
 * resolves the manager and passes it with the module to proxyProvideAudioListSource, where
 * MainModule.provideAudioListSource builds the value. The static create and provideInstance can be
 * called without a factory instance.
 */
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
  /**
   * Kept for the factory's lifetime and used on each get(); it is never replaced.
   */
  private final MainModule module;

  private final Provider<AudioListManager> audioListManagerProvider;

  public ModelFactory(
      MainModule module,
      Provider<AudioListManager> audioListManagerProvider) {
    this.module = module;
    this.audioListManagerProvider = audioListManagerProvider;
  }

  @Override
  public AudioSource get() {
    return provideInstance(module, audioListManagerProvider);
  }

  public static AudioSource provideInstance(MainModule module,
      Provider<AudioListManager> audioListManagerProvider) {
    // The manager is looked up again on every call, so any reuse of one manager depends on the
    // provider.
    return proxyProvideAudioListSource(module, audioListManagerProvider.get());
  }

  public static ModelFactory create(MainModule module,
      Provider<AudioListManager> audioListManagerProvider) {
    return new ModelFactory(module, audioListManagerProvider);
  }

  public static AudioSource proxyProvideAudioListSource(MainModule instance,
      AudioListManager manager) {
    // A null from provideAudioListSource fails here with NullPointerException rather than reaching the
    // injected class.
    return Preconditions.checkNotNull(instance.provideAudioListSource(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
