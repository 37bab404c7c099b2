package whats.app.family.tracker;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import k.a.d.a.k_2;

public interface FlutterModule extends ApplicationModule, k_2.c {
    k_2 getChannel();

    void sendEvent(String name, Object args);

    void invokeChannelMethod(String name, Object args, k_2 channel);

    @CreateHook
    @Keep
    void onFlutterModuleCreate();

    class ChannelRegistry {
        /**
         * Keyed by incoming method name. A name with no entry is answered with result.c().
         */
        final static Map<String, k_2.c> channels = new HashMap<>();
    }
}
