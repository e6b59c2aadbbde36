/*
 * Binds PlayFragment's layout to its fields and click handlers. The constructor looks up each view
 * by id, casts it to the field's type and assigns it. For the play/pause, share, back and edit
 * views it also attaches debouncing click listeners that call the fragment's handler methods.
 * unbind reverses this exactly once: it nulls the fragment's view fields and detaches the four
 * listeners. That is why fragment code that can run after onDestroyView must null-check views.
 */
package mp3.cutter.editor.presentation.play.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import mp3.cutter.editor.R;

/**
 * Binds PlayFragment's views and click handlers; unbind() undoes both.
 */
public class PlayFragment_ViewBinding implements Unbinder {
    private PlayFragment target;

    private View playPauseView;
    private View shareView;
    private View backView;
    private View editView;

    /**
     * Must run on the UI thread. The findRequired lookups fail when an id is missing from the
     * layout, and the description strings name the field or method in that error.
     */
    @UiThread
    public PlayFragment_ViewBinding(final PlayFragment target, View source) {
        this.target = target;

        View view;
        // The play/pause view is both a field and a click target, so it is looked up once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onPlayPauseClicked'");
        target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
        playPauseView = view;
        // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not
        // toggle playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayPauseClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
        target.audioTitle = Utils.findRequiredViewAsType(source, R.id.title_audio, "field 'audioTitle'", TextView.class);
        target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress,
                "field 'tvCurrentProgress'", TextView.class);
        target.tvRecordingLength = Utils.findRequiredViewAsType(source, R.id.tv_recording_length,
                "field 'tvRecordingLength'", TextView.class);
        target.seekbarPlay = Utils.findRequiredViewAsType(source, R.id.seekbar_play, "field 'seekbarPlay'",
                SeekBar.class);
        target.prlContactData = Utils.findRequiredViewAsType(source, R.id.prl_contact_data, "field 'prlContactData'", PercentRelativeLayout.class);
        target.adLoading = Utils.findRequiredViewAsType(source, R.id.pbAdLoading, "field 'adLoading'", ProgressBar.class);
        target.nativeAd = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'nativeAd'", FrameLayout.class);
        target.equalizer = Utils.findRequiredViewAsType(source, R.id.equalizer_view, "field 'equalizer'", EqualizerView.class);
        // The share, back and edit buttons only get click handlers. Their views are kept here so
        // unbind() can detach the listeners.
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditClicked();
            }
        });
    }

    /**
     * Subclasses overriding this must call super so these bindings are cleared too.
     */
    @CallSuper
    @Override
    public void unbind() {
        PlayFragment target = this.target;
        // Clearing target first makes a second call fail fast instead of detaching listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPlayPause = null;
        target.toolbarTitle = null;
        target.audioTitle = null;
        target.tvCurrentProgress = null;
        target.tvRecordingLength = null;
        target.seekbarPlay = null;
        target.prlContactData = null;
        target.adLoading = null;
        target.nativeAd = null;
        target.equalizer = null;

        // Without detaching these, the views would keep their listeners, and through them the
        // fragment, after unbind.
        playPauseView.setOnClickListener(null);
        playPauseView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
