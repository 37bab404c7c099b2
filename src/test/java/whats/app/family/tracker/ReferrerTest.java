package whats.app.family.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * App is created lazily, on the first getApplication(), so each test sets the store's
 * install.referrer before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReferrerTest {
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String storedReferrer(App app) {
        return app.getPreferences().getString("installReferrer", null);
    }

    @After
    public void tearDown() {
        System.clearProperty("install.referrer");
    }

    @Test
    public void referrerFromServiceAtStart() {
        System.setProperty("install.referrer", "utm_source=store");
        App app = (App) RuntimeEnvironment.getApplication();

        assertEquals("utm_source=store", storedReferrer(app));
        assertEquals(Arrays.asList("utm_source=store"), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        assertEquals(Arrays.asList("campaign: utm_source=store"), log("CampaignReceiver"));
        assertEquals(Arrays.asList("connection started", "connection ended"), log("InstallReferrerClient"));

        // The next start does not ask the service again.
        System.setProperty("install.referrer", "utm_source=later");
        app.onInstallReferrerModuleCreate();
        assertEquals("utm_source=store", storedReferrer(app));
        assertEquals(2, log("InstallReferrerClient").size());
    }

    @Test
    public void noServiceStoresNothing() {
        App app = (App) RuntimeEnvironment.getApplication();

        assertFalse(app.getPreferences().contains("installReferrer"));
        assertEquals(Collections.emptyList(), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        assertEquals(Arrays.asList("connection started", "connection ended"), log("InstallReferrerClient"));
    }

    @Test
    public void serviceLostAfterConnectingEndsTheConnection() {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        new ReferrerCallback(app, g.a.a.a.a.c(app).a(), app.getPreferences()).a(0);

        assertFalse(app.getPreferences().contains("installReferrer"));
        assertEquals(Arrays.asList("connection ended"), log("InstallReferrerClient"));
    }

    @Test
    public void emptyReferrerIsNotStored() {
        System.setProperty("install.referrer", "");
        App app = (App) RuntimeEnvironment.getApplication();

        assertFalse(app.getPreferences().contains("installReferrer"));
        assertEquals(Collections.emptyList(), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        assertEquals(Collections.emptyList(), log("CampaignReceiver"));
        assertEquals(Arrays.asList("connection started", "connection ended"), log("InstallReferrerClient"));
    }

    @Test
    public void installBroadcastStoresTheFirstReferrer() {
        App app = (App) RuntimeEnvironment.getApplication();

        for (String referrer : new String[]{"", "utm_source=ad", "utm_source=later"}) {
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                    .putExtra("referrer", referrer));
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("utm_source=ad", storedReferrer(app));
        assertEquals(Arrays.asList("campaign: utm_source=ad"), log("CampaignReceiver"));
        assertEquals(Arrays.asList("utm_source=ad"), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
    }
}
