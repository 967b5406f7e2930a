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

    public SelectedItemClickListener(GroupEditorActivity $outer) {
        this.activity = $outer;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GroupEditorActivity a = this.activity;
        GroupEditorActivity.access$moveItem(a, position, a.munchkinIds, a.munchkinNames, a.munchkinGenders, a.ids, a.names, a.genders, false);
    }
}
