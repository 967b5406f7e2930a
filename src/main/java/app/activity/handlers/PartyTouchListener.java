package app.activity.handlers;

import android.view.View;

import app.adapter.PartyListAdapter;
import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.activities.BattleActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selects the tapped member of the other party list, the one that accept then takes as helper or
 * as the new fighter.
 */
public final class PartyTouchListener implements ItemClickListener {
    public final BattleActivity activity;

    public PartyTouchListener(BattleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PartyListAdapter otherPartyAdapter = BattleActivity.getOtherPartyAdapter(this.activity);
        otherPartyAdapter.mPosition = position;
        otherPartyAdapter.notifyDataSetChanged();
    }
}
