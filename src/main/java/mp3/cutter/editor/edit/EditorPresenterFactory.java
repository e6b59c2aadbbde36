/*
 * Dagger factory for EditorPresenter that holds one provider per constructor argument. get and
 * createInstance both go through the static newInstance, which calls get on each of the five
 * providers in constructor order and builds a new presenter every time. Whether a provider returns
 * a shared or a fresh object is up to that provider. create builds the factory from the same
 * providers.
 */
package mp3.cutter.editor.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.data.metadata.AudioMetadataReader;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.models.AudioItem;

public final class EditorPresenterFactory implements Factory {
    private final Provider<AudioItem> audioItemProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AudioMetadataReader> readerProvider;
    private final Provider<AppDataBase> databaseProvider;
    private final Provider<Settings> settingsProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public EditorPresenterFactory(Provider<AudioItem> audioItemProvider, Provider<Context> contextProvider, Provider<AudioMetadataReader> readerProvider, Provider<AppDataBase> databaseProvider, Provider<Settings> settingsProvider) {
        this.audioItemProvider = audioItemProvider;
        this.contextProvider = contextProvider;
        this.readerProvider = readerProvider;
        this.databaseProvider = databaseProvider;
        this.settingsProvider = settingsProvider;
    }

    public EditorPresenter createInstance() {
        return newInstance(this.audioItemProvider, this.contextProvider, this.readerProvider, this.databaseProvider, this.settingsProvider);
    }

    public static EditorPresenter newInstance(Provider<AudioItem> audioItemProvider, Provider<Context> contextProvider, Provider<AudioMetadataReader> readerProvider, Provider<AppDataBase> databaseProvider, Provider<Settings> settingsProvider) {
        // Providers are queried each time a presenter is built, so it receives the AudioItem,
        // Context, reader, database and settings current at that moment.
        return new EditorPresenter(audioItemProvider.get(), contextProvider.get(), readerProvider.get(), databaseProvider.get(), settingsProvider.get());
    }

    public static EditorPresenterFactory create(Provider<AudioItem> audioItemProvider, Provider<Context> contextProvider, Provider<AudioMetadataReader> readerProvider, Provider<AppDataBase> databaseProvider, Provider<Settings> settingsProvider) {
        return new EditorPresenterFactory(audioItemProvider, contextProvider, readerProvider, databaseProvider, settingsProvider);
    }
}
