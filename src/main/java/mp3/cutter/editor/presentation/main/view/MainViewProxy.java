/*
 * Relays showRenameDialog from a presenter to every attached MainView through a
 * ShowRenameDialogCommand, and keeps the command in Moxy's queue so it can still reach a view that
 * attaches later.
 */
package mp3.cutter.editor.presentation.main.view;

import mp3.cutter.editor.models.AudioItem;

public class MainViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<MainView> implements MainView {

    /**
     * Kept until one view has shown it, then dropped.
     */
    @Override
    public void showRenameDialog(AudioItem item) {
        ShowRenameDialogCommand command = new ShowRenameDialogCommand(item);
        mViewCommands.beforeApply(command);
        // When nothing is attached the command stays queued, so the dialog appears on the next
        // attach instead of being lost.
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView view : mViews) {
            view.showRenameDialog(item);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowRenameDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {
        public final AudioItem item;

        ShowRenameDialogCommand(AudioItem item) {
            // OneExecutionStateStrategy lets afterApply remove the command, so a view that
            // attaches again does not show the dialog a second time.
            super("showRenameDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(MainView view) {
            view.showRenameDialog(item);
        }
    }
}
