package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import e.a.a.b_2;
import e.a.a.e_2;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;

/**
 * Factory for the e_2 binding. It resolves the holder only on get() and returns
 * EditorModule.provideEditor's result, with no caching here.
 */
public final class EditorFactory implements Factory<e_2> {
  private final Provider<b_2<AudioEditor>> holderProvider;

  public EditorFactory(Provider<b_2<AudioEditor>> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public e_2 get() {
    return provideInstance(holderProvider);
  }

  public static e_2 provideInstance(Provider<b_2<AudioEditor>> holderProvider) {
    return proxyProvideEditor(holderProvider.get());
  }

  public static EditorFactory create(Provider<b_2<AudioEditor>> holderProvider) {
    return new EditorFactory(holderProvider);
  }

  public static e_2 proxyProvideEditor(b_2<AudioEditor> holder) {
    // A null from provideEditor fails here with NullPointerException.
    return Preconditions.checkNotNull(
        EditorModule.provideEditor(holder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
