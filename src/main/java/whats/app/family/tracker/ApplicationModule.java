/*
 * Contract for an Application that exposes its preferences and its foreground activity, and that
 * receives activity lifecycle callbacks.
 */
package whats.app.family.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

public interface ApplicationModule extends Application.ActivityLifecycleCallbacks {
    Application getApplication();

    SharedPreferences getPreferences();

    Activity getCurrentActivity();

    @CreateHook
    @Keep
    void onApplicationModuleCreate();

    class ActivityHolder {
        /**
         * Static, so it is shared by every module. The weak reference lets an activity be
         * collected after it goes away. The field is null when no activity is resumed.
         */
        static WeakReference<Activity> activityRef;
    }
}
