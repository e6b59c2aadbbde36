/*
 * Sorts each list of audio items emitted from the database in place, newest first, by delegating
 * to AudioListManager.sortAudioItems, and passes the same list on.
 */
package mp3.cutter.editor.edit;

import java.util.List;

import io.reactivex.functions.Function;
import mp3.cutter.editor.models.AudioItem;

final class AudioListMapper implements Function<List<AudioItem>, List<AudioItem>> {

    private final AudioListManager manager;

    AudioListMapper(AudioListManager manager) {
        this.manager = manager;
    }

    @Override
    public List<AudioItem> apply(List<AudioItem> audioItems) {
        return manager.sortAudioItems(audioItems);
    }
}
