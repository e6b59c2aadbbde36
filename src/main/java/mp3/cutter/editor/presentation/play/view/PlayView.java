package mp3.cutter.editor.presentation.play.view;

import com.a.a.h;

public interface PlayView extends h {

    /**
     * True for premium users, who get no native ad.
     */
    void onAdInitialized(boolean premiumUser);
}
