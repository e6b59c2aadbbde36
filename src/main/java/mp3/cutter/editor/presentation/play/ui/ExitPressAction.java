/*
 * Wraps a back-navigation request as a deferred action. onResume uses it when an error exit is
 * still pending, and execute calls the presenter's back handling, the same as BackPressAction.
 */
package mp3.cutter.editor.presentation.play.ui;

import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;

final class ExitPressAction implements PlayFragment.ActionCallback {

    private final PlayPresenter presenter;

    private ExitPressAction(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    static PlayFragment.ActionCallback create(PlayPresenter presenter) {
        return new ExitPressAction(presenter);
    }

    @Override
    public void execute() {
        presenter.handleBackPressed();
    }

}
