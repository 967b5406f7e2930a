/*
 * Runs the delayed second half of PartyActivity.animateClassesPanel after the 400 ms animations
 * have played. Step 0 is posted when the classes panel opens and hides the game-time bar and the
 * party list. Step 1 is posted when the panel closes and hides the classes layout.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PanelHideRunnable
    implements Runnable {
    public final int step;
    /**
     * Stored as Object and cast to PartyActivity on every run, so only a PartyActivity may be
     * passed in.
     */
    public final Object activity;

    @Override
    public final void run() {
        View view;
        switch (this.step) {
            case 0:
                view = ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutGameTime);
                Intrinsics.checkNotNullExpressionValue(view, "linearLayoutGameTime");
                ((LinearLayout) view).setVisibility(View.GONE);
                RecyclerView party = (RecyclerView) ((PartyActivity) this.activity).findViewCached(ViewIds.recyclerViewParty);
                Intrinsics.checkNotNullExpressionValue(party, "recyclerViewParty");
                party.setVisibility(View.GONE);
                break;
            case 1:
                view = ((PartyActivity) this.activity).findViewCached(ViewIds.linearLayoutClasses);
                Intrinsics.checkNotNullExpressionValue(view, "linearLayoutClasses");
                ((LinearLayout) view).setVisibility(View.GONE);
                break;
            default:
                throw null;
        }

    }

    public PanelHideRunnable(int step, Object activity) {
        this.step = step;
        this.activity = activity;
    }
}
