package e.r;

import android.content.Context;

/**
 * Stand-in for the secondary dex installer. This VM loads every class itself, so there is nothing
 * to install.
 */
public final class a {
    public static void l(Context context) {
    }
}
