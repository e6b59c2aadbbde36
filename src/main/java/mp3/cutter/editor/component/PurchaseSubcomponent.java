/*
 * Dagger subcomponent exposing only the PurchasePresenter resolved from its parent graph.
 */
package mp3.cutter.editor.component;

import dagger.Subcomponent;

import mp3.cutter.editor.presentation.purchase.presenter.PurchasePresenter;

@Subcomponent
public interface PurchaseSubcomponent {

  // dependencies from the parent
  PurchasePresenter getPresenter();

}
