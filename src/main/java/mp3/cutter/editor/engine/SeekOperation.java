package mp3.cutter.editor.engine;

import ru.terrakok.cicerone.commands.Command;

/**
 * Carries a message's string resource. No setter exists, so the value never changes after construction.
 */
public class SeekOperation implements Command {
    private int messageId;

    public SeekOperation(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
