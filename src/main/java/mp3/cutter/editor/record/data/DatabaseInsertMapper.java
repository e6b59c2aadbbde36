/*
 * Wraps a database insert as an Rx map step: each AudioItem passed in goes to insertAudioItem, and
 * whatever that call returns becomes the next value downstream.
 */
package mp3.cutter.editor.record.data;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.models.AudioItem;

final class DatabaseInsertMapper implements io.reactivex.functions.Function {

    static io.reactivex.functions.Function create(AppDataBase database) {
        return new DatabaseInsertMapper(database);
    }

    private final AppDataBase database;

    private DatabaseInsertMapper(AppDataBase database) {
        this.database = database;
    }

    @Override
    public Object apply(Object input) {
        return database.insertAudioItem((AudioItem) input);
    }
}
