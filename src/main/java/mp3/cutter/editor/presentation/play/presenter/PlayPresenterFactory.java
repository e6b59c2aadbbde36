/*
 * Supplies the view-state proxy that the MVP library uses to record PlayView commands and replay
 * them to attached views.
 */
package mp3.cutter.editor.presentation.play.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import mp3.cutter.editor.presentation.play.view.PlayViewProxy;

public class PlayPresenterFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new PlayViewProxy();
    }

}
