/*
 * A Room entity for the edited_items table with the same fields as AudioItem. It is not
 * Parcelable, so as it stands it can be stored but not put into a Bundle or an Intent. Every
 * field, selected included, becomes a column, and Room fills and reads rows through the plain
 * getters and setters.
 */
package mp3.cutter.editor.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A row of the edited files table.
 */
@Entity(tableName = "edited_items")
public class EditedItem {
    /**
     * Room fills the id on insert when it is 0, so a new row needs no id set.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private String path;
    private String artist;
    private String album;
    private long duration;
    private long size;
    private long dateAdded;
    /**
     * A UI flag that is still written to the table with the row.
     */
    private boolean selected;

    public EditedItem() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
