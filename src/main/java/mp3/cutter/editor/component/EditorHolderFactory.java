/*
 * Produces the Cicerone that wraps the AudioEditor: get() resolves the editor from its provider
 * and hands it to EditorModule.provideEditorHolder, which calls Cicerone.create, so each call here
 * yields a new Cicerone unless the component scopes the binding.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Cicerone;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;

public final class EditorHolderFactory implements Factory<Cicerone<AudioEditor>> {
  private final Provider<AudioEditor> editorProvider;

  public EditorHolderFactory(Provider<AudioEditor> editorProvider) {
    this.editorProvider = editorProvider;
  }

  @Override
  public Cicerone<AudioEditor> get() {
    return provideInstance(editorProvider);
  }

  public static Cicerone<AudioEditor> provideInstance(Provider<AudioEditor> editorProvider) {
    return proxyProvideEditorHolder(editorProvider.get());
  }

  public static EditorHolderFactory create(Provider<AudioEditor> editorProvider) {
    return new EditorHolderFactory(editorProvider);
  }

  public static Cicerone<AudioEditor> proxyProvideEditorHolder(
      AudioEditor editor) {
    // NullPointerException with this message if provideEditorHolder returns null.
    return Preconditions.checkNotNull(
        EditorModule.provideEditorHolder(editor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
