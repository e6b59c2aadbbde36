/*
 * Rx side-effect step that runs after a saved item's metadata is filled in and reports the
 * recording to analytics through the saver.
 */
package mp3.cutter.editor.record.data;

import mp3.cutter.editor.models.AudioItem;

final class SaveCompleteConsumer implements io.reactivex.functions.Consumer {

    private final RecordingSaver saver;

    SaveCompleteConsumer(RecordingSaver saver) {
        this.saver = saver;
    }

    @Override
    public void accept(Object input) throws Exception {
        saver.notifyAnalytics((AudioItem) input);
    }
}
