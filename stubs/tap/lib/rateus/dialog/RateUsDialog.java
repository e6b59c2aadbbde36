// Stand-in for the tap.lib.rateus rate-us dialog library, written from its callers: a plain dialog
// with five stars, a feedback field, send, decline and later.
package tap.lib.rateus.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import tap.lib.rateus.listener.RateUsListener;

public class RateUsDialog extends DialogFragment {
    private static final String PREFS = "rate_us_dialog";
    private static final String ENABLED = "enabled";

    private RateUsListener listener;

    public RateUsDialog setListener(RateUsListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Context context, FragmentManager manager, String packageName) {
        show(manager, "rate_us");
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(ENABLED, true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(ENABLED, enabled).apply();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RatingBar stars = new RatingBar(getActivity());
        stars.setNumStars(5);
        stars.setStepSize(1);
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser && rating >= 1 && listener != null) {
                listener.onRatingSelected((int) rating - 1);
            }
        });
        final EditText feedback = new EditText(getActivity());
        feedback.setHint("Your feedback");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(stars, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(feedback);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Rate us")
                .setView(layout)
                .setPositiveButton("Send", (dialog, which) -> {
                    if (listener != null) {
                        listener.onFeedback(feedback.getText().toString());
                    }
                })
                .setNegativeButton("No, thanks", (dialog, which) -> {
                    if (listener != null) {
                        listener.onDecline();
                    }
                })
                .setNeutralButton("Later", null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
