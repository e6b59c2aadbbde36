/*
 * Screens get their shared objects through field injection at attach. Each screen registers its
 * activity as the command target only while it is resumed, so only the resumed screen's activity
 * handles navigation. toggleLoading keeps at most one progress dialog per fragment.
 */
package mp3.cutter.editor.presentation.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpPresenter;

import javax.inject.Inject;

import lib.co.wakeads.WakeAds;
import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.data.FileUriHelper;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.data.RateUsHelper;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Base of every screen: the app-wide objects are injected on attach, and toggleLoading shows or
 * hides the progress dialog.
 */
public abstract class BaseFragment extends MvpAppCompatFragment implements BaseView {

    @Inject
    protected NavigatorHolder navigatorHolder;
    @Inject
    protected Settings settings;
    @Inject
    protected RingtoneMenuHandler ringtoneMenuHandler;
    @Inject
    protected AudioEditor router;
    @Inject
    protected CompositeAnalytics analytics;
    @Inject
    protected RateUsHelper rateUsHelper;
    @Inject
    protected InterstitialGate interstitialGate;
    @Inject
    protected FileUriHelper fileUriHelper;
    @Inject
    protected WakeAds adManager;

    protected ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are already set for anything the
        // superclass does during attach and for every later callback.
        AndroidApplication.getComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An activity that is not a Navigator is never registered with the holder.
        if (getActivity() instanceof Navigator) {
            navigatorHolder.setNavigator((Navigator) getActivity());
        }
    }

    @Override
    public void onPause() {
        // The navigator is removed before super.onPause, so a paused screen's activity never
        // handles commands.
        navigatorHolder.removeNavigator();
        super.onPause();
    }

    /**
     * The presenter a screen's binder puts in its presenter field; screens that have one override it.
     */
    public MvpPresenter createPresenter() {
        // Gives null by default; only subclasses that override this supply a presenter.
        return null;
    }

    @Override
    public void toggleLoading(boolean isOperating, int resId) {
        if (isOperating) {
            // A dialog that is already showing is left alone, so a second call while busy keeps
            // the first message instead of stacking dialogs.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(getContext());
                // Back presses and outside taps cannot hide the dialog, so only
                // toggleLoading(false, ...) ends it.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(resId));
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
