/*
 * Binds AudioFragment's title, list and empty views by id when ButterKnife.bind runs, and clears
 * them in unbind. findRequiredViewAsType throws if an id is missing or its view is of another
 * type, so the layout must contain all three.
 */
package mp3.cutter.editor.presentation.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mp3.cutter.editor.R;

public class AudioFragment_ViewBinding implements Unbinder {
    private AudioFragment target;

    @UiThread
    public AudioFragment_ViewBinding(AudioFragment target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.list_title, "field 'title'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list_items, "field 'list'", ListView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'empty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AudioFragment target = this.target;
        // A second unbind throws, since the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.list = null;
        target.empty = null;
    }
}
