/*
 * Immutable bundle for the wake-up screen: a drawable resource id for the icon, a title string and
 * five colour ints. WakeUpActivity passes the colours straight to setBackgroundColor and
 * setTextColor, and the icon id to setImageResource. Every field is an int or a String, so it
 * serializes into the Intent; a field that can't be serialized would make sending the Intent fail.
 */
package lib.co.wakeads.models;

import java.io.Serializable;

/**
 * How WakeUpActivity looks: the app's icon and title and resolved colour values. Sent as an Intent
 * extra.
 */
public class ViewSettings implements Serializable {
    private final int iconId;
    private final String title;
    /**
     * Used for both the header and the call-to-action button background.
     */
    private final int primaryColor;
    private final int footerColor;
    private final int textAdColor;
    private final int backgroundColor;
    private final int textBackgroundColor;

    public ViewSettings(int iconId, String title, int primaryColor, int footerColor, int textAdColor,
                        int backgroundColor, int textBackgroundColor) {
        this.iconId = iconId;
        this.title = title;
        this.primaryColor = primaryColor;
        this.footerColor = footerColor;
        this.textAdColor = textAdColor;
        this.backgroundColor = backgroundColor;
        this.textBackgroundColor = textBackgroundColor;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTitle() {
        return title;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getFooterColor() {
        return footerColor;
    }

    public int getTextAdColor() {
        return textAdColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }
}
