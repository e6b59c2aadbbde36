/*
 * Builds RecordingManager instances from four providers. get, createManager and newInstance form
 * one path: each call reads every provider again and constructs a new manager, and no result is
 * kept between calls. create only wraps the providers in a factory and builds nothing.
 */
package mp3.cutter.editor.record.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.record.view.RecordingView;

public final class RecordingManagerFactory implements Factory<RecordingManager> {
  private final Provider<AudioEditor> messengerProvider;

  private final Provider<AudioRecorder> audioRecorderProvider;

  private final Provider<ElapsedReporter> reporterProvider;

  private final Provider<RecordingView> viewProvider;

  public RecordingManagerFactory(Provider<AudioEditor> messengerProvider,
      Provider<AudioRecorder> audioRecorderProvider,
      Provider<ElapsedReporter> reporterProvider, Provider<RecordingView> viewProvider) {
    this.messengerProvider = messengerProvider;
    this.audioRecorderProvider = audioRecorderProvider;
    this.reporterProvider = reporterProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecordingManager get() {
    return createManager();
  }

  public RecordingManager createManager() {
    return newInstance(messengerProvider, audioRecorderProvider, reporterProvider,
        viewProvider);
  }

  public static RecordingManager newInstance(Provider<AudioEditor> messengerProvider,
      Provider<AudioRecorder> audioRecorderProvider,
      Provider<ElapsedReporter> reporterProvider, Provider<RecordingView> viewProvider) {
    // Arguments follow the constructor order of editor, recorder, reporter and view; the
    // constructor registers the new manager as listener on the recorder it receives.
    return new RecordingManager(messengerProvider.get(), audioRecorderProvider.get(),
        reporterProvider.get(), viewProvider.get());
  }

  public static RecordingManagerFactory create(Provider<AudioEditor> messengerProvider,
      Provider<AudioRecorder> audioRecorderProvider,
      Provider<ElapsedReporter> reporterProvider, Provider<RecordingView> viewProvider) {
    return new RecordingManagerFactory(messengerProvider, audioRecorderProvider, reporterProvider,
        viewProvider);
  }
}
