package mp3.cutter.editor.engine;

import ru.terrakok.cicerone.commands.Command;

import java.io.File;

/**
 * Immutable value passed to the editor: file to share, its MIME type, chooser title and overwrite flag.
 */
public class SaveOperation implements Command {
    private final File file;
    private final String mimeType;
    private final int titleId;
    private final boolean overwrite;

    public SaveOperation(File file, String mimeType, int titleId, boolean overwrite) {
        this.file = file;
        this.mimeType = mimeType;
        this.titleId = titleId;
        this.overwrite = overwrite;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getTitleId() {
        return titleId;
    }

    public boolean isOverwrite() {
        return overwrite;
    }
}
