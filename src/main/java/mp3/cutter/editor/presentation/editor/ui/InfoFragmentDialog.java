/*
 * Shows file information in an alert dialog: newInstance packs title, path, format and length into
 * one argument array, and onCreateDialog formats them into a single message.
 */
package mp3.cutter.editor.presentation.editor.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import mp3.cutter.editor.R;

/**
 * Shows the title, path, format line and length of the edited file.
 */
public class InfoFragmentDialog extends DialogFragment {

    public static InfoFragmentDialog newInstance(String title, String path, String format, String length) {
        InfoFragmentDialog dialog = new InfoFragmentDialog();
        Bundle args = new Bundle();
        // Fragment arguments survive recreation, so the dialog can rebuild its text after a
        // configuration change.
        args.putStringArray("info", new String[]{title, path, format, length});
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read as Object[] so the array is passed straight to getString as its format arguments;
        // the four values fill the placeholders of file_info_text in order.
        Object[] info = getArguments().getStringArray("info");
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.file_info)
                .setMessage(getString(R.string.file_info_text, info))
                .setPositiveButton(R.string.alert_ok_button, null)
                .create();
    }
}
