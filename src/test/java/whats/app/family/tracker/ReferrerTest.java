/*
 * Checks how the app gets its install referrer, either from the store's referrer service or from
 * the INSTALL_REFERRER broadcast. The service is bound when the install-referrer module's create
 * hook runs. The first non-empty referrer is expected to be saved under installReferrer, sent to
 * Dart as onReferrer, and passed to the campaign receiver stub, which logs it under
 * CampaignReceiver. Later referrers change nothing, and every service connection made must be
 * unbound. Robolectric's shadows register the store package and its service, and idling the main
 * looper delivers queued connections and broadcasts before each assertion.
 */
package whats.app.family.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app starts with no store installed. restartWithStore installs the store's referrer service
 * and runs the install-referrer module's create hook again, as the next start does.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message texts are kept, in the order they were logged.
            messages.add(item.msg);
        }
        return messages;
    }

    private static String storedReferrer(App app) {
        // The null default tells an absent key apart from a stored value.
        return app.getPreferences().getString("installReferrer", null);
    }

    /**
     * The store's referrer service answers with this referrer, or fails as a lost service does when
     * it is null.
     */
    private static void restartWithStore(App app, String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = service.getPackageName();
        resolved.serviceInfo.name = service.getClassName();
        // Lets the explicit bind intent resolve to the store's referrer service.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), resolved);
        // A bindService call for this component connects to this binder; its c method answers each
        // request with the referrer under install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) throws RemoteException {
                if (referrer == null) {
                    throw new RemoteException("referrer service lost");
                }
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
        app.onInstallReferrerModuleCreate();
        // Runs the connection callback and any work it posts, so the assertions see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void referrerFromService() {
        App app = (App) RuntimeEnvironment.getApplication();
        restartWithStore(app, "utm_source=store");

        assertEquals("utm_source=store", storedReferrer(app));
        assertEquals(Arrays.asList("utm_source=store"), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        assertEquals(Arrays.asList("campaign: utm_source=store"), log("CampaignReceiver"));
        // One unbound connection: the app is expected to unbind once it has read the referrer.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        // The next start does not ask the service again.
        restartWithStore(app, "utm_source=later");
        assertEquals("utm_source=store", storedReferrer(app));
        // Still one: a second start with a referrer already stored is expected not to bind at all.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void noServiceStoresNothing() {
        App app = (App) RuntimeEnvironment.getApplication();

        assertFalse(app.getPreferences().contains("installReferrer"));
        assertEquals(Collections.emptyList(), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        // With no store installed, no bind is expected to have been made.
        assertEquals(Collections.emptyList(), shadowOf(app).getBoundServiceConnections());
    }

    @Test
    public void serviceLostAfterConnectingEndsTheConnection() {
        App app = (App) RuntimeEnvironment.getApplication();
        restartWithStore(app, null);

        assertFalse(app.getPreferences().contains("installReferrer"));
        // Even when the service call fails, the connection is expected to be unbound.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void emptyReferrerIsNotStored() {
        App app = (App) RuntimeEnvironment.getApplication();
        restartWithStore(app, "");

        assertFalse(app.getPreferences().contains("installReferrer"));
        assertEquals(Collections.emptyList(), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
        // An empty referrer counts as none: it is not stored, sent or logged, though the
        // connection still ends.
        assertEquals(Collections.emptyList(), log("CampaignReceiver"));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void installBroadcastStoresTheFirstReferrer() {
        App app = (App) RuntimeEnvironment.getApplication();

        // The empty referrer must not count as the first, and the last one must not replace the
        // referrer already stored.
        for (String referrer : new String[]{"", "utm_source=ad", "utm_source=later"}) {
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                    .putExtra("referrer", referrer));
            // Delivers each broadcast before the next one is sent.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("utm_source=ad", storedReferrer(app));
        // Only the stored referrer reaches the campaign receiver; the empty and later ones do not.
        assertEquals(Arrays.asList("campaign: utm_source=ad"), log("CampaignReceiver"));
        assertEquals(Arrays.asList("utm_source=ad"), AppTest.sentToDart(app, "plugins.flutter.io/app", "onReferrer"));
    }
}
