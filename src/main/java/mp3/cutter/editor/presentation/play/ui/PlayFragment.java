/*
 * Plays one audio file passed in the arguments, with a play/pause control, a seek bar and an
 * elapsed-time label, and loads a native ad unless the user is premium. onCreateView checks the
 * file and prepares a MediaPlayer. A one-second Runnable refreshes the time label while an
 * ObjectAnimator moves the seek bar in step with playback. Completion, onPause and onDestroy all
 * run stopPlayback, which releases the player and disables the controls until onResume enables
 * them again. Errors show a toast or open the file in another app, then leave the screen through
 * the presenter once the fragment is resumed and visible.
 */
package mp3.cutter.editor.presentation.play.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.R;
import mp3.cutter.editor.data.FileUriHelper;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.engine.OnBackPressedListener;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.presentation.NativeAdLoader;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.play.presenter.PlayPresenter;
import mp3.cutter.editor.presentation.play.view.PlayView;
import mp3.cutter.editor.util.DurationFormatter;
import timber.log.Timber;

public class PlayFragment extends BaseFragment implements OnBackPressedListener, PlayView {

    @Inject
    CompositeAnalytics dataManager;
    @Inject
    FileUriHelper fileProvider;

    @BindView(R.id.prl_contact_data)
    PercentRelativeLayout prlContactData;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.title_audio)
    TextView audioTitle;
    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_recording_length)
    TextView tvRecordingLength;
    @BindView(R.id.seekbar_play)
    SeekBar seekbarPlay;
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.pbAdLoading)
    ProgressBar adLoading;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout nativeAd;

    PlayPresenter presenter;
    @BindView(R.id.equalizer_view)
    EqualizerView equalizer;

    private Unbinder unbinder;
    private AudioItem audioItem;
    /**
     * Handler() binds to the looper of the thread that builds the fragment, and progressUpdater
     * runs there to set the label.
     */
    private final Handler progressHandler = new Handler();
    /**
     * Null whenever no player is held: before the first prepare, after a failed prepare and after
     * stopPlayback releases it. Many methods branch on this.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Tells the next play/pause tap what to do. onPlayPauseClicked flips it, onPlaybackPrepared
     * sets it and stopPlayback clears it.
     */
    private boolean playing = false;
    /**
     * Kept on the fragment instance, so it survives view re-creation and the analytics event and
     * autoplay happen once per instance.
     */
    private boolean initialized = false;
    /**
     * Set by handleError before the fragment is resumed. onResume then runs the exit instead of
     * refreshing the view.
     */
    private volatile boolean resumeActionPending = false;
    private volatile boolean resumed = false;
    private final Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            // Once the player is released the updater stops rescheduling itself, which ends the
            // one-second cycle.
            if (mediaPlayer != null) {
                final long position = mediaPlayer.getCurrentPosition();
                // Whole minutes and the leftover seconds: 83,500 ms gives 1 and 23.
                final long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
                final long seconds = TimeUnit.MILLISECONDS.toSeconds(position) -
                        TimeUnit.MINUTES.toSeconds(minutes);

                tvCurrentProgress.setText(String.format(getString(R.string.play_time_format), minutes, seconds));

                scheduleProgressUpdate();
            }
        }
    };
    private ObjectAnimator progressAnimator;
    private File audioFile;
    /**
     * Ad callbacks can arrive after unbind has nulled the views, hence the null checks. Both
     * outcomes just hide the spinner.
     */
    private NativeAdLoader.AdLoadCallback adListener = new NativeAdLoader.AdLoadCallback() {
        @Override
        public void onAdLoaded() {
            if (adLoading != null) adLoading.setVisibility(View.GONE);
        }

        @Override
        public void onAdFailed() {
            if (adLoading != null) adLoading.setVisibility(View.GONE);
        }
    };

    /**
     * readArguments reads the item back from the play_audio key. Arguments are kept when the
     * system re-creates the fragment.
     */
    public static PlayFragment newInstance(final AudioItem audioItem) {
        PlayFragment fragment = new PlayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("play_audio", audioItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PlayPresenter getPresenter() {
        return AndroidApplication.getPlayComponent().getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first, so dataManager and fileProvider are set before any path below can
        // use them.
        AndroidApplication.getPlayComponent().inject(this);
        View view = inflater.inflate(R.layout.fmt_play, container, false);

        unbinder = ButterKnife.bind(this, view);

        readArguments();

        // For a missing item, an empty path or a missing file, no player is made and the seek bar
        // and labels stay unset. handleError has already arranged the exit.
        if (!validateAudioFile()) return view;

        setupSeekBar();

        bindAudioInfo();

        if (!initialized) {
            initialized = true;
            dataManager.onAudioPlayed();
            // Starts at 0 ms. The seek-bar listener calls the same method with the dragged
            // position once the player has been released.
            preparePlayerFrom(0);
        }

        return view;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            audioItem = args.getParcelable("play_audio");
        } else audioItem = null;
    }

    private boolean validateAudioFile() {
        // The item and path are checked first, so a File is built only from a non-empty path.
        if (audioItem == null || TextUtils.isEmpty(audioItem.getPath())) {
            handleError(false, new Throwable("No recording or path is empty"));
            return false;
        }

        audioFile = new File(audioItem.getPath());
        if (!audioFile.exists()) {
            handleError(false, new Throwable(getString(R.string.file_is_not_exist)));
            return false;
        }

        return true;
    }

    /**
     * The shareFile value true is used for player failures: the file is opened in another app
     * instead of showing a toast. In both cases the screen then leaves through the presenter, at
     * once if resumed, otherwise from onResume.
     */
    private void handleError(boolean shareFile, Throwable throwable) {
        Crashlytics.logException(throwable);
        if (!shareFile) {
            Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
        } else shareAudioFile();
        Timber.d(throwable);
        if (!resumed) {
            resumeActionPending = true;
        } else runWhenVisible(BackPressAction.create(presenter));
    }

    /**
     * Progress is in milliseconds, because onPlaybackPrepared sets the bar's max to the player's
     * duration.
     */
    private void setupSeekBar() {
        seekbarPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Only user drags seek. Changes that the progress animator makes arrive with
                // fromUser false and are ignored here.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                    // The pending label update and the animator are cancelled, so the label is
                    // redrawn from the new position and the updater is posted again one second
                    // later.
                    progressHandler.removeCallbacks(progressUpdater);
                    stopProgressAnimation();

                    final long position = mediaPlayer.getCurrentPosition();
                    final long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
                    final long seconds = TimeUnit.MILLISECONDS.toSeconds(position)
                            - TimeUnit.MINUTES.toSeconds(minutes);

                    tvCurrentProgress.setText(String.format(getString(R.string.play_time_format), minutes, seconds));

                    scheduleProgressUpdate();
                } else if (mediaPlayer == null && fromUser) {
                    preparePlayerFrom(progress);
                    scheduleProgressUpdate();
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                // Label updates stop while the thumb is held down.
                if (mediaPlayer != null) progressHandler.removeCallbacks(progressUpdater);
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if (mediaPlayer != null) {
                    progressHandler.removeCallbacks(progressUpdater);

                    // Seeks to the final thumb position. The animator restarts from there only if
                    // audio is playing, so a drag while paused leaves the bar still.
                    mediaPlayer.seekTo(seekbarPlay.getProgress());
                    final long position = mediaPlayer.getCurrentPosition();
                    final long minutes = TimeUnit.MILLISECONDS.toMinutes(position);
                    final long seconds = TimeUnit.MILLISECONDS.toSeconds(position)
                            - TimeUnit.MINUTES.toSeconds(minutes);

                    tvCurrentProgress.setText(String.format(getString(R.string.play_time_format), minutes, seconds));

                    if (mediaPlayer.isPlaying()) {
                        stopProgressAnimation();
                        startProgressAnimation();
                    }

                    scheduleProgressUpdate();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A pending error exit wins. Otherwise the presenter re-sends the premium flag, which
        // decides whether the native ad loads.
        if (resumeActionPending) runWhenVisible(ExitPressAction.create(presenter));
        else presenter.refreshView();
        // After onPause has released the player, the play control and the seek bar start it again.
        if (mediaPlayer == null && !resumeActionPending) {
            ivPlayPause.setEnabled(true);
            ivPlayPause.setImageResource(R.drawable.ic_play_color);
            seekbarPlay.setEnabled(true);
        }

    }

    // Polls until the fragment is visible, then runs the action after a short delay.
    private void runWhenVisible(final ActionCallback action) {
        // Checks every 30 ms, then waits 150 ms more once visible. Polling goes on for as long as
        // isVisible() is false and the fragment is still added. This Handler is separate from
        // progressHandler, so removing progressUpdater never cancels it.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    handler.postDelayed(action::execute, 150);
                } else if (isAdded()) {
                    // Once the fragment is no longer added, neither branch posts again and the
                    // action is dropped.
                    handler.postDelayed(this, 30);
                }
            }
        }, 30);
    }

    /**
     * Posts once; progressUpdater then reposts itself every second. Calling this again before
     * progressUpdater is removed leaves two posts pending.
     */
    private void scheduleProgressUpdate() {
        progressHandler.postDelayed(progressUpdater, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field. stopPlayback, stopProgressAnimation and the ad
        // callbacks can run after this, which is why they null-check views.
        unbinder.unbind();
    }

    private void bindAudioInfo() {
        audioTitle.setText(audioItem.getTitle());
        // The length shown before playback comes from the item, not from the player.
        tvRecordingLength.setText(DurationFormatter.format(audioItem.getDuration()));
    }

    @Override
    public void onAdInitialized(boolean premiumUser) {
        if (!premiumUser) {
            new NativeAdLoader(getActivity(), nativeAd, adListener).load();
        } else adLoading.setVisibility(View.GONE);
    }

    /**
     * prepare() is synchronous, so data-source and I/O failures throw here. The partly built
     * player is released and nulled before handleError(true, ...) opens the file elsewhere. seekTo
     * follows prepare because the player must be prepared to seek.
     */
    private void preparePlayerFrom(int point) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioItem.getPath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(point);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(PlayFragment.this));
        } catch (Exception e) {
            Timber.e("Player/prepareMediaPlayerFromPoint %s", e);
            mediaPlayer.release();
            mediaPlayer = null;
            handleError(true, e);
            return;
        }
        // startPlaying finds a non-null player and reuses it. The keep-screen-on flag is added
        // afterwards because startPlaying clears it.
        startPlaying();
        final FragmentActivity activity = getActivity();
        if (activity != null)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reached through PlaybackCompletionListener, unless startPlaying has since replaced that
     * listener.
     */
    final void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops audio whenever the screen is left. onResume re-enables the controls
        // so the user can start again.
        if (mediaPlayer != null) {
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers destruction without an earlier release in onPause. Views may already be unbound,
        // and stopPlayback handles that.
        if (mediaPlayer != null) {
            stopPlayback();
        }
    }

    @OnClick(R.id.iv_play_pause)
    public void onPlayPauseClicked() {
        // The flag is read before it flips: false starts or resumes, true pauses. For example, the
        // first tap with playing false calls onPlay(false), and playing then becomes true.
        onPlay(playing);
        playing = !playing;
    }

    @OnClick(R.id.btn_share)
    public void onShareClicked() {
        presenter.shareFile(audioFile);
    }

    private void onPlay(boolean isPlaying) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mediaPlayer == null) {
                // stopPlayback discards the position, so with no player held, play starts again
                // from the beginning.
                startPlaying(); //start from beginning
            } else {
                resumePlayback(); //resume the currently paused MediaPlayer
            }
        } else {
            pausePlayback();
        }
    }

    private void startPlaying() {
        // A new player is built and prepared only when none exists. A player already prepared and
        // positioned by preparePlayerFrom is reused as it is.
        ivPlayPause.setImageResource(R.drawable.ic_pause_color);

        // The player that preparePlayerFrom has prepared and moved to its point is started as it is.
        final boolean prepared = mediaPlayer != null;
        if (!prepared) mediaPlayer = new MediaPlayer();

        try {
            if (!prepared) {
                mediaPlayer.setDataSource(audioItem.getPath());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepare();
            }
            mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(PlayFragment.this));
        } catch (Exception e) {
            Timber.e("Player/startPlaying %s", e);
            mediaPlayer.release();
            mediaPlayer = null;
            handleError(true, new Throwable(e));
            return;
        }

        // Replaces any PlaybackCompletionListener set earlier. Both listeners end in stopPlayback.
        mediaPlayer.setOnCompletionListener(new PlaybackStopListener(PlayFragment.this));
        // Starts the label updates. The seek-bar animator is started in onPlaybackPrepared.
        scheduleProgressUpdate();
        clearKeepScreenOn();
    }

    /**
     * Sets the bar's max to the duration in milliseconds before startProgressAnimation reads
     * getMax, then starts the audio and marks it playing.
     */
    final void onPlaybackPrepared(MediaPlayer mp) {
        seekbarPlay.setMax(mediaPlayer.getDuration());
        tvRecordingLength.setText(DurationFormatter.format(audioItem.getDuration()));

        mediaPlayer.start();
        playing = true;

        startProgressAnimation();
    }

    final void onPlaybackEnded(MediaPlayer mp) {
        stopPlayback();
    }

    /**
     * Drops any pending label update and posts a fresh one, and restarts the animator from the
     * bar's current position over the remaining time. A failure in start is only logged.
     */
    private void resumePlayback() {
        ivPlayPause.setImageResource(R.drawable.ic_pause_color);
        progressHandler.removeCallbacks(progressUpdater);
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            Timber.d(e);
        }
        startProgressAnimation();
        scheduleProgressUpdate();
    }

    /**
     * The player keeps its position. The animator and equalizer stop, so the bar freezes where it
     * is.
     */
    private void pausePlayback() {
        ivPlayPause.setImageResource(R.drawable.ic_play_color);
        progressHandler.removeCallbacks(progressUpdater);
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            Timber.d(e);
        }
        stopProgressAnimation();
    }

    /**
     * Returns to the idle state: the control is greyed and disabled, the player is stopped, reset
     * and released, the bar goes to 0, the label is built from zero minutes and seconds, and
     * keep-screen-on is cleared. Because mediaPlayer ends up null, the next play tap goes through
     * startPlaying.
     */
    private void stopPlayback() {
        if (ivPlayPause != null) {
            ivPlayPause.setEnabled(false);
            ivPlayPause.setImageResource(R.drawable.ic_play_gray);
        }
        progressHandler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopProgressAnimation();
        if (seekbarPlay != null) {
            seekbarPlay.setProgress(0);
            seekbarPlay.setEnabled(false);
        }
        playing = false;
        if (tvCurrentProgress != null)
            tvCurrentProgress.setText(String.format(getString(R.string.play_time_format), 0, 0));

        clearKeepScreenOn();
    }

    private void clearKeepScreenOn() {
        final FragmentActivity activity = getActivity();
        if (activity != null)
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Opens the file with ACTION_VIEW, putting the file's URI from fileProvider in both the data
     * and the stream extra, with a read grant. If the context is null it returns without doing
     * anything, and any exception is only logged.
     */
    private void shareAudioFile() {
        try {
            final Intent viewIntent = new Intent();
            viewIntent.setAction(Intent.ACTION_VIEW);
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final Context context = getContext();
            if (context == null) return;
            final Uri outputUri = fileProvider.toUri(audioFile);
            viewIntent.putExtra(Intent.EXTRA_STREAM, outputUri);
            viewIntent.setDataAndType(outputUri, "audio/*");

            // startActivity throws when no app can handle the intent, so it is called only after
            // resolveActivity finds one.
            if (viewIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivity(viewIntent);
            }
        } catch (Exception e) {
            Timber.d(e);
        }

    }

    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        // The on-screen back button and the OnBackPressedListener path both go through the
        // presenter, which may show an interstitial first.
        presenter.handleBackPressed();
    }

    @OnClick(R.id.btn_edit)
    public void onEditClicked() {
        presenter.editAudio(audioItem);
    }

    /**
     * Requires a non-null player. The bar is animated linearly from its current progress to max
     * over the remaining time, one unit per millisecond. For example, duration 60,000 and position
     * 15,000 animate progress from 15,000 to 60,000 over 45,000 ms. Math.max keeps the duration
     * from going negative.
     */
    private void startProgressAnimation() {
        int remaining = Math.max(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition(), 0);

        progressAnimator = ObjectAnimator.ofInt(seekbarPlay, "progress", seekbarPlay.getProgress(), seekbarPlay.getMax());
        progressAnimator.setDuration(remaining);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();

        equalizer.animateBars();
    }

    private void stopProgressAnimation() {
        // The null and running checks let this be called when nothing is animating, or after
        // unbind.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        if (equalizer != null && equalizer.isAnimating()) {
            equalizer.stopBars();
        }
    }

    /**
     * The deferred action that runWhenVisible runs. BackPressAction and ExitPressAction implement
     * it.
     */
    interface ActionCallback {

        void execute();
    }
}
