/*
 * Handles a tap in PartyActivity's first-class list. It moves the selection of firstClassAdapter
 * to the tapped row and stores the matching class name for the party member at the party adapter's
 * mPosition. Unless munchkins.superMunchkin is set, it copies the same choice into the
 * second-class list, then refreshes the activity's UI.
 */
package app.activity.handlers;

import android.view.View;

import app.adapter.TextListAdapter;
import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.R;
import com.veltetec.munchkinlevelcounter.activities.PartyActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FirstClassSelectListener implements ItemClickListener {
    public final PartyActivity activity;

    public FirstClassSelectListener(PartyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PartyActivity partyActivity = this.activity;
        TextListAdapter textListAdapter = partyActivity.firstClassAdapter;
        // A tap that arrives before firstClassAdapter is assigned throws an uninitialized-property
        // exception here and changes nothing.
        if (textListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstClassAdapter");
            throw null;
        }
        ArrayList<String> arrayList = partyActivity.firstClasses;
        Intrinsics.checkNotNullParameter(textListAdapter, "adapter");
        Intrinsics.checkNotNullParameter(arrayList, "list");
        textListAdapter.selectedPosition = position;
        // notifyDataSetChanged rebinds every row so each one sees the new selectedPosition.
        textListAdapter.notifyDataSetChanged();
        // The row index is used directly as an index into R.array.classes, so the rows and that
        // array must share one order. For example, tapping row 2 while mPosition is 1 sets
        // firstClasses[1] to classes[2].
        arrayList.set(PartyActivity.getPartyAdapter(this.activity).mPosition, this.activity.getResources().getStringArray(R.array.classes)[position]);
        partyActivity = this.activity;
        // Without superMunchkin the second class follows the first: the same row is selected in
        // secondClassAdapter and written into secondClasses for the same member.
        if (!partyActivity.munchkins.superMunchkin) {
            textListAdapter = partyActivity.secondClassAdapter;
            if (textListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondClassAdapter");
                throw null;
            }
            arrayList = partyActivity.secondClasses;
            Intrinsics.checkNotNullParameter(textListAdapter, "adapter");
            Intrinsics.checkNotNullParameter(arrayList, "list");
            textListAdapter.selectedPosition = position;
            textListAdapter.notifyDataSetChanged();
            arrayList.set(PartyActivity.getPartyAdapter(this.activity).mPosition, this.activity.getResources().getStringArray(R.array.classes)[position]);
        }
        this.activity.updateUi();
    }
}
