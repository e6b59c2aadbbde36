/*
 * Stores edited audio as EditedItem rows in the app database and hands them to callers as
 * AudioItem lists. loadAll reads the rows through the edited-item DAO and converts each list to
 * AudioItem objects. replaceAudioItems converts the given audio items to EditedItem, deletes those
 * rows and then the files at their paths, and emits the same items converted back to AudioItem.
 * The package-private Rx helper classes call back into the mapping and deletion methods, so those
 * are exposed with package access while the loops that do the work stay private.
 */
package mp3.cutter.editor.edit;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.EditedItem;

public class EditedAudioRepository implements EditedAudioSource {

    private final AppDataBase database;

    @Inject
    public EditedAudioRepository(AppDataBase database) {
        this.database = database;
    }

    @Override
    public Observable<List<AudioItem>> loadAll() {
        return database.editedItemDao()
                .getAll()
                .toObservable()
                .map(new EditedToAudioListFunction(this));
    }

    @Override
    public void clear() {

    }

    @Override
    public Single<List<AudioItem>> replaceAudioItems(final List<AudioItem> items) {
        // Order matters: both side effects see the same EditedItem list before it is mapped back,
        // and rows are deleted before files. If deleting rows throws, the chain ends with that
        // error and the second doOnSuccess never runs, so no file is touched.
        return Single.just(items)
                .map(new AudioToEditedListFunction(this))
                .doOnSuccess(new SaveEditedAction(this))
                .doOnSuccess(new DeleteFilesAction(this))
                .map(new EditedToAudioFunction(this));
    }

    final void deleteEdited(List editedItems) throws Exception {
        database.editedItemDao().delete(editedItems);
    }

    private List<AudioItem> toAudioItems(List<EditedItem> data) {
        List<AudioItem> audioItems = new ArrayList<>();
        for (EditedItem editedItem : data) {
            AudioItem item = new AudioItem();
            item.setId(editedItem.getId());
            item.setTitle(editedItem.getTitle());
            item.setSelected(editedItem.isSelected());
            item.setDateAdded(editedItem.getDateAdded());
            item.setDuration(editedItem.getDuration());
            item.setPath(editedItem.getPath());
            item.setSize(editedItem.getSize());

            audioItems.add(item);
        }

        return audioItems;
    }

    /**
     * Copies the same seven fields as toAudioItems in the other direction: id, title, selected,
     * date added, duration, path and size. Artist and album are not copied either way. An empty
     * input gives an empty list.
     */
    private List<EditedItem> toEditedItems(List<AudioItem> audioItems) {
        List<EditedItem> editedItems = new ArrayList<>();
        for (AudioItem audioItem : audioItems) {
            EditedItem editedItem = new EditedItem();
            editedItem.setId(audioItem.getId());
            editedItem.setTitle(audioItem.getTitle());
            editedItem.setSelected(audioItem.isSelected());
            editedItem.setDateAdded(audioItem.getDateAdded());
            editedItem.setDuration(audioItem.getDuration());
            editedItem.setPath(audioItem.getPath());
            editedItem.setSize(audioItem.getSize());

            editedItems.add(editedItem);
        }

        return editedItems;
    }

    /**
     * Each item's path is used as is to build the File that is deleted.
     */
    private void removeFiles(List<EditedItem> items) {
        for (EditedItem editedItem : items) {
            File file = new File(editedItem.getPath());
            file.delete();
        }
    }

    final List mapToAudioItems(List editedItems) {
        return toAudioItems(editedItems);
    }

    final List mapToEditedItems(List audioItems) {
        return toEditedItems(audioItems);
    }

    final void deleteFiles(List items) {
        removeFiles(items);
    }
}
