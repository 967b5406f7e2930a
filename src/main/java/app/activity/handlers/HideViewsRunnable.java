package app.activity.handlers;

import android.view.View;

import java.util.List;

/**
 * Second half of BattleActivity.animateViewSwap, posted for the end of the 400 ms swap: hides the
 * views that animated out, so the views shown in their place take the room.
 */
public final class HideViewsRunnable implements Runnable {
    public final List<? extends View> views;

    public HideViewsRunnable(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public final void run() {
        for (View view : views) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }
    }
}
