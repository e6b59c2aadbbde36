/*
 * The main screen's view contract; the presenter asks it to show the rename dialog for a recorded
 * item.
 */
package mp3.cutter.editor.presentation.main.view;

import com.arellomobile.mvp.MvpView;

import mp3.cutter.editor.models.AudioItem;

public interface MainView extends MvpView {

    /**
     * Offers a name for a recording that has just been saved.
     */
    void showRenameDialog(AudioItem item);
}
