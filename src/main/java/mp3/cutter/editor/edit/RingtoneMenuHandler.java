/*
 * Resolves MediaStore content URIs for audio files and uses them to set a contact's ringtone or
 * the default ringtone, or to build a share URI. Callers first store the target item with
 * setAudioForMenu. The ringtone actions then look up the item's path in both the internal and the
 * external audio tables, and insert a new row only when neither table has it. queryAudioFileRows
 * writes the shared selection fields and queryMedia reads them, so that pair must run in that
 * order. The ringtone actions compute their result on the calling thread, wrap it in an
 * already-completed Single, and log their failures to Crashlytics.
 */
package mp3.cutter.editor.edit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.crashlytics.android.Crashlytics;
import timber.log.Timber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.models.AudioItem;

/**
 * Handles audio files menu actions (ringtone setting, sharing)
 */
@Singleton
public class RingtoneMenuHandler {

    private final Context context;

    private final ContentResolver contentResolver;

    private final CompositeAnalytics analytics;

    /**
     * The third entry is the internal content URI wrapped in double quotes. resolveRingtoneUri and
     * getShareUri read that column's value as the base of the item URI and find it by name through
     * findColumnIndex.
     */
    private static final String[] INTERNAL_COLUMNS = new String[]{
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            "\"" + MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "\""};

    /**
     * Same layout for the external table, so rows from it carry the external content URI instead.
     */
    private static final String[] EXTERNAL_COLUMNS = new String[]{
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            "\"" + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "\""};

    /**
     * Query filter that queryAudioFileRows sets and queryMedia reads; every lookup overwrites it.
     */
    private String selection;
    private String[] selectionArgs;

    /**
     * Item the ringtone actions work on. Both of them return false while it is null.
     */
    private AudioItem audioForMenu;

    @Inject
    public RingtoneMenuHandler(Context context, CompositeAnalytics mainAnalytics) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.analytics = mainAnalytics;
    }

    public void setAudioForMenu(AudioItem audioForMenu) {
        this.audioForMenu = audioForMenu;
    }

    public AudioItem getAudioForMenu() {
        return audioForMenu;
    }

    /**
     * Succeeds when the update changes at least one row. For example, update returning 1 records
     * the analytics event and yields true, while 0 is logged and yields false. The URI lookup may
     * insert a new MediaStore row even when the contact update then fails.
     */
    public Single<Boolean> assignToContact(String contactUri) {
        if (audioForMenu == null) {
            logError("assignToContact: audioForMenu = null");
            return Single.just(false);
        }

        Uri uri = resolveRingtoneUri(audioForMenu);
        if (uri == null) {
            logError("assignToContact: uri = null");
            return Single.just(false);
        }
        // The argument is appended as an already-encoded path segment of the contacts content URI.
        Uri contactURI = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactUri);
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());

        int success = contentResolver.update(contactURI, values, null, null);

        if (success > 0) {
            analytics.onRingtoneSet();
        } else {
            logError("assignToContact: success = 0");
        }

        return Single.just(success > 0);
    }

    /**
     * Any exception, whether from resolving the URI or from writing the default ringtone, is
     * logged and becomes a false result.
     */
    public Single<Boolean> setAsDefault() {
        try {
            if (audioForMenu != null) {
                Uri uri = resolveRingtoneUri(audioForMenu);
                if (uri != null) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                    analytics.onRingtoneSet();
                    return Single.just(true);
                } else {
                    logError("setAsDefault: uri = null");
                    return Single.just(false);
                }
            } else {
                logError("setAsDefault: audioForMenu = null");
                return Single.just(false);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            return Single.just(false);
        }
    }

    /**
     * Wraps the message in a Throwable so that Crashlytics records it as a non-fatal exception.
     */
    private void logError(String message) {
        Crashlytics.logException(new Throwable(message));
    }

    /**
     * Finds or creates the MediaStore row for the item's path. With no matching row, a new one is
     * inserted with the item's metadata and the insert's URI is returned, which can be null.
     * Otherwise the result is the first row's URI column, a slash and its _ID; for example, a base
     * value with id 42 gives base/42.
     */
    private Uri resolveRingtoneUri(AudioItem audioItem) {
        Uri uri;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, audioItem.getPath());
        values.put(MediaStore.MediaColumns.TITLE, audioItem.getTitle());
        values.put(MediaStore.MediaColumns.SIZE, audioItem.getSize());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, audioItem.getArtist());
        values.put(MediaStore.Audio.AudioColumns.ALBUM, audioItem.getAlbum());
        values.put(MediaStore.Audio.AudioColumns.DURATION, audioItem.getDuration());

        // Picks the internal or external audio table from the path; it is used only in the insert
        // branch.
        final Uri audioUrl = MediaStore.Audio.Media.getContentUriForPath(audioItem.getPath());
        final Cursor cursor = queryAudioFileRows(audioItem.getPath());

        // The finally block closes the cursor on every path, including the early null return.
        try {
            if (cursor.getCount() == 0) {
                uri = contentResolver.insert(audioUrl, values);
            } else {
                // MergeCursor lists internal rows before external ones, so an internal match wins.
                // The column names it reports come from the table the current row belongs to.
                cursor.moveToFirst();
                int index = findColumnIndex(cursor);
                if (index == -1) return null;
                uri = Uri.parse(cursor.getString(index) + "/" +
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
            }
        } finally {
            cursor.close();
        }

        Timber.d("RINGTONE/ item_menu URI: %s", uri);

        return uri;
    }

    /**
     * Returns the index of the column named after the internal or external
     * content URI, plain or quoted, or -1 if there is none.
     */
    private int findColumnIndex(Cursor cursor) {
        List<String> fileQueryParams = Arrays.asList(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString());

        // Internal is tried before external, and for each the plain name before the quoted one.
        // The first non-negative index wins.
        for (String param : fileQueryParams) {
            int index = cursor.getColumnIndex(param);
            if (index < 0) {
                index = cursor.getColumnIndex("\"" + param + "\"");
            }
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Both tables are filtered on DATA equal to the given path. Each projection names its own
     * content URI, so a merged row shows which table it came from.
     */
    private Cursor queryAudioFileRows(String filePath) {
        this.selection = MediaStore.MediaColumns.DATA + " = ?";
        this.selectionArgs = new String[]{filePath};
        final Cursor internalCursor = queryMedia(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, INTERNAL_COLUMNS);
        final Cursor externalCursor = queryMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, EXTERNAL_COLUMNS);
        return new MergeCursor(new Cursor[]{internalCursor, externalCursor});
    }

    private Cursor queryMedia(Uri uri, String[] columns) {
        return contentResolver.query(uri, columns, selection, selectionArgs, null);
    }

    /**
     * Same lookup as resolveRingtoneUri but it never inserts. It returns null when neither table
     * has the path or no URI column is found, and it also overwrites the shared selection fields.
     */
    public Uri getShareUri(String filePath) {
        final Cursor cursor = queryAudioFileRows(filePath);

        Uri uri = null;
        try {
            if (cursor.getCount() == 0) {
                return null;
            } else {
                cursor.moveToFirst();
                int index = findColumnIndex(cursor);
                if (index == -1) return null;
                uri = Uri.parse(cursor.getString(index) + "/" +
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
            }
        } finally {
            cursor.close();
        }

        Timber.d("SHARE/ fileUri URI: %s", uri);
        return uri;
    }

}
