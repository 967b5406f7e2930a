package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import c.b.b.a.e.a.un2;

/**
 * Stand-in for the ad service's interstitial ad. There is no ad network here: every load answers
 * its listener that it failed, and nothing is ever shown.
 */
public final class k {
    /** No network reached: the ad service's error code for that. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public final un2 a = new un2();
    private String adUnitId;
    private c_2 listener;

    public k(Context context) {
        // No ad network here, so the context is not needed.
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener that hears how a load ended. */
    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: the answer, a failure, comes on the main thread as a real one would. */
    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.b(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /** Shows the ad: none is ever loaded here, so nothing appears. */
    public void e() {
        Log.i("Ads", "No ad to show for " + adUnitId);
    }
}
