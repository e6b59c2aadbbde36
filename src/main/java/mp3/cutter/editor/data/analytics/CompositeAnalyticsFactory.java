/*
 * Dagger factory for CompositeAnalytics, kept as one shared stateless INSTANCE; each get()
 * constructs a new CompositeAnalytics, which builds its own listener list.
 */
package mp3.cutter.editor.data.analytics;

import dagger.internal.Factory;

public final class CompositeAnalyticsFactory implements Factory<CompositeAnalytics> {
    private static final CompositeAnalyticsFactory INSTANCE = new CompositeAnalyticsFactory();

    @Override
    public CompositeAnalytics get() {
        return createInstance();
    }

    public CompositeAnalytics createInstance() {
        return newInstance();
    }

    public static CompositeAnalytics newInstance() {
        return new CompositeAnalytics();
    }

    public static CompositeAnalyticsFactory getInstance() {
        return INSTANCE;
    }
}
