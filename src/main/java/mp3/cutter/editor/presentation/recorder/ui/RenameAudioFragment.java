/*
 * A dialog that asks for a new name for a recording. The arguments from newInstance travel in the
 * fragment's Bundle and the dependencies are injected on attach. The Save button hands the trimmed
 * name to renameStored, which works on the io thread, and to the listener, which is called at once
 * without waiting for that work. renameStored reports its outcome as a string resource shown
 * through the router, with 0 meaning there is nothing to show.
 */
package mp3.cutter.editor.presentation.recorder.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.R;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.util.FileUtils;

/**
 * Asks for a name; an empty name keeps the default one. For a stored file (an audio_items row id,
 * not -1) it renames the file and its row, unless another file has the name, and, when the box is
 * checked, sets it as the ringtone.
 * The listener gets the name typed, the ringtone choice (1 or 0) and the encode type as given.
 */
public class RenameAudioFragment extends DialogFragment {

    /**
     * The listener receives the trimmed name, which can be empty, so it has to handle that case
     * itself.
     */
    public interface OnRenameListener {
        void onRename(String title, int ringtone, int encodeType);
    }

    /**
     * These three fields are package-private so RenameAudioFragment_MembersInjector can set them;
     * they stay null until onAttach runs.
     */
    AppDataBase appDataBase;
    AudioEditor router;
    RingtoneMenuHandler ringtoneMenuHandler;
    /**
     * The listener is held only in this field and not in the arguments, so a recreated fragment
     * has no listener until setListener is called again.
     */
    private OnRenameListener listener;

    /**
     * @param id         the audio_items row of a stored file, or -1 when only a name is asked for
     * @param ringtone   1 to check "set as ringtone" at first (shown for a stored file only)
     * @param encodeType handed back to the listener
     * @param title      the current or default name, shown as the hint
     */
    public static RenameAudioFragment newInstance(long id, int ringtone, int encodeType, String title) {
        RenameAudioFragment fragment = new RenameAudioFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putInt("ringtone", ringtone);
        args.putInt("encode_type", encodeType);
        args.putString("title", title);
        // The values are kept in the arguments Bundle so they survive when the system recreates
        // the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnRenameListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before any later lifecycle
        // step or button handler reads them.
        AndroidApplication.getComponent().inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final long id = args.getLong("id");
        View view = View.inflate(getContext(), R.layout.dlg_rename_audio, null);
        final EditText name = view.findViewById(R.id.rename_title);
        final CheckBox ringtone = view.findViewById(R.id.rename_ringtone);
        name.setHint(args.getString("title"));
        // Example: id 42 shows the checkbox; id -1 hides it, but its checked state is still set
        // from the arguments and still read on Save.
        ringtone.setVisibility(id != -1 ? View.VISIBLE : View.GONE);
        ringtone.setChecked(args.getInt("ringtone") == 1);
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.save_as)
                .setView(view)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    String title = name.getText().toString().trim();
                    int setRingtone = ringtone.isChecked() ? 1 : 0;
                    // For id -1 nothing is renamed and only the listener is told.
                    if (id != -1) renameStored(id, title, setRingtone == 1);
                    if (listener != null) listener.onRename(title, setRingtone, args.getInt("encode_type"));
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void renameStored(long id, String title, boolean setRingtone) {
        Single.fromCallable(() -> {
            AudioItem item = null;
            // blockingFirst waits for the first list of all rows; this runs on the io scheduler,
            // so the wait does not block the main thread. If several rows had the id, the last one
            // would win.
            for (AudioItem stored : appDataBase.audioItemDao().getAll().blockingFirst()) {
                if (stored.getId() == id) item = stored;
            }
            // With no row for the id, the name is not applied and no ringtone is set.
            if (item == null) return R.string.rename_error;
            // An empty name skips the rename and leaves the item as stored, so only the ringtone
            // step can still run.
            if (!title.isEmpty()) {
                File from = new File(item.getPath());
                // The new file keeps the old file's directory and extension; only the base name
                // comes from the dialog.
                File to = new File(from.getParent(), title + FileUtils.getExtension(item.getPath()));
                // A name equal to the current file's name passes this check; any other existing
                // file blocks the rename with rename_taken.
                if (to.exists() && !to.equals(from)) return R.string.rename_taken;
                if (!from.renameTo(to)) return R.string.rename_error;
                // The row is updated only after the file move succeeds, so a failed renameTo
                // leaves both the file and the row as they were.
                appDataBase.audioItemDao().rename(id, to.getName(), to.getPath());
                item.setTitle(to.getName());
                item.setPath(to.getPath());
            }
            // 0 means success with no message to show.
            if (!setRingtone) return 0;
            // The handler gets the item after renaming, so the ringtone uses the new path.
            ringtoneMenuHandler.setAudioForMenu(item);
            return ringtoneMenuHandler.setAsDefault().blockingGet() ? R.string.ringtone_set : R.string.ringtone_error;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // This runs on the main thread; an exception thrown inside the callable goes
                    // to Timber instead.
                    if (message != 0) router.showMessage(message);
                }, timber.log.Timber::e);
    }
}
