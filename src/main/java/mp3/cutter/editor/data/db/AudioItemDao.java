/*
 * Room access to audio_items: getAll emits the full list again whenever the table changes, inserts
 * replace any row with a clashing key, and rename sets the title and path of one row found by id.
 */
package mp3.cutter.editor.data.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import io.reactivex.Flowable;
import mp3.cutter.editor.models.AudioItem;

@Dao
public interface AudioItemDao {
    @Query("SELECT * FROM audio_items")
    Flowable<List<AudioItem>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AudioItem> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AudioItem item);

    /**
     * Returns the number of rows changed, which is 0 when no row has that id.
     */
    @Query("UPDATE audio_items SET title = :title, path = :path WHERE id = :id")
    int rename(long id, String title, String path);
}
