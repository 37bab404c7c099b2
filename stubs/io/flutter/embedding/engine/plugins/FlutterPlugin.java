package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter plugin interface and its binding to the engine.
 */
public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    class FlutterPluginBinding {
        private final FlutterEngine engine;

        public FlutterPluginBinding(FlutterEngine engine) {
            this.engine = engine;
        }

        /**
         * The engine's messenger, that channels are built on.
         */
        public FlutterEngine getBinaryMessenger() {
            // Returns the engine itself, where Flutter returns the Dart executor.
            return engine;
        }
    }
}
