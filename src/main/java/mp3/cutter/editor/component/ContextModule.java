/*
 * Gives the graph AndroidApplication's static instance, which is null until its onCreate runs.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import mp3.cutter.editor.AndroidApplication;

@Module
public class ContextModule {

    @Provides
    static Context provideContext() {
        return AndroidApplication.getContext();
    }
}
