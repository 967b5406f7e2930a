/*
 * Hands the position of a tapped row in the unselected munchkin list to moveItem. The member lists
 * are passed first and the munchkin lists second, the reverse of the order used for the member
 * list.
 */
package app.level.counter.activity;

import android.view.View;

import app.callback.ItemClickListener;

import com.veltetec.munchkinlevelcounter.activities.GroupEditorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the tapped munchkin into the group, at the end of its members.
 */
public final class UnselectedItemClickListener implements ItemClickListener {
    public final GroupEditorActivity activity;

    public UnselectedItemClickListener(GroupEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        activity.moveItem(position, activity.ids, activity.names, activity.genders, activity.munchkinIds, activity.munchkinNames, activity.munchkinGenders, false);
    }
}
