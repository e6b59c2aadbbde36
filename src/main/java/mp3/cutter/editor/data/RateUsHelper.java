/*
 * Decides when to show the rate-us dialog and handles its outcomes. maybeShowRateDialog() bumps
 * one of two counters kept in RateUsPrefs and prompts on every second ordinary call or every fifth
 * forced call, and only once a day has passed since the last prompt; it then records the prompt
 * time. The dialog listener stores the chosen rating in this object. Sending feedback or declining
 * turns the dialog off through RateUsDialog.setEnabled, and feedback also opens an email whose
 * body gets rating, Android and device lines appended.
 */
package mp3.cutter.editor.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.widget.Toast;

import mp3.cutter.editor.data.prefs.RateUsPrefs;
import tap.lib.rateus.dialog.RateUsDialog;
import tap.lib.rateus.listener.RateUsListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RateUsHelper {
    private static final String[] RECIPIENTS = new String[]{"contact@feedback.example", "help@feedback.example"};

    private final Context context;
    private RateUsDialog dialog;
    private final RateUsPrefs prefsStore;
    /**
     * -1 means no rating was chosen since the last prompt; volatile, so a write from the listener
     * is visible when the feedback body reads it.
     */
    private volatile int rating = -1;

    @Inject
    public RateUsHelper(Context context,
                        RateUsPrefs prefsStore) {
        this.context = context;
        this.prefsStore = prefsStore;
    }

    private RateUsDialog createDialog(final Activity activity) {
        return new RateUsDialog().setListener(new RateUsListener() {
            // Dismissing leaves the dialog enabled, so counting goes on and it can show again.
            @Override
            public void onDismiss() {
                // ignore
            }

            @Override
            public void onFeedback(String feedback) {
                // Feedback both sends the email and switches the dialog off, so later
                // maybeShowRateDialog() calls return false while it stays disabled.
                sendFeedbackEmail(activity, feedback);
                RateUsDialog.setEnabled(context, false);
            }

            @Override
            public void onDecline() {
                // Declining also switches the dialog off, but sends no email.
                RateUsDialog.setEnabled(context, false);
            }

            @Override
            public void onRatingSelected(int number) {
                // Stored one higher than the listener's value, e.g. 3 becomes 4; this is the
                // number the feedback email reports.
                rating = number + 1;
            }
        });
    }


    /**
     * Returns true only when it shows the dialog. force picks the counter: ordinary calls use
     * count and prompt on even values, and forced calls use ratingCount and prompt on multiples of
     * five. For example, a stored count of 3 becomes 4, which is even, so the 24-hour check
     * decides. Counters are saved even when no prompt follows. Nothing is counted while the dialog
     * is disabled or the activity is not a FragmentActivity.
     */
    public boolean maybeShowRateDialog(Activity activity, boolean force) {
        if (RateUsDialog.isEnabled(context)) {
            if (activity != null && activity instanceof FragmentActivity) {
                long lastPromptTime = prefsStore.getLastPromptTime();

                int countSaved = prefsStore.getCount();
                int ratingCountSaved = prefsStore.getRatingCount();

                if (!force) {
                    prefsStore.setCount(++countSaved);
                } else {
                    prefsStore.setRatingCount(++ratingCountSaved);
                }

                boolean promptIt = true;

                if (!force) {
                    promptIt = isEvenCount(countSaved);
                } else {
                    promptIt = isFifthCount(ratingCountSaved);
                }

                if (promptIt) {
                    promptIt = isIntervalElapsed(lastPromptTime);
                }

                if (promptIt) {
                    // Cleared so that a rating picked at an earlier prompt is not reported for
                    // this one.
                    this.rating = -1;

                    dialog = createDialog(activity);
                    dialog.show(context, ((FragmentActivity) activity).getSupportFragmentManager(), activity.getPackageName());
                    // Saved only after show() returns, which starts a new 24-hour wait shared by
                    // both counters.
                    prefsStore.setLastPromptTime(System.currentTimeMillis());
                    return true;
                }

            }
        }
        return false;
    }

    private boolean isEvenCount(int countSaved) {
        return countSaved % 2 == 0;
    }

    private boolean isFifthCount(int countSaved) {
        return countSaved % 5 == 0;
    }

    private boolean isIntervalElapsed(long lastPromptTime) {
        // Exactly 24 hours counts as elapsed.
        return System.currentTimeMillis() - lastPromptTime >= DateUtils.DAY_IN_MILLIS;
    }

    private void sendFeedbackEmail(Activity activity, @Nullable String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        intent.setData(Uri.parse("mailto:"));

        intent.putExtra(Intent.EXTRA_EMAIL, RECIPIENTS);
        intent.putExtra(Intent.EXTRA_SUBJECT, getAppLabel(activity) + " Feedback");
        // A null message becomes an empty one, so the body holds only the appended lines.
        intent.putExtra(Intent.EXTRA_TEXT, buildFeedbackBody(text == null ? "" : text));
        try {
            // the user can choose the email client
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends a blank line, then rating, Android, device, app version and AB version lines; if
     * anything throws, the text is returned unchanged.
     */
    private String buildFeedbackBody(String txtFeedback) {
        try {
            String rating = describeRating();
            String sdk = describeAndroidVersion();
            String device = describeDevice();
            String appVersion = "1.0.17";
            String abVersion = "6";
            txtFeedback = txtFeedback + "\n\n" +
                    rating + "\n" +
                    sdk + "\n" +
                    device + "\n" +
                    "Application version: " + appVersion + "\n" +
                    "AB version: " + abVersion;
        } catch (Exception ex) {
            // ignore
        }
        return txtFeedback;
    }

    private String describeRating() {
        String line = "";
        try {
            line = "Rated: " + rating;
        } catch (Exception ex) {
            // ignore
        }
        return line;
    }

    private String describeAndroidVersion() {
        String line = "";
        try {
            String release = Build.VERSION.RELEASE;
            line = "Android SDK: " + Build.VERSION.SDK_INT + " (" + release + ")";
        } catch (Exception ex) {
            // ignore
        }
        return line;
    }

    private String describeDevice() {
        String line = "";
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The check is case-sensitive. For example, manufacturer acme with model acme X1 gives
            // "Device: Acme X1" through this branch, and model X1 gives "Device: Acme X1" through
            // the else branch.
            if (model.startsWith(manufacturer)) {
                line = capitalize(model);
            } else {
                line = capitalize(manufacturer) + " " + model;
            }
            line = "Device: " + line;
        } catch (Exception ex) {
            // ignore
        }
        return line;
    }

    private String capitalize(String s) {
        // null or empty input gives an empty string; only the first character changes, e.g. abc
        // becomes Abc.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    private String getAppLabel(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // labelRes 0 means the label is literal text, not a resource; any failure, such as a
            // null label, yields an empty string, making the subject just " Feedback".
            return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        } catch (Exception ex) {
            return "";
        }
    }

}
