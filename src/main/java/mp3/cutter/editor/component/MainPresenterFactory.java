/*
 * Builds the AudioListPresenter binding from a module instance, the AudioEditor and a map from
 * integer keys to AudioSource values. get() delegates to provideInstance, which resolves both
 * providers and passes the results to proxyProvideMediaStorePresenter, where the module builds the
 * presenter and the result is checked. DisplayPresenterFactory returns the same presenter type
 * through provideAudioListPresenter instead.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import mp3.cutter.editor.source.AudioSource;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;

/**
 * Supplies AudioListPresenter by calling MainModule.provideMediaStorePresenter. No instance is cached here, so
 * every get() asks the module again. Any single-instance scoping has to come from the component
 * that holds this factory.
 */
public final class MainPresenterFactory implements Factory<AudioListPresenter> {
  /**
   * Module instance whose provideMediaStorePresenter does the construction; the same instance is
   * used on every get().
   */
  private final MainModule module;

  private final Provider<AudioEditor> editorProvider;

  /**
   * Resolved only inside provideInstance, once per get().
   */
  private final Provider<Map<Integer, AudioSource>> viewsProvider;

  public MainPresenterFactory(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, AudioSource>> viewsProvider) {
    this.module = module;
    this.editorProvider = editorProvider;
    this.viewsProvider = viewsProvider;
  }

  @Override
  public AudioListPresenter get() {
    return provideInstance(module, editorProvider, viewsProvider);
  }

  public static AudioListPresenter provideInstance(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, AudioSource>> viewsProvider) {
    // The editor is resolved before the map, and an exception from either provider stops the call
    // before the module is asked.
    return proxyProvideMediaStorePresenter(module, editorProvider.get(), viewsProvider.get());
  }

  public static MainPresenterFactory create(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, AudioSource>> viewsProvider) {
    return new MainPresenterFactory(module, editorProvider, viewsProvider);
  }

  public static AudioListPresenter proxyProvideMediaStorePresenter(
      MainModule instance,
      AudioEditor editor,
      Map<Integer, AudioSource> views) {
    // A null from the module fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideMediaStorePresenter(editor, views), "Cannot return null from a non-@Nullable @Provides method");
  }
}
