package whats.app.family.tracker;

import androidx.annotation.Keep;

import k.a.d.a.j_2;
import k.a.d.a.k_2;

public final class FlutterModuleDefaults {
    @CreateHook
    @Keep
    public static void onFlutterModuleCreate(FlutterModule m) {
        // getChannel() must be non-null here, so the engine must have attached first, as
        // App.onCreate arranges.
        m.getChannel().e(m);
    }

    public static void sendEvent(FlutterModule m, String name, Object args) {
        // A null channel selects the module's default channel.
        m.invokeChannelMethod(name, args, null);
    }

    public static void invokeChannelMethod(FlutterModule m, String name, Object args, k_2 channel) {
        (channel == null ? m.getChannel() : channel).c(name, args);
    }

    public static void onMethodCall(FlutterModule m, j_2 call, k_2.d_2 result) {
        // Dispatches on call.a against ChannelRegistry.
        k_2.c channel = FlutterModule.ChannelRegistry.channels.get(call.a);
        if (channel != null) {
            channel.onMethodCall(call, result);
        } else {
            result.c();
        }
    }
}
