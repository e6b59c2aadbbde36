/*
 * Wraps AudioItemModule.provideAudioItem as a Provider. get and provide both lead to the static
 * proxyProvideAudioItem, which returns the module's stored item unchanged.
 */
package mp3.cutter.editor.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mp3.cutter.editor.models.AudioItem;

public final class AudioItemModule_ProvideAudioItemFactory implements Factory<AudioItem> {
    private final AudioItemModule module;

    @Override
    public AudioItem get() {
        return provide();
    }

    public AudioItemModule_ProvideAudioItemFactory(AudioItemModule module) {
        this.module = module;
    }

    public AudioItem provide() {
        return provideInstance(module);
    }

    public static AudioItem provideInstance(AudioItemModule module) {
        return proxyProvideAudioItem(module);
    }

    public static AudioItemModule_ProvideAudioItemFactory create(AudioItemModule module) {
        return new AudioItemModule_ProvideAudioItemFactory(module);
    }

    public static AudioItem proxyProvideAudioItem(AudioItemModule module) {
        // The module only returns its field, so a module built with a null AudioItem fails here
        // with a NullPointerException on the first get(), not when it is constructed.
        return Preconditions.checkNotNull(module.provideAudioItem(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
