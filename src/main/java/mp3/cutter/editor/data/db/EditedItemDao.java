/*
 * Room access to edited_items: a Flowable of all rows that emits again on every change, a
 * replacing insert that returns the row id, and a bulk delete that matches the given items by
 * primary key.
 */
package mp3.cutter.editor.data.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import io.reactivex.Flowable;
import mp3.cutter.editor.models.EditedItem;

@Dao
public interface EditedItemDao {
    @Query("SELECT * FROM edited_items")
    Flowable<List<EditedItem>> getAll();

    @Delete
    void delete(List<EditedItem> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(EditedItem item);
}
