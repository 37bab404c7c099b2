package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Flutter activity: a plain Activity that asks n(this) for the engine it uses.
 * No Dart runs here, so it creates none of its own.
 */
public class g_2 extends Activity {
    private io.flutter.embedding.engine.b flutterEngine;

    /**
     * Provides the engine; null lets the host make its own.
     */
    public io.flutter.embedding.engine.b n(Context context) {
        return null;
    }

    public io.flutter.embedding.engine.b getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = n(this);
    }
}
