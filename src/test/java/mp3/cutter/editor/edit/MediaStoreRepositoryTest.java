/*
 * Checks that MediaStoreRepository lists the audio files the media store knows, newest first, with
 * title, path, duration and date. Its helpers also serve other tests: wav writes a minimal WAV of
 * a chosen length and modification time, and registerMediaStore serves a folder through the host's
 * provider.
 */
package mp3.cutter.editor.edit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import host.MediaStoreProvider;
import mp3.cutter.editor.models.AudioItem;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreRepositoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A WAV of the given seconds: 8 kHz mono 8 bit, so 8000 bytes a second. */
    public static File wav(File dir, String name, int seconds, long modified) throws Exception {
        File file = new File(dir, name);
        // The size is 44 header bytes plus 8000 per second, so 2 seconds gives 16044 bytes. Only
        // the RIFF tag and the two bytes below are filled in, and the rest of the header stays
        // zero.
        byte[] data = new byte[44 + 8000 * seconds];
        System.arraycopy("RIFF".getBytes("US-ASCII"), 0, data, 0, 4);
        // Offset 28 is the WAV byte-rate field; these two little-endian bytes make it the 8000
        // bytes a second named in the doc comment.
        data[28] = (byte) 0x40;
        data[29] = (byte) 0x1F;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        // The expected dateAdded values come from this modification time, in milliseconds.
        file.setLastModified(modified);
        return file;
    }

    public static void registerMediaStore(File folder) {
        MediaStoreProvider.setFolder(folder);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
    }

    @Test
    public void listsTheAudioFilesOfTheMediaStoreNewestFirst() throws Exception {
        File dir = tmp.getRoot();
        wav(dir, "older.wav", 2, 1_000_000_000_000L);
        File newer = wav(dir, "newer.wav", 1, 1_500_000_000_000L);
        // A non-audio file in the same folder, which must not appear in the list.
        tmp.newFile("notes.txt");
        registerMediaStore(dir);

        List<AudioItem> items = new MediaStoreRepository(RuntimeEnvironment.getApplication()).loadAll().blockingFirst();

        assertEquals(2, items.size());
        assertEquals("newer", items.get(0).getTitle());
        assertEquals(newer.getPath(), items.get(0).getPath());
        // One second of audio is expected as 1000 ms, and the title drops the extension.
        assertEquals(1000, items.get(0).getDuration());
        assertEquals(1_500_000_000_000L, items.get(0).getDateAdded());
        assertEquals("older", items.get(1).getTitle());
    }
}
