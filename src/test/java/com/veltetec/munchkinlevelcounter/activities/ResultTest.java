/*
 * Robolectric tests of the end-of-game result screen and the rating screen it can lead to. The
 * first test reaches ResultActivity from a real PartyActivity. The others build the result intent
 * with result(), which transposes per-player arrays into one list extra per key. After each
 * screen, the tests read back the Games and Wins columns of the Munchkins table and the
 * Achievements, Settings and SavedParty preferences to check what the screen recorded.
 * snackbarShown detects whether the screen showed a Snackbar, which the tests expect when
 * achievements are newly unlocked.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static com.veltetec.munchkinlevelcounter.activities.Screens.row;
import static com.veltetec.munchkinlevelcounter.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;

import app.core.ViewIds;
import app.database.DatabaseHelper;
import app.model.GroupData;
import app.model.TableRow;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void finishedPartyOpensResultThatSortsCountsAndShowsTappedMember() {
        // Seed rows are {ID, Name, Gender, Games, Wins}; Bob starts with 9 games and 3 wins.
        seed(new Object[]{1, "Ann", 1, 0, 0}, new Object[]{2, "Bob", 0, 9, 3});
        // A victory level of 2 lets a single level-up end the game.
        prefs("Settings").edit().putInt("VictoryLevel", 2).apply();
        GroupData group = new GroupData();
        group.groupId = 1;
        group.setTitle("Table");
        group.setMembers("1.2.");
        ActivityController<PartyActivity> partyController = Robolectric.buildActivity(PartyActivity.class,
                new Intent(context, PartyActivity.class).putExtra("Group", group)).setup();
        PartyActivity party = partyController.get();
        party.findViewById(ViewIds.buttonMain).performClick();      // pass the turn to Bob
        party.findViewById(ViewIds.buttonLevelUp).performClick();   // Bob reaches the victory level
        party.findViewById(ViewIds.buttonMain).performClick();      // finish the game
        // The pause makes the party save, and the result intent is read only after it.
        partyController.pause();                                   // the party saves itself on leaving
        Intent next = shadowOf(party).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        // Bob at level 2 ranks above Ann at level 1.
        assertEquals(Arrays.asList("Bob", "Ann"), result.names);
        // Finishing the game clears the saved party.
        assertFalse(prefs("SavedParty").contains("ID"));
        // Every player's Games rises by one, but only the winner's Wins: Bob goes from 9/3 to
        // 10/4, Ann from 0/0 to 1/0.
        assertEquals("10 4", gamesAndWins(2));
        assertEquals("1 0", gamesAndWins(1));
        assertTrue(achieved("Achievement_01") && achieved("Achievement_02"));
        assertFalse(achieved("Achievement_03"));
        assertTrue(snackbarShown(result));
        // The top row is selected first.
        assertEquals("Statistics for Bob", text(result, ViewIds.textViewNameResult));

        row(result, ViewIds.recyclerViewPartyResult, 1).performClick();
        assertEquals("Statistics for Ann", text(result, ViewIds.textViewNameResult));
        assertEquals("Level: 1", text(result, ViewIds.textViewLevelResult));
        // A member with no class in either slot shows "No class".
        assertEquals("Class: No class", text(result, ViewIds.textViewClassResult));
    }

    @Test
    public void sortKeepsTiesInOrderAndEachRowShowsItsOwnStatisticsAndClasses() {
        seed(new Object[]{1, "A", 1, 99, 0}, new Object[]{2, "B", 0, 0, 5}, new Object[]{3, "C", 1, 0, 0}, new Object[]{4, "D", 1, 0, 0});
        // Each player's fields follow the order given in the result() helper's doc.
        ResultActivity result = result(
                new Object[]{1, "A", 3, "No class", "Wizard", 1, 1, 19, 9, 2, 4, 41},
                new Object[]{2, "B", 7, "Warrior", "No class", 2, 0, 3, 4, 3, 0, 43},
                new Object[]{3, "C", 7, "Thief", "Thief", 3, 0, 0, 0, 0, 1, 0},
                new Object[]{4, "D", 2, "Warrior", "Wizard", 4, 1, 5, 6, 1, 2, 7});
        // Levels 3, 7, 7 and 2 sort descending; B and C tie at 7 and keep their input order.
        assertEquals(Arrays.asList("B", "C", "A", "D"), result.names);
        assertEquals(Arrays.asList(7, 7, 3, 2), result.levels);
        // the single win goes to the first of the tied top players; Games rise by one each
        assertEquals("1 6", gamesAndWins(2));
        assertEquals("1 0", gamesAndWins(3));
        // A goes from 99 to 100 games with no win.
        assertEquals("100 0", gamesAndWins(1));
        assertTrue(achieved("Achievement_03"));
        for (String key : new String[]{"Achievement_04", "Achievement_09", "Achievement_10", "Achievement_11", "Achievement_12"}) {
            assertFalse(key, achieved(key));
        }

        // B's second class is "No class", so only Warrior is shown.
        assertEquals("Class: Warrior", text(result, ViewIds.textViewClassResult));
        row(result, ViewIds.recyclerViewPartyResult, 1).performClick();
        // C has Thief in both slots, and it is shown once.
        assertEquals("Class: Thief", text(result, ViewIds.textViewClassResult));
        row(result, ViewIds.recyclerViewPartyResult, 2).performClick();
        assertEquals("Class: Wizard", text(result, ViewIds.textViewClassResult));
        assertEquals(Arrays.asList("Statistics for A", "Level: 3", "Items: 1", "Dice rolls: 19", "Deaths: 1",
                "Battles: 9", "Battles won: 2", "Battles helped: 4", "Monster power defeated: 41"), stats(result));
        // D has two different classes, so the label turns plural and lists both.
        row(result, ViewIds.recyclerViewPartyResult, 3).performClick();
        assertEquals("Classes: Warrior, Wizard", text(result, ViewIds.textViewClassResult));
    }

    @Test
    public void perPlayerThresholdsUnlockTheirAchievementsOnce() {
        seed(new Object[]{1, "A", 1, 0, 0}, new Object[]{2, "B", 0, 0, 0});
        // A's 2 deaths, 20 dice rolls, 10 battles, 5 help battles and 42 monster power must unlock
        // these five achievements.
        result(new Object[]{1, "A", 2, "No class", "No class", 0, 2, 20, 10, 0, 5, 42},
                new Object[]{2, "B", 1, "No class", "No class", 0, 0, 0, 0, 0, 0, 0});
        for (String key : new String[]{"Achievement_04", "Achievement_09", "Achievement_10", "Achievement_11", "Achievement_12"}) {
            assertTrue(key, achieved(key));
        }
        ResultActivity again = result(new Object[]{1, "A", 2, "No class", "No class", 0, 2, 20, 10, 0, 5, 42},
                new Object[]{2, "B", 1, "No class", "No class", 0, 0, 0, 0, 0, 0, 0});
        // The same results again unlock nothing new, so no Snackbar appears.
        assertFalse(snackbarShown(again));
    }

    @Test
    public void exitOpensRateAfterEverySecondGameUntilRated() {
        seed(new Object[]{1, "A", 1, 0, 0}, new Object[]{2, "B", 0, 0, 0});
        // GamesPlayed counts up from 0. The first game opens no next screen, the second opens
        // RateActivity and the third opens none.
        assertNull(exit(twoPlayerResult()));
        assertEquals(RateActivity.class.getName(), exit(twoPlayerResult()).getComponent().getClassName());
        assertNull(exit(twoPlayerResult()));
        prefs("Achievements").edit().putBoolean("Achievement_13", true).apply();
        // Once Achievement_13 is set, the rating screen is no longer offered, and the count reads
        // 3 after four games.
        assertNull(exit(twoPlayerResult()));
        assertEquals(3, prefs("Settings").getInt("GamesPlayed", 0));
    }

    @Test
    public void rateButtonOpensTheStoreAndComingBackUnlocksTheAchievementAndTheButtons() {
        seed(new Object[]{1, "A", 1, 0, 0}, new Object[]{2, "B", 0, 0, 0});
        // With one game already played, the next exit is the second, which opens RateActivity.
        prefs("Settings").edit().putInt("GamesPlayed", 1).apply();
        ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class, exit(twoPlayerResult())).setup();
        RateActivity rate = controller.get();
        rate.findViewById(ViewIds.buttonRateApp).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened through an ACTION_VIEW intent with the market scheme.
        assertEquals("market", store.getData().getScheme());
        assertFalse(achieved("Achievement_13"));

        // The achievement is granted only when the screen resumes after the store visit.
        controller.pause().resume();
        assertTrue(achieved("Achievement_13"));
        assertTrue(snackbarShown(rate));
        assertTrue(rate.findViewById(ViewIds.buttonBackRate).isClickable());
        rate.findViewById(ViewIds.buttonBackRate).performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void rateWithNoStoreAppKeepsTheScreenAndGivesTheButtonsBack() {
        seed(new Object[]{1, "A", 1, 0, 0}, new Object[]{2, "B", 0, 0, 0});
        prefs("Settings").edit().putInt("GamesPlayed", 1).apply();
        RateActivity rate = Robolectric.buildActivity(RateActivity.class, exit(twoPlayerResult())).setup().get();
        // checkActivities(true) makes Robolectric's startActivity throw when no activity resolves
        // the intent, standing for a device with no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rate.findViewById(ViewIds.buttonRateApp).performClick();
        assertFalse(rate.isFinishing());
        // A failed launch must not count as rated, and must give both buttons back.
        assertFalse(rate.rated);
        assertTrue(rate.findViewById(ViewIds.buttonBackRate).isClickable());
        assertTrue(rate.findViewById(ViewIds.buttonRateApp).isClickable());
    }

    private ResultActivity twoPlayerResult() {
        // A at level 2 ranks first and wins.
        return result(new Object[]{1, "A", 2, "No class", "No class", 0, 0, 0, 0, 0, 0, 0},
                new Object[]{2, "B", 1, "No class", "No class", 0, 0, 0, 0, 0, 0, 0});
    }

    private static Intent exit(ResultActivity result) {
        // Cancel finishes the result screen; the helper returns the intent started next, or null
        // if none was started.
        result.findViewById(ViewIds.buttonCancelResult).performClick();
        assertTrue(result.isFinishing());
        return shadowOf(result).getNextStartedActivity();
    }

    /** Starts the result screen with the extras PartyActivity sends; each player is
     *  {id, name, level, first class, second class, items, deaths, dice rolls, battles, wins, help battles, power}. */
    private ResultActivity result(Object[]... players) {
        // The keys are in the same order as the per-player arrays, so key k takes element k of
        // each player.
        String[] keys = {"ID", "Name", "Level", "FirstClass", "SecondClass", "Items", "Deaths", "DiceRolls",
                "Battles", "WinBattles", "HelpBattles", "MonstersPower"};
        // The Munchkin and Group extras are an empty TableRow and an empty GroupData.
        Intent intent = new Intent(context, ResultActivity.class).putExtra("Munchkin", new TableRow()).putExtra("Group", new GroupData());
        // For two players at levels 2 and 1, the "Level" extra becomes the list [2, 1].
        for (int k = 0; k < keys.length; k++) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object[] player : players) {
                list.add(player[k]);
            }
            intent.putExtra(keys[k], list);
        }
        ArrayList<Boolean> genders = new ArrayList<>();
        ArrayList<Boolean> superMunchkins = new ArrayList<>();
        ArrayList<Integer> modifiers = new ArrayList<>();
        // Every player gets gender true, no super munchkin and modifier 0, because result() does
        // not vary these.
        for (Object[] player : players) {
            genders.add(true);
            superMunchkins.add(false);
            modifiers.add(0);
        }
        intent.putExtra("Gender", genders).putExtra("SuperMunchkin", superMunchkins).putExtra("Modifiers", modifiers);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private static ArrayList<String> stats(ResultActivity result) {
        ArrayList<String> texts = new ArrayList<>();
        for (int id : new int[]{ViewIds.textViewNameResult, ViewIds.textViewLevelResult, ViewIds.textViewItemsResult,
                ViewIds.textViewDiceRollsResult, ViewIds.textViewDeathsResult, ViewIds.textViewBattlesResult,
                ViewIds.textViewWinBattlesResult, ViewIds.textViewHelpBattlesResult, ViewIds.textViewMonstersPowerResult}) {
            texts.add(text(result, id));
        }
        return texts;
    }

    private void seed(Object[]... munchkins) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        for (Object[] munchkin : munchkins) {
            db.execSQL("INSERT INTO Munchkins (ID, Name, Gender, Games, Wins) VALUES (?, ?, ?, ?, ?)", munchkin);
        }
        db.close();
    }

    private String gamesAndWins(int id) {
        SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
        // Produces "games wins" for one ID, such as "10 4"; the ID must exist in the table for the
        // reads to succeed.
        Cursor cursor = db.rawQuery("SELECT Games, Wins FROM Munchkins WHERE ID = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        String games = cursor.getInt(0) + " " + cursor.getInt(1);
        cursor.close();
        db.close();
        return games;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private boolean achieved(String key) {
        return prefs("Achievements").getBoolean(key, false);
    }

    static boolean snackbarShown(Activity activity) {
        // Running the main looper first lets a pending Snackbar be shown before the content view's
        // direct children are searched for its layout.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return true;
            }
        }
        return false;
    }
}
