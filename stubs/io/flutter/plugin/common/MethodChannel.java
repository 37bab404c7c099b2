package io.flutter.plugin.common;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for a Flutter method channel, named on the engine stand-in that carries its calls.
 */
public class MethodChannel {
    private final FlutterEngine messenger;
    private final String name;

    /**
     * Takes the engine stub, where Flutter takes any BinaryMessenger.
     */
    public MethodChannel(FlutterEngine messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Sets the handler for calls from Dart on this channel.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setHandler(name, handler);
    }

    /**
     * Sends a call to Dart on this channel.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Only notImplemented here; Flutter's Result also has success and error.
     */
    public interface Result {
        /**
         * Answers "not implemented".
         */
        void notImplemented();
    }
}
