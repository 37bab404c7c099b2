package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.a.d.a.j_2;
import k.a.d.a.k_2;

/**
 * Stand-in for the Flutter engine; no Dart runs here. It is its own plugin registry and the
 * messenger its channels are built on. Each call sent to Dart is kept in sentToDart, and
 * fromDart hands a call coming from Dart to the handler set on its channel.
 */
public class b {
    /**
     * Each call sent to Dart, in order, as {channel name, method call}.
     */
    public final List<Object[]> sentToDart = new ArrayList<>();
    private final Map<String, k_2.c> handlers = new HashMap<>();

    public b(Context context) {
    }

    /**
     * The plugin registry.
     */
    public b o() {
        return this;
    }

    /**
     * Adds a plugin and attaches it to this engine.
     */
    public void h(io.flutter.embedding.engine.i.a plugin) {
        plugin.onAttachedToEngine(new io.flutter.embedding.engine.i.a.b(this));
    }

    public void setHandler(String channel, k_2.c handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, j_2 call) {
        sentToDart.add(new Object[]{channel, call});
    }

    /**
     * A call from Dart on the given channel; with no handler set there, it is not implemented.
     */
    public void fromDart(String channel, j_2 call, k_2.d_2 result) {
        k_2.c handler = handlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else {
            result.c();
        }
    }
}
