package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for the Flutter engine; no Dart runs here. It is its own plugin registry and the
 * messenger its channels are built on. Each call sent to Dart is kept in sentToDart, and
 * fromDart hands a call coming from Dart to the handler set on its channel.
 */
public class FlutterEngine {
    /**
     * Each call sent to Dart, in order, as {channel name, method call}.
     */
    public final List<Object[]> sentToDart = new ArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /**
     * Ignores the context, which Flutter's engine uses to load its native code.
     */
    public FlutterEngine(Context context) {
    }

    /**
     * The plugin registry.
     */
    public FlutterEngine getPlugins() {
        return this;
    }

    /**
     * Adds a plugin and attaches it to this engine.
     */
    public void add(FlutterPlugin plugin) {
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(this));
    }

    public void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, MethodCall call) {
        // Only records the call; Flutter's engine would deliver it to Dart.
        sentToDart.add(new Object[]{channel, call});
    }

    /**
     * A call from Dart on the given channel; with no handler set there, it is not implemented.
     */
    public void fromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }
}
