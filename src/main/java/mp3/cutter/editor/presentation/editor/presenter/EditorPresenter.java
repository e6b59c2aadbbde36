/*
 * Drives the editor screen. On the first view attach it subscribes to the interactor's title,
 * progress and waveform streams, moving results to the main thread before they reach the
 * EditorView. The loading indicator is shown before decoding and hidden by either outcome: the
 * waveform then initialises the sound model, while a failure picks an error message. Saving runs
 * cutAudio the same way and retitles the screen with the saved suffix. All subscriptions go into
 * one CompositeDisposable, which onDestroy disposes after stopping the interactor.
 */
package mp3.cutter.editor.presentation.editor.presenter;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import mp3.cutter.editor.R;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.WaveformData;
import mp3.cutter.editor.presentation.editor.view.EditorView;
import timber.log.Timber;

/**
 * Editor screen presenter: loads the title and the waveform of the file on the first attach, then
 * shows its info, the tutorial and saves the chosen frames through the interactor.
 */
public class EditorPresenter extends MvpPresenter<EditorView> {

    private final AudioEditor router;
    private final mp3.cutter.editor.edit.EditorPresenter interactor;
    private final CompositeAnalytics analytics;
    /**
     * Every stream subscription is added here so onDestroy can end them together.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * The waveform decode subscription, kept apart so cancelLoading can dispose it alone; null
     * until onFirstViewAttach runs.
     */
    private Disposable loading;

    @Inject
    public EditorPresenter(AudioEditor router, mp3.cutter.editor.edit.EditorPresenter interactor,
                           CompositeAnalytics analytics) {
        this.router = router;
        this.interactor = interactor;
        this.analytics = analytics;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        subscriptions.add(interactor.loadTitle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateTitle, Timber::e));
        // Shown before the decode subscribes, so the indicator is up even if the first progress
        // value arrives late.
        getViewState().toggleLoadingFile(true);
        // No subscribeOn here, so subscription happens on the calling thread and only delivery is
        // moved to the main thread.
        subscriptions.add(interactor.getProgress()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getViewState()::updateLoadingProgress, Timber::e));
        loading = interactor.decodeWaveform()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWaveformLoaded, this::onLoadingFailed);
        subscriptions.add(loading);
    }

    private void onWaveformLoaded(WaveformData data) {
        getViewState().toggleLoadingFile(false);
        getViewState().initializeSoundModel(data);
        // The flag stays set until the tutorial has been shown once.
        if (interactor.isBusy()) {
            interactor.clearBusy();
            getViewState().showTutorial();
        }
    }

    private void onLoadingFailed(Throwable error) {
        Timber.e(error);
        getViewState().toggleLoadingFile(false);
        // Only an error whose message equals this exact text is reported as an unsupported
        // extension; every other failure, including one with a null message, is shown as a
        // file-too-big error.
        getViewState().showErrorDialog("extension is not supported".equals(error.getMessage())
                ? R.string.extension_not_supported : R.string.file_too_big);
    }

    /**
     * Stops the decoder and drops its result.
     */
    public void cancelLoading() {
        // The interactor is stopped before the subscription is disposed; after disposal neither
        // onWaveformLoaded nor onLoadingFailed runs, so the loading indicator is left to the
        // caller.
        interactor.stop();
        if (loading != null) loading.dispose();
    }

    public void close() {
        router.goBack();
    }

    public void onHelpClicked() {
        getViewState().showTutorial();
    }

    public void onInfoClicked() {
        // No schedulers are applied, so the info is loaded on the calling thread and
        // showInfoDialog runs on whichever thread the source emits from.
        subscriptions.add(interactor.loadFileInfo().subscribe(getViewState()::showInfoDialog, Timber::e));
    }

    /**
     * Writes frames start .. end - 1 to a new file named title (the default name when empty);
     * duration is the length in milliseconds kept with it.
     */
    public void saveAudio(String title, int start, int end, int duration) {
        // The indicator is shown first; both onAudioSaved and onSaveFailed hide it again.
        getViewState().toggleLoading(true, R.string.saving);
        subscriptions.add(interactor.cutAudio(title, start, end, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAudioSaved, this::onSaveFailed));
    }

    private void onAudioSaved(AudioItem item) {
        getViewState().toggleLoading(false, R.string.saving);
        // Analytics is recorded only on success, never for a failed save.
        analytics.onAudioEdited();
        // The title shown is the saved item's title followed by the interactor's saved suffix.
        getViewState().updateTitle(item.getTitle() + interactor.getSavedSuffix());
    }

    private void onSaveFailed(Throwable error) {
        Timber.e(error);
        getViewState().toggleLoading(false, R.string.saving);
        getViewState().showErrorDialog(R.string.save_error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the interactor halts any decode still running; disposing the composite then
        // also disposes loading, and anything added to it afterwards is disposed at once.
        interactor.stop();
        subscriptions.dispose();
    }
}
