/*
 * The view contract the screens' presenters can call: the MVP view plus a loading toggle.
 */
package mp3.cutter.editor.presentation.base;

import com.arellomobile.mvp.MvpView;

public interface BaseView extends MvpView {
    /**
     * Shows the progress dialog with the message resId while an operation runs, hides it after.
     */
    void toggleLoading(boolean isOperating, int resId);
}
