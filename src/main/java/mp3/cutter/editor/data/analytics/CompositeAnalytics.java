/*
 * Fans each analytics callback out to every AnalyticsEvents in its list, in list order. The list
 * is built once in the constructor and holds one YandexAnalyticsEvents; another back end would be
 * added in initListeners().
 */
package mp3.cutter.editor.data.analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * analytics events Facade, routes events to the registered analytics providers
 */
@Singleton
public class CompositeAnalytics implements AnalyticsEvents {

    private List<AnalyticsEvents> listeners;

    @Inject
    public CompositeAnalytics() {
        initListeners();
    }

    private void initListeners() {
        listeners = new ArrayList<>();
        listeners.add(new YandexAnalyticsEvents());
    }

    @Override
    public void onAudioPlayed() {
        // A listener that throws stops the loop, so later listeners miss the event and the
        // exception reaches the caller; the same holds for every method below.
        for (AnalyticsEvents listener : listeners) {
            listener.onAudioPlayed();
        }
    }

    @Override
    public void onAudioEdited() {
        for (AnalyticsEvents listener : listeners) {
            listener.onAudioEdited();
        }
    }

    @Override
    public void onAudioShared() {
        for (AnalyticsEvents listener : listeners) {
            listener.onAudioShared();
        }
    }

    @Override
    public void onRingtoneSet() {
        for (AnalyticsEvents listener : listeners) {
            listener.onRingtoneSet();
        }
    }

    @Override
    public void onVoiceRecorded() {
        for (AnalyticsEvents listener : listeners) {
            listener.onVoiceRecorded();
        }
    }
}
