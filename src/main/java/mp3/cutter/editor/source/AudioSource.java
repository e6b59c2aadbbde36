/*
 * Wraps an EditedAudioSource so that its load and replace streams do their work on the io
 * scheduler and deliver results on the Android main thread.
 */
package mp3.cutter.editor.source;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mp3.cutter.editor.edit.EditedAudioSource;
import mp3.cutter.editor.models.AudioItem;

/**
 * One list of the main screen: loads and changes its source off the main thread, answers on it.
 */
public class AudioSource {
    private final EditedAudioSource source;

    public AudioSource(EditedAudioSource source) {
        this.source = source;
    }

    public Observable<List<AudioItem>> loadItems() {
        // subscribeOn moves loadAll's work to io, and observeOn hands each emitted list to
        // subscribers on the main thread, so they can touch views directly.
        return source.loadAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<List<AudioItem>> replaceAudioItems(List<AudioItem> items) {
        // Same threading for the replace: the source does the writing, and the resulting list
        // arrives on the main thread.
        return source.replaceAudioItems(items).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
