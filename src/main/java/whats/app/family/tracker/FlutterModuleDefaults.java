/*
 * Static behaviour for FlutterModule: binds the module as the handler of its channel, sends events
 * from native code to Dart, and routes Dart calls to handlers registered in ChannelRegistry by
 * method name.
 */
package whats.app.family.tracker;

import androidx.annotation.Keep;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class FlutterModuleDefaults {
    @CreateHook
    @Keep
    public static void onFlutterModuleCreate(FlutterModule m) {
        // Needs a non-null channel. In App this holds because the plugin is attached before the
        // hooks run.
        m.getChannel().setMethodCallHandler(m);
    }

    public static void sendEvent(FlutterModule m, String name, Object args) {
        // Passing null selects the module's own channel in invokeChannelMethod.
        m.invokeChannelMethod(name, args, null);
    }

    /**
     * A non-null channel argument sends on that channel instead of the module's own.
     */
    public static void invokeChannelMethod(FlutterModule m, String name, Object args, MethodChannel channel) {
        (channel == null ? m.getChannel() : channel).invokeMethod(name, args);
    }

    public static void onMethodCall(FlutterModule m, MethodCall call, MethodChannel.Result result) {
        // Dispatches on call.method against ChannelRegistry.
        MethodChannel.MethodCallHandler channel = FlutterModule.ChannelRegistry.channels.get(call.method);
        if (channel != null) {
            channel.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }
}
