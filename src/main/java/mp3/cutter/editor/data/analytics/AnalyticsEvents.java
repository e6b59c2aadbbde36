/*
 * Five callbacks, one for each tracked user action (playing, editing, sharing, setting a ringtone,
 * recording voice), that an analytics back end implements.
 */
package mp3.cutter.editor.data.analytics;

/**
 * contract for analytics events
 */
public interface AnalyticsEvents {
    void onAudioPlayed();

    void onAudioEdited();

    void onAudioShared();

    void onRingtoneSet();

    void onVoiceRecorded();
}
