/*
 * Describes AudioFragment's one presenter field to Moxy. providePresenter asks the fragment for
 * the presenter, and bind writes the result into the field, so that field has to stay
 * package-visible.
 */
package mp3.cutter.editor.presentation.main.ui;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.Collections;
import java.util.List;

import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;

/**
 * Fills AudioFragment.presenter from AudioFragment.createPresenter(); Moxy finds it through MoxyReflector.
 */
public class AudioFragment_PresenterBinder extends PresenterBinder<AudioFragment> {
    @Override
    public List<PresenterField<AudioFragment>> getPresenterFields() {
        return Collections.<PresenterField<AudioFragment>>singletonList(
                new PresenterField<AudioFragment>("presenter", PresenterType.LOCAL, null, AudioListPresenter.class) {
                    @Override
                    public void bind(AudioFragment target, MvpPresenter presenter) {
                        // The cast assumes Moxy passes back the AudioListPresenter that
                        // providePresenter returned.
                        target.presenter = (AudioListPresenter) presenter;
                    }

                    @Override
                    public MvpPresenter<?> providePresenter(AudioFragment delegated) {
                        return delegated.createPresenter();
                    }
                });
    }
}
