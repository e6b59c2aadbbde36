/*
 * Holds the settings one tutorial step is built from: the view to surround, its texts, radius and
 * padding, and flags for dismissing, repeating, highlighting and a circular shape. Only the
 * constructor and setHighlighted change state, so repeatable, circular, scales and offsets keep
 * their defaults.
 */
package mp3.cutter.editor.util;

import android.view.View;

/**
 * A class that holds data for a tutorial view.
 */
@SuppressWarnings("ALL")
public class TutorialItem {
    private boolean dismissable = false;
    private boolean repeatable = false;
    private boolean highlighted = false;
    private boolean circular = false;
    /**
     * Scales start at 1 and offsets at 0; TutorialHelper passes them on only for circular items.
     */
    private int scaleX = 1;
    private int scaleY = 1;
    private int offsetX = 0;
    private int offsetY = 0;

    private View target;
    private String title;
    private String description;
    private int radius;
    private int padding;

    public TutorialItem(View target, String title, String description, int radius, int padding, boolean dismissable) {
        this.target = target;
        this.title = title;
        this.description = description;
        this.radius = radius;
        // -1 means no padding was given and becomes 30; any other value, including 0 or other
        // negatives, is kept.
        if (padding == -1) {
            this.padding = 30;
        } else {
            this.padding = padding;
        }
        this.dismissable = dismissable;
        repeatable = false;
    }

    public TutorialItem(View target, String title, String description, int radius, boolean dismissable) {
        // Delegates with padding -1, so items built here get padding 30.
        this(target, title, description, radius, -1, dismissable);
    }

    public View getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getRadius() {
        return radius;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isCircular() {
        return circular;
    }

    public int getScaleX() {
        return scaleX;
    }

    public int getScaleY() {
        return scaleY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

}
