/*
 * Exercises the main screen end to end through AppHost, MainActivity and the real fragments and
 * presenters, over the host's media store and contacts providers on a temporary folder. Each test
 * puts files or database rows in place, starts the activity, then acts through list rows, item
 * menus, buttons and activity results. It checks what the user would see: row texts, toasts,
 * started intents and changed settings or contacts. Background loads answer on the main thread, so
 * the helpers pump the main looper until a condition holds.
 */
package mp3.cutter.editor.presentation.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import com.anjlab.android.iab.v3.BillingProcessor;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import mp3.cutter.editor.AppHost;
import mp3.cutter.editor.R;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.edit.AudioListManagerTest;
import mp3.cutter.editor.edit.MediaStoreRepositoryTest;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.EditedItem;
import mp3.cutter.editor.presentation.MainActivity;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.editor.ui.EditorFragment;
import mp3.cutter.editor.presentation.play.ui.PlayFragment;
import mp3.cutter.editor.presentation.recorder.ui.RenameAudioFragment;
import mp3.cutter.editor.record.data.AudioRecordService;
import mp3.cutter.editor.record.data.RecordNotifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import tap.lib.rateus.dialog.RateUsDialog;

/**
 * The main screen through the real graph: the app, MainActivity, the fragments and presenters, over
 * the host's media store and contacts stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * These are the positions of the actions in an item's menu. A device file's menu shows only
     * the first five, so DELETE is reachable only on rows that offer it.
     */
    private static final int PLAY = 0, EDIT = 1, RINGTONE = 2, CONTACT = 3, SHARE = 4, DELETE = 5;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AudioListManagerTest.closeAppDb();
    }

    @After
    public void tearDown() {
        // The owned product is static test state, so it is cleared to keep a premium test from
        // affecting the next one.
        BillingProcessor.setOwnedProductForTest(null);
        // Tests that never called start leave controller null.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void showsTheDeviceFilesRecordingsAndEditedFilesWithTheirDurations() throws Exception {
        mp3("song.mp3");
        // voice.wav lasts two seconds and shows as 00:02; song.mp3 lasts one second.
        MediaStoreRepositoryTest.wav(folder.getRoot(), "voice.wav", 2, 1_000_000_000_000L);
        AudioItem record = new AudioItem();
        record.setTitle("record-1.wav");
        record.setPath(folder.newFile("record-1.wav").getPath());
        // 65000 ms shows as 01:05.
        record.setDuration(65000);
        EditedItem cut = new EditedItem();
        cut.setTitle("cut-1.mp3");
        cut.setPath(folder.newFile("cut-1.mp3").getPath());
        cut.setDuration(3000);
        // Each insert runs on an io thread, and blockingGet waits for it to finish before the
        // screen starts.
        inBackground(() -> db().audioItemDao().insert(record));
        inBackground(() -> db().editedItemDao().insert(cut));
        start();

        // List 0 holds the device files, 1 the recordings and 2 the edited files. Each row reads
        // as the title, three spaces, then mm:ss.
        waitFor(() -> rows(0).contains("voice   00:02") && rows(0).contains("song   00:01")
                && rows(1).contains("record-1.wav   01:05") && rows(2).contains("cut-1.mp3   00:03"));
    }

    @Test
    public void playOpensThePlayScreenWithoutDeleteForDeviceFiles() throws Exception {
        File song = mp3("song.mp3");
        start();
        AlertDialog menu = menu(0);
        // Device files offer five actions, with no Delete entry.
        assertEquals(5, menu.getListView().getCount());

        // The play screen receives the item under the "play_audio" argument.
        menu.getListView().performItemClick(null, PLAY, 0);
        idle();

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(screen instanceof PlayFragment);
        assertEquals(song.getPath(), ((AudioItem) screen.getArguments().getParcelable("play_audio")).getPath());
    }

    @Test
    public void editOpensTheEditor() throws Exception {
        File song = mp3("song.mp3");
        start();

        pick(0, EDIT);

        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(screen instanceof EditorFragment);
        // The editor receives the item under the "file_key" argument.
        assertEquals(song.getPath(), ((AudioItem) screen.getArguments().getParcelable("file_key")).getPath());
    }

    @Test
    public void setsTheItemAsTheDefaultRingtoneOnceTheUserAllowsChangingSettings() throws Exception {
        mp3("song.mp3");
        start();

        pick(0, RINGTONE);
        // Without the permission, the first choice opens the system write-settings screen for this
        // package instead of changing the ringtone.
        Intent allow = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, allow.getAction());
        assertEquals("package:" + app.getPackageName(), allow.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // Grants the permission as the user would on that screen, before the result comes back.
        AppHost.allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        // The result code is CANCELED, yet the ringtone is then set. The handler therefore goes by
        // whether writing settings is now allowed, not by the result code.
        shadowOf(activity).receiveResult(allow, Activity.RESULT_CANCELED, null);
        idle();

        // The default ringtone now points at song.mp3's row in the external media store.
        assertEquals("content://media/external/audio/media/1",
                String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)));
        assertEquals(app.getString(R.string.main_ringtone_set), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With the permission already granted, a second choice sets the ringtone at once and
        // starts no settings screen.
        pick(0, RINGTONE);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(app.getString(R.string.main_ringtone_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assignsTheItemToThePickedContact() throws Exception {
        mp3("song.mp3");
        start();
        ContentValues ann = new ContentValues();
        ann.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann");
        // Ann is stored through the contacts provider so the picker can return a real contact URI.
        Uri contact = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ann);

        pick(0, CONTACT);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picker result carries the contact URI as its data.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
        idle();

        // The contact's CUSTOM_RINGTONE column must now hold the song's media store URI.
        Cursor row = app.getContentResolver().query(contact, new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("content://media/external/audio/media/1", row.getString(0));
        assertEquals(app.getString(R.string.main_contact_set), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesTheItemsContentUriInAChooser() throws Exception {
        mp3("song.mp3");
        start();

        pick(0, SHARE);

        // The share action starts a chooser that wraps the send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        // The stream is shared as a content URI, not as a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The share is also reported as an analytics event, which shows in the log under the
        // YandexMetrica tag.
        assertTrue(ShadowLog.getLogsForTag("YandexMetrica").toString().contains("shared_audio_file"));
    }

    @Test
    public void deleteRemovesTheEditedRowAndFile() throws Exception {
        File file = folder.newFile("gone.wav");
        EditedItem cut = new EditedItem();
        cut.setTitle("gone.wav");
        cut.setPath(file.getPath());
        inBackground(() -> db().editedItemDao().insert(cut));
        start();
        // An edited row with no duration set shows as 00:00.
        waitFor(() -> rows(2).contains("gone.wav   00:00"));

        // Finds the row's position by its text instead of assuming it is the first.
        pick(2, rows(2).indexOf("gone.wav   00:00"), DELETE);
        // Both the row and the file must go; the wait covers the background delete and the reload
        // of the list.
        waitFor(() -> !rows(2).contains("gone.wav   00:00") && !file.exists());
    }

    @Test
    public void rateUsAsksOnTheSecondVisitAndMailsTheFeedback() {
        start();
        // Pausing and resuming counts as the second visit, which brings up the rate-us dialog.
        controller.pause().resume();
        idle();

        RateUsDialog rateUs = (RateUsDialog) activity.getSupportFragmentManager().findFragmentByTag("rate_us");
        android.app.AlertDialog dialog = (android.app.AlertDialog) rateUs.getDialog();
        // The feedback field is found by searching the dialog's view tree.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Too quiet");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The mail intent arrives wrapped in the started activity's EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The feedback comes first, then a blank line, then the device details.
        assertTrue(text, text.startsWith("Too quiet\n\n") && text.contains("Device: "));
    }

    @Test
    public void premiumTellsAnUnpaidUserSo() {
        start();
        click(R.id.btn_premium);
        assertEquals(app.getString(R.string.main_premium_unpaid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumTellsAUserMarkedPremiumThatItIsOn() {
        // Marks the premium product as owned before the activity starts, so the screen starts with
        // it owned.
        BillingProcessor.setOwnedProductForTest("mp3.cutter.premium");
        start();
        click(R.id.btn_premium);
        assertEquals(app.getString(R.string.main_premium_active), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordControlStartsAndStopsTheRecorderAndOffersToNameTheRecording() throws Exception {
        start();
        Button record = activity.findViewById(R.id.btn_record);

        click(R.id.btn_record);
        // The first tap starts AudioRecordService and relabels the button as stop.
        assertEquals(AudioRecordService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.stop_recording), record.getText().toString());
        click(R.id.btn_record);
        // The second tap sends ACTION_STOP to the service and restores the label.
        assertEquals(RecordNotifier.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
        assertEquals(app.getString(R.string.record), record.getText().toString());

        AudioItem saved = new AudioItem();
        saved.setTitle("record-2.wav");
        // router is a private field of BaseFragment, read by reflection to post the message that
        // ends a recording.
        Field router = BaseFragment.class.getDeclaredField("router");
        router.setAccessible(true);
        ((AudioEditor) router.get(main())).send("editor", saved);
        // The "editor" message carrying a saved recording makes the main fragment open the rename
        // dialog tagged "rename record".
        idle();
        assertTrue(main().getChildFragmentManager().findFragmentByTag("rename record") instanceof RenameAudioFragment);
    }

    private void start() {
        // AppHost.start builds and starts MainActivity over the given folder; the controller is
        // kept for tearDown.
        controller = AppHost.start(folder.getRoot());
        activity = controller.get();
    }

    private MainFragment main() {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private AudioFragment list(int index) {
        // This order of ids fixes the list indexes used by rows() and menu(): device files,
        // recordings, edited files.
        int[] ids = {R.id.list_media, R.id.list_records, R.id.list_edited};
        return (AudioFragment) main().getChildFragmentManager().findFragmentById(ids[index]);
    }

    /** Each row as the user reads it. */
    private List<String> rows(int index) {
        // Each row view is built straight from the adapter, so rows off screen are read as well.
        ListView list = list(index).list;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /** Taps the row and returns the item menu it opens. */
    private AlertDialog menu(int index, int row) {
        // Waits until the list has the row, since the lists fill in the background.
        waitFor(() -> list(index).list.getCount() > row);
        list(index).list.performItemClick(null, row, 0);
        // The tapped row's menu is the newest dialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private AlertDialog menu(int index) {
        return menu(index, 0);
    }

    private void pick(int index, int row, int action) {
        // Clicking the entry at position action runs it, and idle lets its result reach the
        // screen.
        menu(index, row).getListView().performItemClick(null, action, 0);
        idle();
    }

    private void pick(int index, int action) {
        pick(index, 0, action);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * A depth-first search that returns the first view of the type, the root included, or null
     * when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private AppDataBase db() {
        return AppDataBase.getInstance(app);
    }

    private static void inBackground(Callable<?> work) {
        // subscribeOn moves the work to an io thread, and blockingGet waits for it, rethrowing any
        // failure.
        Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the lists' background loads answer on the main thread, for up to 10 s. */
    private static void waitFor(BooleanSupplier done) {
        // Polls every 10 ms until the deadline; an interrupt ends the wait early, and the final
        // assertion fails if the condition is still false.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** One second of 128 kbps MPEG audio: a frame header, then silence. */
    private File mp3(String name) throws Exception {
        // 16000 bytes at 128 kbps is 128000 bits, one second of audio. Only the first frame header
        // is written, and the rest is zeros.
        byte[] data = new byte[16000];
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xFB;
        data[2] = (byte) 0x90;
        File file = new File(folder.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }
}
