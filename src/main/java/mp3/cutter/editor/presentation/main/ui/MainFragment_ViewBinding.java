/*
 * Wires MainFragment's layout: the constructor finds the record and premium buttons, stores the
 * record button in the fragment and routes both clicks to fragment methods, and unbind() undoes
 * all of it. The views are kept in fields only so that unbind() can remove their listeners.
 */
package mp3.cutter.editor.presentation.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mp3.cutter.editor.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    private View recordView;
    private View premiumView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with a message naming the field and method, when the inflated
        // layout has no btn_record.
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'recordButton' and method 'onRecordClicked'");
        target.recordButton = Utils.castView(view, R.id.btn_record, "field 'recordButton'", Button.class);
        recordView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onRecordClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_premium, "method 'onPremiumClicked'");
        premiumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPremiumClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A null target marks a binding that was already cleared, so a second unbind() throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recordButton = null;

        // Removing the listeners stops the views from keeping references to the fragment after
        // unbind.
        recordView.setOnClickListener(null);
        recordView = null;
        premiumView.setOnClickListener(null);
        premiumView = null;
    }
}
