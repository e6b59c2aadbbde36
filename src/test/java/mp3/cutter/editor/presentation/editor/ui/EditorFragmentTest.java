/*
 * Drives EditorFragment inside a bare activity: the waveform load and its default markers, the
 * info dialog, saving a selection through the rename dialog, marking from the playing player, and
 * the error for a file it cannot open. Background work posts its results to the main thread, so
 * the tests pump the main looper until the expected text appears. Player durations and failures
 * are registered with ShadowMediaPlayer before the fragment opens the file.
 */
package mp3.cutter.editor.presentation.editor.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import mp3.cutter.editor.R;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.EditedItem;
import mp3.cutter.editor.presentation.editor.audio.SoundFile;
import mp3.cutter.editor.presentation.editor.audio.TestAudio;
import mp3.cutter.editor.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class EditorFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Reports external storage as mounted before each test, for code that checks the storage
        // state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * commitNow attaches the fragment and creates its view at once, so callers can read its views
     * right away.
     */
    private EditorFragment open(String path) {
        AudioItem item = new AudioItem();
        item.setPath(path);
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        EditorFragment fragment = EditorFragment.newInstance(item);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Pumps the main looper and sleeps 10 ms per round, for at most 500 rounds or about 5 s, then
     * fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void savesTheSelectedMiddleOfAWavAsANewFileAndRow() throws Exception {
        // 40 frames of 1024 samples at 8000 Hz (5.12 s): the markers open at 35% and 65%, frames 14 to 26.
        short[] samples = new short[40 * 1024];
        // i * 7, cast to short, gives a changing sample value that wraps past 32767, so a slice
        // taken at the wrong offset would not match.
        for (int i = 0; i < samples.length; i++) samples[i] = (short) (i * 7);
        File wav = TestAudio.wav(tmp.newFile("song.wav"), 8000, samples);
        // 5120 ms is the length of 40 × 1024 samples at 8000 Hz, given to the shadow player for
        // this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(5120, 0));
        EditorFragment fragment = open(wav.getPath());
        // Frame 14 starts at 14 × 1024 / 8000 = 1.792 s, shown as "1.79". Frame 26 is at 3.328 s,
        // shown as "3.33", and the 12 frames between them last 1.536 s, shown as "1.54".
        waitFor(() -> "1.79".equals(fragment.startText.getText().toString()));
        assertEquals("3.33", fragment.endText.getText().toString());
        assertEquals("1.54", fragment.selectedLength.getText().toString());
        fragment.getView().findViewById(R.id.info).performClick();
        ShadowLooper.idleMainLooper();
        TextView info = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // 16-bit mono audio at 8000 Hz is 128 kbps, and 5.12 seconds is the whole file.
        assertTrue(info.getText().toString().endsWith("Format: WAV, 8000 Hz, 128 kbps\nLength: 5.12 seconds"));
        ShadowDialog.getLatestDialog().dismiss();

        fragment.getView().findViewById(R.id.save_image).performClick();
        ShadowLooper.idleMainLooper();
        // The rename dialog is looked up by its tag in the fragment's manager.
        DialogFragment rename = (DialogFragment) fragment.getFragmentManager().findFragmentByTag("save edited");
        AlertDialog dialog = (AlertDialog) rename.getDialog();
        ((EditText) dialog.findViewById(R.id.rename_title)).setText("Middle");
        // Confirming starts the save, and the title text reports when it has finished.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Middle saved".equals(fragment.titleAudio.getText().toString()));

        // The saved name is the typed title plus the source's extension.
        File saved = new File(FileUtils.getEditsDir(), "Middle.wav");
        assertEquals(12, SoundFile.create(saved.getPath(), fraction -> true).getNumFrames());
        byte[] source = Files.readAllBytes(wav.toPath());
        byte[] cut = Files.readAllBytes(saved.toPath());
        // Each frame is 1024 two-byte samples, or 2048 bytes. Past both 44-byte headers, the cut's
        // data must equal the source bytes from frame 14 up to frame 26.
        assertArrayEquals(Arrays.copyOfRange(source, 44 + 14 * 2048, 44 + 26 * 2048), Arrays.copyOfRange(cut, 44, cut.length));
        // Finds the new row by its path; if no row was stored, row stays null and the next
        // assertion fails.
        EditedItem row = null;
        for (EditedItem item : AppDataBase.getInstance(RuntimeEnvironment.getApplication()).editedItemDao().getAll().blockingFirst()) {
            if (item.getPath().equals(saved.getPath())) row = item;
        }
        assertEquals("Middle", row.getTitle());
        assertEquals(2000, row.getDuration());
    }

    @Test
    public void markStartAndEndTakeThePlayersPosition() throws Exception {
        File wav = TestAudio.wav(tmp.newFile("song.wav"), 8000, new short[40 * 1024]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(5120, 0));
        EditorFragment fragment = open(wav.getPath());
        // Waits until the player exists and the default end marker is shown, before the waveform's
        // pixel scale is read.
        waitFor(() -> fragment.mediaPlayer != null && "3.33".equals(fragment.endText.getText().toString()));
        // The time one waveform pixel spans, in seconds, is used as the tolerance for the marker
        // times.
        double pixel = fragment.waveformView.pixelsToMillisecs(1) / 1000.0;

        fragment.getView().findViewById(R.id.play).performClick();
        // Advances the main looper by 300 ms while playing, so the player's position moves before
        // the start is marked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        double start = fragment.mediaPlayer.getCurrentPosition() / 1000.0;
        fragment.getView().findViewById(R.id.mark_start).performClick();
        // Another 700 ms pass before the end is marked, so end lies after start.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        double end = fragment.mediaPlayer.getCurrentPosition() / 1000.0;
        fragment.getView().findViewById(R.id.mark_end).performClick();

        // Once the end text leaves its default value, the marks have been applied.
        waitFor(() -> !"3.33".equals(fragment.endText.getText().toString()));
        assertEquals(start, Double.parseDouble(fragment.startText.getText().toString()), pixel);
        assertEquals(end, Double.parseDouble(fragment.endText.getText().toString()), pixel);
    }

    @Test
    public void aFileOfAnotherFormatShowsTheErrorDialog() throws Exception {
        File ogg = tmp.newFile("song.ogg");
        // Preparing this path throws, and that is the failure the fragment has to report.
        ShadowMediaPlayer.addException(DataSource.toDataSource(ogg.getPath()), new IOException("unsupported"));
        open(ogg.getPath());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog's message must be the app's extension_not_supported string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.extension_not_supported), message.getText().toString());
    }
}
