/*
 * Only stores the router, the shared interactor, the ringtone menu handler, billing and analytics
 * passed to its injected constructor, and through MvpPresenter it drives a QualityView.
 */
package mp3.cutter.editor.presentation.editor.presenter;

import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.editor.view.QualityView;

/**
 * Presenter of the editor's actions, sharing the editor's interactor; the audio item graph builds
 * it.
 */
public class EditorActionsPresenter extends MvpPresenter<QualityView> {

    private final AudioEditor router;
    private final mp3.cutter.editor.edit.EditorPresenter interactor;
    private final RingtoneMenuHandler ringtoneMenuHandler;
    private final BillingManager billing;
    private final CompositeAnalytics analytics;

    /**
     * EditorActionsPresenter_Factory calls this, fetching each argument from its provider on every
     * call, so whether instances are shared is decided by how those providers are scoped.
     */
    @Inject
    public EditorActionsPresenter(AudioEditor router, mp3.cutter.editor.edit.EditorPresenter interactor,
                                  RingtoneMenuHandler ringtoneMenuHandler, BillingManager billing,
                                  CompositeAnalytics analytics) {
        this.router = router;
        this.interactor = interactor;
        this.ringtoneMenuHandler = ringtoneMenuHandler;
        this.billing = billing;
        this.analytics = analytics;
    }
}
