/*
 * Exposes the two editor presenters for a single AudioItem. The component creates one per
 * AudioItemModule.
 */
package mp3.cutter.editor.component;

import dagger.Subcomponent;

import mp3.cutter.editor.presentation.editor.presenter.EditorActionsPresenter;
import mp3.cutter.editor.presentation.editor.presenter.EditorPresenter;

@Subcomponent
public interface AudioItemSubcomponent {
    EditorPresenter editorPresenter();
    EditorActionsPresenter editorActionsPresenter();
}
