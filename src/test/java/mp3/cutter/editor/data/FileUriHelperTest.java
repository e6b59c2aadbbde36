/*
 * Checks FileUriHelper.toUri against a temporary folder registered as the media store: a file the
 * store knows maps to its media content URI, and one nobody knows gives null.
 */
package mp3.cutter.editor.data;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.edit.MediaStoreRepositoryTest;
import mp3.cutter.editor.edit.RingtoneMenuHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileUriHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void filesOutsideTheProviderPathsFallBackToTheMediaStore() throws Exception {
        // The file is written first, so the store registered next over the same folder finds it,
        // and as its only file it gets id 1.
        File song = MediaStoreRepositoryTest.wav(tmp.getRoot(), "song.wav", 1, 1_000_000_000_000L);
        MediaStoreRepositoryTest.registerMediaStore(tmp.getRoot());
        FileUriHelper helper = new FileUriHelper(RuntimeEnvironment.getApplication(),
                new RingtoneMenuHandler(RuntimeEnvironment.getApplication(), new CompositeAnalytics()));

        assertEquals("content://media/external/audio/media/1", helper.toUri(song).toString());
        // The edits folder exists but the file inside is never written, so no source knows it.
        assertNull(helper.toUri(new File(tmp.newFolder("edits"), "unknown.wav")));
    }
}
