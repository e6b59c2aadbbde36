/*
 * Builds the main scope's keyed map entries: three AudioSource and three AudioListPresenter
 * bindings under keys 0, 1 and 2. By key order, the sources wrap the MediaStoreRepository, the
 * AudioListManager and the EditedAudioRepository. Each presenter takes the AudioEditor, the whole
 * source map and its own key, and it reads the source stored under that same key.
 */
package mp3.cutter.editor.component;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import mp3.cutter.editor.edit.AudioListManager;
import mp3.cutter.editor.edit.EditedAudioRepository;
import mp3.cutter.editor.edit.MediaStoreRepository;
import mp3.cutter.editor.engine.AudioEditor;
import mp3.cutter.editor.presentation.main.presenter.AudioListPresenter;
import mp3.cutter.editor.source.AudioSource;

@Module
public class MainModule {

    @Provides
    @IntKey(0)
    @IntoMap
    public AudioListPresenter provideMediaStorePresenter(AudioEditor router, Map<Integer, AudioSource> sources) {
        // Map.get returns null for a missing key. The component's source map holds keys 0, 1 and
        // 2, so each lookup here finds its source.
        return new AudioListPresenter(router, sources.get(0), 0);
    }

    @Provides
    @IntKey(1)
    @IntoMap
    public AudioListPresenter provideAudioListPresenter(AudioEditor router, Map<Integer, AudioSource> sources) {
        return new AudioListPresenter(router, sources.get(1), 1);
    }

    @Provides
    @IntKey(2)
    @IntoMap
    public AudioListPresenter provideEditedAudioPresenter(AudioEditor router, Map<Integer, AudioSource> sources) {
        return new AudioListPresenter(router, sources.get(2), 2);
    }

    @Provides
    @IntKey(0)
    @IntoMap
    public AudioSource provideMediaStoreSource(MediaStoreRepository repository) {
        return new AudioSource(repository);
    }

    @Provides
    @IntKey(1)
    @IntoMap
    public AudioSource provideAudioListSource(AudioListManager manager) {
        return new AudioSource(manager);
    }

    @Provides
    @IntKey(2)
    @IntoMap
    public AudioSource provideEditedAudioSource(EditedAudioRepository repository) {
        return new AudioSource(repository);
    }
}
