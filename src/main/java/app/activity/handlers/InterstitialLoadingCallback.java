package app.activity.handlers;

/**
 * Both overrides end loading the same way, so the list appears whether or not the ad arrives;
 * errorCode is not used.
 */
public final class InterstitialLoadingCallback extends c.b.b.a.a.c_2 {
    public final HideLoadingAction $loader;

    public InterstitialLoadingCallback(HideLoadingAction hideLoadingAction) {
        super();
        this.$loader = hideLoadingAction;
    }

    @Override
    public void b(int errorCode) {
        this.$loader.hideLoading();
    }

    @Override
    public void f() {
        this.$loader.hideLoading();
    }
}
