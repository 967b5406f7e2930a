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

    public UnselectedItemClickListener(GroupEditorActivity $outer) {
        this.activity = $outer;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GroupEditorActivity a = this.activity;
        GroupEditorActivity.access$moveItem(a, position, a.ids, a.names, a.genders, a.munchkinIds, a.munchkinNames, a.munchkinGenders, false);
    }
}
