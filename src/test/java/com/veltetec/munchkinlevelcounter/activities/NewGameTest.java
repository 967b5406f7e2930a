/*
 * Robolectric test that walks the new game screen from the main menu through its four hint states
 * and into a party. Munchkins and a group are added through DatabaseHelper while the screen stays
 * open, and each pause and resume makes the screen read the tables again. Tapping the group must
 * then reset stored preferences and hand the group's GroupData to PartyActivity.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static app.core.ViewIds.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.model.GroupData;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hintFollowsTheStateAndATappedGroupStartsTheParty() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonNewGame).performClick();
        // The screen is built from the intent the menu actually started.
        ActivityController<NewGameActivity> controller =
                Robolectric.buildActivity(NewGameActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        NewGameActivity screen = controller.get();
        assertState(screen, R.string.tutorial_01, false);
        // The returned row IDs build the member string, such as "1.2.", that is used for the
        // group.
        long ann = insert("Munchkins", "Ann", "Gender", "1");
        controller.pause().resume();
        assertState(screen, R.string.tutorial_02, false);
        long bob = insert("Munchkins", "Bob", "Gender", "1");
        controller.pause().resume();
        // Two munchkins enable the groups button.
        assertState(screen, R.string.tutorial_03, true);

        insert("Groups", "Friends", "Members", ann + "." + bob + ".");
        // Leftover party and battle preferences are written here so the test can check that
        // starting a new party clears them.
        context.getSharedPreferences("SavedParty", 0).edit().putInt("Turn", 1).commit();
        context.getSharedPreferences("BattleResult", 0).edit().putInt("FighterID", 1).commit();
        controller.pause().resume();
        assertState(screen, R.string.tutorial_04, true);
        // Queued main-looper work is run before the visibility checks; after it, the loading bar
        // must be gone and the list shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(progressBarLoading).getVisibility());
        RecyclerView list = screen.findViewById(recyclerViewGroupNewGame);
        assertEquals(View.VISIBLE, list.getVisibility());
        Screens.layout(list).getChildAt(0).performClick();

        // The default of 2 passed to getInt means a 1 can only come from a value the screen wrote.
        assertEquals(1, context.getSharedPreferences("Settings", 0).getInt("Energy", 2));
        assertTrue(context.getSharedPreferences("SavedParty", 0).getAll().isEmpty());
        assertTrue(context.getSharedPreferences("BattleResult", 0).getAll().isEmpty());
        Intent party = shadowOf(screen).getNextStartedActivity();
        assertEquals(PartyActivity.class.getName(), party.getComponent().getClassName());
        // The started party receives the tapped group, identified by its member string.
        assertEquals(ann + "." + bob + ".", ((GroupData) party.getSerializableExtra("Group")).members);
        assertTrue(screen.isFinishing());
    }

    private static void assertState(NewGameActivity screen, int hint, boolean groupsEnabled) {
        assertEquals(screen.getString(hint), ((TextView) screen.findViewById(textViewTutorial)).getText().toString());
        assertEquals(groupsEnabled, screen.findViewById(buttonGroups).isEnabled());
    }

    /**
     * Inserts a row with Name and one other column. SQLiteDatabase.insert returns the new row ID,
     * or -1 if the insert fails.
     */
    private long insert(String table, String name, String column, String value) {
        ContentValues values = new ContentValues();
        values.put("Name", name);
        values.put(column, value);
        DatabaseHelper helper = new DatabaseHelper(context);
        long id = helper.getWritableDatabase().insert(table, null, values);
        helper.close();
        return id;
    }
}
