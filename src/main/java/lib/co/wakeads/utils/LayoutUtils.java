/*
 * Reports whether the device's current default locale lays text out right to left, checked again
 * on each call.
 */
package lib.co.wakeads.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LayoutUtils {
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
