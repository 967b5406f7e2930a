/*
 * Lets the group's member list be reordered by dragging and emptied by swiping. A drag swaps
 * entries in the three parallel member lists and rebuilds the members string. A swipe passes the
 * row's position to moveItem in the same list order as a tap. The constructor's flags decide which
 * directions count.
 */
package app.level.counter.activity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetec.munchkinlevelcounter.activities.GroupEditorActivity;

import java.util.Collections;

/**
 * A drag reorders the group's members; a swipe moves a member out of the group.
 */
public final class SelectedMemberTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final GroupEditorActivity activity;

    public SelectedMemberTouchCallback(GroupEditorActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // ItemTouchHelper calls onMove each time the dragged row passes another, so a long drag is
        // a chain of swaps: moving row 0 to 2 swaps 0 with 1, then 1 with 2.
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Swapping all three lists by the same pair keeps each id, name and gender together.
        Collections.swap(this.activity.ids, from, to);
        Collections.swap(this.activity.names, from, to);
        Collections.swap(this.activity.genders, from, to);
        this.activity.buildMembersString();
        this.activity.selectedAdapter.notifyItemMoved(from, to);
        // Returning true tells ItemTouchHelper the move was applied.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        activity.moveItem(viewHolder.getAdapterPosition(), activity.munchkinIds, activity.munchkinNames, activity.munchkinGenders, activity.ids, activity.names, activity.genders, false);
    }
}
