package whats.app.family.tracker;

import android.content.SharedPreferences;

import androidx.annotation.Keep;

public final class InstallReferrerModuleDefaults {
    @CreateHook
    @Keep
    public static void onInstallReferrerModuleCreate(InstallReferrerModule m) {
        SharedPreferences preferences = m.getPreferences();
        // Skipped once any source has stored a referrer.
        if (!preferences.contains("installReferrer")) {
            try {
                // If connecting throws, nothing is stored, so the next app start tries again.
                g.a.a.a.a rc = g.a.a.a.a.c(m.getApplication()).a();

                rc.d(new ReferrerCallback(m, rc, preferences));
            } catch (Exception ignored) {

            }
        }
    }
}
