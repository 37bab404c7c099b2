package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the analytics campaign receiver. The analytics service is a server, so the
 * campaign (the intent's referrer) goes to the Android log.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only logs the referrer; the analytics library's receiver passes the campaign on to its
        // analytics service.
        Log.i("CampaignReceiver", "campaign: " + intent.getStringExtra("referrer"));
    }
}
