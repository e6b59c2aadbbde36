/*
 * Stateless, so one shared instance is enough; each get reads AndroidApplication's context again
 * and throws a NullPointerException with a message while it is still null, instead of passing null
 * into the graph.
 */
package mp3.cutter.editor.component;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
    private static final ContextModule_ProvideContextFactory INSTANCE = new ContextModule_ProvideContextFactory();

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                ContextModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextModule_ProvideContextFactory create() {
        return INSTANCE;
    }
}
