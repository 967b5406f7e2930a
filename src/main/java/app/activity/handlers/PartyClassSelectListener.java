/*
 * Handles a tap in PartyActivity's second-class list. It moves the second-class adapter's
 * selection to the tapped row, stores the matching class name for the party member at the party
 * adapter's mPosition, and refreshes the UI.
 */
package app.activity.handlers;

import android.view.View;

import app.adapter.PartyListAdapter;
import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.R;
import com.veltetec.munchkinlevelcounter.activities.PartyActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PartyClassSelectListener implements ItemClickListener {
    public final PartyActivity activity;

    public PartyClassSelectListener(PartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PartyActivity.getSecondClassAdapter(this.activity).selectedPosition = position;
        PartyActivity.getSecondClassAdapter(this.activity).notifyDataSetChanged();
        PartyActivity partyActivity = this.activity;
        ArrayList<String> secondClasses = partyActivity.secondClasses;
        PartyListAdapter partyAdapter = partyActivity.partyAdapter;
        if (partyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
            throw null;
        }
        // The row index picks the name from R.array.classes. For example, row 3 with mPosition 0
        // sets secondClasses[0] to classes[3]. If partyAdapter is unassigned, the check above
        // throws first.
        secondClasses.set(partyAdapter.mPosition, partyActivity.getResources().getStringArray(R.array.classes)[position]);
        this.activity.updateUi();
    }
}
