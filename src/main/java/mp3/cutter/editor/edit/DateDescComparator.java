/*
 * Stateless comparator shared through INSTANCE that delegates to AudioListManager.compareByDate,
 * ordering audio items newest first by date added.
 */
package mp3.cutter.editor.edit;

import java.util.Comparator;

import mp3.cutter.editor.models.AudioItem;

final class DateDescComparator implements Comparator<AudioItem> {

    static final Comparator<AudioItem> INSTANCE = new DateDescComparator();

    private DateDescComparator() {}

    @Override
    public int compare(AudioItem o1, AudioItem o2) {
        return AudioListManager.compareByDate(o1, o2);
    }
}
