/*
 * Dagger factory for FileUriHelper: get() goes through createInstance() to the static
 * newInstance(), which pulls one Context and one RingtoneMenuHandler from the providers and builds
 * a new helper on every call. The providers are therefore read at each get(), not when the factory
 * is made, and create() is the static way to build the factory from two providers.
 */
package mp3.cutter.editor.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.edit.RingtoneMenuHandler;

public final class FileUriHelperFactory implements Factory<FileUriHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<RingtoneMenuHandler> resolverProvider;

    @Override
    public FileUriHelper get() {
        return createInstance();
    }

    public FileUriHelperFactory(Provider<Context> contextProvider,
                                Provider<RingtoneMenuHandler> resolverProvider) {
        this.contextProvider = contextProvider;
        this.resolverProvider = resolverProvider;
    }

    public FileUriHelper createInstance() {
        return newInstance(this.contextProvider, this.resolverProvider);
    }

    public static FileUriHelper newInstance(Provider<Context> contextProvider,
                                     Provider<RingtoneMenuHandler> resolverProvider) {
        return new FileUriHelper(contextProvider.get(), resolverProvider.get());
    }

    public static FileUriHelperFactory create(Provider<Context> contextProvider,
                                              Provider<RingtoneMenuHandler> resolverProvider) {
        return new FileUriHelperFactory(contextProvider, resolverProvider);
    }
}
