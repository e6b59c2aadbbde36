/*
 * Dagger's field-injection helpers for BaseFragment: one static setter per @Inject field, each
 * writing straight into the protected field. The fields are reachable because this class shares
 * BaseFragment's package. The setters hold no state and check nothing, so a null argument leaves
 * that field null. Order does not matter, because each setter touches only its own field.
 */
package mp3.cutter.editor.presentation.base;

import lib.co.wakeads.WakeAds;
import mp3.cutter.editor.data.FileUriHelper;
import mp3.cutter.editor.data.InterstitialGate;
import mp3.cutter.editor.data.RateUsHelper;
import mp3.cutter.editor.data.analytics.CompositeAnalytics;
import mp3.cutter.editor.data.prefs.Settings;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;
import ru.terrakok.cicerone.NavigatorHolder;

public final class BaseFragment_MembersInjector {
    public static void injectNavigatorHolder(BaseFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectSettings(BaseFragment instance, Settings settings) {
        instance.settings = settings;
    }

    public static void injectRingtoneMenuHandler(BaseFragment instance, RingtoneMenuHandler ringtoneMenuHandler) {
        instance.ringtoneMenuHandler = ringtoneMenuHandler;
    }

    /**
     * The field is named router although its type is AudioEditor, and the setter keeps that name.
     */
    public static void injectRouter(BaseFragment instance, AudioEditor router) {
        instance.router = router;
    }

    public static void injectAnalytics(BaseFragment instance, CompositeAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectRateUsHelper(BaseFragment instance, RateUsHelper rateUsHelper) {
        instance.rateUsHelper = rateUsHelper;
    }

    public static void injectInterstitialGate(BaseFragment instance, InterstitialGate interstitialGate) {
        instance.interstitialGate = interstitialGate;
    }

    public static void injectFileUriHelper(BaseFragment instance, FileUriHelper fileUriHelper) {
        instance.fileUriHelper = fileUriHelper;
    }

    public static void injectAdManager(BaseFragment instance, WakeAds adManager) {
        instance.adManager = adManager;
    }
}
