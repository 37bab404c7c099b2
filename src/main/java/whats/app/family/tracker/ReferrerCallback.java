/*
 * Listener for one install referrer connection. On OK it reads the referrer and closes the
 * connection. If the string is non-empty, it stores it under "installReferrer", passes it to the
 * module, and hands it to the analytics CampaignTrackingReceiver as an INSTALL_REFERRER intent.
 * Any other response code only closes the connection, leaving the key unset for a retry on the
 * next start.
 */
package whats.app.family.tracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

class ReferrerCallback implements InstallReferrerStateListener {
    final InstallReferrerModule module;
    /**
     * The client this listener was registered on, kept so each path can call endConnection.
     */
    final InstallReferrerClient rc;
    /**
     * The preferences file where the key is stored. Once the key is present, later create hooks no
     * longer query the service.
     */
    final SharedPreferences preferences;

    ReferrerCallback(InstallReferrerModule module, InstallReferrerClient rc, SharedPreferences preferences) {
        this.module = module;
        this.rc = rc;
        this.preferences = preferences;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    ReferrerDetails response = this.rc.getInstallReferrer();
                    // Closed as soon as the details are read, since one read is all this flow
                    // needs.
                    this.rc.endConnection();
                    String referrer = response.getInstallReferrer();
                    // A null or empty referrer is neither stored nor reported, so the service is
                    // queried again on the next launch.
                    if (!TextUtils.isEmpty(referrer)) {
                        this.preferences.edit().putString("installReferrer", referrer).apply();
                        this.module.notifyReferrer(referrer);
                        {
                            // Forward the referrer to the analytics receiver as an install broadcast.
                            CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
                            // The receiver's onReceive is called directly with this intent rather
                            // than through a sent broadcast.
                            Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                            intent.putExtra("referrer", referrer);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            receiver.onReceive(this.module.getApplication(), intent);
                        }
                    }
                } catch (RemoteException e2) {
                    // On RemoteException the connection is closed and nothing is stored.
                    e2.printStackTrace();
                    this.rc.endConnection();
                }
                break;
            default:
                // Any non-OK code, such as the service being unavailable or the feature not
                // supported, just closes the connection.
                this.rc.endConnection();
                break;
        }
    }
}
