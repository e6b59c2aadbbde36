/*
 * Static setters that fill AudioRecordService's two @Inject fields, which is why those fields are
 * not private.
 */
package mp3.cutter.editor.record.data;

public final class AudioRecordService_MembersInjector {

  public static void injectRecordingManager(AudioRecordService instance,
      RecordingManager recordingManager) {
    instance.recordingManager = recordingManager;
  }

  public static void injectRecordNotifier(AudioRecordService instance,
      RecordNotifier recordNotifier) {
    instance.recordNotifier = recordNotifier;
  }
}
