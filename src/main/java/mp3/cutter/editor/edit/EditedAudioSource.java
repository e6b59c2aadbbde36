package mp3.cutter.editor.edit;

import a.b.g_2;

import java.util.List;

import mp3.cutter.editor.models.AudioItem;

/**
 * Source of edited audio items. replaceAudioItems returns the items it handled.
 */
public interface EditedAudioSource {
    g_2<List<AudioItem>> loadAll();
    void clear();

    a.b.m<List<AudioItem>> replaceAudioItems(List<AudioItem> items);
}
