/*
 * Gives Moxy a single presenter field for MainFragment, so the MainPresenter is created through
 * the fragment itself and then assigned back into that fragment.
 */
package mp3.cutter.editor.presentation.main.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.Collections;
import java.util.List;

import mp3.cutter.editor.presentation.main.presenter.MainPresenter;

/**
 * Fills MainFragment.presenter from MainFragment.createPresenter(); Moxy finds it through MoxyReflector.
 */
public class MainFragment_PresenterBinder extends PresenterBinder<MainFragment> {
    @Override
    public List<PresenterField<MainFragment>> getPresenterFields() {
        // The name "presenter" and the MainPresenter class must match the fragment's field; LOCAL
        // with a null tag ties the presenter to this fragment rather than to a shared key.
        return Collections.<PresenterField<MainFragment>>singletonList(
                new PresenterField<MainFragment>("presenter", PresenterType.LOCAL, null, MainPresenter.class) {
                    @Override
                    public void bind(MainFragment target, MvpPresenter presenter) {
                        target.presenter = (MainPresenter) presenter;
                    }

                    @Override
                    public MvpPresenter<?> providePresenter(MainFragment delegated) {
                        // Moxy asks for a new presenter only when it holds none for this fragment;
                        // otherwise it passes the presenter it kept to bind.
                        return delegated.createPresenter();
                    }
                });
    }
}
