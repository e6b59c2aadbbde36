/*
 * Dagger factory that builds an EditedAudioRepository from a database provider. get delegates to
 * createInstance, which calls the static newInstance. Each call asks the provider for the database
 * and constructs a new repository, so this factory caches no instance. create is the static entry
 * point for building the factory itself.
 */
package mp3.cutter.editor.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.db.AppDataBase;

public final class EditedAudioRepositoryFactory implements Factory {
    private final Provider<AppDataBase> databaseProvider;

    @Override
    public Object get() {
        return createInstance();
    }

    public EditedAudioRepositoryFactory(Provider<AppDataBase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public EditedAudioRepository createInstance() {
        return newInstance(this.databaseProvider);
    }

    public static EditedAudioRepository newInstance(Provider<AppDataBase> databaseProvider) {
        return new EditedAudioRepository(databaseProvider.get());
    }

    public static EditedAudioRepositoryFactory create(Provider<AppDataBase> databaseProvider) {
        return new EditedAudioRepositoryFactory(databaseProvider);
    }
}
