/*
 * Makes a tapped row of PartyActivity's party list the current member; a tap on the row already at
 * mPosition does nothing.
 */
package app.activity.handlers;

import android.view.View;

import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.activities.PartyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PartyLevelClickListener implements ItemClickListener {
    public final PartyActivity activity;

    public PartyLevelClickListener(PartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (position != PartyActivity.getPartyAdapter(this.activity).mPosition) {
            // The stored value is one less than the tapped row before selectNextMember runs. For
            // example, row 2 stores 1, and row 0 stores -1.
            PartyActivity.getPartyAdapter(this.activity).mPosition = position - 1;
            this.activity.selectNextMember();
        }
    }
}
