/*
 * Dagger factory for RecordingView: each get() builds an instance from whatever context the
 * provider gives, and create() is the static way to obtain the factory.
 */
package mp3.cutter.editor.record.view;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordingView_Factory implements Factory<RecordingView> {
  private final Provider<Context> contextProvider;

  public RecordingView_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecordingView get() {
    // A new RecordingView on every call; nothing is cached here.
    return new RecordingView(contextProvider.get());
  }

  public static RecordingView_Factory create(Provider<Context> contextProvider) {
    return new RecordingView_Factory(contextProvider);
  }
}
