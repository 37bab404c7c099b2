package whats.app.family.tracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Gets the referrer once, stores it under "installReferrer", notifies the module and forwards it
 * to analytics.
 */
class ReferrerCallback implements g.a.a.a.c {
    final InstallReferrerModule module;
    final g.a.a.a.a rc;
    final SharedPreferences preferences;

    ReferrerCallback(InstallReferrerModule module, g.a.a.a.a rc, SharedPreferences preferences) {
        this.module = module;
        this.rc = rc;
        this.preferences = preferences;
    }

    @Override
    public void b() {

    }

    @Override
    public void a(int responseCode) {
        // Only code 0 reads a referrer. Any other code stores nothing, and the next start asks
        // again.
        switch (responseCode) {
            case 0:
                try {
                    g.a.a.a.d_2 response = this.rc.b();
                    this.rc.a();
                    String referrer = response.a();
                    // An empty referrer is not stored, so the key stays absent and a later start
                    // retries.
                    if (!TextUtils.isEmpty(referrer)) {
                        // Stored before notifying, so ReferrerReceiver skips any later install
                        // broadcast.
                        this.preferences.edit().putString("installReferrer", referrer).apply();
                        this.module.notifyReferrer(referrer);
                        {
                            // Forward the referrer to the analytics receiver as an install broadcast.
                            com.google.android.gms.analytics.a receiver = new com.google.android.gms.analytics.a();
                            // Same action and "referrer" extra as an install broadcast, so the
                            // analytics receiver sees one shape from both sources.
                            Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                            intent.putExtra("referrer", referrer);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            receiver.onReceive(this.module.getApplication(), intent);
                        }
                    }
                } catch (RemoteException e2) {
                    // Nothing is stored on this path, so a later start retries.
                    e2.printStackTrace();
                    this.rc.a();
                }
                break;
            default:
                this.rc.a();
                break;
        }
    }
}
