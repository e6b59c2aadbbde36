/*
 * Root Dagger graph for the app, built from the context, app, editor and ads modules under
 * @Singleton. It injects four entry types, exposes FileUriHelper and creates subcomponents: four
 * take no arguments, while the audio item one needs an AudioItemModule for each item.
 */
package mp3.cutter.editor.component;

import dagger.Component;

import javax.inject.Singleton;

import mp3.cutter.editor.AndroidApplication;
import mp3.cutter.editor.data.FileUriHelper;
import mp3.cutter.editor.presentation.base.BaseFragment;
import mp3.cutter.editor.presentation.recorder.ui.RenameAudioFragment;
import mp3.cutter.editor.record.data.AudioRecordService;

@Singleton
@Component(modules = {ContextModule.class, AppModule.class, EditorModule.class, AdsModule.class})
public interface AppComponent {
    void inject(AudioRecordService audioRecordService);

    void inject(BaseFragment baseFragment);

    void inject(RenameAudioFragment renameAudioFragment);

    void inject(AndroidApplication androidApplication);

    FileUriHelper fileUriHelper();

    MainSubcomponent mainSubcomponent();

    RecorderSubcomponent recorderSubcomponent();

    SplashSubcomponent splashSubcomponent();

    PurchaseSubcomponent purchaseSubcomponent();

    AudioItemSubcomponent audioItemSubcomponent(AudioItemModule audioItemModule);
}
