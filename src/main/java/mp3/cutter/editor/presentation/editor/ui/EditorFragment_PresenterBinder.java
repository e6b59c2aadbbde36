/*
 * Tells Moxy how to fill EditorFragment's presenter field: the single PresenterField names the
 * field, the LOCAL type and the EditorPresenter class, asks the fragment to create the presenter
 * and later assigns it back.
 */
package mp3.cutter.editor.presentation.editor.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.Collections;
import java.util.List;

import mp3.cutter.editor.presentation.editor.presenter.EditorPresenter;

/**
 * Fills EditorFragment.presenter from EditorFragment.createPresenter(); Moxy finds it through
 * MoxyReflector.
 */
public class EditorFragment_PresenterBinder extends PresenterBinder<EditorFragment> {
    @Override
    public List<PresenterField<EditorFragment>> getPresenterFields() {
        return Collections.<PresenterField<EditorFragment>>singletonList(
                new PresenterField<EditorFragment>("presenter", PresenterType.LOCAL, null, EditorPresenter.class) {
                    @Override
                    public void bind(EditorFragment target, MvpPresenter presenter) {
                        // The cast is needed because Moxy passes the presenter as a raw
                        // MvpPresenter; the declared class guarantees it is an EditorPresenter.
                        target.presenter = (EditorPresenter) presenter;
                    }

                    @Override
                    public MvpPresenter<?> providePresenter(EditorFragment delegated) {
                        // The fragment's own factory method supplies the instance, so how the
                        // presenter is built is decided in EditorFragment.
                        return delegated.createPresenter();
                    }
                });
    }
}
