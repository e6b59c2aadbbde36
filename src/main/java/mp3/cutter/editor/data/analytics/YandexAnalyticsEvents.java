/*
 * Sends each AnalyticsEvents callback to YandexMetrica.reportEvent under one fixed event name and
 * keeps no state, so CompositeAnalytics can create it with a plain constructor.
 */
package mp3.cutter.editor.data.analytics;

import com.yandex.metrica.YandexMetrica;

/**
 * Yandex analytics events mapping
 */
public class YandexAnalyticsEvents implements AnalyticsEvents{
    @Override
    public void onAudioPlayed() {
        YandexMetrica.reportEvent("played_audio_file");
    }

    @Override
    public void onAudioEdited() {
        YandexMetrica.reportEvent("edited_audio_file");
    }

    @Override
    public void onAudioShared() {
        YandexMetrica.reportEvent("shared_audio_file");
    }

    @Override
    public void onRingtoneSet() {
        YandexMetrica.reportEvent("set_audio_file_as_ringtone");
    }

    @Override
    public void onVoiceRecorded() {
        YandexMetrica.reportEvent("made_voice_recording");
    }
}
