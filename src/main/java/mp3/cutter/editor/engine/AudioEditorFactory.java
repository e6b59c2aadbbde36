/*
 * Supplies AudioEditor through its constructor; create() always returns one shared factory.
 */
package mp3.cutter.editor.engine;

import dagger.internal.Factory;

public final class AudioEditorFactory implements Factory<AudioEditor> {
  private static final AudioEditorFactory INSTANCE = new AudioEditorFactory();

  @Override
  public AudioEditor get() {
    return provideInstance();
  }

  public static AudioEditor provideInstance() {
    // A new editor per call; single-instance scope must come from the component.
    return new AudioEditor();
  }

  public static AudioEditorFactory create() {
    return INSTANCE;
  }
}
