/*
 * Dagger factory with one shared instance, since it holds no state; get() still builds a new
 * ElapsedReporter each time.
 */
package mp3.cutter.editor.record.data;

import dagger.internal.Factory;

public final class ElapsedReporter_Factory implements Factory<ElapsedReporter> {
  private static final ElapsedReporter_Factory INSTANCE = new ElapsedReporter_Factory();

  @Override
  public ElapsedReporter get() {
    return new ElapsedReporter();
  }

  public static ElapsedReporter_Factory create() {
    return INSTANCE;
  }
}
