package mp3.cutter.editor.component;

import dagger.Module;
import dagger.Provides;

import e.a.a.b_2;
import e.a.a.e_2;

import javax.inject.Singleton;

import mp3.cutter.editor.engine.AudioEditor;

/**
 * Dagger module wrapping the single AudioEditor instance in a b_2 holder.
 */
@Module
public abstract class EditorModule {

  @Provides
  @Singleton
  public static e_2 provideEditor(b_2<AudioEditor> holder) {
    return holder.a();
  }

  @Provides
  @Singleton
  public static b_2<AudioEditor> provideEditorHolder(AudioEditor editor) {
    // The holder wraps the AudioEditor instance it receives.
    return b_2.a(editor);
  }

}
