/*
 * Flutter activity that reuses App's engine and reports any URI it is launched with through
 * App.notifyReferrer. The URI comes from the intent data or a "uri" parcelable extra, and both are
 * cleared after reporting. onNewIntent skips launcher and notification intents.
 */
package whats.app.family.tracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {
    private Uri extractUri(Intent intent) {
        // Intent data takes precedence over the "uri" extra; the method returns null when neither
        // is set.
        return intent.getData() != null ? intent.getData() : intent.getParcelableExtra("uri");
    }

    private boolean isNotificationIntent(Intent intent) {
        return intent.hasCategory("category_notification");
    }

    private boolean isLauncherIntent(Intent intent) {
        return intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction());
    }

    void handleIntent(Intent intent) {
        if (intent != null) {
            Uri uri = extractUri(intent);
            if (uri != null) {
                ((App)getApplication()).notifyReferrer(uri.toString());
            }
            // Clears the data and the extra so the same URI is not reported again if this intent
            // is handled later.
            intent.setData(null);
            intent.removeExtra("uri");
        }
    }

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        // Reusing App's engine means this UI runs on the engine whose channel App set up, so
        // events sent there reach it. Any other Application class gets FlutterActivity's default
        // engine.
        return getApplication() instanceof App ? ((App)getApplication()).getFlutterEngine() : super.provideFlutterEngine(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When started for a result by that package, the activity finishes and restarts itself
        // with the same intent, so the new instance has no caller. The intent is not handled on
        // this pass.
        if (getCallingActivity() != null && getCallingActivity().getPackageName().equals("org.telegram.messenger")) {
            finish();
            startActivity(getIntent());
            return;
        }

        Intent intent = getIntent();
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents from the launcher or from a notification are not passed to handleIntent, so
        // reopening the app that way reports nothing.
        if (!isLauncherIntent(intent) && !isNotificationIntent(intent)) {
            handleIntent(intent);
        }
    }
}
