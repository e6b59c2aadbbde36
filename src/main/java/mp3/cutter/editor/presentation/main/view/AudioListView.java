/*
 * The audio list screen's view contract: a presenter pushes the whole list to the screen at once
 * through showItems.
 */
package mp3.cutter.editor.presentation.main.view;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import mp3.cutter.editor.models.AudioItem;

public interface AudioListView extends MvpView {

    /**
     * Replaces the shown list; an empty list shows the empty text.
     */
    void showItems(List<AudioItem> items);
}
