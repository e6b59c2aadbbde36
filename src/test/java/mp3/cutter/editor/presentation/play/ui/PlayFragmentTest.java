/*
 * Robolectric tests of the play screen, each starting from open(), which starts the app on a fresh
 * temporary folder, builds an AudioItem and puts a PlayFragment into the container on the "play"
 * back stack entry. openSong() registers the song with ShadowMediaPlayer and records every
 * MediaPlayer the screen creates, so a test can reach the newest player and count how many were
 * made. The main looper is paused, so idleFor() is what moves time forward and lets posted and
 * delayed work such as progress updates run. The tests cover playback, the play/pause toggle,
 * seeking, sharing, opening the editor, pausing and resuming the activity, and a missing file.
 */
package mp3.cutter.editor.presentation.play.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mp3.cutter.editor.AppHost;
import mp3.cutter.editor.R;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.MainActivity;
import mp3.cutter.editor.presentation.editor.ui.EditorFragment;
import standin.ads.StandInAds;

@RunWith(RobolectricTestRunner.class)
public class PlayFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    /**
     * Filled by the ShadowMediaPlayer create listener in creation order, so the last element is
     * the player the screen uses now.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;

    /** Shows the play screen as MainActivity's navigator does for the "play" key. */
    private PlayFragment open(File file) throws Exception {
        controller = AppHost.start(folder.newFolder());
        activity = controller.get();
        AudioItem item = new AudioItem();
        item.setTitle("song");
        item.setPath(file.getPath());
        // 180000 ms is three minutes, which is why the length text is expected to be "03:00".
        item.setDuration(180000);
        PlayFragment fragment = PlayFragment.newInstance(item);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack("play").commit();
        // Lets the fragment transaction and the screen's first posted work run before the test
        // looks at the views.
        idleFor(100);
        return fragment;
    }

    /** A 3-minute song, each player the screen creates kept in players. */
    private PlayFragment openSong() throws Exception {
        File song = folder.newFile("song.mp3");
        // The shadow player accepts only data sources that have registered media info; this one
        // lasts 180000 ms and has a preparation delay of 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return open(song);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void click(View view) {
        view.performClick();
        // Gives the click's follow-up work 100 ms of looper time before the test checks its
        // effects.
        idleFor(100);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void playsFromTheStartTogglesSeeksSharesAndOpensTheEditor() throws Exception {
        PlayFragment fragment = openSong();
        MediaPlayer player = players.get(players.size() - 1);

        assertEquals("song", fragment.audioTitle.getText().toString());
        assertEquals("03:00", fragment.tvRecordingLength.getText().toString());
        assertTrue(player.isPlaying());
        assertTrue(fragment.equalizer.isAnimating());
        // The shadow player's position moves with the looper clock, so after 2000 ms the progress
        // text reads "00:02".
        idleFor(2000);
        assertEquals("00:02", fragment.tvCurrentProgress.getText().toString());
        assertEquals(View.GONE, fragment.adLoading.getVisibility());
        TextView adTitle = fragment.nativeAd.findViewById(R.id.native_ad_title);
        assertFalse(adTitle.getText().toString().isEmpty());

        click(fragment.ivPlayPause);
        assertFalse(player.isPlaying());
        assertFalse(fragment.equalizer.isAnimating());
        assertEquals(R.drawable.ic_play_color, shadowOf(fragment.ivPlayPause.getDrawable()).getCreatedFromResId());
        // Calls the seek bar listener directly with fromUser true, as a drag would. 83500 ms is 1
        // min 23.5 s, which is shown as "01:23".
        shadowOf(fragment.seekbarPlay).getOnSeekBarChangeListener().onProgressChanged(fragment.seekbarPlay, 83500, true);
        idleFor(1000);
        // The player is paused, so the second of idling leaves its position exactly at the seek
        // point.
        assertEquals(83500, player.getCurrentPosition());
        assertEquals("01:23", fragment.tvCurrentProgress.getText().toString());
        click(fragment.ivPlayPause);
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause_color, shadowOf(fragment.ivPlayPause.getDrawable()).getCreatedFromResId());

        click(fragment.getView().findViewById(R.id.btn_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("audio/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        click(fragment.getView().findViewById(R.id.btn_edit));
        assertTrue(screen() instanceof EditorFragment);
    }

    @Test
    public void afterLeavingAndComingBackOnePlayerPlaysFromTheSeekBarsPoint() throws Exception {
        PlayFragment fragment = openSong();
        assertEquals(1, players.size());

        controller.pause().resume();
        idleFor(100);
        assertTrue(fragment.ivPlayPause.isEnabled());
        assertTrue(fragment.seekbarPlay.isEnabled());
        shadowOf(fragment.seekbarPlay).getOnSeekBarChangeListener().onProgressChanged(fragment.seekbarPlay, 83500, true);
        idleFor(1000);
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(2, players.size());
        assertTrue(player.isPlaying());
        // The new player starts from the seek bar's 83500 ms and then plays for 1000 ms, so its
        // position ends up past that point.
        assertTrue(player.getCurrentPosition() > 83500);
    }

    @Test
    public void aMissingFileShowsItsMessageAndLeavesThroughTheInterstitial() throws Exception {
        // The file is never created, so the screen meets a path that does not exist.
        open(new File(folder.getRoot(), "gone.mp3"));
        idleFor(500);

        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof PlayFragment);
        // Until the interstitial is closed the screen stays on PlayFragment. Idling once more
        // after closeShowing is what moves it off.
        assertTrue(StandInAds.closeShowing());
        idleFor(0);
        assertFalse(screen() instanceof PlayFragment);
    }
}
