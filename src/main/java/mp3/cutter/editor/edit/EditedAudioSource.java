/*
 * Contract for reading stored edited audio as AudioItem lists, clearing it, and running a replace
 * operation over a given list that returns a Single of AudioItems.
 */
package mp3.cutter.editor.edit;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import mp3.cutter.editor.models.AudioItem;

public interface EditedAudioSource {
    Observable<List<AudioItem>> loadAll();
    void clear();

    Single<List<AudioItem>> replaceAudioItems(List<AudioItem> items);
}
