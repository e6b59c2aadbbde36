/*
 * Supplies the app's AppDataBase to the graph from AppDataBase.getInstance, using the injected
 * Context, once per component.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import mp3.cutter.editor.data.db.AppDataBase;

@Module
public class AppModule {

    @Provides
    @Singleton
    AppDataBase provideAppDataBase(Context appContext) {
        return AppDataBase.getInstance(appContext);
    }
}
