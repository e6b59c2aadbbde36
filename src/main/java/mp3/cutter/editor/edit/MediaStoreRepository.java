/*
 * Lists the device's audio files by querying the platform's MediaStore audio table and turning
 * each row into an AudioItem. loadAll feeds a starting id of 0 into IdLookupFunction, which yields
 * a Single of a list. Every list it emits passes through ItemStoreConsumer before it reaches the
 * subscriber. reload and clear replace or empty the kept list. replaceAudioItems works on the
 * files on disk, not on that list.
 */
package mp3.cutter.editor.edit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import mp3.cutter.editor.models.AudioItem;

/**
 * The device's audio files, read from MediaStore.Audio. The last loaded list is kept until clear().
 */
public class MediaStoreRepository implements EditedAudioSource {

    /**
     * The cursor is read by position, so this order must match the indexes 0 to 7 used in
     * queryAudioItems; moving a column here means moving its getter index too.
     */
    private static final String[] COLUMNS = new String[]{
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED};

    private final ContentResolver contentResolver;
    /**
     * Filled by reload and emptied by clear. Because the field is final, the same list object is
     * reused and only its contents change.
     */
    private final List<AudioItem> audioItems = new ArrayList<>();

    public MediaStoreRepository(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public Observable<List<AudioItem>> loadAll() {
        return Observable.just(0).flatMapSingle(new IdLookupFunction(this)).doOnNext(new ItemStoreConsumer(this));
    }

    /**
     * The rows whose id is above the given one, newest first; 0 gives all rows.
     */
    public Single<List<AudioItem>> loadAudioItems(Integer afterId) {
        // fromCallable runs nothing until subscription, and the query then runs on the subscribing
        // thread; an exception thrown by the resolver reaches the subscriber as an error.
        return Single.fromCallable(() -> queryAudioItems(afterId));
    }

    private List<AudioItem> queryAudioItems(Integer afterId) {
        List<AudioItem> items = new ArrayList<>();
        // The id is passed as a string bind argument, so afterId 42 selects rows with _ID > 42,
        // newest DATE_ADDED first.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                MediaStore.Audio.Media._ID + " > ?", new String[]{String.valueOf(afterId)},
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // A null cursor gives the caller an empty list rather than an error.
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                AudioItem item = new AudioItem();
                item.setId(cursor.getLong(0));
                item.setTitle(cursor.getString(1));
                item.setPath(cursor.getString(2));
                item.setArtist(cursor.getString(3));
                item.setAlbum(cursor.getString(4));
                item.setDuration(cursor.getLong(5));
                item.setSize(cursor.getLong(6));
                // The media store keeps seconds; items carry milliseconds.
                item.setDateAdded(cursor.getLong(7) * 1000);
                items.add(item);
            }
        } finally {
            // Closing in finally releases the cursor even when a getter throws partway through the
            // rows.
            cursor.close();
        }
        return items;
    }

    public void reload(List<AudioItem> items) {
        audioItems.clear();
        audioItems.addAll(items);
    }

    @Override
    public void clear() {
        audioItems.clear();
    }

    /**
     * Deletes the files of the given items and returns the items.
     */
    @Override
    public Single<List<AudioItem>> replaceAudioItems(List<AudioItem> items) {
        // Paths are deleted one by one and delete's result is not checked, so the returned list is
        // the input list whether or not each file went away; a null path makes new File throw,
        // which the Single reports as an error.
        return Single.fromCallable(() -> {
            for (AudioItem item : items) {
                new File(item.getPath()).delete();
            }
            return items;
        });
    }
}
