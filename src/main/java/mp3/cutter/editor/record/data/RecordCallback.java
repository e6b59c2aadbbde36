/*
 * Calls a recorder makes back to its owner about state and failures.
 */
package mp3.cutter.editor.record.data;

public interface RecordCallback {

    boolean isRecording();

    void onError(Throwable throwable);

    void onErrorCode(int errCode);
}
