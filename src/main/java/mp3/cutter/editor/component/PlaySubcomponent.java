package mp3.cutter.editor.component;

import dagger.Subcomponent;

import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;
import mp3.cutter.editor.presentation.play.ui.PlayFragment;

/**
 * Subcomponent of a parent graph. It exposes PlayPresenter and fills PlayFragment's injected
 * fields.
 */
@Subcomponent
public interface PlaySubcomponent {

  // dependencies from the parent
  PlayPresenter getPresenter();

  // injections to the PlayFragment
  void inject(PlayFragment fragment);
}
