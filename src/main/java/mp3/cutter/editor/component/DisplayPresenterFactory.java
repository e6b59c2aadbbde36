package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import mp3.cutter.editor.source.AudioSource;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;

/**
 * Produces the same AudioListPresenter type as MainPresenterFactory, but through
 * provideAudioListPresenter. The two bindings must stay distinct or the component would see
 * conflicting providers. Nothing is cached.
 */
public final class DisplayPresenterFactory implements Factory<AudioListPresenter> {
  private final MainModule module;

  private final Provider<AudioEditor> editorProvider;

  private final Provider<Map<Integer, AudioSource>> viewsProvider;

  public DisplayPresenterFactory(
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
    // The editor is resolved before the view map, matching the parameter order of
    // provideAudioListPresenter.
    return proxyProvideAudioListPresenter(module, editorProvider.get(), viewsProvider.get());
  }

  public static DisplayPresenterFactory create(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, AudioSource>> viewsProvider) {
    return new DisplayPresenterFactory(module, editorProvider, viewsProvider);
  }

  public static AudioListPresenter proxyProvideAudioListPresenter(
      MainModule instance,
      AudioEditor editor,
      Map<Integer, AudioSource> views) {
    // Throws NullPointerException with this message if provideAudioListPresenter returns null.
    return Preconditions.checkNotNull(instance.provideAudioListPresenter(editor, views), "Cannot return null"
        + " from a non-@Nullable @Provides method");
  }
}
