package whats.app.family.tracker;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public interface FlutterModule extends ApplicationModule, MethodChannel.MethodCallHandler {
    MethodChannel getChannel();

    void sendEvent(String name, Object args);

    void invokeChannelMethod(String name, Object args, MethodChannel channel);

    @CreateHook
    @Keep
    void onFlutterModuleCreate();

    class ChannelRegistry {
        /**
         * Keyed by incoming method name. A name with no entry is answered with
         * result.notImplemented().
         */
        final static Map<String, MethodChannel.MethodCallHandler> channels = new HashMap<>();
    }
}
