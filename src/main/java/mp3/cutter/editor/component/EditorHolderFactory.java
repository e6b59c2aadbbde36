package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import e.a.a.b_2;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;

public final class EditorHolderFactory implements Factory<b_2<AudioEditor>> {
  private final Provider<AudioEditor> editorProvider;

  public EditorHolderFactory(Provider<AudioEditor> editorProvider) {
    this.editorProvider = editorProvider;
  }

  @Override
  public b_2<AudioEditor> get() {
    return provideInstance(editorProvider);
  }

  public static b_2<AudioEditor> provideInstance(Provider<AudioEditor> editorProvider) {
    return proxyProvideEditorHolder(editorProvider.get());
  }

  public static EditorHolderFactory create(Provider<AudioEditor> editorProvider) {
    return new EditorHolderFactory(editorProvider);
  }

  public static b_2<AudioEditor> proxyProvideEditorHolder(
      AudioEditor editor) {
    // Throws NullPointerException with this message if EditorModule.provideEditorHolder yields
    // null.
    return Preconditions.checkNotNull(
        EditorModule.provideEditorHolder(editor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
