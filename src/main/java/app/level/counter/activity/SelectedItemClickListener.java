/*
 * Hands the position of a tapped row in the group's member list to the editor's moveItem. The
 * munchkin lists are passed first and the member lists second; UnselectedItemClickListener passes
 * the same six lists in the opposite order.
 */
package app.level.counter.activity;

import android.view.View;

import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.activities.GroupEditorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the tapped member out of the group, back among the other munchkins.
 */
public final class SelectedItemClickListener implements ItemClickListener {
    public final GroupEditorActivity activity;

    public SelectedItemClickListener(GroupEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        activity.moveItem(position, activity.munchkinIds, activity.munchkinNames, activity.munchkinGenders, activity.ids, activity.names, activity.genders, false);
    }
}
