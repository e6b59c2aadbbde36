/*
 * Checks PermissionUtils against Robolectric's permission state. requestPermissions must run the
 * callback at once when every permission is already granted. Otherwise it must send a request
 * through the fragment's activity without calling back. allGranted must be false as soon as any
 * result is a denial.
 */
package mp3.cutter.editor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private Fragment attachedFragment() {
        // The fragment is added without a view and committed with commitNow, so it is attached
        // before the request is made.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        return fragment;
    }

    @Test
    public void callbackRunsWhenAllGranted() {
        // Grants RECORD_AUDIO on the shadow application, so the check sees it as held.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        AtomicBoolean granted = new AtomicBoolean();
        PermissionUtils.requestPermissions(attachedFragment(), PERMISSIONS, 1, () -> granted.set(true));
        assertTrue(granted.get());
    }

    @Test
    public void requestGoesOutWhenOneIsMissing() {
        Fragment fragment = attachedFragment();
        AtomicBoolean granted = new AtomicBoolean();
        PermissionUtils.requestPermissions(fragment, PERMISSIONS, 7, () -> granted.set(true));
        assertFalse(granted.get());
        // Robolectric records the request on the activity's shadow, so the test checks that the
        // same permission array was asked for.
        assertArrayEquals(PERMISSIONS, Shadows.shadowOf(fragment.getActivity()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void allGrantedFailsOnAnyDenial() {
        assertTrue(PermissionUtils.allGranted(new int[]{PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.allGranted(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
    }
}
