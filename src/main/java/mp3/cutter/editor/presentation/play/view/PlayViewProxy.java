package mp3.cutter.editor.presentation.play.view;

public class PlayViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<PlayView> implements PlayView {

    /**
     * When mViews is null or empty, only beforeApply runs. The loop and afterApply are skipped.
     */
    @Override
    public void onAdInitialized(boolean initialized) {
        InitializeAdvertAction action = new InitializeAdvertAction(initialized);
        mViewCommands.beforeApply(action);
        if (mViews == null || mViews.isEmpty()) return;
        for (PlayView v : mViews) {
            v.onAdInitialized(initialized);
        }
        mViewCommands.afterApply(action);

    }

    public class InitializeAdvertAction extends com.arellomobile.mvp.viewstate.ViewCommand<PlayView> {

        /**
         * Kept so apply(PlayView) can replay the same flag to a view later.
         */
        public final boolean initialized;

        InitializeAdvertAction(boolean initialized) {
            super("initializeAdvert", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.initialized = initialized;
        }

        @Override
        public void apply(PlayView v) {
            v.onAdInitialized(initialized);
        }
    }

}
