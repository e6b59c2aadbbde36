package mp3.cutter.editor.engine;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioEditor extends Router {

    @Inject
    public AudioEditor() {
    }

    /**
     * Wraps the message in a single SeekOperation and hands it on as a one-element array.
     */
    public void showMessage(int messageId) {
        executeCommands(new Command[]{new SeekOperation(messageId)});
    }

    public void share(File file, String mimeType, int titleId) {
        // A plain share never overwrites.
        shareWithOverwrite(file, mimeType, titleId, false);
    }

    public void shareWithOverwrite(File file, String mimeType, int titleId, boolean overwrite) {
        executeCommands(new Command[]{new SaveOperation(file, mimeType, titleId, overwrite)});
    }

    public void open(String screenKey, Object data) {
        executeCommands(new Command[]{new Forward(screenKey, data)});
    }

    public void goBack() {
        executeCommands(new Command[]{new Back()});
    }

    /**
     * Hands the data to the screen listening on the channel; nothing happens when none listens.
     */
    public void send(String channel, Object data) {
        sendResult(channel, data);
    }

}
