package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter application base class. The engine is not here, so it is a plain
 * Application.
 */
public class FlutterApplication extends Application {
}
