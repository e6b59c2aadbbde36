/*
 * Supplies AudioListManager instances to the dependency injection graph. Each get() call resolves
 * the database from its provider and constructs a new manager around it.
 */
package mp3.cutter.editor.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.db.AppDataBase;

public final class AudioListManagerFactory implements Factory<AudioListManager> {
    private final Provider<AppDataBase> databaseProvider;

    public AudioListManagerFactory(Provider<AppDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AudioListManager get() {
        return newAudioListManager(databaseProvider);
    }

    public static AudioListManagerFactory create(Provider<AppDataBase> databaseProvider) {
        return new AudioListManagerFactory(databaseProvider);
    }

    /**
     * The database provider is read only here, at build time, so create() and the constructor
     * never touch the database.
     */
    public static AudioListManager newAudioListManager(Provider<AppDataBase> databaseProvider) {
        return new AudioListManager(databaseProvider.get());
    }
}
