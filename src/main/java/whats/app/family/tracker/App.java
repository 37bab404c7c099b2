package whats.app.family.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import java.lang.reflect.Method;

import k.a.d.a.j_2;
import k.a.d.a.k_2;

/**
 * The application, the Flutter plugin and all three modules at once. Each interface method hands
 * off to its Defaults class with this as the module.
 */
public final class App extends k.a.c.a implements ApplicationModule,
        InstallReferrerModule, FlutterModule, io.flutter.embedding.engine.i.a {
    private io.flutter.embedding.engine.b flutterEngine;
    private k_2 channel;

    public App asApp() {
        return this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already set when it is
        // called.
        MultiDex.install(this);
    }

    public io.flutter.embedding.engine.b getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Instantiate a FlutterEngine.
        flutterEngine = new io.flutter.embedding.engine.b(this);

        // Must stay before the create-hook loop. onFlutterModuleCreate calls getChannel(), which
        // is null until onAttachedToEngine has set it.
        flutterEngine.o().h(this);

        // Run every module's create hook marked with @CreateHook.
        for (Method method : App.class.getMethods()) {
            if (method.isAnnotationPresent(CreateHook.class)) {
                try {
                    method.invoke(this);
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void onAttachedToEngine(io.flutter.embedding.engine.i.a.b binding) {
        // channel is assigned only here. Until then, getChannel() and sendEvent have no channel to
        // use.
        channel = new k_2(binding.b(), "plugins.flutter.io/app");
    }

    @Override
    public void onDetachedFromEngine(io.flutter.embedding.engine.i.a.b binding) {

    }

    @Override
    public k_2 getChannel() {
        return channel;
    }

    @Override
    public void notifyReferrer(String referrer) {
        // A referrer from any source reaches Dart as the "onReferrer" event on the default
        // channel.
        sendEvent("onReferrer", referrer);
    }

    @Override
    public Application getApplication() {
        return asApp();
    }

    @Override
    public SharedPreferences getPreferences() {
        return ApplicationModuleDefaults.getPreferences(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return ApplicationModuleDefaults.getCurrentActivity(this);
    }

    @Override
    public void sendEvent(String name, Object args) {
        FlutterModuleDefaults.sendEvent(this, name, args);
    }

    @Override
    public void invokeChannelMethod(String name, Object args, k_2 methodChannel) {
        FlutterModuleDefaults.invokeChannelMethod(this, name, args, methodChannel);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ApplicationModuleDefaults.onActivityCreated(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ApplicationModuleDefaults.onActivityDestroyed(this, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ApplicationModuleDefaults.onActivityPaused(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ApplicationModuleDefaults.onActivityResumed(this, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        ApplicationModuleDefaults.onActivitySaveInstanceState(this, activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ApplicationModuleDefaults.onActivityStarted(this, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ApplicationModuleDefaults.onActivityStopped(this, activity);
    }

    @Override
    @CreateHook
    @Keep
    public void onApplicationModuleCreate() {
        ApplicationModuleDefaults.onApplicationModuleCreate(this);
    }

    @Override
    @CreateHook
    @Keep
    public void onFlutterModuleCreate() {
        FlutterModuleDefaults.onFlutterModuleCreate(this);
    }

    @Override
    @CreateHook
    @Keep
    public void onInstallReferrerModuleCreate() {
        InstallReferrerModuleDefaults.onInstallReferrerModuleCreate(this);
    }

    @Override
    public void onMethodCall(j_2 call, k_2.d_2 result) {
        FlutterModuleDefaults.onMethodCall(this, call, result);
    }
}
