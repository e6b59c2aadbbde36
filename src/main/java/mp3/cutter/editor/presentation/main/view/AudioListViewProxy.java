/*
 * Stands between a presenter and its attached AudioListViews. Each showItems call is recorded as a
 * ShowItemsCommand in Moxy's command queue, sent to every attached view, and replayed to views
 * that attach later.
 */
package mp3.cutter.editor.presentation.main.view;

import java.util.List;

import mp3.cutter.editor.models.AudioItem;

public class AudioListViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<AudioListView> implements AudioListView {

    /**
     * Kept as the list's state, so a view attached later gets the last list.
     */
    @Override
    public void showItems(List<AudioItem> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        mViewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, which leaves the command
        // queued for the next view that attaches.
        if (mViews == null || mViews.isEmpty()) return;
        for (AudioListView view : mViews) {
            view.showItems(items);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AudioListView> {
        public final List<AudioItem> items;

        ShowItemsCommand(List<AudioItem> items) {
            // AddToEndSingleStrategy drops any earlier showItems command, so the queue only ever
            // holds the latest list.
            super("showItems", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AudioListView view) {
            view.showItems(items);
        }
    }
}
