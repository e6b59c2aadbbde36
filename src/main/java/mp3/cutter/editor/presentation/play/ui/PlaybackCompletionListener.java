/*
 * Adapts MediaPlayer's completion callback to PlayFragment.onPlaybackCompleted. preparePlayerFrom
 * attaches it, and the fragment then stops playback.
 */
package mp3.cutter.editor.presentation.play.ui;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final PlayFragment fragment;

    PlaybackCompletionListener(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.onPlaybackCompleted(mp);
    }
}
