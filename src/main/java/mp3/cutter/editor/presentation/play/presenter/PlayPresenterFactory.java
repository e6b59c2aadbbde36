package mp3.cutter.editor.presentation.play.presenter;

import com.a.a.h;
import com.a.a.l;

import mp3.cutter.editor.presentation.play.view.PlayViewProxy;

public class PlayPresenterFactory extends l {

    /**
     * Returns a new PlayViewProxy on every call.
     */
    @Override
    public com.a.a.b.a_2<? extends h> a() {
        return new PlayViewProxy();
    }

}
