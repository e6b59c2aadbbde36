/*
 * Builds RecordNotifier instances from a context provider. get and createNotifier both go through
 * newInstance, which reads the provider and constructs a fresh notifier on every call, so each
 * result loads its strings and colour again.
 */
package mp3.cutter.editor.record.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordNotifierFactory implements Factory<RecordNotifier> {
  private final Provider<Context> contextProvider;

  public RecordNotifierFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecordNotifier get() {
    return createNotifier();
  }

  public RecordNotifier createNotifier() {
    return newInstance(contextProvider);
  }

  public static RecordNotifier newInstance(Provider<Context> contextProvider) {
    return new RecordNotifier(contextProvider.get());
  }

  public static RecordNotifierFactory create(Provider<Context> contextProvider) {
    return new RecordNotifierFactory(contextProvider);
  }
}
