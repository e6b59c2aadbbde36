/*
 * Registers PlayFragment's single presenter field with Moxy, so the PlayPresenter is obtained from
 * the fragment and assigned to the fragment's presenter field.
 */
package mp3.cutter.editor.presentation.play.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.Collections;
import java.util.List;

import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;

/**
 * Fills PlayFragment.presenter from PlayFragment.getPresenter(); Moxy finds it through MoxyReflector.
 */
public class PlayFragment_PresenterBinder extends PresenterBinder<PlayFragment> {
    @Override
    public List<PresenterField<PlayFragment>> getPresenterFields() {
        // The name "presenter" and the PlayPresenter class must match the fragment's field; LOCAL
        // with a null tag keeps the presenter tied to this fragment.
        return Collections.<PresenterField<PlayFragment>>singletonList(
                new PresenterField<PlayFragment>("presenter", PresenterType.LOCAL, null, PlayPresenter.class) {
                    @Override
                    public void bind(PlayFragment target, MvpPresenter presenter) {
                        // bind receives whatever presenter Moxy holds for this fragment, either
                        // one just made by providePresenter or one it kept earlier.
                        target.presenter = (PlayPresenter) presenter;
                    }

                    @Override
                    public MvpPresenter<?> providePresenter(PlayFragment delegated) {
                        return delegated.getPresenter();
                    }
                });
    }
}
