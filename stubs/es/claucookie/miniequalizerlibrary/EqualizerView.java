// Stand-in for the mini equalizer library (es.claucookie.miniequalizerlibrary): a small view of
// bars whose heights change while it animates.
package es.claucookie.miniequalizerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class EqualizerView extends View {
    private static final int BARS = 3;
    private static final long FRAME_MS = 150;

    private final Paint paint = new Paint();
    private final Random random = new Random();
    private final float[] heights = {0.3f, 0.6f, 0.45f};
    private boolean animating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                heights[i] = 0.2f + 0.8f * random.nextFloat();
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed and attrs go only to View, so the library's own XML attributes, such
        // as its foreground colour and animation duration, do nothing here.
        paint.setColor(Color.rgb(0xE0, 0x40, 0x40));
    }

    public void animateBars() {
        animating = true;
        removeCallbacks(frame);
        post(frame);
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(frame);
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
