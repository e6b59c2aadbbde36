package mp3.cutter.editor.component;

import dagger.Subcomponent;

import mp3.cutter.editor.presentation.splash.presenter.SplashPresenter;

/**
 * Describes dependencies needed for the splash screen
 */
@Subcomponent
public interface SplashSubcomponent {

  // dependencies from the parent
  SplashPresenter getPresenter();

}
