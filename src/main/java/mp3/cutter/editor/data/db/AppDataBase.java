/*
 * Room database over the audio and edited item tables, opened once per process by a synchronized
 * lazy getter. insertAudioItem writes the new row id back onto the item and returns that same
 * object, while insertEditedItem just returns the id.
 */
package mp3.cutter.editor.data.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.EditedItem;

/**
 * The app's database: the audio items table and the edited items table. Query it off the main thread.
 */
@Database(entities = {AudioItem.class, EditedItem.class}, version = 1)
public abstract class AppDataBase extends RoomDatabase {

    private static AppDataBase instance;

    public static synchronized AppDataBase getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the single instance holds no activity.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "mp3cutter.db").build();
        }
        return instance;
    }

    public abstract AudioItemDao audioItemDao();

    public abstract EditedItemDao editedItemDao();

    public long insertEditedItem(EditedItem item) {
        return editedItemDao().insert(item);
    }

    public AudioItem insertAudioItem(AudioItem item) {
        item.setId(audioItemDao().insert(item));
        return item;
    }
}
