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
     * Wraps the position in a single SeekOperation and hands it on as a one-element array.
     */
    public void seekTo(int value) {
        executeCommands(new Command[]{new SeekOperation(value)});
    }

    public void save(File fromFile, String outputFileName, int priceId) {
        // A plain save never overwrites.
        saveWithOverwrite(fromFile, outputFileName, priceId, false);
    }

    public void saveWithOverwrite(File fromFile, String outputFileName, int priceId, boolean overwrite) {
        // priceId fills SaveOperation's bitrate parameter.
        executeCommands(new Command[]{new SaveOperation(fromFile, outputFileName, priceId, overwrite)});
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
