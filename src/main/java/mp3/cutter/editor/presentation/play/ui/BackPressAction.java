/*
 * Wraps a back-navigation request as a deferred action. handleError hands it to runWhenVisible
 * when the fragment is already resumed, and execute then calls the presenter's back handling.
 */
package mp3.cutter.editor.presentation.play.ui;

import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;

final class BackPressAction implements PlayFragment.ActionCallback {

    private final PlayPresenter presenter;

    private BackPressAction(PlayPresenter presenter) {
        this.presenter = presenter;
    }

    static PlayFragment.ActionCallback create(PlayPresenter presenter) {
        return new BackPressAction(presenter);
    }

    @Override
    public void execute() {
        presenter.handleBackPressed();
    }
}
