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

  private final Provider<AudioEditor> settingsProvider;

  private final Provider<CompositeAnalytics> repositoryProvider;

  public LocalRecordSourceFactory(Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> settingsProvider,
      Provider<CompositeAnalytics> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecordingSaver get() {
    return createRecordSource();
  }

  public RecordingSaver createRecordSource() {
    return newInstance(dbProvider, settingsProvider, repositoryProvider);
  }

  public static RecordingSaver newInstance(
      Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> settingsProvider,
      Provider<CompositeAnalytics> repositoryProvider) {
    // The arguments go in database, editor, analytics order. Keep that order in step with the
    // RecordingSaver constructor.
    return new RecordingSaver(dbProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }

  public static LocalRecordSourceFactory create(
      Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> settingsProvider,
      Provider<CompositeAnalytics> repositoryProvider) {
    return new LocalRecordSourceFactory(dbProvider, settingsProvider, repositoryProvider);
  }
}
