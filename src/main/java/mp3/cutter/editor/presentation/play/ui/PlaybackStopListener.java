/*
 * Adapts MediaPlayer's completion callback to PlayFragment.onPlaybackEnded. startPlaying attaches
 * it, replacing PlaybackCompletionListener, and the fragment stops playback.
 */
package mp3.cutter.editor.presentation.play.ui;

import android.media.MediaPlayer;

final class PlaybackStopListener implements MediaPlayer.OnCompletionListener {

    private final PlayFragment fragment;

    PlaybackStopListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.onPlaybackEnded(mp);
    }
}
