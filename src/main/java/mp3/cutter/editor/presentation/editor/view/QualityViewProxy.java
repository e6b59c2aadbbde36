/*
 * Lets a presenter drive the audio-quality screen through the QualityView methods while keeping a
 * replayable record of those calls. Each method builds a ViewCommand holding its arguments and
 * registers it with mViewCommands through beforeApply. It then forwards the call to every attached
 * view in mViews and finally calls afterApply. When no view is attached, the loop and afterApply
 * are skipped, so the command stays in the queue and is applied through its apply method to the
 * next view that attaches.
 */
package mp3.cutter.editor.presentation.editor.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

public class QualityViewProxy  extends MvpViewState<QualityView> implements QualityView {
    /**
     * The three check commands are separate classes, and AddToEndSingleStrategy only replaces a
     * queued command of the same class. So updateDefaultCheck(true) followed by
     * updateHighQuality(true) leaves both queued, while a later updateDefaultCheck(false) replaces
     * only the first.
     */
    public class UpdateDefaultCheckCommand extends ViewCommand<QualityView> {
        public final boolean isChecked;

        UpdateDefaultCheckCommand(boolean isChecked) {
            // The tag matches the method name. Check-state and loading commands pass AddToEndSingleStrategy, while
            // the upgrading and error dialogs pass OneExecutionStateStrategy.
            super("updateDefaultCheck", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isChecked = isChecked;
        }

        @Override
        public void apply(QualityView view) {
            view.updateDefaultCheck(isChecked);
        }
    }

    @Override
    public void updateDefaultCheck(boolean isChecked) {
        UpdateDefaultCheckCommand command = new UpdateDefaultCheckCommand(isChecked);
        // The command is queued first, so the default check state is remembered even if no quality
        // view is attached yet.
        this.mViewCommands.beforeApply(command);
        // An early return here leaves the command queued and skips afterApply, since there was no
        // view to deliver it to.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.updateDefaultCheck(isChecked);
        }
        // Reached only after each attached view has been updated, so the strategy acts on a
        // command that was actually delivered.
        this.mViewCommands.afterApply(command);
    }

    /**
     * Keeps the high-quality flag as its own queued state, independent of the default and
     * low-quality entries.
     */
    public class UpdateHighQualityCommand extends ViewCommand<QualityView> {
        public final boolean isChecked;

        UpdateHighQualityCommand(boolean isChecked) {
            super("updateHighQuality", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isChecked = isChecked;
        }

        @Override
        public void apply(QualityView view) {
            view.updateHighQuality(isChecked);
        }
    }

    @Override
    public void updateHighQuality(boolean isChecked) {
        UpdateHighQualityCommand command = new UpdateHighQualityCommand(isChecked);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.updateHighQuality(isChecked);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Keeps the low-quality flag as its own queued state; only a later updateLowQuality call
     * replaces it.
     */
    public class UpdateLowQualityCommand extends ViewCommand<QualityView> {
        public final boolean isChecked;

        UpdateLowQualityCommand(boolean isChecked) {
            super("updateLowQuality", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isChecked = isChecked;
        }

        @Override
        public void apply(QualityView view) {
            view.updateLowQuality(isChecked);
        }
    }

    @Override
    public void updateLowQuality(boolean isChecked) {
        UpdateLowQualityCommand command = new UpdateLowQualityCommand(isChecked);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.updateLowQuality(isChecked);
        }
        this.mViewCommands.afterApply(command);
    }

    public class ShowUpgradingDialogCommand extends ViewCommand<QualityView> {
        ShowUpgradingDialogCommand() {
            // Passes OneExecutionStateStrategy like showErrorDialog, unlike the check-state commands.
            super("showUpgradingDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(QualityView view) {
            view.showUpgradingDialog();
        }
    }

    @Override
    public void showUpgradingDialog() {
        // Without an attached view this returns early, and the upgrading dialog waits in the queue
        // rather than being dropped.
        ShowUpgradingDialogCommand command = new ShowUpgradingDialogCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.showUpgradingDialog();
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Same loading-file contract as on the editor screen, but typed to QualityView, so it is
     * applied only to the quality views this state holds.
     */
    public class ToggleLoadingFileCommand extends ViewCommand<QualityView> {
        public final boolean isLoading;

        ToggleLoadingFileCommand(boolean isLoading) {
            super("toggleLoadingFile", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(QualityView view) {
            view.toggleLoadingFile(isLoading);
        }
    }

    @Override
    public void toggleLoadingFile(boolean isLoading) {
        ToggleLoadingFileCommand command = new ToggleLoadingFileCommand(isLoading);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.toggleLoadingFile(isLoading);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Progress is stored unchanged with no range check. Under AddToEndSingleStrategy, a sequence
     * of 10, 40 and 90 leaves only 90 to apply to a view that attaches later.
     */
    public class UpdateLoadingProgressCommand extends ViewCommand<QualityView> {
        public final int progress;

        UpdateLoadingProgressCommand(int progress) {
            super("updateLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(QualityView view) {
            view.updateLoadingProgress(progress);
        }
    }

    @Override
    public void updateLoadingProgress(int progress) {
        UpdateLoadingProgressCommand command = new UpdateLoadingProgressCommand(progress);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.updateLoadingProgress(progress);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Holds the errorCode for one delivery of the error dialog; as a one-shot command it is not
     * kept as lasting screen state.
     */
    public class ShowErrorDialogCommand extends ViewCommand<QualityView> {
        public final int errorCode;

        ShowErrorDialogCommand(int errorCode) {
            super("showErrorDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(QualityView view) {
            view.showErrorDialog(errorCode);
        }
    }

    @Override
    public void showErrorDialog(int errorCode) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(errorCode);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.showErrorDialog(errorCode);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Carries the flag and resId from toggleLoading, which QualityView inherits through BaseView.
     * Both are replayed together, so a late view sees the pair exactly as last passed.
     */
    public class ToggleLoadingCommand extends ViewCommand<QualityView> {
        public final boolean isOperating;
        public final int resId;

        ToggleLoadingCommand(boolean isOperating, int resId) {
            super("toggleLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isOperating = isOperating;
            this.resId = resId;
        }

        @Override
        public void apply(QualityView view) {
            view.toggleLoading(isOperating, resId);
        }
    }

    @Override
    public void toggleLoading(boolean isOperating, int resId) {
        // Both arguments are wrapped in one command, so a newer toggleLoading call replaces the
        // earlier flag and resId together rather than separately.
        ToggleLoadingCommand command = new ToggleLoadingCommand(isOperating, resId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (QualityView view : this.mViews) {
            view.toggleLoading(isOperating, resId);
        }
        this.mViewCommands.afterApply(command);
    }
}
