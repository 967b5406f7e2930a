package app.activity.handlers;

import android.widget.ProgressBar;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.activities.NewGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingAction extends kotlin.jvm.internal.Lambda {
    public final NewGameActivity activity;

    public HideLoadingAction(NewGameActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }

    /**
     * Runs after the ad either loads or fails; 8 is View.GONE. recyclerEnabled is set before
     * setupRecyclerView so the flag is already true when that call runs.
     */
    public final void hideLoading() {
        ProgressBar progressBarLoading = (ProgressBar) this.activity.findCachedView(ViewIds.progressBarLoading);
        Intrinsics.checkNotNullExpressionValue(progressBarLoading, "progressBarLoading");
        progressBarLoading.setVisibility(8);
        this.activity.recyclerEnabled = true;
        this.activity.setupRecyclerView();
    }
}
