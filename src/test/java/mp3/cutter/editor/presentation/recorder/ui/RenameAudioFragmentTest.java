/*
 * Tests the rename dialog against the app's real database and records folder. A title whose .wav
 * name already belongs to another file only shows the rename_taken toast: the other file's bytes
 * and the row's path stay as they were. A free title moves the file and updates the row's path and
 * title. Every result arrives asynchronously, so the test polls with waitFor.
 */
package mp3.cutter.editor.presentation.recorder.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import mp3.cutter.editor.AppHost;
import mp3.cutter.editor.R;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.edit.AudioListManagerTest;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.MainActivity;
import mp3.cutter.editor.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class RenameAudioFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the first list that getAll emits and returns the row with this id, or null if there is
     * none.
     */
    private AudioItem stored(AppDataBase db, long id) {
        for (AudioItem item : db.audioItemDao().getAll().blockingFirst()) {
            if (item.getId() == id) return item;
        }
        return null;
    }

    private static void rename(MainActivity activity, long id, String title) {
        RenameAudioFragment fragment = RenameAudioFragment.newInstance(id, 0, 0, "record-1.wav");
        fragment.show(activity.getSupportFragmentManager(), "rename");
        // The dialog is only built once the main looper has run the show transaction, so getDialog
        // would otherwise have nothing to return.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((EditText) dialog.findViewById(R.id.rename_title)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 s, idling the main looper on each pass so
     * results posted back to it are delivered. It fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void renamesARecordingsFileAndRowUnlessAnotherFileHasTheName() throws Exception {
        AudioListManagerTest.closeAppDb();
        MainActivity activity = AppHost.start(tmp.getRoot()).get();
        File file = new File(FileUtils.getRecordsDir(), "record-1.wav");
        // One-byte contents tell the two files apart after a rename.
        Files.write(file.toPath(), new byte[]{1});
        File taken = new File(FileUtils.getRecordsDir(), "Morning walk.wav");
        Files.write(taken.toPath(), new byte[]{2});
        AudioItem item = new AudioItem();
        item.setTitle(file.getName());
        item.setPath(file.getPath());
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        // The insert runs on the io scheduler and is blocked on, which keeps database work off the
        // main thread while still giving back the new id.
        long id = Single.fromCallable(() -> db.insertAudioItem(item).getId()).subscribeOn(Schedulers.io()).blockingGet();

        rename(activity, id, "Morning walk");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.rename_taken), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(taken.toPath()));
        assertEquals(file.getPath(), stored(db, id).getPath());

        // The dialog gets the bare title "Morning", and the test expects ".wav" to be added to
        // both the file name and the stored title.
        rename(activity, id, "Morning");
        File renamed = new File(FileUtils.getRecordsDir(), "Morning.wav");
        // Waits until the row's path points at the moved file, which means the rename has
        // finished.
        waitFor(() -> renamed.getPath().equals(stored(db, id).getPath()));
        assertEquals("Morning.wav", stored(db, id).getTitle());
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(renamed.toPath()));
        assertFalse(file.exists());
    }
}
