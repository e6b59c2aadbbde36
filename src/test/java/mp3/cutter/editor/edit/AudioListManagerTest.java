/*
 * Tests AudioListManager on an in-memory Room database: loadAll lists items by date added, newest
 * first, and replaceAudioItems stores the rows and deletes the files at their paths. memoryDb,
 * closeAppDb and item are static helpers that other test classes can call.
 */
package mp3.cutter.editor.edit;

import android.arch.persistence.room.Room;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AudioListManagerTest {
    /**
     * Milliseconds in a day, as a long: 60 * DAY is 5,184,000,000, past the int maximum of
     * 2,147,483,647, so an int constant would overflow.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static AppDataBase memoryDb() {
        // Room refuses queries on the main thread, which Robolectric tests run on, unless this is
        // allowed.
        return Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase.class)
                .allowMainThreadQueries().build();
    }

    /** The app's database is one static instance in the JVM: close it, so the test's app opens its own. */
    public static void closeAppDb() throws Exception {
        Field instance = AppDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The old instance is closed before the field is cleared so its connection does not stay
        // open; a null instance is skipped.
        if (instance.get(null) != null) ((AppDataBase) instance.get(null)).close();
        instance.set(null, null);
    }

    static AudioItem item(String title, String path, long dateAdded) {
        AudioItem item = new AudioItem();
        item.setTitle(title);
        item.setPath(path);
        item.setDateAdded(dateAdded);
        return item;
    }

    @Test
    public void loadAllListsNewestFirstAlsoWeeksApart() {
        AppDataBase db = memoryDb();
        long now = System.currentTimeMillis();
        // Inserted out of date order and 30 and 60 days apart, so the result order comes from
        // sorting and large date gaps compare correctly.
        db.audioItemDao().insertAll(Arrays.asList(item("old", "/a", now - 60 * DAY),
                item("new", "/b", now), item("mid", "/c", now - 30 * DAY)));

        List<AudioItem> items = new AudioListManager(db).loadAll().blockingFirst();

        assertEquals("new", items.get(0).getTitle());
        assertEquals("mid", items.get(1).getTitle());
        assertEquals("old", items.get(2).getTitle());
    }

    @Test
    public void replaceAudioItemsStoresRowsThenDeletesFiles() throws Exception {
        AppDataBase db = memoryDb();
        File file = tmp.newFile("rec.wav");

        // blockingGet waits for the Single to finish before the checks run.
        new AudioListManager(db).replaceAudioItems(Arrays.asList(item("rec", file.getPath(), 1))).blockingGet();

        assertEquals("rec", db.audioItemDao().getAll().blockingFirst().get(0).getTitle());
        // The row is stored while the file at its path is gone.
        assertFalse(file.exists());
    }
}
