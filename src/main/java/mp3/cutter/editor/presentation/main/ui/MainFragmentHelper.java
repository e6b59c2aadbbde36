/*
 * Relays a list tap from an AudioFragment to the main screen: MainFragment sets itself as the
 * listener in onAttach, and onItemPicked forwards the list key and the item unchanged.
 */
package mp3.cutter.editor.presentation.main.ui;

import javax.inject.Inject;

import mp3.cutter.editor.models.AudioItem;

/**
 * Shared by the main screen and its lists (one per main subcomponent): a list hands the item the
 * user picked to the main screen, which offers the actions on it.
 */
public class MainFragmentHelper {

    private ItemListener itemListener;

    @Inject
    public MainFragmentHelper() {
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void onItemPicked(int list, AudioItem item) {
        // Throws NullPointerException if no listener has been set yet.
        itemListener.onItemPicked(list, item);
    }

    public interface ItemListener {
        void onItemPicked(int list, AudioItem item);
    }
}
