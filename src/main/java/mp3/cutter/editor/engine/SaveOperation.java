package mp3.cutter.editor.engine;

import ru.terrakok.cicerone.commands.Command;

import java.io.File;

/**
 * Immutable value passed to the editor: source file, output name, bitrate and overwrite flag.
 */
public class SaveOperation implements Command {
    private final File file;
    private final String fileName;
    private final int bitrate;
    private final boolean overwrite;

    public SaveOperation(File file, String fileName, int bitrate, boolean overwrite) {
        this.file = file;
        this.fileName = fileName;
        this.bitrate = bitrate;
        this.overwrite = overwrite;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public int getBitrate() {
        return bitrate;
    }

    public boolean isOverwrite() {
        return overwrite;
    }
}
