/*
 * Robolectric tests of the group screens, driven through the same buttons a player uses from the
 * new game screen. Rows are seeded straight into SQLite with the shared sql helper. A group's
 * Members column holds munchkin IDs, each followed by a dot, so "3.1.2." lists Cid, Ann, Bob in
 * that order. The editor tests move munchkins between the unselected and selected lists by
 * tapping, and by calling the ItemTouchHelper callback directly for swipes and drags. They then
 * compare the saved Groups row and the refreshed list.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static com.veltetec.munchkinlevelcounter.activities.MunchkinsTest.INSERT;
import static com.veltetec.munchkinlevelcounter.activities.Screens.layout;
import static com.veltetec.munchkinlevelcounter.activities.Screens.next;
import static com.veltetec.munchkinlevelcounter.activities.Screens.open;
import static com.veltetec.munchkinlevelcounter.activities.MunchkinsTest.shown;
import static com.veltetec.munchkinlevelcounter.activities.MunchkinsTest.sql;
import static com.veltetec.munchkinlevelcounter.activities.MunchkinsTest.table;
import static app.core.ViewIds.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * The positional parameters match the sql helper's varargs: ID, Name, then the dotted member
     * string.
     */
    private static final String GROUP = "INSERT INTO Groups (ID, Name, Members) VALUES (?, ?, ?)";

    @Test
    public void listNeedsTwoMunchkinsAndShowsEachGroupWithItsMembersNames() {
        munchkins("Ann");
        ActivityController<NewGameActivity> newGame = Robolectric.buildActivity(NewGameActivity.class).setup();
        View button = newGame.get().findViewById(buttonGroups);
        // With one munchkin the groups button starts disabled; after two more are inserted,
        // pausing and resuming the screen makes it read the table again and enable the button.
        assertFalse(button.isEnabled());
        munchkin(2, "Bob");
        munchkin(3, "Cid");
        sql(GROUP, 1, "Trio", "3.1.2.");
        sql(GROUP, 2, "Duo", "2.1.");
        newGame.pause().resume();
        assertTrue(button.isEnabled());
        button.performClick();
        // Each row shows the group name and its members' names in stored order, so "3.1.2."
        // becomes "Cid, Ann, Bob".
        assertEquals(asList("Trio|Cid, Ann, Bob", "Duo|Bob, Ann"), rows(next(newGame.get(), GroupActivity.class).get()));
    }

    @Test
    public void createMovesMunchkinsByTapSwipeAndDragAndSavesMembersInOrder() throws Exception {
        munchkins("Ann", "Bob", "Cid", "Dan");
        ActivityController<GroupActivity> list = groups();
        GroupEditorActivity editor = open(list.get(), buttonCreateGroup, GroupEditorActivity.class);
        RecyclerView unselected = editor.findViewById(recyclerViewUnselectedMembers);
        RecyclerView selected = editor.findViewById(recyclerViewSelectedMembers);
        EditText name = editor.findViewById(editTextGroupName);
        Button save = editor.findViewById(buttonSaveGroup);

        // Unselected starts as Ann, Bob, Cid, Dan. Tapping child 2 selects Cid and swiping
        // position 0 right selects Ann, giving Cid, Ann.
        layout(unselected).getChildAt(2).performClick();
        swipe(unselected, 0, ItemTouchHelper.RIGHT);
        // Two selected members are not enough while the name is empty.
        assertFalse(save.isEnabled());
        name.setText("Fri.ends ");
        assertTrue(save.isEnabled());
        // Only Bob and Dan remain unselected, so child 0 is Bob.
        layout(unselected).getChildAt(0).performClick();
        assertEquals(asList("Cid", "Ann", "Bob"), names(selected));
        // Tapping Ann and then swiping Cid left returns both to the unselected list.
        layout(selected).getChildAt(1).performClick();
        swipe(selected, 0, ItemTouchHelper.LEFT);
        assertEquals(asList("Bob"), names(selected));
        // A single selected member disables save again, even with a name set.
        assertFalse(save.isEnabled());
        // Position 0 of the unselected list is still Dan here, because the returned members joined
        // after him; the selected list becomes Bob, Dan.
        swipe(unselected, 0, ItemTouchHelper.RIGHT);
        ItemTouchHelper.Callback drag = callback(selected);
        // The unshifted flags are checked for DOWN before the drag is simulated by calling onMove
        // from position 0 to position 1.
        assertTrue((drag.getMovementFlags(selected, holder(selected, 0)) & ItemTouchHelper.DOWN) != 0);
        drag.onMove(selected, holder(selected, 0), holder(selected, 1));
        assertEquals(asList("Dan", "Bob"), names(selected));
        save.performClick();

        // The name is stored without its dot and trailing space, and the members in their final
        // order: Dan (4), then Bob (2).
        assertEquals(asList("1|Friends|4.2."), table("SELECT * FROM Groups"));
        list.pause().resume();
        assertEquals(asList("Friends|Dan, Bob"), rows(list.get()));
    }

    @Test
    public void editingARowShowsItsMembersAndSavesUnderItsId() {
        munchkins("Ann", "Bob");
        munchkin(12, "Cid");
        // ID 12 checks that a two-digit ID in the member string resolves to the right munchkin.
        sql(GROUP, 5, "Pair", "12.1.");
        ActivityController<GroupActivity> list = groups();
        GroupEditorActivity editor = tapRow(list.get(), 0);
        RecyclerView unselected = editor.findViewById(recyclerViewUnselectedMembers);
        assertEquals("Pair", ((EditText) editor.findViewById(editTextGroupName)).getText().toString());
        assertEquals(asList("Cid", "Ann"), names(editor.findViewById(recyclerViewSelectedMembers)));
        // Bob is the only unselected munchkin; tapping him appends his ID to the end of the
        // existing member string.
        layout(unselected).getChildAt(0).performClick();
        editor.findViewById(buttonSaveGroup).performClick();

        // The row keeps ID 5 rather than gaining a new one.
        assertEquals(asList("5|Pair|12.1.2."), table("SELECT * FROM Groups"));
        list.pause().resume();
        assertEquals(asList("Pair|Cid, Ann, Bob"), rows(list.get()));
    }

    @Test
    public void deleteRemovesTheTappedGroup() {
        munchkins("Ann", "Bob");
        sql(GROUP, 1, "One", "1.2.");
        sql(GROUP, 2, "Two", "2.1.");
        // Row 1 is the group inserted second, ID 2, so only ID 1 must remain.
        GroupEditorActivity editor = tapRow(groups().get(), 1);
        editor.findViewById(buttonDeleteGroup).performClick();

        assertEquals(asList("1|One|1.2."), table("SELECT * FROM Groups"));
    }

    // Munchkins with IDs 1, 2, ... in the order given.
    private static void munchkins(String... names) {
        for (int i = 0; i < names.length; i++) {
            munchkin(i + 1, names[i]);
        }
    }

    private static void munchkin(int id, String name) {
        // The trailing values fill Gender, Games and Wins with 1, 0 and 0 for the Munchkins
        // INSERT.
        sql(INSERT, id, name, 1, 0, 0);
    }

    // New game -> Groups, as the menu reaches it.
    private static ActivityController<GroupActivity> groups() {
        NewGameActivity newGame = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        // Returning a controller lets tests pause and resume the list so it reloads after edits.
        newGame.findViewById(buttonGroups).performClick();
        return next(newGame, GroupActivity.class);
    }

    private static GroupEditorActivity tapRow(GroupActivity list, int row) {
        layout(list.findViewById(recyclerViewGroup)).getChildAt(row).performClick();
        return next(list, GroupEditorActivity.class).get();
    }

    // Swipes as the list's ItemTouchHelper would, in a direction its callback allows.
    private static void swipe(RecyclerView recyclerView, int position, int direction) throws ReflectiveOperationException {
        ItemTouchHelper.Callback callback = callback(recyclerView);
        RecyclerView.ViewHolder holder = holder(recyclerView, position);
        // Shifting right by 8 bits keeps the swipe byte that ItemTouchHelper.makeMovementFlags
        // packs for the swipe action state. A direction the list does not allow therefore fails
        // the test instead of being swiped anyway.
        assertTrue((callback.getMovementFlags(recyclerView, holder) >> 8 & direction) != 0);
        callback.onSwiped(holder, direction);
    }

    // The callback of the ItemTouchHelper attached to the list.
    private static ItemTouchHelper.Callback callback(RecyclerView recyclerView) throws ReflectiveOperationException {
        // The callback is reachable only through ItemTouchHelper's private mCallback field. The
        // helper is expected to be the list's first item decoration, which is where
        // attachToRecyclerView registers it.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(recyclerView.getItemDecorationAt(0));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recyclerView, int position) {
        // The position is an adapter position; the result is null if that item has no bound view.
        return layout(recyclerView).findViewHolderForAdapterPosition(position);
    }

    private static List<String> names(RecyclerView recyclerView) {
        return shown(recyclerView, R.id.textViewMemberName);
    }

    private static List<String> rows(GroupActivity list) {
        // Produces "name|member names" for each row of the group list.
        return shown(list.findViewById(recyclerViewGroup), R.id.textViewName, R.id.textViewDescription);
    }
}
