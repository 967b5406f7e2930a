/*
 * Selects a tapped row in ResultActivity's party list. When the row differs from the adapter's
 * mPosition, it stores it, redraws the list and refreshes the result views; a repeat tap does
 * nothing.
 */
package app.activity.handlers;

import android.view.View;

import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.activities.ResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResultLevelClickListener implements ItemClickListener {
    public final ResultActivity activity;

    public ResultLevelClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (position != ResultActivity.getPartyAdapter(this.activity).mPosition) {
            // Unlike the party screen, the row is stored as it is, with no offset.
            ResultActivity.getPartyAdapter(this.activity).mPosition = position;
            ResultActivity.getPartyAdapter(this.activity).notifyDataSetChanged();
            this.activity.updateResultViews();
        }
    }
}
