package app.activity.handlers;

import android.view.View;
import android.widget.ProgressBar;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.activities.NewGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideLoadingAction extends kotlin.jvm.internal.Lambda {
    public final NewGameActivity activity;

    public HideLoadingAction(NewGameActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Runs after the ad either loads or fails. recyclerEnabled is set before setupRecyclerView so
     * the flag is already true when that call runs.
     */
    public final void hideLoading() {
        ProgressBar progressBarLoading = (ProgressBar) this.activity.findCachedView(ViewIds.progressBarLoading);
        Intrinsics.checkNotNullExpressionValue(progressBarLoading, "progressBarLoading");
        progressBarLoading.setVisibility(View.GONE);
        this.activity.recyclerEnabled = true;
        this.activity.setupRecyclerView();
    }
}
