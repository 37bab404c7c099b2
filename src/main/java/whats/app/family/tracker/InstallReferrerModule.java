/*
 * A module that receives the install referrer string and whose create hook queries the install
 * referrer service.
 */
package whats.app.family.tracker;

import androidx.annotation.Keep;

public interface InstallReferrerModule extends ApplicationModule {
    void notifyReferrer(String r);

    @CreateHook
    @Keep
    void onInstallReferrerModuleCreate();
}
