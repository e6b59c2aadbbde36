/*
 * Builds record file names and app storage folders, and splits path strings into base name and
 * extension. The folder getters create a "MP3Cutter" folder on external storage and an "Edits" or
 * "Records" subfolder when missing. The name helpers treat both '/' and '\\' as separators and
 * take the extension from the last dot after the last separator.
 */
package mp3.cutter.editor.util;

import android.os.Environment;
import android.support.annotation.NonNull;

import java.io.File;

import org.joda.time.DateTime;

import timber.log.Timber;

public class FileUtils {

    @NonNull
    public static String buildRecordName(String fileExt) {
        // For extension "mp3" this gives record-[day-month-year, hour_min_sec].mp3, with every
        // field but the year padded to two digits.
        return "record-[" + buildTimestamp() + "]." + fileExt;
    }

    private static String buildTimestamp() {
        // DateTime() uses the default time zone, so the name follows local clock time.
        DateTime now = new DateTime();

        int year = now.getYear();
        String month = padTwoDigits(now.getMonthOfYear());
        String day = padTwoDigits(now.getDayOfMonth());
        String hour = padTwoDigits(now.getHourOfDay());
        String min = padTwoDigits(now.getMinuteOfHour());
        String sec = padTwoDigits(now.getSecondOfMinute());

        // Day comes first and the time parts are joined by underscores, not colons.
        return day + "-" + month + "-" + year + ", " + hour + "_" + min + "_" + sec;
    }

    private static String padTwoDigits(int value) {
        // Example: 7 becomes "07", 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static File getEditsDir() {
        // When storage is not mounted, getAppDir returns null and new File(null, "Edits") becomes
        // a bare relative path.
        File workDir = new File(getAppDir(), "Edits");

        // The mkdirs result is ignored, so the returned File may name a folder that does not
        // exist.
        if (!workDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            workDir.mkdirs();
        }

        return workDir;
    }

    public static File getRecordsDir() {
        File workDir = new File(getAppDir(), "Records");

        if (!workDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            workDir.mkdirs();
        }

        return workDir;
    }

    private static File getAppDir() {
        File appDir = null;

        // Only a read-write mount counts; a read-only state is logged and a null result returned.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appDir = new File(Environment.getExternalStorageDirectory(), "MP3Cutter");
            if (!appDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                appDir.mkdirs();
            }
        } else {
            Timber.e("External storage is not mounted READ/WRITE.");
        }

        return appDir;
    }

    public static String getBaseName(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        int lastSeparatorIndex = indexOfLastSeparator(filename);
        if (index == -1) {
            // no extension: the base name runs to the end
            index = filename.length();
        }
        // Example: "/music/song.mp3" has its separator at 6 and its dot at 11, giving substring(7,
        // 11) = "song"; "dir.v2/track" has no extension, giving "track".
        return filename.substring(lastSeparatorIndex + 1, index);
    }

    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        } else {
            int index = indexOfExtension(filename);
            // The extension keeps its leading dot: "a/b.mp3" gives ".mp3"; a name without one
            // gives "".
            return index == -1 ? "" : filename.substring(index);
        }
    }

    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        } else {
            int extensionPos = filename.lastIndexOf('.');
            int lastSeparator = indexOfLastSeparator(filename);
            // A dot before the last separator belongs to a folder name, so -1 is returned; with no
            // dot and no separator both are -1 and the result is -1.
            return lastSeparator > extensionPos ? -1 : extensionPos;
        }
    }

    public static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return -1;
        } else {
            int lastUnixPos = filename.lastIndexOf('/');
            int lastWindowsPos = filename.lastIndexOf('\\');
            // Whichever separator comes last wins; -1 when the name has neither.
            return Math.max(lastUnixPos, lastWindowsPos);
        }
    }

}
