package mp3.cutter.editor.component;

import dagger.Subcomponent;

import mp3.cutter.editor.presentation.recorder.presenter.RecorderPresenter;

/**
 * RecorderPresenter dependencies
 */
@Subcomponent
public interface RecorderSubcomponent {

  // dependencies from the parent
  RecorderPresenter getPresenter();

}
