/*
 * Reads title, artist, album, genre and year for a file path from the Android MediaStore.
 * loadFile() sets a title from the file name. readMetadata() then maps every genre id to its name,
 * finds the first genre whose members include the path, and queries the audio table for the row
 * whose DATA column equals the path. Results land in fields of the reader, so an instance holds
 * the data of the last file loaded, and loadFile() must run before those fields are read.
 */
package mp3.cutter.editor.data.metadata;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * read file metadata like name, artist,..
 */

public class AudioMetadataReader {

    private final ContentResolver resolver;
    private Uri genresUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

    private String filePath = "";
    public String title = "";
    public String artist = "";
    private String album = "";
    private String genre = "";
    private int year = -1;

    @Inject
    public AudioMetadataReader(Context context) {
        this.resolver = context.getContentResolver();
    }

    /***
     * Loads the metadata of the given file.
     *
     * @return this
     *
     */
    public AudioMetadataReader loadFile(String filePath) {

        // artist, album, genre and year are not cleared here; until readMetadata() reaches them,
        // they keep the previous file's values.
        this.filePath = filePath;

        // fallback title when the media store has none
        title = fileNameWithoutExtension(filePath);

        try {
            readMetadata();
        } catch (Exception e) {
            Timber.d(e);
        }
        return this;
    }

    private void readMetadata() {

        HashMap<String, String> map = new HashMap<>();

        // genre id to genre name
        final String idColumn = MediaStore.Audio.Genres._ID;
        final String nameColumn = MediaStore.Audio.Genres.NAME;

        Cursor cursor = this.resolver.query(genresUri, new String[]{idColumn, nameColumn}, null, null, null);

        if (cursor != null) {

            // On an empty cursor moveToFirst() leaves it after the last row, so the loop body
            // never runs.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                map.put(cursor.getString(0), cursor.getString(1));
                cursor.moveToNext();
            }
            cursor.close();
        }

        genre = "";
        Cursor gCursor;
        // HashMap order is unspecified, so if the file belongs to several genres, which one is
        // picked is not fixed.
        for (String gID : map.keySet()) {

            final String dataColumn = MediaStore.Audio.Media.DATA;
            gCursor = resolver.query(genreMembersUri(gID),
                    new String[]{dataColumn}, dataColumn + " = ?",
                    new String[]{filePath}, null);
            if (gCursor == null) continue;
            // Any matching row is enough; the cursor is closed on both paths.
            if (gCursor.getCount() != 0) {
                // the genre that contains this file
                genre = map.get(gID);
                gCursor.close();
                break;
            }
            gCursor.close();
        }

        // read the track metadata
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(filePath);


        final String idCol = MediaStore.Audio.Media._ID;
        final String titleCol = MediaStore.Audio.Media.TITLE;
        final String artistCol = MediaStore.Audio.Media.ARTIST;
        final String albumCol = MediaStore.Audio.Media.ALBUM;
        final String yearCol = MediaStore.Audio.Media.YEAR;
        final String dataColumn = MediaStore.Audio.Media.DATA;
        final String selectionPath = dataColumn + " = ?";

        Cursor songCursor = resolver.query(uri,
                new String[]{idCol, titleCol, artistCol, albumCol, yearCol, dataColumn}, selectionPath,
                new String[]{filePath}, null);
        // A null cursor returns with the file-name title from loadFile() and leaves the other
        // fields as they were.
        if (songCursor == null) return;

        if (songCursor.getCount() == 0) {
            // file not known to the media store
            title = fileNameWithoutExtension(filePath);
            artist = "";
            album = "";
            year = -1;

            songCursor.close();
            return;
        }

        songCursor.moveToFirst();
        // getStringColumn turns empty strings into null, so an empty title falls back to the file
        // name, while artist and album may end up null.
        title = getStringColumn(songCursor, titleCol);
        if (title == null || title.length() == 0) {
            title = fileNameWithoutExtension(filePath);
        }
        artist = getStringColumn(songCursor, artistCol);
        album = getStringColumn(songCursor, albumCol);
        year = getIntColumn(songCursor, yearCol);
        songCursor.close();

    }

    /**
     * e.g. id 7 gives the genres URI followed by /7/members.
     */
    private Uri genreMembersUri(String gID){
        return Uri.parse(genresUri.toString()+"/"+gID+"/members");
    }

    private String getStringColumn(Cursor c, String columnName) {
        String s = c.getString(c.getColumnIndexOrThrow(columnName));
        // Empty and null both map to null.
        return s == null || s.length() <= 0?null:s;
    }

    private int getIntColumn(Cursor c, String columnName) {
        return c.getInt(c.getColumnIndexOrThrow(columnName));
    }

    /**
     * Takes the text between the last slash and the last dot, e.g. /music/song.mp3 gives song. In
     * /music/v1.0/track the last dot lies before the last slash, so the whole name track is kept.
     * A path with no slash starts at index 0.
     */
    private String fileNameWithoutExtension(String path){
        int from = path.lastIndexOf('/')+1;
        int to = path.lastIndexOf('.');
        // A name whose only dot is its first character, like .nomedia, has to equal from and
        // yields an empty string.
        if (to < from) {
            // no extension in the file name
            to = path.length();
        }
        return path.substring(from, to);
    }
}
