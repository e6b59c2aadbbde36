/*
 * Wires EditorFragment to its inflated layout. The constructor looks up each required view by id,
 * stores typed references in the fragment's fields, attaches debounced click listeners that call
 * the fragment's handlers, and loads the four zoom icons from the layout's context. Every view
 * that carries a listener is also kept in this object's own fields, because unbind needs them to
 * remove the listeners after the fragment's fields are cleared. unbind may run only once; a second
 * call throws.
 */
package mp3.cutter.editor.presentation.editor.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mp3.cutter.editor.R;

/**
 * Binds EditorFragment's views, drawables and click handlers; unbind() undoes them.
 */
public class EditorFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private EditorFragment target;

    /**
     * Each clicked view is kept here, whether or not the fragment also holds it, so unbind can
     * detach its listener without going through the fragment's fields, which it nulls first.
     */
    private View zoomInView;
    private View zoomOutView;
    private View playView;
    private View saveCancelImageView;
    private View saveImageView;
    private View markStartView;
    private View markEndView;
    private View minusStartView;
    private View plusStartView;
    private View minusEndView;
    private View plusEndView;
    private View prevSecView;
    private View nextSecView;
    private View infoView;
    private View backView;

    /**
     * Must run on the main thread with source as the root of the inflated layout; a missing id or
     * a view of the wrong class throws at once, so a layout change shows up at bind time rather
     * than on first click.
     */
    @UiThread
    public EditorFragment_ViewBinding(final EditorFragment target, View source) {
        this.target = target;

        // Reused for each looked-up view before it is cast and given a listener.
        View view;
        // findRequiredViewAsType both finds and type-checks, so the title must be a TextView and
        // the waveform a WaveformView.
        target.titleAudio = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleAudio'", TextView.class);
        target.waveformView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'waveformView'", WaveformView.class);
        // The description names both the field and the handler, so a missing view's exception
        // message says which binding failed.
        view = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoomIn' and method 'waveformZoomIn'");
        // The view is cast separately because it is looked up once and then used both as the field
        // value and as the listener's owner.
        target.zoomIn = Utils.castView(view, R.id.zoom_in, "field 'zoomIn'", ImageView.class);
        zoomInView = view;
        // DebouncingOnClickListener drops a click from any bound view while an earlier click is
        // still being handled, so a fast double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.waveformZoomIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoomOut' and method 'waveformZoomOut'");
        target.zoomOut = Utils.castView(view, R.id.zoom_out, "field 'zoomOut'", ImageView.class);
        zoomOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.waveformZoomOut();
            }
        });
        // Both markers must be MarkerView instances; they get no click listener here.
        target.startMarker = Utils.findRequiredViewAsType(source, R.id.start_mark, "field 'startMarker'", MarkerView.class);
        target.endMarker = Utils.findRequiredViewAsType(source, R.id.end_mark, "field 'endMarker'", MarkerView.class);
        // The play view is stored in the fragment and also given a click handler, like the two
        // zoom views above.
        view = Utils.findRequiredView(source, R.id.play, "field 'playButton' and method 'onPlayClicked'");
        target.playButton = Utils.castView(view, R.id.play, "field 'playButton'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClicked();
            }
        });
        // Start and end edit fields, then the time labels; none of them gets a listener here.
        target.startText = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", AppCompatEditText.class);
        target.endText = Utils.findRequiredViewAsType(source, R.id.end_text, "field 'endText'", AppCompatEditText.class);
        target.startSec = Utils.findRequiredViewAsType(source, R.id.seconds_start, "field 'startSec'", TextView.class);
        target.endSec = Utils.findRequiredViewAsType(source, R.id.seconds_end, "field 'endSec'", TextView.class);
        target.durationSec = Utils.findRequiredViewAsType(source, R.id.seconds_duration, "field 'durationSec'", TextView.class);
        target.selectedLength = Utils.findRequiredViewAsType(source, R.id.selection_length, "field 'selectedLength'", TextView.class);
        // This view is bound only for its click, which runs onHelpClicked; the fragment has no
        // field for it.
        view = Utils.findRequiredView(source, R.id.save_cancel_image, "method 'onHelpClicked'");
        saveCancelImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClicked();
            }
        });
        // Like the other views from here on, only this binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.save_image, "method 'onSave'");
        saveImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.mark_start, "method 'onMarkStartClicked'");
        markStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarkStartClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.mark_end, "method 'onMarkEndClicked'");
        markEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMarkEndClicked();
            }
        });
        // Minus and plus for the start share onStartPlusMinusClicked and pass the clicked view, so
        // the handler tells them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.minus_start, "method 'onStartPlusMinusClicked'");
        minusStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartPlusMinusClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus_start, "method 'onStartPlusMinusClicked'");
        plusStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartPlusMinusClicked(v);
            }
        });
        // The end buttons follow the same shared-handler pattern with onEndPlusMinusClicked.
        view = Utils.findRequiredView(source, R.id.minus_end, "method 'onEndPlusMinusClicked'");
        minusEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndPlusMinusClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus_end, "method 'onEndPlusMinusClicked'");
        plusEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndPlusMinusClicked(v);
            }
        });
        // The previous and next second buttons call separate handlers with no arguments.
        view = Utils.findRequiredView(source, R.id.prev_sec, "method 'onPrevClicked'");
        prevSecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_sec, "method 'onNextClicked'");
        nextSecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.info, "method 'onInfoClicked'");
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInfoClicked();
            }
        });
        // Calls the fragment's own onBackPressed method.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPressed();
            }
        });
        // Drawables are loaded from the layout's context: the black icons are stored as the zoom
        // off states and the coloured ones as the on states.
        Context context = source.getContext();
        target.zoomInOff = ContextCompat.getDrawable(context, R.drawable.ic_zoom_in_black);
        target.zoomOutOff = ContextCompat.getDrawable(context, R.drawable.ic_zoom_out_black);
        target.zoomInOn = ContextCompat.getDrawable(context, R.drawable.ic_zoom_in_color);
        target.zoomOutOn = ContextCompat.getDrawable(context, R.drawable.ic_zoom_out_color);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditorFragment target = this.target;
        // A second call finds target null and throws IllegalStateException instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call fails even if a step below throws.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the layout, so the fragment
        // must not use them after unbind.
        target.titleAudio = null;
        target.waveformView = null;
        target.zoomIn = null;
        target.zoomOut = null;
        target.startMarker = null;
        target.endMarker = null;
        target.playButton = null;
        target.startText = null;
        target.endText = null;
        target.startSec = null;
        target.endSec = null;
        target.durationSec = null;
        target.selectedLength = null;

        // Each listener is removed before its reference is dropped; the anonymous listeners
        // capture the fragment, so leaving them set would keep it reachable from the views.
        zoomInView.setOnClickListener(null);
        zoomInView = null;
        zoomOutView.setOnClickListener(null);
        zoomOutView = null;
        playView.setOnClickListener(null);
        playView = null;
        saveCancelImageView.setOnClickListener(null);
        saveCancelImageView = null;
        saveImageView.setOnClickListener(null);
        saveImageView = null;
        markStartView.setOnClickListener(null);
        markStartView = null;
        markEndView.setOnClickListener(null);
        markEndView = null;
        minusStartView.setOnClickListener(null);
        minusStartView = null;
        plusStartView.setOnClickListener(null);
        plusStartView = null;
        minusEndView.setOnClickListener(null);
        minusEndView = null;
        plusEndView.setOnClickListener(null);
        plusEndView = null;
        prevSecView.setOnClickListener(null);
        prevSecView = null;
        nextSecView.setOnClickListener(null);
        nextSecView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
