/*
 * Static setters that fill RenameAudioFragment's database, router and ringtone handler fields.
 * onAttach reaches them through the app component, and they must run before the Save button's
 * background work uses those fields.
 */
package mp3.cutter.editor.presentation.recorder.ui;

import mp3.cutter.editor.data.db.AppDataBase;
import mp3.cutter.editor.edit.RingtoneMenuHandler;
import mp3.cutter.editor.engine.AudioEditor;

public final class RenameAudioFragment_MembersInjector {

    public static void injectAppDataBase(RenameAudioFragment instance, AppDataBase appDataBase) {
        instance.appDataBase = appDataBase;
    }

    public static void injectRouter(RenameAudioFragment instance, AudioEditor router) {
        instance.router = router;
    }

    public static void injectRingtoneMenuHandler(RenameAudioFragment instance, RingtoneMenuHandler ringtoneMenuHandler) {
        instance.ringtoneMenuHandler = ringtoneMenuHandler;
    }
}
