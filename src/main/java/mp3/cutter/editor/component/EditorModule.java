/*
 * Declares the Cicerone built around the AudioEditor and the NavigatorHolder taken from it, both
 * marked @Singleton for the component.
 */
package mp3.cutter.editor.component;

import dagger.Module;
import dagger.Provides;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

import javax.inject.Singleton;

import mp3.cutter.editor.engine.AudioEditor;

/**
 * Dagger module wrapping the single AudioEditor instance in a Cicerone holder.
 */
@Module
public abstract class EditorModule {

  @Provides
  @Singleton
  public static NavigatorHolder provideEditor(Cicerone<AudioEditor> holder) {
    return holder.getNavigatorHolder();
  }

  @Provides
  @Singleton
  public static Cicerone<AudioEditor> provideEditorHolder(AudioEditor editor) {
    // Cicerone.create makes the given editor the router, so commands it executes reach the
    // navigator set on the matching holder.
    return Cicerone.create(editor);
  }

}
