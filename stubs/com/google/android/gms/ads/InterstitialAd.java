package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial ad. There is no ad network here: every load answers
 * its listener that it failed, and nothing is ever loaded or shown.
 */
public final class InterstitialAd {
    /** No network reached: the ad service's error code for that. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        // No ad network here, so the context is not needed.
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener that hears how a load ended. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: the answer, a failure, comes on the main thread as a real one would. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /** Whether an ad has loaded: none ever does here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad: none is ever loaded here, so nothing appears. */
    public void show() {
        Log.i("Ads", "No ad to show for " + adUnitId);
    }
}
