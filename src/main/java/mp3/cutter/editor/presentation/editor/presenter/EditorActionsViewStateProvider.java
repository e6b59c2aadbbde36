/*
 * Moxy asks this provider for the view state of EditorActionsPresenter; because a new proxy is
 * built per call, presenter instances never share recorded view commands.
 */
package mp3.cutter.editor.presentation.editor.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import mp3.cutter.editor.presentation.editor.view.QualityViewProxy;

/**
 * EditorActionsPresenter's view state: a new QualityViewProxy on every call.
 */
public class EditorActionsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new QualityViewProxy();
    }
}
