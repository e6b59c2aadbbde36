/*
 * Turns touches and d-pad presses on a marker image into MarkerListener calls: the listener
 * receives screen-relative touch positions, a tap when the finger went up without moving, and left
 * or right steps whose size grows while a key keeps repeating.
 */
package mp3.cutter.editor.presentation.editor.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * A start or end marker on the waveform. Touches report raw x positions, so the marker's own
 * moves don't change them; the d-pad steps it left and right, faster while the key is held.
 */
public class MarkerView extends AppCompatImageView {

    public interface MarkerListener {
        void onMarkerTouchDown(MarkerView marker, float x);

        void onMarkerDrag(MarkerView marker, float x);

        void onMarkerTouchUp(MarkerView marker);

        void onMarkerTouchCancel(MarkerView marker);

        void onMarkerTapped(MarkerView marker);

        void onMarkerLeft(MarkerView marker, int x);

        void onMarkerRight(MarkerView marker, int x);

        /**
         * The d-pad key that stepped the marker was released.
         */
        void onDragFinished();
    }

    private MarkerListener listener;
    /**
     * Count of key-down events since the last key-up, auto-repeats included; it sets the step
     * size.
     */
    private int velocity;
    /**
     * Set by any move after touch-down; on release it decides between a tap and a drag.
     */
    private boolean moved;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches fall back to the default image view handling.
        if (listener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus on touch lets the d-pad keys reach this marker next.
                requestFocus();
                moved = false;
                listener.onMarkerTouchDown(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                listener.onMarkerDrag(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                // A tap is reported before the touch-up, so the listener sees both, in that order.
                if (!moved) listener.onMarkerTapped(this);
                listener.onMarkerTouchUp(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                listener.onMarkerTouchCancel(this);
                break;
        }
        // Every touch is consumed once a listener is set, including actions no case matches.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (listener != null && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            velocity++;
            // Integer division makes the step grow slowly: velocity 1 gives sqrt(1) = 1, velocity
            // 6 gives sqrt(4) = 2, velocity 16 gives sqrt(9) = 3.
            int step = (int) Math.sqrt(1 + velocity / 2);
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) listener.onMarkerLeft(this, step);
            else listener.onMarkerRight(this, step);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release resets the count, so the next press starts again at step 1.
        velocity = 0;
        if (listener != null) listener.onDragFinished();
        return super.onKeyUp(keyCode, event);
    }
}
