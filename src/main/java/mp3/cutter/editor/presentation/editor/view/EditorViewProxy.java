/*
 * Lets a presenter drive the editor screen through the EditorView methods while keeping a
 * replayable record of those calls. Each method wraps its arguments in a nested ViewCommand and
 * registers it with the inherited mViewCommands queue through beforeApply. It then calls the same
 * method directly on every view in mViews, and calls afterApply only after that loop. The strategy
 * class each command passes to its super constructor decides whether the call is kept as lasting
 * state or delivered once. A view that attaches later gets the queued commands through their apply
 * methods.
 */
package mp3.cutter.editor.presentation.editor.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import mp3.cutter.editor.models.AudioInfo;
import mp3.cutter.editor.models.WaveformData;

public class EditorViewProxy extends MvpViewState<EditorView> implements EditorView {
    /**
     * Holds the file name so the title can be applied again to a view that attaches after the
     * call. Because AddToEndSingleStrategy removes an earlier queued command of the same class,
     * only the newest title is kept.
     */
    public class UpdateTitleCommand extends ViewCommand<EditorView> {
        public final String fileName;

        UpdateTitleCommand(String fileName) {
            // The tag matches the method name; keep them in step if the method is renamed. Title,
            // sound model and loading commands pass AddToEndSingleStrategy.
            super("updateTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.fileName = fileName;
        }

        @Override
        public void apply(EditorView view) {
            view.updateTitle(fileName);
        }
    }

    @Override
    public void updateTitle(String fileName) {
        UpdateTitleCommand command = new UpdateTitleCommand(fileName);
        // beforeApply runs before the attached-view check, so the command is recorded even when no
        // screen exists yet.
        this.mViewCommands.beforeApply(command);
        // Returning here skips both the loop and afterApply, which leaves the command in the queue
        // for the next view that attaches.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EditorView view : this.mViews) {
            view.updateTitle(fileName);
        }
        // afterApply comes last so the strategy sees the command only after every attached view
        // has received it.
        this.mViewCommands.afterApply(command);
    }

    public class ShowInfoDialogCommand extends ViewCommand<EditorView> {
        public final AudioInfo info;

        /**
         * Carries the AudioInfo for a single display of the dialog rather than as lasting screen
         * state.
         */
        ShowInfoDialogCommand(AudioInfo info) {
            // Dialog-style commands (info, tutorial, error) pass OneExecutionStateStrategy rather than AddToEndSingleStrategy. New dialog
            // commands should follow that split.
            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(EditorView view) {
            view.showInfoDialog(info);
        }
    }

    @Override
    public void showInfoDialog(AudioInfo info) {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand(info);
        this.mViewCommands.beforeApply(command);
        // With no view attached, the dialog command stays queued instead of being lost, so it can
        // still be shown when a view attaches.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EditorView view : this.mViews) {
            view.showInfoDialog(info);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * The waveform model is stored under AddToEndSingleStrategy, so a view that attaches later
     * receives only the most recent model passed to initializeSoundModel.
     */
    public class InitializeSoundModelCommand extends ViewCommand<EditorView> {
        public final WaveformData soundModel;

        InitializeSoundModelCommand(WaveformData soundModel) {
            super("initializeSoundModel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.soundModel = soundModel;
        }

        @Override
        public void apply(EditorView view) {
            view.initializeSoundModel(soundModel);
        }
    }

    @Override
    public void initializeSoundModel(WaveformData soundModel) {
        InitializeSoundModelCommand command = new InitializeSoundModelCommand(soundModel);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EditorView view : this.mViews) {
            view.initializeSoundModel(soundModel);
        }
        this.mViewCommands.afterApply(command);
    }

    public class ShowTutorialCommand extends ViewCommand<EditorView> {
        /**
         * Takes no arguments; under OneExecutionStateStrategy the tutorial is a one-shot event and
         * is not reapplied as state.
         */
        ShowTutorialCommand() {
            super("showTutorial", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditorView view) {
            view.showTutorial();
        }
    }

    @Override
    public void showTutorial() {
        ShowTutorialCommand command = new ShowTutorialCommand();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EditorView view : this.mViews) {
            view.showTutorial();
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * The flag is stored as state. For example, calling toggleLoadingFile(true) and then
     * toggleLoadingFile(false) leaves only the false command queued, so a late view is not left in
     * a loading state.
     */
    public class ToggleLoadingFileCommand extends ViewCommand<EditorView> {
        public final boolean isLoading;

        ToggleLoadingFileCommand(boolean isLoading) {
            super("toggleLoadingFile", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(EditorView view) {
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
        for (EditorView view : this.mViews) {
            view.toggleLoadingFile(isLoading);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * The progress int is passed through unchanged with no range check. After calls with 30, 50
     * and 70, only the command holding 70 remains for replay.
     */
    public class UpdateLoadingProgressCommand extends ViewCommand<EditorView> {
        public final int progress;

        UpdateLoadingProgressCommand(int progress) {
            super("updateLoadingProgress", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(EditorView view) {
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
        for (EditorView view : this.mViews) {
            view.updateLoadingProgress(progress);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Stores the int that showErrorDialog receives as errorType and hands it back unchanged in
     * apply. As a one-shot command, the error dialog is not reapplied as lasting state.
     */
    public class ShowErrorDialogCommand extends ViewCommand<EditorView> {
        public final int errorCode;

        ShowErrorDialogCommand(int errorCode) {
            super("showErrorDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
        }

        @Override
        public void apply(EditorView view) {
            view.showErrorDialog(errorCode);
        }
    }

    @Override
    public void showErrorDialog(int errorType) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(errorType);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EditorView view : this.mViews) {
            view.showErrorDialog(errorType);
        }
        this.mViewCommands.afterApply(command);
    }

    /**
     * Mirrors toggleLoading, which EditorView inherits through BaseView. The flag and resId are
     * stored in one command, so a replay restores the pair exactly as last passed.
     */
    public class ToggleLoadingCommand extends ViewCommand<EditorView> {
        public final boolean isOperating;
        public final int resId;

        ToggleLoadingCommand(boolean isOperating, int resId) {
            super("toggleLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isOperating = isOperating;
            this.resId = resId;
        }

        @Override
        public void apply(EditorView view) {
            view.toggleLoading(isOperating, resId);
        }
    }

    @Override
    public void toggleLoading(boolean isOperating, int resId) {
        // Both arguments go into a single command, so a later call replaces the flag and resId
        // together, never one without the other.
        ToggleLoadingCommand command = new ToggleLoadingCommand(isOperating, resId);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }
        for (EditorView view : this.mViews) {
            view.toggleLoading(isOperating, resId);
        }
        this.mViewCommands.afterApply(command);
    }
}
