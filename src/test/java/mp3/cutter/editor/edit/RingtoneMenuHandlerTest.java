/*
 * Checks RingtoneMenuHandler against the host's media store and contacts providers. Setting a file
 * as the default ringtone writes a media store URI into Settings.System.RINGTONE, and assigning to
 * a contact needs both a chosen item and an existing contact. The item is chosen with
 * setAudioForMenu before an action runs. Each action is a Single read with blockingGet, so its
 * result is known before the next assertion.
 */
package mp3.cutter.editor.edit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import host.ContactsProvider;
import host.MediaStoreProvider;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.models.AudioItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RingtoneMenuHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private RingtoneMenuHandler handler;
    private File song;

    @Before
    public void setUp() throws Exception {
        // song.wav lives in the folder served as the media store, while files made later with
        // tmp.newFile sit outside it.
        File media = tmp.newFolder("media");
        song = MediaStoreRepositoryTest.wav(media, "song.wav", 1, 1_000_000_000_000L);
        MediaStoreRepositoryTest.registerMediaStore(media);
        handler = new RingtoneMenuHandler(RuntimeEnvironment.getApplication(), new CompositeAnalytics());
    }

    /**
     * Chooses the file as the menu's item, runs the action and returns whether it reported
     * success.
     */
    private boolean setAsDefault(File file) {
        handler.setAudioForMenu(AudioListManagerTest.item(file.getName(), file.getPath(), 1));
        return handler.setAsDefault().blockingGet();
    }

    private String ringtone() {
        return Settings.System.getString(resolver, Settings.System.RINGTONE);
    }

    @Test
    public void aFileOutsideTheMediaStoreIsInsertedOnce() throws Exception {
        // cut.wav is in the temporary root, not in the registered media folder, so the handler has
        // to add a row for it.
        File cut = tmp.newFile("cut.wav");
        assertTrue(setAsDefault(cut));
        String inserted = ringtone();
        // A second call for the same file must reuse that row, so the stored ringtone URI stays
        // the same.
        assertTrue(setAsDefault(cut));
        assertEquals(inserted, ringtone());
        assertEquals("content://media/internal/audio/media/2", inserted);
    }

    /** A media store that takes no new rows. */
    public static class ReadOnlyMediaStore extends MediaStoreProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void aRefusedInsertKeepsTheRingtone() throws Exception {
        assertTrue(setAsDefault(song));
        String before = ringtone();
        // Re-registers the "media" authority with the refusing provider, which affects only the
        // calls made after this line.
        Robolectric.buildContentProvider(ReadOnlyMediaStore.class).create("media");
        // The insert fails, the action reports false, and the ringtone set from song stays in
        // place.
        assertFalse(setAsDefault(tmp.newFile("cut.wav")));
        assertEquals(before, ringtone());
    }

    @Test
    public void assignsNothingWithoutAnItemOrToAnUnknownContact() {
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        ContentValues ann = new ContentValues();
        ann.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann");
        Uri contact = resolver.insert(ContactsContract.Contacts.CONTENT_URI, ann);

        // No item has been chosen yet, so even an existing contact gets nothing.
        assertFalse(handler.assignToContact(contact.getLastPathSegment()).blockingGet());
        handler.setAudioForMenu(AudioListManagerTest.item("song", song.getPath(), 1));
        // With an item chosen, a contact id that was never inserted still yields false.
        assertFalse(handler.assignToContact("999").blockingGet());
    }

    @Test
    public void noItemSetsNothing() {
        assertFalse(handler.setAsDefault().blockingGet());
    }
}
