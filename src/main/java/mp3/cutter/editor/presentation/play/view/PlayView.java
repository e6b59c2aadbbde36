/*
 * Lets the presenter tell the view whether the user is premium.
 */
package mp3.cutter.editor.presentation.play.view;

import com.arellomobile.mvp.MvpView;

public interface PlayView extends MvpView {

    void onAdInitialized(boolean premiumUser);
}
