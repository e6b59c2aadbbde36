/*
 * Carries one AudioItem, chosen at runtime, into an AudioItemSubcomponent and returns that same
 * object on every request.
 */
package mp3.cutter.editor.component;

import dagger.Module;
import dagger.Provides;

import mp3.cutter.editor.models.AudioItem;

@Module
public class AudioItemModule {

    public final AudioItem audioItem;

    public AudioItemModule(AudioItem audioItem) {
        this.audioItem = audioItem;
    }

    @Provides
    public AudioItem provideAudioItem() {
        return audioItem;
    }
}
