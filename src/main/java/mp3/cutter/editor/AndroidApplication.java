/*
 * Sets itself as the static instance, builds the AppComponent and injects the WakeAds field, and
 * only then registers for activity callbacks, so the callbacks never see a null adManager. Static
 * getters give that instance and component to code without a Context. The play subcomponent is
 * made lazily and kept until releaseComponent clears it, while each editor component is built
 * fresh for its AudioItem.
 */
package mp3.cutter.editor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import javax.inject.Inject;

import lib.co.wakeads.WakeAds;
import mp3.cutter.editor.component.AppComponent;
import mp3.cutter.editor.component.AudioItemModule;
import mp3.cutter.editor.component.AudioItemSubcomponent;
import mp3.cutter.editor.component.DaggerAppComponent;
import mp3.cutter.editor.component.PlaySubcomponent;
import mp3.cutter.editor.models.AudioItem;
import timber.log.Timber;

/**
 * Builds the object graph and keeps the per-screen subcomponents the screens ask for. The WakeAds
 * it is given follows every activity's start, resume and pause.
 */
public class AndroidApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static AndroidApplication instance;
    private static AppComponent component;
    private static PlaySubcomponent playComponent;

    @Inject
    WakeAds adManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede component.inject, because ContextModule reads this field and its factory
        // throws on null.
        instance = this;
        playComponent = null;
        Timber.plant(new Timber.DebugTree());
        component = DaggerAppComponent.builder().build();
        component.inject(this);
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static PlaySubcomponent getPlayComponent() {
        // A new main subcomponent creates it the first time; every later caller reuses it until
        // releaseComponent.
        if (playComponent == null) playComponent = component.mainSubcomponent().playSubcomponent();
        return playComponent;
    }

    public static AudioItemSubcomponent getEditorComponent(AudioItem item) {
        // Not cached: each call makes a new subcomponent bound to the given item.
        return component.audioItemSubcomponent(new AudioItemModule(item));
    }

    public static void releaseComponent() {
        playComponent = null;
    }

    /**
     * Only start, resume and pause reach WakeAds; the other callbacks are left empty.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        adManager.onStart();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        adManager.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        adManager.onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
