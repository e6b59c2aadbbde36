/*
 * Shows a loaded audio waveform with a start and an end marker, and lets the user move the
 * selection by dragging, nudging, typing seconds or marking during playback. It also plays parts
 * of the audio and hands the chosen range to the presenter for saving. All positions are held as
 * pixels in the waveform's space, which includes a band of fake pixels that is subtracted whenever
 * a pixel becomes a time. Touch, marker, button and text callbacks change startPixel, endPixel,
 * offset or targetOffset, then call updateUi, which advances playback and scrolling and places the
 * markers. The MediaPlayer is prepared on a PlayerLoaderThread and stays null until that succeeds,
 * while markers get their listeners only in initializeSoundModel.
 */
package mp3.cutter.editor.presentation.editor.ui;

import io.reactivex.Observable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.concurrent.TimeUnit;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.R;
import mp3.cutter.editor.engine.OnBackPressedListener;
import mp3.cutter.editor.models.AudioInfo;
import mp3.cutter.editor.models.AudioItem;
import mp3.cutter.editor.models.WaveformData;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.editor.presenter.EditorPresenter;
import mp3.cutter.editor.presentation.editor.view.EditorView;
import mp3.cutter.editor.presentation.recorder.ui.RenameAudioFragment;
import mp3.cutter.editor.util.TutorialHelper;
import mp3.cutter.editor.util.TutorialItem;

