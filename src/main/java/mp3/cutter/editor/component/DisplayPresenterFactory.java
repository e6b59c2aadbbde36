package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import mp3.cutter.editor.adapter.ListAdapter;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.main.presenter.MainPresenter;

/**
 * Produces the same MainPresenter type as MainPresenterFactory, but through
 * provideDisplayPresenter. The two bindings must stay distinct or the component would see
 * conflicting providers. Nothing is cached.
 */
public final class DisplayPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<AudioEditor> editorProvider;

  private final Provider<Map<Integer, ListAdapter>> viewsProvider;

  public DisplayPresenterFactory(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, ListAdapter>> viewsProvider) {
    this.module = module;
    this.editorProvider = editorProvider;
    this.viewsProvider = viewsProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(module, editorProvider, viewsProvider);
  }

  public static MainPresenter provideInstance(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, ListAdapter>> viewsProvider) {
    // The editor is resolved before the view map, matching the parameter order of
    // provideDisplayPresenter.
    return proxyProvideDisplayPresenter(module, editorProvider.get(), viewsProvider.get());
  }

  public static DisplayPresenterFactory create(
      MainModule module,
      Provider<AudioEditor> editorProvider,
      Provider<Map<Integer, ListAdapter>> viewsProvider) {
    return new DisplayPresenterFactory(module, editorProvider, viewsProvider);
  }

  public static MainPresenter proxyProvideDisplayPresenter(
      MainModule instance,
      AudioEditor editor,
      Map<Integer, ListAdapter> views) {
    // Throws NullPointerException with this message if provideDisplayPresenter returns null.
    return Preconditions.checkNotNull(instance.provideDisplayPresenter(editor, views), "Cannot return null"
        + " from a non-@Nullable @Provides method");
  }
}
