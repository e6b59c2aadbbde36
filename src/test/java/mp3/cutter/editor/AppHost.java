/*
 * start() prepares the Robolectric host and launches MainActivity, idle() lets background threads
 * finish and the main looper deliver their results, and lists() and screenshot() read the outcome
 * back. The run test chains these for the folder named by the system property, defaulting to
 * target/audio. All of them are static, so other tests can call start, idle, lists and
 * allowWriteSettings with a folder of their own.
 */
package mp3.cutter.editor;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import host.ContactsProvider;
import host.MediaStoreProvider;
import mp3.cutter.editor.presentation.MainActivity;

/**
 * The start: runs the app with Robolectric as its host. It does the host's part (storage mounted,
 * permissions granted, changing settings not yet allowed, the stand-in media store over the folder
 * given as -Dfolder=..., the player told each file's length, animations off as the developer option
 * does), starts MainActivity, saves the screen to target/screen.png and prints what each list shows.
 * Run: mvn -B -ntp test -Dtest=AppHost -Dfolder=/path/to/audio
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static ActivityController<MainActivity> start(File folder) {
        // Each step here runs before MainActivity is built, so its first setup already sees
        // mounted storage, granted permissions and both providers.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        // As on a new install, changing the system settings is not yet allowed (see allowWriteSettings).
        allowWriteSettings(AppOpsManager.MODE_DEFAULT);
        MediaStoreProvider.setFolder(folder);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        Robolectric.buildContentProvider(ContactsProvider.class).create("com.android.contacts");
        // The host's player plays any file, for the length the media store reads from it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                (int) MediaStoreProvider.durationMs(new File((String) ReflectionHelpers.getField(source, "dataSource"))), 0));
        // Else the host runs its clock to the end of an animation, such as the play screen's seek bar.
        ValueAnimator.setDurationScale(0);
        // setup() runs create, start, postCreate, resume and visible; idle() then lets the first
        // loads finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** What the system's screen for changing settings sets: MODE_ALLOWED when the user allows it. */
    public static void allowWriteSettings(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    /** Lets the background work (database, media store) finish and its results reach the screen. */
    public static void idle() {
        // Twenty rounds of idling and 50 ms sleeps give background threads about a second in all;
        // the count is fixed, so the method returns after the last round whether or not work
        // remains.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and skips the final idle.
                return;
            }
        }
        // A last idle runs whatever arrived during the final sleep.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of each list on the screen, one list an entry, one row a line. */
    public static List<List<String>> lists(Activity activity) {
        List<AdapterView<?>> views = new ArrayList<>();
        // Collects every AdapterView under the decor view, depth-first in child order, so list
        // numbering follows the view tree.
        collect(activity.getWindow().getDecorView(), views);
        List<List<String>> lists = new ArrayList<>();
        for (AdapterView<?> view : views) {
            List<String> rows = new ArrayList<>();
            Adapter adapter = view.getAdapter();
            // A null adapter gives an empty entry rather than none, so the entries stay in step
            // with the views found.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                StringBuilder row = new StringBuilder();
                // Each row is a new view from getView with no convertView; its texts are joined by
                // two spaces and the ends trimmed, so a title and a length read as "Song  01:23".
                texts(adapter.getView(i, null, view), row);
                rows.add(row.toString().trim());
            }
            lists.add(rows);
        }
        return lists;
    }

    private static void collect(View view, List<AdapterView<?>> views) {
        // An AdapterView is also a ViewGroup, so its children are searched too and a list nested
        // inside another is collected.
        if (view instanceof AdapterView) views.add((AdapterView<?>) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static void texts(View view, StringBuilder row) {
        // Subclasses of TextView such as buttons count, so their labels appear in the row as well.
        if (view instanceof TextView) row.append(((TextView) view).getText()).append("  ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view not yet laid out gives a 1 by 1
        // image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void run() throws Exception {
        File folder = new File(System.getProperty("folder", "target/audio"));
        // Creates the folder if it is missing, so the run starts with an empty one.
        folder.mkdirs();
        MainActivity activity = start(folder).get();
        File png = new File("target/screen.png");
        screenshot(activity, png);
        // Lists are numbered in the order lists() found them.
        int n = 0;
        for (List<String> rows : lists(activity)) {
            System.out.println("List " + (n++) + " (" + rows.size() + " items):");
            for (String row : rows) System.out.println("  " + row);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
