// Host part for runs under Robolectric (not in the manifest): stands in for the device's media
// store (authority "media"). Its external audio rows are the audio files of one folder, synced
// with the folder on every query as the media scanner would; rows inserted by the app are kept
// under their volume. Genres are empty. Register with
// Robolectric.buildContentProvider(MediaStoreProvider.class).create("media") after setFolder.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac", ".amr"};
    // Layer III bit rates by index, MPEG 1 then MPEG 2 and 2.5.
    private static final int[][] MP3_KBPS = {{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};

    private static File folder;
    private SQLiteDatabase db;

    public static void setFolder(File audioFolder) {
        folder = audioFolder;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT, _data TEXT, title TEXT,"
                + " artist TEXT, album TEXT, duration INTEGER, _size INTEGER, date_added INTEGER, year INTEGER)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        return true;
    }

    /** Path: volume / audio / media | genres. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3 && "genres".equals(path.get(2))) {
            return db.query("genres", projection, selection, selectionArgs, null, null, sortOrder);
        }
        // A single row's URI (four segments) and tables other than audio media and genres give
        // null here, while the real media store serves them.
        if (path.size() != 3 || !"media".equals(path.get(2))) {
            return null;
        }
        if ("external".equals(path.get(0))) {
            scanFolder();
        }
        String where = "volume = ?" + (selection == null ? "" : " AND (" + selection + ")");
        return db.query("audio", projection, where, withFirst(path.get(0), selectionArgs), null, null, sortOrder);
    }

    static String[] withFirst(String first, String[] args) {
        String[] all = new String[args == null ? 1 : args.length + 1];
        all[0] = first;
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    private void scanFolder() {
        Cursor rows = db.query("audio", new String[]{"_id", "_data"}, "volume = 'external'", null, null, null, null);
        while (rows.moveToNext()) {
            if (!new File(rows.getString(1)).exists()) {
                db.delete("audio", "_id = ?", new String[]{rows.getString(0)});
            }
        }
        rows.close();
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!isAudio(file) || known(file)) {
                continue;
            }
            String name = file.getName();
            ContentValues values = new ContentValues();
            values.put("volume", "external");
            values.put("_data", file.getPath());
            // Title comes only from the file name and album only from the folder name, while the
            // device's scanner prefers the file's own tags.
            values.put("title", name.substring(0, name.lastIndexOf('.')));
            values.put("artist", "<unknown>");
            values.put("album", folder.getName());
            values.put("duration", durationMs(file));
            values.put("_size", file.length());
            values.put("date_added", file.lastModified() / 1000);
            db.insert("audio", null, values);
        }
    }

    private boolean known(File file) {
        Cursor c = db.query("audio", new String[]{"_id"}, "volume = 'external' AND _data = ?", new String[]{file.getPath()}, null, null, null);
        boolean known = c.getCount() > 0;
        c.close();
        return known;
    }

    private static boolean isAudio(File file) {
        for (String extension : AUDIO_EXTENSIONS) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** From the WAV header's byte rate, or the first MP3 frame's bit rate; 0 when unknown. */
    public static long durationMs(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[(int) Math.min(in.length(), 64 * 1024)];
            in.readFully(head);
            if (head.length > 44 && new String(head, 0, 4, "US-ASCII").equals("RIFF")) {
                long byteRate = (head[28] & 0xFF) | (head[29] & 0xFF) << 8 | (head[30] & 0xFF) << 16 | (long) (head[31] & 0xFF) << 24;
                return byteRate == 0 ? 0 : (file.length() - 44) * 1000 / byteRate;
            }
            int start = 0;
            if (head.length > 10 && new String(head, 0, 3, "US-ASCII").equals("ID3")) {
                start = 10 + ((head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | (head[9] & 0x7F));
            }
            for (int i = start; i + 2 < head.length; i++) {
                if ((head[i] & 0xFF) == 0xFF && (head[i + 1] & 0xE0) == 0xE0) {
                    int index = (head[i + 2] & 0xF0) >> 4;
                    int[] kbps = MP3_KBPS[(head[i + 1] & 0x18) == 0x18 ? 0 : 1];
                    if (index > 0 && index < kbps.length) {
                        return (file.length() - i) * 8 / kbps[index];
                    }
                }
            }
        } catch (Exception ignored) {
            // unreadable: no duration
        }
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", uri.getPathSegments().get(0));
        long id = db.insert("audio", null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports 0 rows, while the real media store removes the matching
        // rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows, while the real media store updates the matching
        // rows.
        return 0;
    }

    /** The MIME type of an audio row (volume/audio/media/id), from its file's extension. */
    @Override
    public String getType(Uri uri) {
        String path = rowPath(uri);
        if (path == null) {
            return null;
        }
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return extension.equals("mp3") ? "audio/mpeg" : "audio/" + extension;
    }

    private String rowPath(Uri uri) {
        if (uri.getPathSegments().size() != 4) {
            return null;
        }
        Cursor c = db.query("audio", new String[]{"_data"}, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        String path = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return path;
    }
}
