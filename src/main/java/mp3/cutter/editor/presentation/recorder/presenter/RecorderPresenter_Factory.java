/*
 * Dagger factory for RecorderPresenter: create() keeps the two providers, and each get() builds a
 * new presenter from one call to each provider, router first and RecordingView second, matching
 * the constructor.
 */
package mp3.cutter.editor.presentation.recorder.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.record.view.RecordingView;

public final class RecorderPresenter_Factory implements Factory<RecorderPresenter> {
  private final Provider<AudioEditor> routerProvider;

  private final Provider<RecordingView> recordingViewProvider;

  public RecorderPresenter_Factory(Provider<AudioEditor> routerProvider,
      Provider<RecordingView> recordingViewProvider) {
    this.routerProvider = routerProvider;
    this.recordingViewProvider = recordingViewProvider;
  }

  @Override
  public RecorderPresenter get() {
    // Nothing is cached here, so two get() calls return two presenters.
    return new RecorderPresenter(routerProvider.get(), recordingViewProvider.get());
  }

  public static RecorderPresenter_Factory create(Provider<AudioEditor> routerProvider,
      Provider<RecordingView> recordingViewProvider) {
    return new RecorderPresenter_Factory(routerProvider, recordingViewProvider);
  }
}
