package mp3.cutter.editor.edit;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;

/**
 * AudioListManager handles transforming audio file list to local database entries
 */
public class AudioListManager implements EditedAudioSource {

    private final AppDataBase database;

    @Inject
    public AudioListManager(AppDataBase database) {
        this.database = database;
    }

    @Override
    public Observable<List<AudioItem>> loadAll() {
        // Items are sorted newest first before being emitted.
        return database.audioItemDao().getAll().toObservable().map(new AudioListMapper(this));
    }

    /**
     * Sorts in place and returns the same list instance.
     */
    final List sortAudioItems(List<AudioItem> audioItems) {
        return sortByDateDesc(audioItems);
    }

    /**
     * Descending by date added. Example: dates 100 and 200 give a positive value, so the item added at 200
     * comes first.
     */
    static final int compareByDate(AudioItem o1, AudioItem o2) {
        return Long.compare(o2.getDateAdded(), o1.getDateAdded());
    }

    private List<AudioItem> sortByDateDesc(List<AudioItem> audioItems) {
        Collections.sort(audioItems, DateDescComparator.INSTANCE);
        return audioItems;
    }

    @Override
    public Single<List<AudioItem>> replaceAudioItems(List<AudioItem> audioItems) {
        // Chains the database insert before the file deletion, both on the same list.
        return Single.just(audioItems)
                .doOnSuccess(new ListStoreConsumer(this))
                .doOnSuccess(new ListDeleteConsumer(this));
    }

    final void storeAudioList(List audioItems) throws Exception {
        database.audioItemDao().insertAll(audioItems);
    }

    /**
     * Deletes the files of the given audio items.
     *
     * @param items - audio items whose files must be removed
     */
    final void deleteAudioFiles(List<AudioItem> items) {
        deleteFiles(items);
    }

    /**
     * The result of delete is ignored, so files already gone are skipped silently.
     */
    private void deleteFiles(List<AudioItem> items) {
        for (AudioItem audioItem : items) {
            (new File(audioItem.getPath())).delete();
        }
    }

    @Override
    public void clear() {

    }
}
