// Host part for runs under Robolectric (not in the manifest): stands in for the device's contacts
// provider (authority "com.android.contacts"). It keeps contacts with a display name and a custom
// ringtone; an update of contacts/<id> sets that contact's columns. Register with
// Robolectric.buildContentProvider(ContactsProvider.class).create("com.android.contacts").
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, custom_ringtone TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return uri.getPathSegments().size() < 2
                ? db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder)
                : db.query("contacts", projection, byId(selection), idArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows go straight into contacts here, while the device provider refuses inserts on the
        // contacts URI itself and builds contacts from raw contacts.
        return ContentUris.withAppendedId(uri, db.insert("contacts", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return values.size() == 0 ? 0 : db.update("contacts", values, byId(selection), idArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("contacts", byId(selection), idArgs(uri, selectionArgs));
    }

    /** contacts/<id> narrows to that contact. */
    private static String byId(String selection) {
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] idArgs(Uri uri, String[] selectionArgs) {
        return MediaStoreProvider.withFirst(uri.getLastPathSegment(), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while the device provider gives contact MIME types.
        return null;
    }
}
