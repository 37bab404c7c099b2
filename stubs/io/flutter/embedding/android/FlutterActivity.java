package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Stand-in for the Flutter activity: a plain Activity that asks provideFlutterEngine(this) for the
 * engine it uses. No Dart runs here, so it creates none of its own.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    /**
     * Provides the engine; null lets the host make its own.
     */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null engine stays null here; Flutter's activity would then create its own.
        flutterEngine = provideFlutterEngine(this);
    }
}
