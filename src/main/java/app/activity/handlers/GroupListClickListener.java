/*
 * Handles a tap on a row of the group list. It overwrites the activity's single GroupData with the
 * id, title and members found at that position, locks and logs the screen's buttons, and starts
 * the editor with that object as the "Group" extra.
 */
package app.activity.handlers;

import android.view.View;

import app.callback.ItemClickListener;
import app.model.GroupData;

import com.veltetec.munchkinlevelcounter.activities.GroupActivity;
import com.veltetec.munchkinlevelcounter.activities.GroupEditorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the tapped group in GroupEditorActivity, filled from the three parallel group lists.
 */
public final class GroupListClickListener implements ItemClickListener {
    public final GroupActivity activity;

    public GroupListClickListener(GroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The same GroupData is reused for every tap. All three lists are read at one position, so
        // they must keep the same length and order.
        GroupData groups = this.activity.groups;
        groups.groupId = this.activity.groupIds.get(position);
        groups.setTitle(this.activity.groupNames.get(position));
        groups.setMembers(this.activity.groupMembers.get(position));
        this.activity.lockButtonsAndLog(view, this.activity.lockedButtons, "click_button_group", "recyclerViewGroup");
        this.activity.openActivityWithExtra(GroupEditorActivity.class, "Group", groups);
    }
}
