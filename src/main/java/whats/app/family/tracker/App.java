/*
 * Application object that owns one FlutterEngine and adds itself to it as a plugin to get the
 * "plugins.flutter.io/app" method channel. It also mixes in three module interfaces whose
 * behaviour lives in the matching *Defaults static helpers. onCreate builds the engine, then adds
 * the plugin, which attaches it and sets the channel. Only after that does it run the create
 * hooks, so FlutterModuleDefaults installs the call handler on a non-null channel. Each interface
 * method here forwards to its Defaults helper, passing this as the module.
 */
package whats.app.family.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import java.lang.reflect.Method;

import io.flutter.app.FlutterApplication;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class App extends FlutterApplication implements ApplicationModule,
        InstallReferrerModule, FlutterModule, FlutterPlugin {
    private FlutterEngine flutterEngine;
    private MethodChannel channel;

    public App asApp() {
        return this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any class in them is needed, so it must run in
        // attachBaseContext, ahead of onCreate.
        MultiDex.install(this);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Instantiate a FlutterEngine.
        flutterEngine = new FlutterEngine(this);

        // Must come before the hook loop: attaching the plugin runs onAttachedToEngine, which
        // creates the channel. onFlutterModuleCreate calls getChannel().setMethodCallHandler and
        // would hit a null channel if the hooks ran first.
        flutterEngine.getPlugins().add(this);

        // Run every module's create hook marked with @CreateHook.
        for (Method method : App.class.getMethods()) {
            // getMethods returns methods in no particular order, so no hook may rely on another
            // having already run.
            if (method.isAnnotationPresent(CreateHook.class)) {
                try {
                    // An exception thrown by a hook arrives wrapped in InvocationTargetException
                    // and is swallowed without logging. The remaining hooks and app start-up
                    // continue.
                    method.invoke(this);
                } catch (Exception ex) {

                }
            }
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The channel is built on the engine's binary messenger; getChannel returns null until
        // this has run.
        channel = new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/app");
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public MethodChannel getChannel() {
        return channel;
    }

    @Override
    public void notifyReferrer(String referrer) {
        // Referrers from deep links, the install referrer service and referrer broadcasts all
        // reach Dart as one "onReferrer" call on the app channel.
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
    public void invokeChannelMethod(String name, Object args, MethodChannel methodChannel) {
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
        // Registers this Application for activity lifecycle callbacks, which is what keeps
        // getCurrentActivity up to date.
        ApplicationModuleDefaults.onApplicationModuleCreate(this);
    }

    @Override
    @CreateHook
    @Keep
    public void onFlutterModuleCreate() {
        // Makes this object the handler for calls arriving on the app channel.
        FlutterModuleDefaults.onFlutterModuleCreate(this);
    }

    @Override
    @CreateHook
    @Keep
    public void onInstallReferrerModuleCreate() {
        InstallReferrerModuleDefaults.onInstallReferrerModuleCreate(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Looks up the handler for call.method in ChannelRegistry and delegates to it.
        FlutterModuleDefaults.onMethodCall(this, call, result);
    }
}
