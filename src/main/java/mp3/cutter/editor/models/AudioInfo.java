/*
 * Immutable value for the info dialog: path, title and size are fixed at construction and only
 * read back, with size held as a String rather than a number.
 */
package mp3.cutter.editor.models;

/**
 * What the info dialog shows of the file being edited.
 */
public class AudioInfo {
    private final String path;
    private final String title;
    private final String size;

    public AudioInfo(String path, String title, String size) {
        this.path = path;
        this.title = title;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }
}
