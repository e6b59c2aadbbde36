/*
 * Declares what the main scope offers: the three keyed list presenters, the MainPresenter built
 * from them, field injection for MainFragment and AudioFragment, and a nested PlaySubcomponent.
 */
package mp3.cutter.editor.component;

import dagger.Subcomponent;

import java.util.Map;

import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;
import mp3.cutter.editor.presentation.main.presenter.MainPresenter;
import mp3.cutter.editor.presentation.main.ui.AudioFragment;
import mp3.cutter.editor.presentation.main.ui.MainFragment;

@Subcomponent
public interface MainSubcomponent {
    Map<Integer, AudioListPresenter> audioListPresenters();
    MainPresenter mainPresenter();
    PlaySubcomponent playSubcomponent();
    void inject(MainFragment fragment);
    void inject(AudioFragment fragment);
}
