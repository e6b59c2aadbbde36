/*
 * Static setters that put a MainFragmentHelper, an AudioFragmentHelper and a RateUsHelper into a
 * MainFragment; each one writes the fragment's field directly, so those fields cannot be private.
 */
package mp3.cutter.editor.presentation.main.ui;

import mp3.cutter.editor.data.RateUsHelper;

public final class MainFragment_MembersInjector {
    public static void injectMainFragmentHelper(MainFragment instance, MainFragmentHelper mainFragmentHelper) {
        instance.mainFragmentHelper = mainFragmentHelper;
    }

    public static void injectAudioFragmentHelper(MainFragment instance, AudioFragmentHelper audioFragmentHelper) {
        instance.audioFragmentHelper = audioFragmentHelper;
    }

    public static void injectRateUsHelper(MainFragment instance, RateUsHelper rateUsHelper) {
        instance.rateUsHelper = rateUsHelper;
    }
}
