package g.a.a.a;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * Stand-in for the Play install-referrer client. The store's referrer service is on a device, so
 * the referrer it holds for this install is read from the system property install.referrer:
 * when it is set the client answers 0 (ok), when not 1 (service unavailable). If it is cleared
 * after connecting, fetching the referrer throws as a lost service does.
 */
public class a {
    private static final String TAG = "InstallReferrerClient";

    public static Builder c(Context context) {
        return new Builder();
    }

    /**
     * Starts the connection and answers the listener with its response code.
     */
    public void d(c listener) {
        Log.i(TAG, "connection started");
        listener.a(System.getProperty("install.referrer") != null ? 0 : 1);
    }

    public d_2 b() throws RemoteException {
        String referrer = System.getProperty("install.referrer");
        if (referrer == null) {
            throw new RemoteException("referrer service lost");
        }
        return new d_2(referrer);
    }

    /**
     * Ends the connection.
     */
    public void a() {
        Log.i(TAG, "connection ended");
    }

    public static final class Builder {
        public a a() {
            return new a();
        }
    }
}
