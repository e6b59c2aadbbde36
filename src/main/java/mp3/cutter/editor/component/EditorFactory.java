/*
 * Exposes the NavigatorHolder of the Cicerone that wraps the AudioEditor. get() runs
 * provideInstance, which pulls the Cicerone from the stored provider and passes it to
 * proxyProvideEditor. That method calls EditorModule.provideEditor and checks the result. create()
 * and the constructor only store the provider.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;

/**
 * Factory for the NavigatorHolder binding. It resolves the holder only on get() and returns
 * EditorModule.provideEditor's result, with no caching here.
 */
public final class EditorFactory implements Factory<NavigatorHolder> {
  private final Provider<Cicerone<AudioEditor>> holderProvider;

  public EditorFactory(Provider<Cicerone<AudioEditor>> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public NavigatorHolder get() {
    return provideInstance(holderProvider);
  }

  public static NavigatorHolder provideInstance(Provider<Cicerone<AudioEditor>> holderProvider) {
    return proxyProvideEditor(holderProvider.get());
  }

  public static EditorFactory create(Provider<Cicerone<AudioEditor>> holderProvider) {
    return new EditorFactory(holderProvider);
  }

  public static NavigatorHolder proxyProvideEditor(Cicerone<AudioEditor> holder) {
    // A null from provideEditor fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        EditorModule.provideEditor(holder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
