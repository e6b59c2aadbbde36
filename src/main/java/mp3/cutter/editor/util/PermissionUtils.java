/*
 * Checks runtime permissions for a fragment: requestPermissions asks the system only when at least
 * one permission is missing, otherwise it calls the callback at once. When the system request
 * runs, the callback is not called here; the fragment receives the result, and allGranted checks
 * those results.
 */
package mp3.cutter.editor.util;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 *  Android permission helper
 */

public class PermissionUtils {

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode, PermissionCallback callback) {
        if (hasMissingPermission(fragment, permissions)) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            callback.onGranted();
        }
    }

    private static boolean hasMissingPermission(Fragment fragment, String[] permissions) {
        for (String permission : permissions) {
            // The fragment's activity is the context; the loop stops at the first permission not
            // granted.
            int permissionStatus = ContextCompat.checkSelfPermission(fragment.getActivity(), permission);
            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }

        return false;
    }

    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        // An empty results array counts as all granted.
        return true;
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
