package mp3.cutter.editor.engine;

import e.a.a.f_2;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioEditor extends f_2 {

    @Inject
    public AudioEditor() {
    }

    /**
     * Wraps the position in a single SeekOperation and hands it on as a one-element array.
     */
    public void seekTo(int value) {
        a(new e.a.a.b.c_2[]{new SeekOperation(value)});
    }

    public void save(File fromFile, String outputFileName, int priceId) {
        // A plain save never overwrites.
        saveWithOverwrite(fromFile, outputFileName, priceId, false);
    }

    public void saveWithOverwrite(File fromFile, String outputFileName, int priceId, boolean overwrite) {
        // priceId fills SaveOperation's bitrate parameter.
        a(new e.a.a.b.c_2[]{new SaveOperation(fromFile, outputFileName, priceId, overwrite)});
    }

}
