/*
 * Static setters for PlayFragment's injected fields: injectAnalytics writes the field dataManager
 * and injectFileUriHelper writes fileProvider.
 */
package mp3.cutter.editor.presentation.play.ui;

import mp3.cutter.editor.data.FileUriHelper;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;

public final class PlayFragment_MembersInjector {
    public static void injectAnalytics(PlayFragment instance, CompositeAnalytics analytics) {
        instance.dataManager = analytics;
    }

    public static void injectFileUriHelper(PlayFragment instance, FileUriHelper fileUriHelper) {
        instance.fileProvider = fileUriHelper;
    }
}
