package mp3.cutter.editor.engine;

import ru.terrakok.cicerone.commands.Command;

/**
 * Carries a position for a seek. No setter exists, so the value never changes after construction.
 */
public class SeekOperation implements Command {
    private int position;

    public SeekOperation(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
