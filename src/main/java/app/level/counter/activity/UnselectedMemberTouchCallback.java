/*
 * Handles swipes on the unselected munchkin list. It passes the swiped row's position to moveItem
 * in the same list order as a tap on that list.
 */
package app.level.counter.activity;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetec.munchkinlevelcounter.activities.GroupEditorActivity;

/**
 * A swipe on an unselected munchkin moves it into the group. Its rows are not dragged.
 */
public final class UnselectedMemberTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final GroupEditorActivity activity;

    public UnselectedMemberTouchCallback(GroupEditorActivity activity, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false turns down every move, so rows keep their order even when drag
        // directions are given.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        activity.moveItem(viewHolder.getAdapterPosition(), activity.ids, activity.names, activity.genders, activity.munchkinIds, activity.munchkinNames, activity.munchkinGenders, false);
    }
}
