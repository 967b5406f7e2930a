/*
 * Lists saved groups and lets the user create one or go back. onCreate sets the layout and gathers
 * the create button, the back button and the group list into lockedButtons. It also prepares
 * analytics and the database and attaches GroupListClickListener to the list. Each onResume
 * reloads group names and member names, builds the CustomListAdapter and recycler only while the
 * enabled flag is set, refreshes the list and passes false with lockedButtons to
 * setButtonsClickable. Both click handlers pass lockedButtons to lockButtonsAndLog before leaving
 * the screen.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.activity.handlers.GroupListClickListener;
import app.adapter.CustomListAdapter;

import com.veltetec.munchkinlevelcounter.R;

import kotlin.jvm.internal.Intrinsics;

import version.collections.ListsKt;

import java.util.HashMap;
import java.util.List;

public final class GroupActivity extends BaseActivity {
    /**
     * Holds the same three views that are handed to setButtonsClickable and lockButtonsAndLog. It
     * is assigned in onCreate, and any read before that throws.
     */
    public List<? extends View> lockedButtons;
    public CustomListAdapter adapter;
    // Views already looked up, keyed by id
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_group);
        // The RecyclerView is listed with the two buttons, so it is switched together with them.
        View[] views = new View[]{(Button) this.findCachedView(ViewIds.buttonCreateGroup), (Button) this.findCachedView(ViewIds.buttonBackGroup), (RecyclerView) this.findCachedView(ViewIds.recyclerViewGroup)};
        this.lockedButtons = ListsKt.asReadOnlyList(views);
        this.keepScreenOn();
        this.initFirebaseAnalytics();
        this.initDatabase();
        // Only the two buttons get touch feedback; the list is left out.
        Button[] buttons = new Button[]{(Button) this.findCachedView(ViewIds.buttonCreateGroup), (Button) this.findCachedView(ViewIds.buttonBackGroup)};
        this.setTouchFeedback(ListsKt.asReadOnlyList(buttons));
        RecyclerView recyclerViewGroup = (RecyclerView) this.findCachedView(ViewIds.recyclerViewGroup);
        Intrinsics.checkNotNullExpressionValue(recyclerViewGroup, "recyclerViewGroup");
        this.attachItemClickListener(recyclerViewGroup, new GroupListClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When enabled is already false, the adapter should exist from an earlier resume, so the
        // list is scrolled using the item count from before the reload below.
        if (!enabled) {
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recyclerViewGroup);
            CustomListAdapter customListAdapter = this.adapter;
            if (customListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            recyclerView.scrollToPosition(customListAdapter.getItemCount());
        }

        // Group and member names are reloaded on every resume, so the list reflects the stored
        // groups each time the screen returns to the front.
        this.loadGroups();
        this.loadGroupMemberNames();
        if (enabled) {
            // Clearing the flag before building means later resumes reuse this adapter instead of
            // creating a second one.
            enabled = false;
            // The adapter is given the groupNames and groupMemberNames lists that were just
            // loaded.
            this.adapter = new CustomListAdapter(this, this.groupNames, this.groupMemberNames);
            RecyclerView recyclerViewGroup = (RecyclerView) this.findCachedView(ViewIds.recyclerViewGroup);
            Intrinsics.checkNotNullExpressionValue(recyclerViewGroup, "recyclerViewGroup");
            CustomListAdapter customListAdapter = this.adapter;
            if (customListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            this.setupRecycler(recyclerViewGroup, this, customListAdapter);
        }

        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Runs on the first resume and on later ones, so rows always show the freshly loaded
        // lists.
        adapter.notifyDataSetChanged();
        List list = this.lockedButtons;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
            throw null;
        }

        this.setButtonsClickable(false, list);
    }

    public final void clickCreateGroup(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Title and members are cleared on the shared groups object so the editor opens with an
        // empty group; groupId keeps its previous value.
        groups.setTitle("");
        groups.setMembers("");
        List list = this.lockedButtons;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
            throw null;
        }

        // Logs the "click_button_group" event under "buttonCreateGroup" and hands lockedButtons
        // over before the editor opens.
        this.lockButtonsAndLog(view, list, "click_button_group", "buttonCreateGroup");
        this.openActivityWithExtra(GroupEditorActivity.class, "Group", groups);
    }

    /**
     * Same lazy id-keyed cache as on the achievements screen. A null lookup is not sticky, because
     * get returns null and triggers a fresh lookup.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void clickBack(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        List list = this.lockedButtons;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
            throw null;
        }

        // Back is logged under the same event name as create, told apart by "buttonBackGroup",
        // before the activity finishes.
        this.lockButtonsAndLog(view, list, "click_button_group", "buttonBackGroup");
        this.finishWithTransition();
    }
}
