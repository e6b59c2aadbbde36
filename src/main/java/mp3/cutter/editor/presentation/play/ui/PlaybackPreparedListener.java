/*
 * Adapts MediaPlayer's prepared callback to PlayFragment.onPlaybackPrepared, which sizes the seek
 * bar and starts playback. startPlaying attaches it.
 */
package mp3.cutter.editor.presentation.play.ui;

import android.media.MediaPlayer;

final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    private final PlayFragment fragment;

    PlaybackPreparedListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        fragment.onPlaybackPrepared(mp);
    }
}
