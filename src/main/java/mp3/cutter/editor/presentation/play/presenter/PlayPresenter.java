/*
 * Presents the playback screen. It sends share and edit requests through the AudioEditor held in
 * router, and puts an interstitial ad in front of back navigation for users who are not premium.
 * When the ad is shown, going back waits until onAdClosed. refreshView pushes the premium flag
 * through the view state, so the fragment knows whether to load a native ad.
 */
package mp3.cutter.editor.presentation.play.presenter;

import com.arellomobile.mvp.MvpPresenter;
import com.rennetec.AdListener;
import com.rennetec.RenneTec;

import java.io.File;

import javax.inject.Inject;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.R;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.edit.BillingManager;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.play.view.PlayView;

public class PlayPresenter extends MvpPresenter<PlayView> implements AdListener {

    private final AudioEditor router;
    private final InterstitialGate adManager;
    private final BillingManager preferences;

    @Inject
    public PlayPresenter(AudioEditor router, InterstitialGate adManager, BillingManager billingManager) {
        this.router = router;
        this.adManager = adManager;
        this.preferences = billingManager;
    }


    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The component is released only after the superclass has finished tearing down the
        // presenter.
        AndroidApplication.releaseComponent();
    }

    public void handleBackPressed() {
        // The ad is shown only when the user is not premium and the gate allows it. In that branch
        // going back is postponed to onAdClosed, so this presenter must be registered as the ad
        // listener before showAd runs.
        if (!preferences.isPremiumUser() && adManager.canShow()) {
            RenneTec.setAdListener(this);
            adManager.showAd();
        } else {
            router.goBack();
        }
    }

    public void shareFile(File audioFile) {
        router.share(audioFile, "audio/*", R.string.share);
    }

    public void editAudio(AudioItem audioItem) {
        router.open("editor", audioItem);
    }

    @Override
    public void onAdLoaded() {
        timber.log.Timber.d("AdListener/ onAdLoaded");
    }

    @Override
    public void onAdFailed() {
        timber.log.Timber.d("AdListener/ onAdFailed");
    }

    @Override
    public void onAdOpened() {
        timber.log.Timber.d("AdListener/ onAdOpened");

    }

    @Override
    public void onAdClicked() {
        timber.log.Timber.d("AdListener/ onAdClicked");
    }

    @Override
    public void onAdClosed() {
        timber.log.Timber.d("AdListener/ onAdClosed");
        // Finishes the back navigation that handleBackPressed postponed while the ad was on
        // screen, then calls load again.
        router.goBack();
        RenneTec.load();
    }

    public void refreshView() {
        // Goes through the view state rather than a view directly, so a view that attaches later
        // still receives the flag.
        getViewState().onAdInitialized(preferences.isPremiumUser());
    }
}
