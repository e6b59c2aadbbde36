package mp3.cutter.editor.record.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.engine.AudioEditor;

/**
 * Builds a RecordingSaver from three providers. Each get() reads every provider again and
 * constructs a new instance, because nothing here caches the result.
 */
public final class LocalRecordSourceFactory implements Factory<RecordingSaver> {
  private final Provider<AppDataBase> dbProvider;

  private final Provider<AudioEditor> messengerProvider;

  private final Provider<CompositeAnalytics> repositoryProvider;

  public LocalRecordSourceFactory(Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> messengerProvider,
      Provider<CompositeAnalytics> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.messengerProvider = messengerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecordingSaver get() {
    return createRecordSource();
  }

  public RecordingSaver createRecordSource() {
    return newInstance(dbProvider, messengerProvider, repositoryProvider);
  }

  public static RecordingSaver newInstance(
      Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> messengerProvider,
      Provider<CompositeAnalytics> repositoryProvider) {
    // The arguments go in database, editor, analytics order. Keep that order in step with the
    // RecordingSaver constructor.
    return new RecordingSaver(dbProvider.get(), messengerProvider.get(), repositoryProvider.get());
  }

  public static LocalRecordSourceFactory create(
      Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> messengerProvider,
      Provider<CompositeAnalytics> repositoryProvider) {
    return new LocalRecordSourceFactory(dbProvider, messengerProvider, repositoryProvider);
  }
}
