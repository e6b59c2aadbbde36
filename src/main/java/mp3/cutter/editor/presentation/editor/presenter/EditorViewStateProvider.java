/*
 * Gives Moxy the view state that sits between EditorPresenter and its EditorView; a new proxy per
 * call means each presenter records and replays only its own commands.
 */
package mp3.cutter.editor.presentation.editor.presenter;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import mp3.cutter.editor.presentation.editor.view.EditorViewProxy;

/**
 * EditorPresenter's view state: a new EditorViewProxy on every call.
 */
public class EditorViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState getViewState() {
        return new EditorViewProxy();
    }
}
