/*
 * Adapts RecordingSaver.applyMetadata to an Rx map step: each AudioItem passed in gets the file
 * and elapsed time given at construction, and the same item is returned.
 */
package mp3.cutter.editor.record.data;

import java.io.File;

import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.record.model.ElapsedTime;

final class AudioItemMapper implements io.reactivex.functions.Function {

    private final File file;
    private final ElapsedTime elapsedTime;

    AudioItemMapper(
            File file, ElapsedTime elapsedTime) {
        this.file = file;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public Object apply(Object input) throws Exception {
        return RecordingSaver.applyMetadata(file, elapsedTime, (AudioItem) input);
    }
}
