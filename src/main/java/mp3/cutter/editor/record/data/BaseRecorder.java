/*
 * Base for recorders that a caller drives through start, pause, resume and stop, and that expose
 * captured audio as a stream of byte arrays; the listener and elapsed time come in through
 * setters.
 */
package mp3.cutter.editor.record.data;

import io.reactivex.Observable;

import mp3.cutter.editor.record.RecordLogger;
import mp3.cutter.editor.record.model.ElapsedTime;

public abstract class BaseRecorder {

    protected RecordCallback listener;
    protected ElapsedTime elapsedTime;

    protected BaseRecorder() {   }

    public void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    public void setElapsedTime(ElapsedTime elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract Observable<byte[]> getAudioStream();

    public abstract void resume();

    public abstract boolean isRecording();

    /**
     * The listener hears of a failure first, if one is set; with no listener the error is only
     * logged.
     */
    protected void handleError(String errMessage, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
        RecordLogger.logError(errMessage, throwable);
    }
}
