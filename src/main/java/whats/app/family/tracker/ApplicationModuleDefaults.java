/*
 * Static implementations behind ApplicationModule. The create hook registers the module for
 * lifecycle callbacks; after that, resume and pause keep ActivityHolder pointed at the foreground
 * activity. The other lifecycle callbacks do nothing.
 */
package whats.app.family.tracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

public final class ApplicationModuleDefaults {
    @CreateHook
    @Keep
    public static void onApplicationModuleCreate(ApplicationModule m) {
        m.getApplication().registerActivityLifecycleCallbacks(m);
    }

    public static Activity getCurrentActivity(ApplicationModule m) {
        // Returns null before any activity has resumed, after a pause cleared the holder, or once
        // the referent has been garbage collected.
        return ApplicationModule.ActivityHolder.activityRef != null ? ApplicationModule.ActivityHolder.activityRef.get() : null;
    }

    public static SharedPreferences getPreferences(ApplicationModule m) {
        // Every module reads the same private "app_prefs" file, which is where the
        // "installReferrer" key lives.
        return m.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void onActivityCreated(ApplicationModule m, Activity activity, Bundle savedInstanceState) {

    }

    public static void onActivityStarted(ApplicationModule m, Activity activity) {

    }

    public static void onActivityResumed(ApplicationModule m, Activity activity) {
        // The most recently resumed activity replaces whichever one was held before.
        ApplicationModule.ActivityHolder.activityRef = new WeakReference<>(activity);
    }

    public static void onActivityPaused(ApplicationModule m, Activity activity) {
        // Clears only when the pausing activity is the one currently held. For example, if B
        // resumed before A's pause arrives, A's pause leaves B in place.
        if (activity.equals(m.getCurrentActivity())) {
            ApplicationModule.ActivityHolder.activityRef = null;
        }
    }

    public static void onActivityStopped(ApplicationModule m, Activity activity) {

    }

    public static void onActivitySaveInstanceState(ApplicationModule m, Activity activity, Bundle outState) {

    }

    public static void onActivityDestroyed(ApplicationModule m, Activity activity) {
    }

}
