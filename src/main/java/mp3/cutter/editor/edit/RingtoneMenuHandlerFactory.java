/*
 * Supplies RingtoneMenuHandler instances to the dependency injection graph, resolving a Context
 * and the analytics object from their providers whenever get() is called.
 */
package mp3.cutter.editor.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import mp3.cutter.editor.data.analytics.CompositeAnalytics;

public final class RingtoneMenuHandlerFactory implements Factory<RingtoneMenuHandler> {
    private final Provider<Context> contextProvider;

    private final Provider<CompositeAnalytics> analyticsProvider;

    public RingtoneMenuHandlerFactory(Provider<Context> contextProvider, Provider<CompositeAnalytics> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public RingtoneMenuHandler get() {
        return newRingtoneMenuHandler(contextProvider, analyticsProvider);
    }

    public static RingtoneMenuHandlerFactory create(Provider<Context> contextProvider, Provider<CompositeAnalytics> analyticsProvider) {
        return new RingtoneMenuHandlerFactory(contextProvider, analyticsProvider);
    }

    /**
     * Reads both providers at call time and builds a new handler each time. The handler takes its
     * content resolver from that Context, and its selected menu item starts out null.
     */
    public static RingtoneMenuHandler newRingtoneMenuHandler(Provider<Context> contextProvider, Provider<CompositeAnalytics> analyticsProvider) {
        return new RingtoneMenuHandler(contextProvider.get(), analyticsProvider.get());
    }
}
