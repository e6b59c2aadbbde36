/*
 * Runs one main-screen list. loadItems subscribes to the source's item stream and pushes each
 * emitted list to the view state through showItems. delete runs source.replaceAudioItems and
 * reloads once that completes, and openItem forwards to the router. The one loading subscription
 * is the only state kept between calls: each load replaces it and onDestroy disposes it.
 */
package mp3.cutter.editor.presentation.main.presenter;

import com.arellomobile.mvp.MvpPresenter;

import java.util.List;

import io.reactivex.disposables.Disposable;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.main.view.AudioListView;
import mp3.cutter.editor.source.AudioSource;
import timber.log.Timber;

/**
 * One list of the main screen: the source under its key in MainModule, and that key.
 */
public class AudioListPresenter extends MvpPresenter<AudioListView> {

    private final AudioEditor router;
    private final AudioSource source;
    /**
     * Key of this list in the presenters map; canDelete compares it with 2.
     */
    private final int index;
    private Disposable loading;

    public AudioListPresenter(AudioEditor router, AudioSource source, int index) {
        this.router = router;
        this.source = source;
        this.index = index;
    }

    /**
     * A new load replaces the running one; the Room lists keep sending their changes.
     */
    public void loadItems() {
        // Disposing first means that calling loadItems twice leaves one stream feeding showItems,
        // not two.
        if (loading != null) loading.dispose();
        loading = source.loadItems().subscribe(getViewState()::showItems, Timber::e);
    }

    /**
     * Only the edited files' source (key 2) removes both the rows and the files of the items it is
     * given; the device's files (key 0) lose their files only and the recordings (key 1) keep their rows.
     */
    public boolean canDelete() {
        return index == 2;
    }

    public void openItem(String screenKey, AudioItem item) {
        router.open(screenKey, item);
    }

    public void delete(List<AudioItem> items) {
        // The reload starts only after replaceAudioItems succeeds; on error the error is logged
        // and the shown list stays as it was.
        source.replaceAudioItems(items).subscribe(deleted -> loadItems(), Timber::e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the item stream so it no longer pushes into the view state of a destroyed
        // presenter.
        if (loading != null) loading.dispose();
    }
}
