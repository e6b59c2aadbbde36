/*
 * Checks that EditedAudioRepository turns stored edited-file rows into AudioItems, and that
 * replaceAudioItems deletes both the chosen rows and their files. Two rows are stored with real
 * temporary files and the repository's list is read once. The first item is then handed back for
 * removal, and the database and the disk are inspected.
 */
package mp3.cutter.editor.edit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.EditedItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditedAudioRepositoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stores one edited row pointing at the given file, with duration 3000, size 42 and date 1000.
     * It returns the id the database assigns, so the mapped item's id can be compared with it.
     */
    private long insert(AppDataBase db, String title, File file) {
        EditedItem row = new EditedItem();
        row.setTitle(title);
        row.setPath(file.getPath());
        row.setDuration(3000);
        row.setSize(42);
        row.setDateAdded(1000);
        row.setSelected(true);
        return db.insertEditedItem(row);
    }

    @Test
    public void loadMapsRowsAndReplaceRemovesRowsAndFiles() throws Exception {
        AppDataBase db = AudioListManagerTest.memoryDb();
        File cut = tmp.newFile("cut.mp3");
        File kept = tmp.newFile("kept.mp3");
        long id = insert(db, "cut", cut);
        insert(db, "kept", kept);
        EditedAudioRepository repository = new EditedAudioRepository(db);

        // blockingFirst takes only the first list the stream emits; the "cut" row is expected
        // first, in insertion order.
        List<AudioItem> items = repository.loadAll().blockingFirst();
        AudioItem first = items.get(0);
        assertEquals(2, items.size());
        assertEquals(id, first.getId());
        assertEquals("cut", first.getTitle());
        assertEquals(cut.getPath(), first.getPath());
        assertEquals(3000, first.getDuration());
        assertEquals(42, first.getSize());
        assertEquals(1000, first.getDateAdded());
        assertTrue(first.isSelected());

        // The returned list holds the removed items, while the "kept" file and row must stay as
        // they were.
        List<AudioItem> removed = repository.replaceAudioItems(Collections.singletonList(first)).blockingGet();

        assertEquals("cut", removed.get(0).getTitle());
        assertFalse(cut.exists());
        assertTrue(kept.exists());
        assertEquals("kept", db.editedItemDao().getAll().blockingFirst().get(0).getTitle());
        assertEquals(1, db.editedItemDao().getAll().blockingFirst().size());
    }
}
