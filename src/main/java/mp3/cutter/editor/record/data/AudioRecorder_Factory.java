/*
 * Dagger factory for AudioRecorder: each get() builds a new recorder from a RecordingSaver taken
 * from the provider, and create() only wraps the provider.
 */
package mp3.cutter.editor.record.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecorder_Factory implements Factory<AudioRecorder> {
  private final Provider<RecordingSaver> saverProvider;

  public AudioRecorder_Factory(Provider<RecordingSaver> saverProvider) {
    this.saverProvider = saverProvider;
  }

  @Override
  public AudioRecorder get() {
    return new AudioRecorder(saverProvider.get());
  }

  public static AudioRecorder_Factory create(Provider<RecordingSaver> saverProvider) {
    return new AudioRecorder_Factory(saverProvider);
  }
}
