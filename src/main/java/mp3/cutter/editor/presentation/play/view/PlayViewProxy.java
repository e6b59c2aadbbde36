package mp3.cutter.editor.presentation.play.view;

public class PlayViewProxy extends com.a.a.b.a_2<PlayView> implements PlayView {

    /**
     * When b is null or empty, only a.a(action) runs. The loop and a.b(action) are skipped.
     */
    @Override
    public void onAdInitialized(boolean initialized) {
        InitializeAdvertAction action = new InitializeAdvertAction(initialized);
        a.a(action);
        if (b == null || b.isEmpty()) return;
        for (PlayView v : b) {
            v.onAdInitialized(initialized);
        }
        a.b(action);

    }

    public class InitializeAdvertAction extends com.a.a.b.b_2<PlayView> {

        /**
         * Kept so a(PlayView) can replay the same flag to a view later.
         */
        public final boolean initialized;

        InitializeAdvertAction(boolean initialized) {
            super("initializeAdvert", com.a.a.b.a.a_2.class);
            this.initialized = initialized;
        }

        @Override
        public void a(PlayView v) {
            v.onAdInitialized(initialized);
        }
    }

}
