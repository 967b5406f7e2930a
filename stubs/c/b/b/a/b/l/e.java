package c.b.b.a.b.l;

import android.util.Log;

/**
 * Stand-in for the ad service's error log.
 */
public final class e {
    private e() {
    }

    public static void m3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
