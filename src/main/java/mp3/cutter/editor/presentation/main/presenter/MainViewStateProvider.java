/*
 * Supplies Moxy with the view state for MainPresenter; commands sent to its getViewState(), such
 * as showRenameDialog, reach the attached MainView through this proxy.
 */
package mp3.cutter.editor.presentation.main.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import mp3.cutter.editor.presentation.main.view.MainViewProxy;

public class MainViewStateProvider extends ViewStateProvider {

    /**
     * Returns a new MainViewProxy on every call.
     */
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new MainViewProxy();
    }
}
