/*
 * Renders a WaveformData and turns gestures into WaveformListener calls. The owner sets the data,
 * then start, end and offset in pixels of the current zoom level through setParameters, plus the
 * playback pixel; none of these setters redraws, so the owner invalidates. onDraw draws one column
 * per pixel and reports back after each draw. Zooming moves between the data's levels and rescales
 * start, end and offset so the centre time stays in place, and the conversion helpers translate
 * seconds, milliseconds and frames to and from pixels at the current level.
 */
package mp3.cutter.editor.presentation.editor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import mp3.cutter.editor.R;
import mp3.cutter.editor.models.WaveformData;

/**
 * Draws the gains of the current zoom level of a WaveformData, one vertical line per pixel from
 * offset on, the selection in its own colour and the playback position as a line. Pixels count
 * from the start of the level's gain array, whose first getFakePixels() entries are padding.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onWaveformTouchDown(float x);

        void onWaveformTouchMove(float x);

        void onWaveformTouchUp(float x);

        void onWaveformFling(float x);

        void onTouchCancelled();

        /**
         * Called after every draw.
         */
        void onLayoutChanged();

        void waveformZoomIn();

        void waveformZoomOut();
    }

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    /**
     * Fed every touch; only its fling callback is overridden, and the listener's fling receives
     * the horizontal velocity.
     */
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private WaveformListener listener;
    private WaveformData data;
    /**
     * Index into the data's per-level arrays; lower indexes are more zoomed in, as canZoomIn stops
     * at 0.
     */
    private int zoomLevel;
    /**
     * Selection bounds and first drawn pixel, all in pixels of the current level counted from the
     * start of its gain array, padding included; start is inclusive, end exclusive.
     */
    private int start, end, offset;
    private int playback = -1;
    /**
     * Horizontal pinch span at the last zoom step; it is reset whenever a step fires.
     */
    private float scaleStartSpan;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not focusable, so it never takes key focus.
        setFocusable(false);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.waveform_selected));
        unselectedPaint.setColor(ContextCompat.getColor(context, R.color.waveform_unselected));
        playbackPaint.setColor(ContextCompat.getColor(context, R.color.playback_indicator));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // listener is not null here: onTouchEvent only feeds the detectors after checking
                // it.
                listener.onWaveformFling(velocityX);
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Only the horizontal span is used, so a vertical pinch does not zoom.
                scaleStartSpan = Math.abs(detector.getCurrentSpanX());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each 40 px of spreading or pinching steps one zoom level.
                float span = Math.abs(detector.getCurrentSpanX());
                // For example, with a starting span of 100, reaching 145 zooms in and makes 145
                // the new baseline, while dropping to 55 zooms out.
                if (span - scaleStartSpan > 40) {
                    listener.waveformZoomIn();
                    scaleStartSpan = span;
                } else if (span - scaleStartSpan < -40) {
                    listener.waveformZoomOut();
                    scaleStartSpan = span;
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return false;
        // The scale detector sees every event first and its result is ignored, so a pinch also
        // produces the move callbacks below.
        scaleGestureDetector.onTouchEvent(event);
        // When the gesture detector handles an event, such as a release that ends in a fling, the
        // plain callbacks are skipped, so a fling sends onWaveformFling instead of
        // onWaveformTouchUp.
        if (gestureDetector.onTouchEvent(event)) return true;
        // getAction is compared whole, so secondary-pointer actions match no case and are consumed
        // without a callback.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onWaveformTouchDown(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onWaveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onWaveformTouchUp(event.getX());
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchCancelled();
                break;
        }
        return true;
    }

    public void setSoundFile(WaveformData data) {
        this.data = data;
        // Starts at the data's default level; start, end and offset are not reset and must be
        // supplied through setParameters.
        zoomLevel = data.defaultZoomLevel;
    }

    public boolean isInitialized() {
        return data != null;
    }

    public boolean canZoomIn() {
        return data != null && zoomLevel > 0;
    }

    public boolean canZoomOut() {
        return data != null && zoomLevel < data.numZoomLevels - 1;
    }

    public void zoomIn() {
        // Does nothing at the most zoomed-in level or before data is set.
        if (canZoomIn()) setZoomLevel(zoomLevel - 1);
    }

    public void zoomOut() {
        if (canZoomOut()) setZoomLevel(zoomLevel + 1);
    }

    /**
     * Rescales selection and offset to the new level, keeping the view centred on the same time.
     */
    private void setZoomLevel(int level) {
        // Ratio of the two levels' pixel scales; positions are shifted by the old padding, scaled,
        // then shifted by the new padding.
        double scale = data.zoomFactorByZoomLevel[level] / data.zoomFactorByZoomLevel[zoomLevel];
        int oldFake = getFakePixels();
        // Content pixel at the horizontal middle of the view, padding excluded.
        int center = offset + getMeasuredWidth() / 2 - oldFake;
        // Updated before the lines below so getFakePixels returns the new level's padding.
        zoomLevel = level;
        start = (int) ((start - oldFake) * scale) + getFakePixels();
        end = (int) ((end - oldFake) * scale) + getFakePixels();
        // Example: old padding 10, new 20, offset 100, width 400, scale 2 gives center 100 + 200 -
        // 10 = 290, start 60 becomes 50 * 2 + 20 = 120, and offset becomes 580 + 20 - 200 = 400,
        // putting old content pixel 290 back in the middle; the clamp keeps offset from going
        // negative.
        offset = Math.max(0, (int) (center * scale) + getFakePixels() - getMeasuredWidth() / 2);
        invalidate();
    }

    public int getMaxPixel() {
        // The data's stored length for the current level, or 0 with no data.
        return data == null ? 0 : data.lenByZoomLevel[zoomLevel];
    }

    public int getMinPixel() {
        return getFakePixels();
    }

    /**
     * The padding before the first frame at the current zoom level; 0 before a sound file is set.
     */
    public int getFakePixels() {
        return data == null ? 0 : data.offsetsByZoomLevel[zoomLevel];
    }

    /**
     * All conversions read data and the current zoom factor, so they need a sound file set and
     * their results change with the zoom level.
     */
    public int secondsToFrames(double seconds) {
        // Rounds to the nearest frame: with sampleRate 1000 and samplesPerFrame 100 there are 10
        // frames per second, so 2.34 s gives 23.4 + 0.5, truncated to 23.
        return (int) (seconds * data.sampleRate / data.samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // Same as secondsToFrames, scaled by the current level's zoom factor before rounding.
        return (int) (data.zoomFactorByZoomLevel[zoomLevel] * seconds * data.sampleRate / data.samplesPerFrame + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        // Inverse of secondsToPixels without rounding, so it returns fractions of a second.
        return pixels * (double) data.samplesPerFrame / (data.sampleRate * data.zoomFactorByZoomLevel[zoomLevel]);
    }

    public int millisecsToPixels(int msecs) {
        // Rounded to the nearest pixel; pixelsToMillisecs below is its inverse, also rounded.
        return (int) (msecs * data.sampleRate * data.zoomFactorByZoomLevel[zoomLevel] / (1000.0 * data.samplesPerFrame) + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixels * (1000.0 * data.samplesPerFrame) / (data.sampleRate * data.zoomFactorByZoomLevel[zoomLevel]) + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        // Stored as given with no redraw; if start is not below end, no column is drawn as
        // selected.
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * The playback position in pixels, or -1 for none.
     */
    public void setPlayback(int pos) {
        // Stored without a redraw, like setParameters.
        playback = pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            double[] gains = data.gainsByZoomLevel[zoomLevel];
            // Vertical middle; a gain scales half the height, and the extra pixel on each side
            // keeps a zero gain visible as a short tick.
            int center = getMeasuredHeight() / 2;
            // Stops at the view width or the end of the gain array, whichever comes first, so a
            // short level leaves the right side empty.
            for (int x = 0; x < getMeasuredWidth() && offset + x < gains.length; x++) {
                int pixel = offset + x;
                // Padding holds -1 and is not drawn.
                if (gains[pixel] < 0) continue;
                int half = (int) (gains[pixel] * center);
                canvas.drawLine(x, center - half - 1, x, center + half + 1,
                        pixel >= start && pixel < end ? selectedPaint : unselectedPaint);
                // Drawn over the gain column; the default -1 never matches because gains[pixel]
                // has already been read for this pixel.
                if (pixel == playback) canvas.drawLine(x, 0, x, getMeasuredHeight(), playbackPaint);
            }
        }
        // Runs even when no data is set.
        if (listener != null) listener.onLayoutChanged();
    }
}
