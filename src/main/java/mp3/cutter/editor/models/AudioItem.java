/*
 * A mutable audio-file record that is both a Room row of audio_items and a Parcelable, so one
 * object can be stored and also passed between screens. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, id through selected. Adding a field to one and not the
 * other shifts every later value.
 */
package mp3.cutter.editor.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio file of the lists: a media store row, a recording or a database row.
 */
@Entity(tableName = "audio_items")
public class AudioItem implements Parcelable {
    /**
     * With autoGenerate, Room assigns the id on insert when it is 0; items built from the media
     * store already carry the store's _ID.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private String path;
    private String artist;
    private String album;
    private long duration;
    private long size;
    /**
     * Milliseconds: MediaStoreRepository multiplies the store's value by 1000, so 1000 stored
     * becomes 1000000 here.
     */
    private long dateAdded;
    /**
     * Room stores every field as a column unless it is marked otherwise, so this UI flag is
     * persisted too; a parcel carries it as one byte.
     */
    private boolean selected;

    public AudioItem() {
    }

    protected AudioItem(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        artist = in.readString();
        album = in.readString();
        duration = in.readLong();
        size = in.readLong();
        dateAdded = in.readLong();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        selected = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to rebuild an item
     * and newArray for arrays of them.
     */
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(dateAdded);
        dest.writeByte((byte) (selected ? 1 : 0));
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
