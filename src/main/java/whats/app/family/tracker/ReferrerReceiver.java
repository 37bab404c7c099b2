/*
 * Handles a referrer broadcast. When the application is App and the "referrer" extra is non-empty,
 * it records the value once under "installReferrer", forwards the same intent to the analytics
 * receiver, and notifies the module. Once either this receiver or ReferrerCallback has stored the
 * key, later broadcasts are ignored.
 */
package whats.app.family.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class ReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other application contexts are ignored, since the preferences and notifyReferrer both
        // come from App.
        if (context.getApplicationContext() instanceof App) {
            App app = (App) context.getApplicationContext();
            String referrer = intent.getStringExtra("referrer");
            if (!TextUtils.isEmpty(referrer)) {
                SharedPreferences preferences = app.getPreferences();
                // Check-then-store: for example, a second broadcast carrying a different referrer
                // is dropped entirely.
                if (!preferences.contains("installReferrer")) {
                    preferences.edit().putString("installReferrer", referrer).apply();
                    // The incoming intent is forwarded to the analytics receiver unchanged.
                    new CampaignTrackingReceiver().onReceive(context.getApplicationContext(), intent);
                    app.notifyReferrer(referrer);
                }
            }
        }
    }
}
