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

  private final Provider<CompositeAnalytics> analyticsProvider;

  public LocalRecordSourceFactory(Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> messengerProvider,
      Provider<CompositeAnalytics> analyticsProvider) {
    this.dbProvider = dbProvider;
    this.messengerProvider = messengerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RecordingSaver get() {
    return createRecordSource();
  }

  public RecordingSaver createRecordSource() {
    return newInstance(dbProvider, messengerProvider, analyticsProvider);
  }

  public static RecordingSaver newInstance(
      Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> messengerProvider,
      Provider<CompositeAnalytics> analyticsProvider) {
    // The arguments go in database, editor, analytics order. Keep that order in step with the
    // RecordingSaver constructor.
    return new RecordingSaver(dbProvider.get(), messengerProvider.get(), analyticsProvider.get());
  }

  public static LocalRecordSourceFactory create(
      Provider<AppDataBase> dbProvider,
      Provider<AudioEditor> messengerProvider,
      Provider<CompositeAnalytics> analyticsProvider) {
    return new LocalRecordSourceFactory(dbProvider, messengerProvider, analyticsProvider);
  }
}
