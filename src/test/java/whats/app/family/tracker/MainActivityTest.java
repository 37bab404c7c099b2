/*
 * Launches MainActivity under Robolectric and checks what Dart hears as onReferrer on
 * plugins.flutter.io/app. A link is expected from launch data or a uri extra, reported once even
 * across recreate. Later intents should also report their link unless they come from the launcher
 * or carry category_notification. When the calling activity is the messenger component, the
 * activity is expected to finish and start its intent again instead of reporting.
 */
package whats.app.family.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

/**
 * Starts the app as Android does: Robolectric creates App from the manifest, then MainActivity
 * from a launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static Intent launcherIntent() {
        // The intent the home screen sends; it carries no data, so nothing should be reported for
        // it.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();

        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, activity.getApplication());
        assertTrue(app.getChannel() != null);
        // The activity should use the App's engine rather than one of its own.
        assertSame(app.getFlutterEngine(), activity.getFlutterEngine());
        assertSame(activity, app.getCurrentActivity());
        assertEquals(Collections.emptyList(), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
    }

    @Test
    public void linkAtLaunchIsReported() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/join?code=1"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        // Only two links are expected: recreate must not report the uri extra a second time, and
        // the plain intent reports nothing.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uri", Uri.parse("app://invite/2"))).setup().recreate();
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();

        assertEquals(Arrays.asList("https://example.com/join?code=1", "app://invite/2"),
                AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        // Expects the activity to clear the data on the same intent object it was launched with.
        assertNull(link.getData());
    }

    @Test
    public void newIntentIsReportedUnlessLauncherOrNotification() {
        App app = (App) RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();

        // Has data but comes from the launcher, so it is expected to be ignored.
        controller.newIntent(launcherIntent().setData(Uri.parse("app://launcher")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://notification")).addCategory("category_notification"));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app://link")));

        assertEquals(Collections.singletonList("app://link"), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
    }

    @Test
    public void restartsWhenCalledByMessenger() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://shared"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link);
        // Set before setup, so the calling activity is already in place when the activity is
        // created.
        shadowOf(controller.get()).setCallingActivity(new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity"));
        MainActivity activity = controller.setup().get();

        assertTrue(activity.isFinishing());
        // The same link intent is expected to be started again through the application context.
        assertSame(link, shadowOf(app).getNextStartedActivity());
        assertEquals(Collections.emptyList(), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
    }
}
