package mp3.cutter.editor.presentation.recorder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import mp3.cutter.editor.R;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class RenameAudioFragmentTest {

    private AudioItem stored(AppDataBase db, long id) {
        for (AudioItem item : db.audioItemDao().getAll().blockingFirst()) {
            if (item.getId() == id) return item;
        }
        return null;
    }

    @Test
    public void renamesARecordingsFileAndRow() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(FileUtils.getRecordsDir(), "record-1.wav");
        assertTrue(file.createNewFile());
        AudioItem item = new AudioItem();
        item.setTitle(file.getName());
        item.setPath(file.getPath());
        AppDataBase db = AppDataBase.getInstance(RuntimeEnvironment.getApplication());
        long id = Single.fromCallable(() -> db.insertAudioItem(item).getId()).subscribeOn(Schedulers.io()).blockingGet();
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RenameAudioFragment fragment = RenameAudioFragment.newInstance(id, 0, 0, item.getTitle());
        fragment.show(activity.getSupportFragmentManager(), "rename");
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((EditText) dialog.findViewById(R.id.rename_title)).setText("Morning");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File renamed = new File(FileUtils.getRecordsDir(), "Morning.wav");
        for (int i = 0; i < 300 && !renamed.getPath().equals(stored(db, id).getPath()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(renamed.getPath(), stored(db, id).getPath());
        assertEquals("Morning.wav", stored(db, id).getTitle());
        assertTrue(renamed.exists());
        assertFalse(file.exists());
    }
}
