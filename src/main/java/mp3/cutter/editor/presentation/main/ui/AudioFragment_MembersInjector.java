/*
 * Sets AudioFragment's two injected helper fields directly, with one static method per field; the
 * fields must stay non-private for these assignments to compile.
 */
package mp3.cutter.editor.presentation.main.ui;

public final class AudioFragment_MembersInjector {
    public static void injectMainFragmentHelper(AudioFragment instance, MainFragmentHelper mainFragmentHelper) {
        instance.mainFragmentHelper = mainFragmentHelper;
    }

    public static void injectAudioFragmentHelper(AudioFragment instance, AudioFragmentHelper audioFragmentHelper) {
        instance.audioFragmentHelper = audioFragmentHelper;
    }
}
