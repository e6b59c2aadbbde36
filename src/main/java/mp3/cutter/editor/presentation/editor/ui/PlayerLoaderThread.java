/*
 * Prepares a MediaPlayer for the given path on its own thread so the editor's view creation is not
 * blocked. On success it sets the player into the editor's volatile field; until then playback
 * calls in the editor return early. On an IOException it releases the player, logs the error,
 * shows a toast on the UI thread if an activity is attached, and reports the error to Crashlytics.
 */
package mp3.cutter.editor.presentation.editor.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import mp3.cutter.editor.R;

class PlayerLoaderThread extends Thread {
    final EditorFragment fragment;
    final String path;

    PlayerLoaderThread(EditorFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void run() {
        MediaPlayer tempMediaPlayer = new MediaPlayer();
        try {
            tempMediaPlayer.setDataSource(path);
            tempMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            tempMediaPlayer.prepare();
            // Set only after prepare succeeds, so the editor never sees a player that is not
            // ready.
            fragment.mediaPlayer = tempMediaPlayer;
        } catch (IOException e) {
            tempMediaPlayer.release();
            timber.log.Timber.d(e);
            Activity context = fragment.getActivity();
            if (context != null) {
                context.runOnUiThread(() -> showPlayError(context));
            }
            Crashlytics.logException(e);
        }
    }

    static final void showPlayError(Activity context) {
        Toast.makeText(context, context.getString(R.string.play_error), Toast.LENGTH_SHORT).show();
    }
}
