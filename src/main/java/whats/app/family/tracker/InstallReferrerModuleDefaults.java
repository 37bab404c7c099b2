/*
 * Create hook that asks the Play install referrer service for the referrer, but only while no
 * "installReferrer" key is stored. ReferrerCallback handles the answer asynchronously and stores
 * the key, so later launches skip the query.
 */
package whats.app.family.tracker;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerModuleDefaults {
    @CreateHook
    @Keep
    public static void onInstallReferrerModuleCreate(InstallReferrerModule m) {
        SharedPreferences preferences = m.getPreferences();
        if (!preferences.contains("installReferrer")) {
            // Any exception while building or connecting is ignored. The key stays unset, so the
            // query is tried again on the next start.
            try {
                InstallReferrerClient rc = InstallReferrerClient.newBuilder(m.getApplication()).build();

                // startConnection returns at once; the result arrives later through the callback.
                rc.startConnection(new ReferrerCallback(m, rc, preferences));
            } catch (Exception ignored) {

            }
        }
    }
}
