/*
 * Saves a finished recording as an AudioItem and passes it to the editor. saveRecording runs one
 * Rx chain: it fills the item's metadata from the file and elapsed time, reports the recording to
 * analytics, and inserts the item into the database. It then sends the inserted result on the
 * editor channel on the main thread. getOutputFile supplies the target path before any of this.
 */
package mp3.cutter.editor.record.data;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.record.model.ElapsedTime;
import mp3.cutter.editor.util.FileUtils;
import timber.log.Timber;

@Singleton
public class RecordingSaver {

    private static final String EDITOR_CHANNEL = "editor";

    private final AudioEditor messenger;
    private final AppDataBase database;

    private final CompositeAnalytics analytics;

    private Disposable saveSubscription;

    @Inject
    public RecordingSaver(AppDataBase database, AudioEditor messenger,
            CompositeAnalytics analytics) {
        this.database = database;
        this.messenger = messenger;
        this.analytics = analytics;
    }

    /**
     * The path is the records directory joined with the name FileUtils builds for the extension.
     * The file itself is not created here.
     */
    public File getOutputFile(String extension) {
        final String fileName = FileUtils.buildRecordName(extension);
        final String path = FileUtils.getRecordsDir().getPath() + "/" + fileName;
        return new File(path);
    }

    protected void saveRecording(ElapsedTime elapsedTime, File file) {
        Timber.d("SaveHelper/ SAVED TO %s", file.getPath());
        // subscribeOn applies to the whole upstream, so the metadata step, analytics and insert
        // all run on an io thread, and only publishItem runs after observeOn on the main thread;
        // each call replaces the held subscription.
        saveSubscription = Single.just(new AudioItem())
                .map(new AudioItemMapper(file, elapsedTime))
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new SaveCompleteConsumer(this))
                .map(DatabaseInsertMapper.create(database))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> publishItem((AudioItem) item), SaveErrorConsumer.instance);
    }

    /**
     * The title is the file name, and the size is file.length() at save time, which is 0 if the
     * file does not exist; dateAdded is the current clock in milliseconds.
     */
    static final AudioItem applyMetadata(
            File file, ElapsedTime elapsedTime, AudioItem item) throws Exception {
        item.setTitle(file.getName());
        item.setPath(file.getPath());
        item.setDuration(elapsedTime.duration);
        item.setArtist("Record");
        item.setAlbum("Edited");
        item.setDateAdded(System.currentTimeMillis());
        item.setSize(file.length());
        return item;
    }

    final void notifyAnalytics(AudioItem audioItem) throws Exception {
        analytics.onVoiceRecorded();
    }

    final void publishItem(AudioItem item) {
        sendToEditor(item);
    }

    private void sendToEditor(AudioItem audioItem) {
        messenger.send(EDITOR_CHANNEL, audioItem);
    }
}