public class EditorFragment extends BaseFragment implements OnBackPressedListener,
        EditorView,
        MarkerView.MarkerListener,
        WaveformView.WaveformListener {

    // width of the wave form
    private int waveformWidth;
    // bounds of the wave form in pixels
    private int maxPixel, minPixel;
    // adjust the position of the flag considering the size of the flag
    private int endMarkerOffset, startMarkerOffset;
    // horizontal start pixel offset
    private int offset;
    // offset that should be shifted
    private int targetOffset;
    // number of pixels of fling speed
    private int flingVelocity;
    // playback range in milliseconds
    private int playStartOffset, playEndOffset;
    /**
     * True between a successful start in playFromPixel and pausePlayback; while set, updateUi
     * follows the playback position and taps seek instead of starting playback.
     */
    private boolean isPlaying;
    /**
     * While a finger is down, setTargetOffset ignores new targets and updateUi skips the scroll
     * animation, so the view does not move under the finger.
     */
    private boolean isTouching;
    /**
     * Set on touch down when the touch falls inside the selection; moves then shift both markers
     * instead of scrolling the view.
     */
    private boolean isDraggingRange;
    /**
     * Snapshots taken on touch down; move handlers add the finger's travel to these, not to the
     * current values, so rounding does not build up across moves.
     */
    private int dragStartOffset, dragStartPixel, dragEndPixel, startPixel, endPixel;
    private float touchDownX;
    /**
     * Compared in onWaveformTouchUp to tell a tap (under 300 ms) from a drag.
     */
    private long touchDownTime;
    /**
     * Set by the marker nudge callbacks and cleared when the drag finishes; while set, a pending
     * scroll alone does not make onLayoutChanged redraw.
     */
    private boolean markerDragging;
    // last pixel positions written to the text fields
    private int lastEndTextPixel = -1;
    /**
     * A value of -1 never matches a real pixel, so the next timer tick rewrites the field.
     */
    private int lastStartTextPixel = -1;
    /**
     * Margin inside each marker that still counts as the marker, not the selection, when deciding
     * whether a touch drags the whole range.
     */
    private int borderWidth;
    /**
     * Marker views are laid out at half their width in height, as set in loadMarkerDimensions.
     */
    private int markerHeight;
    private int markerWidth;

    // subscriptions for the timer
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Supplied through createPresenter and used to load, save, close and show info.
     */
    EditorPresenter presenter;

    @BindView(R.id.title)
    TextView titleAudio;

    @BindView(R.id.waveform)
    WaveformView waveformView;

    @BindView(R.id.zoom_in)
    ImageView zoomIn;

    @BindView(R.id.zoom_out)
    ImageView zoomOut;

    @BindDrawable(R.drawable.ic_zoom_in_black)
    Drawable zoomInOff;

    @BindDrawable(R.drawable.ic_zoom_out_black)
    Drawable zoomOutOff;

    @BindDrawable(R.drawable.ic_zoom_in_color)
    Drawable zoomInOn;

    @BindDrawable(R.drawable.ic_zoom_out_color)
    Drawable zoomOutOn;

    @BindView(R.id.start_mark)
    MarkerView startMarker;

    @BindView(R.id.end_mark)
    MarkerView endMarker;

    @BindView(R.id.play)
    ImageView playButton;

    @BindView(R.id.start_text)
    AppCompatEditText startText;

    @BindView(R.id.end_text)
    AppCompatEditText endText;

    @BindView(R.id.seconds_start)
    TextView startSec;

    @BindView(R.id.seconds_end)
    TextView endSec;

    @BindView(R.id.seconds_duration)
    TextView durationSec;

    @BindView(R.id.selection_length)
    TextView selectedLength;

    /**
     * Written by PlayerLoaderThread off the UI thread, so it is volatile to make the prepared
     * player visible to the UI thread; every user checks for null until loading finishes.
     */
    volatile MediaPlayer mediaPlayer;

    private Unbinder unbinder;

    public static EditorFragment newInstance(AudioItem file) {
        EditorFragment fragment = new EditorFragment();
        Bundle args = new Bundle();
        // The same key is read back in createPresenter and getFilePath.
        args.putParcelable("file_key", file);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public EditorPresenter createPresenter() {
        // Stays null when no arguments were set, and the null item is passed on to the component
        // as is.
        AudioItem item = null;
        Bundle args = getArguments();
        if (args != null) {
            item = args.getParcelable("file_key");
        }
        return AndroidApplication.getEditorComponent(item).editorPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflating the layout
        View view = inflater.inflate(R.layout.fmt_editor, container, false);
        // Views must be bound before the listeners and the loader are set up below, since they
        // touch the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Loading runs on its own thread so that preparing the player does not block view
        // creation.
        startPlayerLoading(getFilePath());
        loadMarkerDimensions();
        setupListeners();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUi();
    }

    private String getFilePath() {
        // Stays empty when the fragment has no arguments or no item.
        String filename = "";
        Bundle args = getArguments();
        AudioItem item = null;
        if (args != null) {
            item = args.getParcelable("file_key");
        }
        if (item != null) filename = item.getPath();
        return filename;
    }

    private void startPlayerLoading(final String fileName) {
        new PlayerLoaderThread(this, fileName).start();
    }

    private void loadMarkerDimensions() {
        Resources resources = getResources();
        markerWidth = (int) resources.getDimension(R.dimen.marker_width);
        borderWidth = (int) resources.getDimension(R.dimen.border_width);
        // Both offsets are half the marker width so that each marker is centered on its pixel.
        markerHeight = markerWidth / 2;
        startMarkerOffset = markerWidth / 2;
        endMarkerOffset = markerWidth / 2;
    }

    private void setupListeners() {
        startText.addTextChangedListener(textWatcher);
        startText.setOnKeyListener(keyListener);
        endText.addTextChangedListener(textWatcher);
        endText.setOnKeyListener(keyListener);
        waveformView.setListener(this);
        // Added to subscriptions so onDestroyView can stop the timer together with the view.
        subscriptions.add(startPositionTimer());
    }

    private io.reactivex.disposables.Disposable startPositionTimer() {
        // refreshes the position text fields periodically
        return Observable.intervalRange(0, Long.MAX_VALUE, 500, 100, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, timber.log.Timber::d);
    }

    void onTimerTick(Long tick) throws Exception {
        // Each tick rewrites only fields whose marker moved and that the user is not editing.
        updateTextFields();
    }

    private void setInitialMarkers() {
        // Example: with 100 s of audio the markers start at 35 s and 65 s and the view centers on
        // 50 s. Fake pixels are left out of the length and added back to each marker and the center.
        double seconds = waveformView.pixelsToSeconds(waveformView.getMaxPixel() - waveformView.getFakePixels());
        startPixel = waveformView.secondsToPixels(seconds * 0.35) + waveformView.getFakePixels();
        endPixel = waveformView.secondsToPixels(seconds * 0.65) + waveformView.getFakePixels();
        int offset = waveformView.secondsToPixels(seconds * 0.5) + waveformView.getFakePixels();
        int width = waveformView.getMeasuredWidth();
        // Shifting by half the view width puts the computed center in the middle of the screen.
        setTargetOffset(offset - width / 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the text timer first so no tick reaches views that are about to be unbound.
        subscriptions.clear();
        startText.removeTextChangedListener(textWatcher);
        endText.removeTextChangedListener(textWatcher);
        waveformView.setListener(null);
        // Stops any waveform load still running, then frees the player; unbind comes last because
        // the steps above still use bound views.
        presenter.cancelLoading();
        releasePlayer();
        unbinder.unbind();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Stops only a playing player before release, then clears the field so later checks
            // see no player.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onLayoutChanged() {
        waveformWidth = waveformView.getMeasuredWidth();
        // Redraws only while something is still moving: a scroll that has not reached its target
        // (unless a marker drag is under way), playback, or a fling.
        if (targetOffset != offset && !markerDragging)
            updateUi();
        else if (isPlaying)
            updateUi();
        else if (flingVelocity != 0) {
            updateUi();
        }
    }

    @Override
    public void onWaveformTouchDown(float x) {
        hideKeyboard();
        waveformView.requestFocus();
        isTouching = true;
        touchDownX = x;
        dragStartOffset = offset;
        dragStartPixel = startPixel;
        dragEndPixel = endPixel;
        flingVelocity = 0;
        // Monotonic time, so a clock change cannot turn a drag into a tap.
        touchDownTime = nowMillis();

        // Turns the screen x into a waveform pixel. Example: offset 50, x 100 gives pixel 150;
        // with markers at 100 and 300 and border 4, 150 lies inside, so the drag moves the range.
        float pixelPosition = x + offset;
        isDraggingRange = pixelPosition > startPixel + borderWidth &&
                pixelPosition < endPixel - borderWidth;
    }

    private void hideKeyboard() {
        if (getContext() != null) {
            InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = getView();
            if (keyboard != null && currentFocus != null) {
                keyboard.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        startText.clearFocus();
        // Dropping focusability drops focus, then focusable-in-touch-mode makes the fields
        // tappable again; this stops the text watcher from treating later updates as user input.
        startText.setFocusable(false);
        startText.setFocusableInTouchMode(true);
        endText.clearFocus();
        endText.setFocusable(false);
        endText.setFocusableInTouchMode(true);
    }

    @Override
    public void onWaveformTouchMove(float x) {
        // Distance from the touch-down point; dragging right lowers the offset, so the waveform
        // follows the finger.
        float diff = x - touchDownX;
        if (isDraggingRange) {
            startPixel = clampToVisible((int) (dragStartPixel + diff));
            endPixel = clampToVisible((int) (dragEndPixel + diff));
        } else {
            // The offset may go to 0 but not below, and up to maxPixel.
            offset = clampToWaveform((int) (dragStartOffset - diff));
        }
        updateUi();
    }

    @Override
    public void onWaveformTouchUp(float x) {
        isTouching = false;
        targetOffset = offset;
        // Counts as a tap only if the touch ended within the waveform and lasted under 300 ms.
        if (x < maxPixel) {
            if (nowMillis() - touchDownTime < 300) {
                handleWaveformTap();
            }
        }
    }

    private void handleWaveformTap() {
        if (isPlaying) {
            // Fake pixels are removed before converting, so the seek time matches player time.
            int seekMs = waveformView.pixelsToMillisecs((int) (touchDownX + offset) - waveformView.getFakePixels());
            // A tap inside the current play range seeks there; a tap outside it stops playback.
            if (seekMs >= playStartOffset && seekMs < playEndOffset) {
                mediaPlayer.seekTo(seekMs);
            } else {
                pausePlayback();
            }
        } else {
            int x = (int) (touchDownX + offset);
            playFromPixel(x);
        }
    }

    @Override
    public void onWaveformFling(float x) {
        isTouching = false;
        targetOffset = offset;
        // Stored with the sign flipped, so a fling to the left scrolls the view right;
        // updateScrollPosition spends it.
        flingVelocity = (int) (-x);
        updateUi();
    }

    @Override
    public void onMarkerTouchDown(MarkerView marker, float x) {
        isTouching = true;
        touchDownX = x;
        // Snapshots for onMarkerDrag, which adds the finger's travel to them.
        dragStartPixel = startPixel;
        dragEndPixel = endPixel;
    }

    @Override
    public void onMarkerDrag(MarkerView marker, float x) {
        float diff = x - touchDownX;

        if (marker == startMarker) {
            startPixel = clampToVisible((int) (dragStartPixel + diff));
            // The start marker may meet the end marker but not pass it; the end case below is the
            // mirror.
            if (startPixel > endPixel) {
                startPixel = endPixel;
            }
        } else {
            endPixel = clampToVisible((int) (dragEndPixel + diff));
            if (endPixel < startPixel) {
                endPixel = startPixel;
            }
        }
        updateUi();
    }

    @Override
    public void onMarkerTouchUp(MarkerView marker) {
        isTouching = false;
        // After letting go, the view scrolls so the released marker is centered.
        if (marker == startMarker) centerOnStartMarker();
        else {
            centerOnEndMarker();
        }
    }

    @Override
    public void onMarkerLeft(MarkerView marker, int x) {
        markerDragging = true;
        if (marker == startMarker) {
            // Keeps the old start so the end moves by the distance the start really moved after
            // clamping, keeping the range width.
            int originalStartPixel = startPixel;
            startPixel = clampToVisible(startPixel - x);
            endPixel = clampToVisible(endPixel - (originalStartPixel - startPixel));
            centerOnStartMarker();
        }
        if (marker == endMarker) {
            // When the markers touch, moving the end left pushes the start with it, so the end
            // never goes below the start.
            if (endPixel == startPixel) {
                startPixel = clampToVisible(startPixel - x);
                endPixel = startPixel;
            } else {
                endPixel = clampToVisible(endPixel - x);
            }
            centerOnEndMarker();
        }
        updateUi();
    }

    @Override
    public void onMarkerRight(MarkerView marker, int x) {
        markerDragging = true;
        if (marker == startMarker) {
            // Moves the whole range right by x; the start and then the end are capped at maxPixel.
            int originalStartPixel = startPixel;
            startPixel += x;
            if (startPixel > maxPixel) startPixel = maxPixel;
            endPixel += (startPixel - originalStartPixel);
            if (endPixel > maxPixel) endPixel = maxPixel;
            centerOnStartMarker();
        }
        if (marker == endMarker) {
            // Moving the end right only widens the range, capped at maxPixel.
            endPixel += x;
            if (endPixel > maxPixel) endPixel = maxPixel;
            centerOnEndMarker();
        }
        updateUi();
    }

    @Override
    public void onDragFinished() {
        markerDragging = false;
        updateUi();
    }

    @Override
    public void onMarkerTouchCancel(MarkerView marker) {
        markerDragging = false;
        // Sets the scroll target to the marker, and the delayed refresh starts the animation after
        // 100 ms.
        if (marker == startMarker) scrollToStartMarker();
        else {
            scrollToEndMarker();
        }
        // The handler is tied to the calling thread's looper.
        new Handler().postDelayed(this::refresh, 100);
    }

    void refresh() {
        updateUi();
    }

    private void updateUi() {
        // Shares a lock with playFromPixel and pausePlayback so playback state and marker layout
        // are read together.
        synchronized (this) {
            if (isPlaying) {
                // Playback tracking runs first, since it may set a new target offset and pause at
                // the end of the range.
                updatePlaybackPosition();
            }
            if (!isTouching) {
                // The scroll animation is skipped during touch so it does not fight the finger.
                updateScrollPosition();
            }
            if (waveformView != null) {
                // The waveform receives the selection and scroll offset before it is redrawn.
                waveformView.setParameters(startPixel, endPixel, offset);
                waveformView.invalidate();
                updateZoomButtons();
                // Screen x of the start marker, moved left by half its width so it is centered on
                // startPixel.
                final int startX = startPixel - offset - startMarkerOffset;
                // Hidden once it has scrolled wholly off the left edge, or before the waveform has
                // data.
                if (startX + startMarker.getWidth() >= 0 && waveformView.isInitialized()) {
                    startMarker.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(markerWidth, markerHeight);
                    startParams.setMargins(startX, 0, -startMarker.getWidth(), -startMarker.getHeight());
                    startMarker.setLayoutParams(startParams);
                } else {
                    startMarker.setVisibility(View.INVISIBLE);
                }
                // The end marker is placed so its right edge sits half a marker past endPixel, and
                // it is pinned to the bottom of the waveform.
                final int endX = endPixel - offset - endMarker.getWidth() + endMarkerOffset;
                if (endX + endMarker.getWidth() >= 0 && waveformView.isInitialized()) {
                    endMarker.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(markerWidth, markerHeight);
                    endParams.setMargins(endX, waveformView.getMeasuredHeight() - endMarker.getHeight(), -startMarker.getWidth(), -startMarker.getHeight());
                    endMarker.setLayoutParams(endParams);
                } else {
                    endMarker.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void updatePlaybackPosition() {
        if (mediaPlayer == null) return;
        int playbackMillis = mediaPlayer.getCurrentPosition();
        // Playback time is mapped to pixels and the fake band is added back for waveform space.
        int pixels = waveformView.millisecsToPixels(playbackMillis) + waveformView.getFakePixels();
        waveformView.setPlayback(pixels);
        // Keeps the playhead centered; setTargetOffset clamps this at both ends.
        setTargetOffset(pixels - waveformWidth / 2);
        // Pauses once playback passes the end of the play range chosen in playFromPixel.
        if (playbackMillis >= playEndOffset) pausePlayback();
    }

    private void updateScrollPosition() {
        if (flingVelocity != 0) {
            // Each frame moves by a thirtieth of the velocity and slows it by 80. Example: 1000
            // moves 33 and leaves 920; once within plus or minus 80 it stops.
            int offsetDelta = flingVelocity / 30;
            if (flingVelocity > 80) flingVelocity -= 80;
            else if (flingVelocity < -80) flingVelocity += 80;
            else {
                flingVelocity = 0;
            }
            offset += offsetDelta;
            // A fling stops when the view center would pass maxPixel, or when the offset would go
            // below 0.
            if (offset + waveformWidth / 2 > maxPixel) {
                offset = maxPixel - waveformWidth / 2;
                flingVelocity = 0;
            }
            if (offset < 0) {
                offset = 0;
                flingVelocity = 0;
            }
            targetOffset = offset;
        } else {
            // Without a fling, the offset eases toward the target by a tenth of the gap, but at
            // least 1 pixel. Example: a gap of 55 moves 5, a gap of 7 moves 1.
            int offsetDelta = targetOffset - offset;
            if (offsetDelta > 10) offsetDelta = offsetDelta / 10;
            else if (offsetDelta > 0) offsetDelta = 1;
            else if (offsetDelta < -10) offsetDelta = offsetDelta / 10;
            else if (offsetDelta < 0) offsetDelta = -1;
            else offsetDelta = 0;
            offset += offsetDelta;
        }
    }

    private void updateSelectedLength() {
        // The width in pixels is turned into seconds; fake pixels cancel out in the difference.
        int pixelCount = endPixel - startPixel;
        selectedLength.setText(formatPixelTime(pixelCount));
    }

    private void updateZoomButtons() {
        Drawable zoomInImage = waveformView.canZoomIn() ? zoomInOn : zoomInOff;
        Drawable zoomOutImage = waveformView.canZoomOut() ? zoomOutOn : zoomOutOff;
        zoomIn.setImageDrawable(zoomInImage);
        zoomOut.setImageDrawable(zoomOutImage);
    }

    private void updatePlayButtonIcon() {
        int playImageRes = isPlaying ? R.drawable.ic_pause_circle_color : R.drawable.ic_play_circle_color;
        playButton.setImageResource(playImageRes);
    }

    /**
     * Keeps a marker pixel between the waveform's min and max pixels.
     */
    private int clampToVisible(int val) {
        if (val < minPixel) return minPixel;
        else if (val > maxPixel) return maxPixel;
        else
            return val;
    }

    /**
     * Bounds a scroll offset, whose lower limit is 0 instead of minPixel.
     */
    private int clampToWaveform(int val) {
        if (val < 0) return 0;
        else if (val > maxPixel) return maxPixel;
        else
            return val;
    }

    private void centerOnStartMarker() {
        // The centering variants redraw at once, while the scrollTo variants only set the target.
        scrollToAndUpdate(startPixel - waveformWidth / 2);
    }

    private void scrollToStartMarker() {
        setTargetOffset(startPixel - waveformWidth / 2);
    }

    private void centerOnEndMarker() {
        scrollToAndUpdate(endPixel - waveformWidth / 2);
    }

    private void scrollToEndMarker() {
        setTargetOffset(endPixel - waveformWidth / 2);
    }

    private void scrollToAndUpdate(int newOffset) {
        setTargetOffset(newOffset);
        updateUi();
    }

    private void setTargetOffset(int targetOffset) {
        // Ignored while touching so programmatic scrolling does not move the view under the
        // finger.
        if (isTouching) return;
        this.targetOffset = targetOffset;
        // Stops the view center from passing maxPixel, then stops the offset going below 0.
        // Example: maxPixel 2000, width 800, target 1700 becomes 1600.
        if (this.targetOffset + waveformWidth / 2 > maxPixel)
            this.targetOffset = maxPixel - waveformWidth / 2;
        if (this.targetOffset < 0)
            this.targetOffset = 0;
    }

    private String formatPixelTime(int pixels) {
        // Gives an empty string until the waveform has data, since no pixel scale exists before
        // that.
        if (waveformView != null && waveformView.isInitialized()) {
            return formatSeconds(waveformView.pixelsToSeconds(pixels));
        } else {
            return "";
        }
    }

    private String formatSeconds(double time) {
        // Splits into whole seconds and rounded hundredths. Example: 2.996 gives 2 and 100, which
        // carries to 3 and 0, shown as "3.00"; 1.05 gives "1.05".
        int seconds = (int) time;
        int hundredths = (int) (100.0 * (time - seconds) + 0.5);
        if (hundredths >= 100) {
            seconds++;
            hundredths -= 100;
            if (hundredths < 10) {
                hundredths *= 10;
            }
        }
        if (hundredths < 10) {
            return seconds + ".0" + hundredths;
        } else {
            return seconds + "." + hundredths;
        }
    }

    // starts playback from the given pixel, or pauses if already playing
    private void playFromPixel(int pixel) {
        synchronized (this) {
            if (!isPlaying) {
                // Does nothing until the loader thread has set a player.
                if(mediaPlayer == null) return;
                try {
                    playStartOffset = waveformView.pixelsToMillisecs(pixel);
                    // A start before the selection plays up to the start marker, a start after it
                    // plays to the end of the audio, and a start inside it plays to the end
                    // marker.
                    if (pixel < startPixel) {
                        playEndOffset = waveformView.pixelsToMillisecs(startPixel);
                    } else if (pixel > endPixel) {
                        playEndOffset = waveformView.pixelsToMillisecs(maxPixel);
                    } else {
                        playEndOffset = waveformView.pixelsToMillisecs(endPixel);
                    }
                    mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
                    isPlaying = true;
                    // Both bounds drop the fake band's duration to become player times; only the
                    // start is raised to 0 when that makes it negative.
                    playStartOffset -= waveformView.pixelsToMillisecs(waveformView.getFakePixels());
                    playEndOffset -= waveformView.pixelsToMillisecs(waveformView.getFakePixels());
                    if (playStartOffset < 0) {
                        playStartOffset = 0;
                    }
                    mediaPlayer.seekTo(playStartOffset);
                    mediaPlayer.start();
                    updateUi();
                    updatePlayButtonIcon();
                } catch (Exception e) {
                    showErrorDialog(R.string.play_error);
                }
            } else {
                pausePlayback();
            }
        }
    }

    void onPlaybackCompleted(MediaPlayer mp) {
        // Reached when the player hits the end of the file, so the state and icon match the
        // stopped player.
        pausePlayback();
    }

    private void pausePlayback() {
        synchronized (this) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
            // -1 tells the waveform to hide its playhead.
            waveformView.setPlayback(-1);
            isPlaying = false;
            updatePlayButtonIcon();
        }
    }

    @Override
    public void showErrorDialog(int id) {
        Context context = getContext();
        if (context != null) {
            // Not cancelable, so the only way out is OK, which closes the editor.
            new AlertDialog.Builder(context).setTitle(getString(R.string.error))
                    .setMessage(getString(id))
                    .setPositiveButton(R.string.alert_ok_button, this::onDiscardConfirmed)
                    .setCancelable(false)
                    .show();
        }
    }

    void onDiscardConfirmed(DialogInterface dialog, int i) {
        presenter.close();
    }

    @Override
    public void updateTitle(String titleValue) {
        titleAudio.setText(titleValue);
    }

    @Override
    public void updateLoadingProgress(int value) {
        // Ignored when no progress dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setProgress(value);
        }
    }

    @Override
    public void initializeSoundModel(WaveformData data) {

        // The waveform gets the data first, because its min and max pixels and pixel conversions
        // are read right after.
        waveformView.setSoundFile(data);
        durationSec.setVisibility(View.VISIBLE);
        endSec.setVisibility(View.VISIBLE);
        startSec.setVisibility(View.VISIBLE);

        // Set before setInitialMarkers because setTargetOffset clamps with maxPixel.
        maxPixel = waveformView.getMaxPixel();
        minPixel = waveformView.getMinPixel();
        // Forces the next timer tick to write both fields for the new markers.
        lastStartTextPixel = -1;
        lastEndTextPixel = -1;
        isTouching = false;
        offset = 0;
        targetOffset = 0;
        flingVelocity = 0;
        setInitialMarkers();

        // Keeps the end marker within the waveform when the computed end rounds past it.
        if (endPixel > maxPixel) {
            endPixel = maxPixel;
        }

        updateSelectedLength();
        updateUi();

        // Marker listeners are set only now, so marker gestures before loading are not delivered.
        startMarker.setListener(this);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        endMarker.setListener(this);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
    }

    @Override
    public void showTutorial() {
        int padding = (int) getResources().getDimension(R.dimen.showcase_padding);
        TutorialItem startTut =
                new TutorialItem(startMarker, getString(R.string.start_position), getString(R.string.drag_start_position), padding, true);

        TutorialItem endTut =
                new TutorialItem(endMarker, getString(R.string.end_position), getString(R.string.drag_end_position), padding, false);

        TutorialItem playTut =
                new TutorialItem(playButton, getString(R.string.play_edited_part), getString(R.string.tap_to_play), padding, false);
        playTut.setHighlighted(true);
        // Shows the start, end and play hints in that order, with only the play item highlighted.
        TutorialHelper.showTutorials(getActivity(), -1, 300,
                new TutorialItem[]{startTut, endTut, playTut});
    }

    @Override
    public void toggleLoadingFile(boolean isLoading) {
        if (isLoading) {
            // The progress dialog is shown in horizontal style so updateLoadingProgress can fill
            // it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(R.string.loading);
            // Cancel stops loading and closes the editor, since nothing can be edited without
            // data.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                    (dialog, id) -> {
                        presenter.cancelLoading();
                        presenter.close();
                        dialog.dismiss();
                    });
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onMarkerTapped(MarkerView view) {

    }

    @Override
    public void onTouchCancelled() {

    }

    @OnClick(R.id.zoom_in)
    @Override
    public void waveformZoomIn() {
        waveformView.zoomIn();
        // Zooming changes the pixel scale, so the markers, bounds and offset are all read back
        // from the waveform, and the target is set to the new offset so no scroll animation
        // follows.
        startPixel = waveformView.getStart();
        endPixel = waveformView.getEnd();

        maxPixel = waveformView.getMaxPixel();
        minPixel = waveformView.getMinPixel();
        offset = waveformView.getOffset();
        targetOffset = offset;
        updateUi();
    }

    @OnClick(R.id.zoom_out)
    @Override
    public void waveformZoomOut() {
        waveformView.zoomOut();
        startPixel = waveformView.getStart();
        endPixel = waveformView.getEnd();
        maxPixel = waveformView.getMaxPixel();
        minPixel = waveformView.getMinPixel();
        offset = waveformView.getOffset();
        targetOffset = offset;
        updateUi();
    }

    @OnClick(R.id.save_cancel_image)
    public void onHelpClicked() {
        presenter.onHelpClicked();
    }

    @OnClick(R.id.play)
    void onPlayClicked() {
        // Plays the selection from the start marker, or pauses if already playing.
        playFromPixel(startPixel);
    }

    @OnClick(R.id.save_image)
    void onSave() {
        if (isPlaying) {
            pausePlayback();
        }
        // Pixels become seconds without the fake band, then frames for the presenter.
        double startSeconds = waveformView.pixelsToSeconds(startPixel - waveformView.getFakePixels());
        double endSeconds = waveformView.pixelsToSeconds(endPixel - waveformView.getFakePixels());

        int startFrame = waveformView.secondsToFrames(startSeconds);
        int endFrame = waveformView.secondsToFrames(endSeconds);
        // The duration is rounded to whole seconds, then turned into milliseconds. Example: 3.0 to
        // 7.6 s gives 4.6 + 0.5, cut to 5, so 5000.
        int durationMillis = (int) (endSeconds - startSeconds + 0.5);
        durationMillis *= 1000;
        final int duration = durationMillis;
        FragmentManager fragMan = getFragmentManager();
        if (isAdded() && fragMan != null) {
            RenameAudioFragment newFragment = RenameAudioFragment
                    .newInstance(-1L, 1, 1, titleAudio.getText().toString().trim());
            newFragment.setListener((title, ringtone, encodeType) ->
                    saveEditedAudio(startFrame, endFrame, duration, title));
            fragMan.beginTransaction()
                    .add(newFragment, "save edited")
                    .commitAllowingStateLoss();
        }
    }

    void saveEditedAudio(int startFrame, int endFrame, int duration, String title) {
        presenter.saveAudio(title, startFrame, endFrame, duration);
    }

    @OnClick(R.id.mark_start)
    void onMarkStartClicked() {
        if (isPlaying) {
            // Works only during playback and moves the start to the playhead, without clamping
            // against the end marker.
            startPixel = waveformView.millisecsToPixels(mediaPlayer.getCurrentPosition()) + waveformView.getFakePixels();
            updateUi();
        }
    }

    @OnClick(R.id.mark_end)
    void onMarkEndClicked() {
        if (isPlaying) {
            endPixel = waveformView.millisecsToPixels(mediaPlayer.getCurrentPosition()) + waveformView.getFakePixels();
            updateUi();
            // Marking the end also stops playback.
            pausePlayback();
        }
    }

    @OnClick({R.id.minus_start, R.id.plus_start})
    public void onStartPlusMinusClicked(final View view) {
        // One step is 0.1 s in pixels, but at least 1 pixel so a button press always moves the
        // marker when zoomed far out.
        int step = waveformView.secondsToPixels(0.1);
        if (step == 0) step = 1;
        startPixel += view.getId() == R.id.minus_start ? -step : step;
        // The start is kept at or below the end, then clamped to the visible bounds.
        if (startPixel > endPixel) startPixel = endPixel;
        startPixel = clampToVisible(startPixel);
        updateUi();
    }

    @OnClick({R.id.minus_end, R.id.plus_end})
    void onEndPlusMinusClicked(final View view) {
        int step = waveformView.secondsToPixels(0.1);
        if (step == 0) step = 1;
        endPixel += view.getId() == R.id.minus_end ? -step : step;
        // The end is kept at or above the start, then clamped to the visible bounds.
        if (endPixel < startPixel) endPixel = startPixel;
        endPixel = clampToVisible(endPixel);
        updateUi();
    }

    @OnClick(R.id.prev_sec)
    void onPrevClicked() {
        if (isPlaying) {
            // While playing, steps back by a tenth of the play range but not before its start;
            // otherwise it scrolls to the start marker.
            int playbackMillis = mediaPlayer.getCurrentPosition() - seekStep();
            playbackMillis = playbackMillis < playStartOffset ? playStartOffset : playbackMillis;
            mediaPlayer.seekTo(playbackMillis);
        } else {
            startMarker.requestFocus();
            onMarkerTouchCancel(startMarker);
        }
    }

    private int seekStep() {
        // A tenth of the play range in milliseconds. Example: 2000 to 12000 ms gives 1000.
        return (int) ((playEndOffset - playStartOffset) * .1);
    }

    @OnClick(R.id.next_sec)
    void onNextClicked() {
        if (isPlaying) {
            // While playing, steps forward by a tenth of the play range but not past its end;
            // otherwise it scrolls to the end marker.
            int playbackAfter = mediaPlayer.getCurrentPosition() + seekStep();
            int newPlaybackOffset = playbackAfter > playEndOffset ? playEndOffset : playbackAfter;
            mediaPlayer.seekTo(newPlaybackOffset);
        } else {
            endMarker.requestFocus();
            onMarkerTouchCancel(endMarker);
        }
    }

    @OnClick(R.id.info)
    void onInfoClicked() {
        presenter.onInfoClicked();
    }

    @Override
    public void showInfoDialog(AudioInfo info) {
        // The length shown is maxPixel less the fake pixels, formatted as seconds.
        InfoFragmentDialog.newInstance(
                info.getTitle(), info.getPath(), info.getSize(), formatPixelTime(maxPixel - waveformView.getFakePixels()) + " " + getString(R.string.seconds))
                .show(getFragmentManager(), "info_dialog");
    }

    @OnClick(R.id.back)
    @Override
    public void onBackPressed() {
        presenter.close();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the focused field is parsed, so text set by updateTextFields on an unfocused
            // field does not feed back into the markers.
            if (startText.hasFocus()) {
                try {
                    int value = waveformView.secondsToPixels(Double.parseDouble(
                            startText.getText().toString())) + waveformView.getFakePixels();
                    // A value past the end marker puts the start one pixel before it, and one
                    // below 0 s puts it at 0 s.
                    if (value < minPixel) {
                        startPixel = minPixel;
                    } else if (value <= endPixel) {
                        startPixel = value;
                    } else if (value > endPixel) {
                        startPixel = endPixel - 1;
                    }
                    updateUi();
                } catch (NumberFormatException e) {

                }
            }
            if (endText.hasFocus()) {
                try {
                    int value = waveformView.secondsToPixels(Double.parseDouble(
                            endText.getText().toString())) + waveformView.getFakePixels();
                    // A value below the start puts the end one pixel after it, and one past the
                    // end of the audio puts it at maxPixel less one.
                    if (value >= startPixel && value <= maxPixel) {
                        endPixel = value;
                    } else if (value < startPixel) {
                        endPixel = startPixel + 1;
                    } else if (value > maxPixel) {
                        endPixel = maxPixel - 1;
                    }
                    updateUi();
                } catch (NumberFormatException e) {

                }
            }
            // Runs after either field changes, so the length label follows typed values.
            updateSelectedLength();
        }
    };

    private void updateTextFields() {
        // A field is rewritten only when its marker moved since the last write and the user is not
        // editing it, so typing is never overwritten.
        if (startPixel != lastStartTextPixel) {
            if (!startText.hasFocus()) {
                // Fake pixels are removed so the field shows time from the start of the audio.
                startText.setText(formatPixelTime(startPixel - waveformView.getFakePixels()));
                lastStartTextPixel = startPixel;
                updateSelectedLength();
            }
        }
        if (endPixel != lastEndTextPixel) {
            if (!endText.hasFocus()) {
                endText.setText(formatPixelTime(endPixel - waveformView.getFakePixels()));
                lastEndTextPixel = endPixel;
                updateSelectedLength();
            }
        }
    }

    // hides the keyboard and clears the text focus when enter is pressed
    private View.OnKeyListener keyListener = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
            return true;
        } else {
            return false;
        }
    };

    private long nowMillis() {
        // From nanoseconds to milliseconds.
        return System.nanoTime() / 1000000;
    }

}
