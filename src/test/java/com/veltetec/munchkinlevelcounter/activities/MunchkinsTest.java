/*
 * Robolectric tests of the munchkin list and editor, reached from the new game screen, plus the
 * database and view helpers that the other screen tests import. sql and table each open their own
 * DatabaseHelper and close it afterwards, so seeding and checking hold no connection while
 * activity code runs. table turns every row into its columns joined by "|". shown flattens what a
 * RecyclerView currently displays into the same "|" format, reading icons as the drawable resource
 * they came from, so expected values can be written as plain strings.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static com.veltetec.munchkinlevelcounter.activities.Screens.layout;
import static com.veltetec.munchkinlevelcounter.activities.Screens.next;
import static com.veltetec.munchkinlevelcounter.activities.Screens.open;
import static app.core.ViewIds.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

@RunWith(RobolectricTestRunner.class)
public class MunchkinsTest {
    /**
     * These are the Munchkins columns in order; in the tests below, Gender 1 shows the male icon
     * and 0 the female one.
     */
    static final String INSERT = "INSERT INTO Munchkins (ID, Name, Gender, Games, Wins) VALUES (?, ?, ?, ?, ?)";

    @Test
    public void listShowsNameGenderIconAndGamesInTableOrder() {
        sql(INSERT, 7, "Zed", 0, 3, 1);
        sql(INSERT, 2, "Amy", 1, 0, 0);
        // Amy (ID 2) is listed before Zed (ID 7) even though she was inserted second, so the order
        // follows the IDs, not insertion.
        assertEquals(asList("Amy|" + games(0, 0) + "|" + R.drawable.ic_male, "Zed|" + games(3, 1) + "|" + R.drawable.ic_female),
                rows(munchkins().get()));
    }

    @Test
    public void createOpensAnEmptyEditorWhoseSaveInsertsTheNameWithoutDots() {
        ActivityController<MunchkinActivity> list = munchkins();
        MunchkinEditorActivity editor = open(list.get(), buttonCreateMunchkin, MunchkinEditorActivity.class);
        EditText name = editor.findViewById(editTextMunchkinName);
        Button save = editor.findViewById(buttonSaveMunchkin);
        assertEquals("", name.getText().toString());
        // A new munchkin cannot be deleted, and its save button reads the create label.
        assertFalse(editor.findViewById(buttonDeleteMunchkin).isEnabled());
        assertEquals(editor.getString(R.string.create), save.getText().toString());
        assertFalse(save.isEnabled());
        // Save follows the text: it is enabled for "x" and disabled again when the field is
        // cleared.
        name.setText("x");
        assertTrue(save.isEnabled());
        name.setText("");
        assertFalse(save.isEnabled());

        ImageView gender = editor.findViewById(imageViewGender);
        assertEquals(R.drawable.ic_male, icon(gender));
        // The gender starts as male and one tap switches it to female.
        gender.performClick();
        assertEquals(R.drawable.ic_female, icon(gender));
        name.setText("  B.o.b ");
        save.performClick();

        // "  B.o.b " is stored as "Bob", with spaces trimmed and dots removed. The female choice
        // is stored as 0, games and wins start at 0, and the first row gets ID 1.
        assertEquals(asList("1|Bob|0|0|0"), table("SELECT * FROM Munchkins"));
        // Pausing and resuming the list makes it read the table again.
        list.pause().resume();
        assertEquals(asList("Bob|" + games(0, 0) + "|" + R.drawable.ic_female), rows(list.get()));
    }

    @Test
    public void editingARowSavesUnderItsOwnId() {
        sql(INSERT, 4, "Ann", 0, 5, 2);
        ActivityController<MunchkinActivity> list = munchkins();
        MunchkinEditorActivity editor = tapRow(list.get(), 0);
        EditText name = editor.findViewById(editTextMunchkinName);
        assertEquals("Ann", name.getText().toString());
        name.setText("Anna");
        editor.findViewById(buttonSaveMunchkin).performClick();

        // The edit keeps ID 4 and leaves games and wins untouched.
        assertEquals(asList("4|Anna|0|5|2"), table("SELECT * FROM Munchkins"));
        list.pause().resume();
        assertEquals(asList("Anna|" + games(5, 2) + "|" + R.drawable.ic_female), rows(list.get()));
    }

    @Test
    public void deleteIsLockedForGroupMembersAndRemovesAnyOtherRow() {
        for (int id : new int[]{1, 3, 12}) {
            sql(INSERT, id, "M" + id, 1, 0, 0);
        }
        // Group "12.3." holds IDs 12 and 3. ID 1 must stay deletable even though "12." begins with
        // the digit 1.
        sql("INSERT INTO Groups (ID, Name, Members) VALUES (?, ?, ?)", 1, "G", "12.3.");
        MunchkinActivity list = munchkins().get();
        MunchkinEditorActivity editor = null;
        List<Boolean> deletable = new ArrayList<>();
        // Rows are tapped bottom up, so IDs 12, 3 and then 1. The last editor left open belongs to
        // ID 1, and its delete button is the one pressed.
        for (int row = 2; row >= 0; row--) {
            editor = tapRow(list, row);
            deletable.add(editor.findViewById(buttonDeleteMunchkin).isEnabled());
        }
        assertEquals(asList(false, false, true), deletable);
        editor.findViewById(buttonDeleteMunchkin).performClick();
        // Rows come back ordered numerically, so 3 comes before 12.
        assertEquals(asList("3|M3|1|0|0", "12|M12|1|0|0"), table("SELECT * FROM Munchkins"));
    }

    // New game -> Munchkins, as the menu reaches it.
    private static ActivityController<MunchkinActivity> munchkins() {
        NewGameActivity newGame = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        newGame.findViewById(buttonMunchkins).performClick();
        return next(newGame, MunchkinActivity.class);
    }

    private static MunchkinEditorActivity tapRow(MunchkinActivity list, int row) {
        layout(list.findViewById(recyclerViewMunchkin)).getChildAt(row).performClick();
        return next(list, MunchkinEditorActivity.class).get();
    }

    private static List<String> rows(MunchkinActivity list) {
        return shown(list.findViewById(recyclerViewMunchkin), R.id.textViewName, R.id.textViewDescription, R.id.imageViewGenderIcon);
    }

    // Per row on screen, the texts (or icon ids) of the given views joined with "|".
    static List<String> shown(RecyclerView recyclerView, int... ids) {
        // layout is called for its effect on the list before the children are counted; its return
        // value is not needed here.
        layout(recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            StringJoiner row = new StringJoiner("|");
            for (int id : ids) {
                View view = recyclerView.getChildAt(i).findViewById(id);
                // Views that are not TextViews are cast to ImageView and reported by their
                // drawable resource ID; a Button is a TextView and gives its text.
                row.add(view instanceof TextView ? ((TextView) view).getText() : String.valueOf(icon((ImageView) view)));
            }
            rows.add(row.toString());
        }
        return rows;
    }

    private static String games(int games, int wins) {
        // The expected text comes from the same format resource the app uses, so the test does not
        // depend on its wording.
        return RuntimeEnvironment.getApplication().getString(R.string.games_and_wins, games, wins);
    }

    private static int icon(ImageView view) {
        // Robolectric's shadow records which resource a drawable was created from, which lets
        // icons be compared by their R.drawable ID.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void sql(String sql, Object... args) {
        // A new DatabaseHelper on the application context opens the database the activities use;
        // closing it after each statement leaves no connection open.
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL(sql, args);
        db.close();
    }

    // Each row's columns joined with "|".
    static List<String> table(String query) {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            StringJoiner row = new StringJoiner("|");
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // getString reads every column as text, so integers appear as digits, as in
                // "1|Bob|0|0|0".
                row.add(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        db.close();
        return rows;
    }
}
