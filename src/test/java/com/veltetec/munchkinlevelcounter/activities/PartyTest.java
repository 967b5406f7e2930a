/*
 * Robolectric tests of the party screen. Each starts with startParty, which seeds the munchkins
 * and one group holding all of them, then opens the party the way the menu does. Tests press
 * buttons through Screens.click and read both the displayed texts and PartyActivity's per-member
 * lists, where index 0 is the first member. Screens.idle lets time pass, so the game clock and
 * timed updates run. The last tests leave the party and reopen it from the menu, or reach
 * ResultActivity on victory.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static com.veltetec.munchkinlevelcounter.activities.Screens.click;
import static com.veltetec.munchkinlevelcounter.activities.Screens.idle;
import static com.veltetec.munchkinlevelcounter.activities.Screens.open;
import static com.veltetec.munchkinlevelcounter.activities.Screens.row;
import static com.veltetec.munchkinlevelcounter.activities.Screens.text;
import static app.core.ViewIds.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import app.database.DatabaseHelper;
import app.model.TableRow;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PartyTest {
    @Test
    public void levelStopsAtItsBoundsItemsGoEitherWayAndPowerIsTheirSum() {
        PartyActivity p = startParty("Ann", "Bob").get();
        click(p, buttonLevelDown, 1);
        // One press down from level 1 leaves the level at 1, and twelve presses up stop at 10.
        assertEquals(1, (int) p.levels.get(0));
        click(p, buttonLevelUp, 12);
        assertEquals(10, (int) p.levels.get(0));
        click(p, buttonItemUp, 2);
        click(p, buttonItemDown, 3);
        // Two presses up and three down give -1, so items may go below zero.
        assertEquals(-1, (int) p.items.get(0));
        // Power is level plus items: 10 + (-1) = 9.
        assertEquals("Power: 9", text(p, textViewPartyPower));
        assertEquals(p.getString(R.string.characteristics, 10, 9), text(row(p, recyclerViewParty, 0), textViewMunchkinCharacteristic));
    }

    @Test
    public void genderFlipsAndClassesFollowThePanelTheSuperMunchkinAndOnlyWarrior() {
        PartyActivity p = startParty("Ann", "Bob").get();
        String[] classes = p.getResources().getStringArray(R.array.classes);
        click(p, buttonGender, 1);
        // startParty stores every member with Gender 1, which PartyActivity holds as true; one
        // press turns it false.
        assertFalse(p.genders.get(0));

        click(p, buttonClasses, 1);
        assertEquals(View.VISIBLE, p.findViewById(linearLayoutClasses).getVisibility());
        row(p, recyclerViewFirstClass, 2).performClick();
        assertEquals(classes[2], text(p, textViewPartyFirstClass));

        // With the classes panel open, the main button toggles super munchkin instead of passing
        // the turn; idle(700) gives the change time before it is checked.
        click(p, buttonMain, 1);
        idle(700);
        assertTrue(p.superMunchkins.get(0));
        assertEquals(p.getString(R.string.become_munchkin), text(p, buttonMain));
        // Being a super munchkin shows the second class list.
        assertEquals(View.VISIBLE, p.findViewById(recyclerViewSecondClass).getVisibility());
        row(p, recyclerViewSecondClass, 3).performClick();
        assertEquals(classes[3], text(p, textViewPartySecondClass));

        click(p, buttonMain, 1);
        idle(700);
        assertFalse(p.superMunchkins.get(0));
        // Leaving super munchkin hides the second class list again; the next classes press closes
        // the panel.
        assertEquals(View.GONE, p.findViewById(recyclerViewSecondClass).getVisibility());
        click(p, buttonClasses, 1);
        idle(400);

        // With OnlyWarrior set, the classes button keeps the panel hidden. It sets the first class
        // directly to the first array entry, then to the second on the next press.
        p.getSettingsPrefs().edit().putBoolean("OnlyWarrior", true).commit();
        click(p, buttonClasses, 1);
        assertEquals(classes[0], p.firstClasses.get(0));
        click(p, buttonClasses, 1);
        assertEquals(classes[1], p.firstClasses.get(0));
        assertEquals(View.GONE, p.findViewById(linearLayoutClasses).getVisibility());
    }

    @Test
    public void killTakesTheItemsReviveGivesThemBackAndThreeSixesUnlockTheAchievement() {
        PartyActivity p = startParty("Ann", "Bob").get();
        click(p, buttonItemUp, 3);
        click(p, buttonKill, 1);
        // Killing with 3 items sets them to 0, counts a death and turns the button into revive.
        // Reviving in the same turn restores the 3 items and removes the death.
        assertEquals(Arrays.asList(0, 1, R.drawable.ic_revive), Arrays.asList(p.items.get(0), p.deaths.get(0), icon(p, buttonKill)));
        click(p, buttonKill, 1);
        assertEquals(Arrays.asList(3, 0, R.drawable.ic_kill), Arrays.asList(p.items.get(0), p.deaths.get(0), icon(p, buttonKill)));

        int rolls = 0;
        // Each roll starts with a streak of two sixes, so the first six rolled unlocks
        // Achievement_05; the 500-roll cap stops the loop if no six comes.
        while (!p.getAchievementsPrefs().getBoolean("Achievement_05", false) && rolls < 500) {
            p.diceSixStreak = 2;
            click(p, buttonDice, 1);
            idle(200);
            // Every roll adds one to the first member's count, whatever the face.
            assertEquals(++rolls, (int) p.diceRolls.get(0));
        }
        // The loop can only end here on the achievement, so the button shows the six face.
        assertEquals(R.drawable.ic_dice_small_6, icon(p, buttonDice));
    }

    @Test
    public void killNeedsItemsAndReviveOnlyWorksInTheSameTurn() {
        PartyActivity p = startParty("Ann", "Bob").get();
        // With no items, a kill does nothing.
        click(p, buttonKill, 1);
        assertEquals(0, (int) p.deaths.get(0));
        click(p, buttonItemUp, 2);
        click(p, buttonKill, 1);
        // Passing the turn and then selecting Ann again makes the later revive press fail. Items
        // stay at 0, the death stays counted and the button shows kill again.
        click(p, buttonMain, 1);
        row(p, recyclerViewParty, 0).performClick();
        click(p, buttonKill, 1);
        assertEquals(Arrays.asList(0, 1, R.drawable.ic_kill), Arrays.asList(p.items.get(0), p.deaths.get(0), icon(p, buttonKill)));
    }

    @Test
    public void passTurnWrapsToTheFirstAndARowTapSelectsItsMember() {
        PartyActivity p = startParty("Ann", "Bob", "Cid").get();
        click(p, buttonMain, 1);
        assertEquals("Name: Bob", text(p, textViewPartyName));
        // With three members, two more passes from Bob go through Cid and wrap around to Ann.
        click(p, buttonMain, 2);
        assertEquals("Name: Ann", text(p, textViewPartyName));
        row(p, recyclerViewParty, 2).performClick();
        // The adapter's selected position follows the tapped row.
        assertEquals(2, p.partyAdapter.mPosition);
        assertEquals("Name: Cid", text(p, textViewPartyName));
    }

    @Test
    public void gameClockCountsEachSecondAndIsHiddenWithTheSettingOff() {
        PartyActivity p = startParty("Ann", "Bob").get();
        assertEquals("0:00", text(p, textViewGameTime));
        idle(1000);
        assertEquals("0:01", text(p, textViewGameTime));
        // At 59 seconds, the next tick rolls the clock over to "1:00".
        p.gameSeconds = 59;
        idle(1000);
        assertEquals("1:00", text(p, textViewGameTime));

        p.getSettingsPrefs().edit().putBoolean("GameTime", false).commit();
        // A new activity built from the same intent reads the GameTime setting at creation and
        // hides the clock.
        PartyActivity off = Robolectric.buildActivity(PartyActivity.class, p.getIntent()).setup().get();
        assertEquals(View.GONE, off.findViewById(linearLayoutGameTime).getVisibility());
    }

    @Test
    public void leavingSavesAndTheMenuRestoresEveryMemberInPlaceWithTurnAndTime() {
        String[] names = new String[10];
        for (int i = 0; i < names.length; i++) names[i] = "P" + i;
        // The comma in "Ann, Jr" checks that names survive saving and restoring intact.
        names[1] = "Ann, Jr";
        ActivityController<PartyActivity> controller = startParty(names);
        PartyActivity p = controller.get();
        // Iteration i edits member i, because every pass except the last moves to the next member.
        // Member i gets i item presses, i % 4 level presses, and a gender flip when i is divisible
        // by 3; the turn ends on P9.
        for (int i = 0; i < names.length; i++) {
            click(p, buttonItemUp, i);
            click(p, buttonLevelUp, i % 4);
            click(p, buttonGender, i % 3 == 0 ? 1 : 0);
            click(p, buttonMain, i < 9 ? 1 : 0);
        }
        idle(5000);
        String time = text(p, textViewGameTime);
        List<List<?>> before = Arrays.asList(p.ids, p.names, p.genders, p.levels, p.items);
        // Leaving with back and destroying the activity must store the party, so that the menu's
        // continue button is enabled.
        p.onBackPressed();
        controller.pause().stop().destroy();

        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(menu.findViewById(R.id.buttonContinue).isEnabled());
        PartyActivity r = open(menu, R.id.buttonContinue, PartyActivity.class);
        // The restored lists must equal the saved ones in order, and the game time must match
        // exactly.
        assertEquals(before, Arrays.asList(r.ids, r.names, r.genders, r.levels, r.items));
        assertEquals("Name: P9", text(r, textViewPartyName));
        assertEquals(time, text(r, textViewGameTime));
    }

    @Test
    public void victoryFinishesTheGameAndAQuickOneUnlocksTheAchievement() {
        PartyActivity p = startParty("Ann", "Bob").get();
        // At 20:01, nine presses from level 1 reach level 10, but Achievement_06 stays locked; at
        // 20:00 the same level-up unlocks it.
        p.gameMinutes = 20;
        p.gameSeconds = 1;
        click(p, buttonLevelUp, 9);
        assertEquals(p.getString(R.string.finish_game), text(p, buttonMain));
        assertFalse(p.getAchievementsPrefs().getBoolean("Achievement_06", false));
        click(p, buttonLevelDown, 1);
        p.gameSeconds = 0;
        click(p, buttonLevelUp, 1);
        assertTrue(p.getAchievementsPrefs().getBoolean("Achievement_06", false));

        // Finishing opens the result screen with Ann as the winner.
        ResultActivity result = open(p, buttonMain, ResultActivity.class);
        assertEquals("Ann", ((TableRow) result.getIntent().getSerializableExtra("Munchkin")).name);
        assertTrue(p.isFinishing());
        assertEquals(Arrays.asList("Ann", "Bob"), result.names);
    }

    /** Seeds the munchkins and their group, then starts the party from the menu's new game screen. */
    private static ActivityController<PartyActivity> startParty(String... names) {
        // Each insert returns a new row ID, which is appended with a dot to form the group's
        // member string.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder members = new StringBuilder();
        for (String name : names) {
            ContentValues values = new ContentValues();
            values.put("Name", name);
            values.put("Gender", 1);
            members.append(db.insert("Munchkins", null, values)).append('.');
        }
        ContentValues group = new ContentValues();
        group.put("Name", "Friends");
        group.put("Members", members.toString());
        db.insert("Groups", null, group);
        helper.close();

        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewGameActivity newGame = open(menu, R.id.buttonNewGame, NewGameActivity.class);
        // Queued main-looper work runs before the group row is tapped, so that the list is
        // populated.
        shadowOf(Looper.getMainLooper()).idle();
        row(newGame, recyclerViewGroupNewGame, 0).performClick();
        // The party is built from the intent the new game screen started.
        return Robolectric.buildActivity(PartyActivity.class, shadowOf(newGame).getNextStartedActivity()).setup();
    }

    private static int icon(Activity p, int id) {
        return shadowOf(((ImageButton) p.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
