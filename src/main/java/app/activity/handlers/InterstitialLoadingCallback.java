/*
 * Ad listener that calls the same hideLoading action whether the interstitial loads or fails, so
 * the loading indicator goes away in both cases.
 */
package app.activity.handlers;

import com.google.android.gms.ads.AdListener;

public final class InterstitialLoadingCallback extends AdListener {
    public final HideLoadingAction loader;

    public InterstitialLoadingCallback(HideLoadingAction hideLoadingAction) {
        super();
        this.loader = hideLoadingAction;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.loader.hideLoading();
    }

    @Override
    public void onAdLoaded() {
        this.loader.hideLoading();
    }
}
