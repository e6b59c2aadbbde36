/*
 * Side-effect step in AudioListManager.replaceAudioItems that deletes the file at each item's
 * path. A deletion that fails returns false, which is ignored.
 */
package mp3.cutter.editor.edit;

import java.util.List;

import io.reactivex.functions.Consumer;
import mp3.cutter.editor.models.AudioItem;

final class ListDeleteConsumer implements Consumer<List<AudioItem>> {

    private final AudioListManager manager;

    ListDeleteConsumer(AudioListManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(List<AudioItem> audioItems) {
        manager.deleteAudioFiles(audioItems);
    }
}
