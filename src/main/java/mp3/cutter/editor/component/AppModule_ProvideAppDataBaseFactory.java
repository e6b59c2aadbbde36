/*
 * Wraps AppModule.provideAppDataBase as a Provider. get, provide and provideInstance all lead to
 * proxyProvideAppDataBase, which reads a Context from contextProvider on that call and asks the
 * module for the database. This factory caches nothing, so each get() calls the module again. The
 * single instance comes from the DoubleCheck wrapper the component puts around this factory.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mp3.cutter.editor.data.db.AppDataBase;

public final class AppModule_ProvideAppDataBaseFactory implements Factory<AppDataBase> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    @Override
    public AppDataBase get() {
        return provide();
    }

    public AppModule_ProvideAppDataBaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public AppDataBase provide() {
        return provideInstance(module, contextProvider);
    }

    public static AppDataBase provideInstance(AppModule module, Provider<Context> contextProvider) {
        return proxyProvideAppDataBase(module, contextProvider.get());
    }

    public static AppModule_ProvideAppDataBaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideAppDataBaseFactory(module, contextProvider);
    }

    public static AppDataBase proxyProvideAppDataBase(AppModule module, Context context) {
        // If the module returns null, this throws a NullPointerException with the message below
        // instead of passing null to dependents.
        return Preconditions.checkNotNull(
                module.provideAppDataBase(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
