// Stand-in core shared by the ad SDK stand-ins under stubs/com/... (not an SDK itself): every
// request answers on the main looper, as a real SDK does, with an ad unless that SDK is set to
// "no fill"; a shown interstitial is a plain dialog whose Close button reports it closed.
package standin.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class StandInAds {
    private static final Set<String> noFill = new HashSet<>();
    private static String showing;
    private static Runnable onClose;
    private static AlertDialog dialog;

    /** Lets a test make one SDK ("facebook"), or one native ad unit ("facebook/id"), answer "no fill". */
    public static void setNoFill(String sdk, boolean none) {
        if (none) noFill.add(sdk); else noFill.remove(sdk);
    }

    public static void load(String sdk, Runnable loaded, Runnable failed) {
        post(noFill.contains(sdk) ? failed : loaded);
    }

    public static void show(Context context, String sdk, Runnable displayed, Runnable closed) {
        showing = sdk;
        onClose = closed;
        dialog = new AlertDialog.Builder(context)
                .setMessage(sdk + " interstitial ad")
                .setCancelable(false)
                .setPositiveButton("Close", (shown, which) -> closeShowing())
                .show();
        if (displayed != null) post(displayed);
    }

    /** The SDK whose interstitial is on screen, or null. */
    public static String showing() {
        return showing;
    }

    /** Closes the interstitial on screen, as the user's close tap would. */
    public static boolean closeShowing() {
        Runnable closed = onClose;
        if (dialog != null) dialog.dismiss();
        dialog = null;
        showing = null;
        onClose = null;
        if (closed != null) post(closed);
        return closed != null;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
