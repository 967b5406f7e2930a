/*
 * Plays battles end to end under Robolectric. Each test stores munchkins and a group in the app's
 * database, starts the party screen with that group, and opens the battle from its button. It then
 * taps through the Screens helpers and reads the battle's texts or, after ending the battle and
 * resuming the party, the party's per-member lists. Settings are written to the "Settings"
 * preferences before or during a test, and idle waits let view swaps, the timer and dice finish.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static com.veltetec.munchkinlevelcounter.activities.Screens.click;
import static com.veltetec.munchkinlevelcounter.activities.Screens.idle;
import static com.veltetec.munchkinlevelcounter.activities.Screens.row;
import static com.veltetec.munchkinlevelcounter.activities.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.view.View;

import app.core.ViewIds;
import app.database.DatabaseHelper;
import app.model.GroupData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BattleTest {
    /**
     * Kept after setup so openBattle can pause and stop the party and backToParty can restart and
     * resume it, as a real trip to the battle and back would.
     */
    private ActivityController<PartyActivity> partyController;
    private PartyActivity party;

    @Test
    public void theFighterWithMultipliersFacesTheMonsterTimesTheMate() {
        // The first member fights, and both sides start at level 1, hence 1 vs 1.
        BattleActivity battle = battle("Ann", "Bob");
        assertEquals("Ann", text(battle, ViewIds.textViewBattleMunchkin));
        assertEquals("1 vs 1", text(battle, ViewIds.textViewBattleStatus));
        click(battle, ViewIds.buttonMunchkinLevelUp, 4);       // level 5
        click(battle, ViewIds.buttonMunchkinItemUp, 7);        // items 7
        click(battle, ViewIds.buttonMunchkinModifierUp, 3);    // modifiers 3
        click(battle, ViewIds.buttonMonsterLevelUp, 9);        // monster level 10
        click(battle, ViewIds.buttonMonsterModifierUp, 3);     // monster modifiers 3
        // Munchkin 5 + 7 + 3 = 15, monster 10 + 3 = 13.
        assertEquals("15 vs 13", text(battle, ViewIds.textViewBattleStatus));
        clickMultipliers(battle);                              // all x2
        // Every munchkin value doubles, 10 + 14 + 6 = 30, while the monster stays at 13.
        assertEquals("30 vs 13", text(battle, ViewIds.textViewBattleStatus));
        clickMultipliers(battle);                              // all x0
        assertEquals("0 vs 13", text(battle, ViewIds.textViewBattleStatus));
        // Multipliers step x1, x2, x0 and round again, so two clicks from x0 give x2 and one gives
        // x1; items stay at x0.
        click(battle, ViewIds.buttonMunchkinLevelMultiplier, 2);    // level x2
        click(battle, ViewIds.buttonMunchkinModifierMultiplier, 1); // modifiers x1
        click(battle, ViewIds.buttonMate, 1);
        // The level and item texts show multiplied values, 5 x2 = 10 and 7 x0 = 0, so the munchkin
        // totals 10 + 0 + 3 = 13, and the mate doubles the monster to 26.
        assertEquals("Level: 10", text(battle, ViewIds.textViewMunchkinLevel));
        assertEquals("Items: 0", text(battle, ViewIds.textViewMunchkinItems));
        assertEquals("13 vs 26", text(battle, ViewIds.textViewBattleStatus));
        assertEquals("Monsters", text(battle, ViewIds.textViewBattleMonster));
        click(battle, ViewIds.buttonMate, 1);
        // A second mate click takes the monster back to 13.
        assertEquals("13 vs 13", text(battle, ViewIds.textViewBattleStatus));
    }

    @Test
    public void helpAcceptDeclineNoHelpAndSwap() {
        BattleActivity battle = battle("Ann", "Bob", "Cid");
        click(battle, ViewIds.buttonMunchkinLevelMultiplier, 1);   // Ann counts 2, helpers count plain
        click(battle, ViewIds.buttonHelp, 1);
        // Waiting 400 ms lets the swap between the munchkin buttons and the other party's list
        // finish before visibility is read.
        idle(400);
        assertEquals(View.VISIBLE, battle.findViewById(ViewIds.recyclerViewOtherParty).getVisibility());
        assertEquals(View.GONE, battle.findViewById(ViewIds.linearLayoutMunchkinButtons).getVisibility());
        row(battle, ViewIds.recyclerViewOtherParty, 1).performClick();
        // Row 1 is Cid; Decline drops the choice, so no helper joins.
        click(battle, ViewIds.buttonDecline, 1);
        idle(400);
        assertEquals(View.GONE, battle.findViewById(ViewIds.recyclerViewOtherParty).getVisibility());
        assertEquals("Ann", text(battle, ViewIds.textViewBattleMunchkin));

        click(battle, ViewIds.buttonHelp, 1);
        idle(400);
        row(battle, ViewIds.recyclerViewOtherParty, 1).performClick();
        click(battle, ViewIds.buttonAccept, 1);
        idle(400);
        assertEquals("Ann with Cid", text(battle, ViewIds.textViewBattleMunchkin));
        // Ann's level 1 doubled to 2, plus Cid's plain 1, gives 3.
        assertEquals("3 vs 1", text(battle, ViewIds.textViewBattleStatus));
        assertEquals(View.VISIBLE, battle.findViewById(ViewIds.linearLayoutMunchkinButtons).getVisibility());
        assertTrue(battle.findViewById(ViewIds.buttonSwap).isClickable());
        click(battle, ViewIds.buttonHelp, 1);                   // now "no help"
        assertEquals("Ann", text(battle, ViewIds.textViewBattleMunchkin));
        assertEquals("2 vs 1", text(battle, ViewIds.textViewBattleStatus));

        click(battle, ViewIds.buttonSwap, 1);
        idle(400);
        row(battle, ViewIds.recyclerViewOtherParty, 0).performClick();
        click(battle, ViewIds.buttonAccept, 1);
        idle(400);
        assertEquals("Bob", text(battle, ViewIds.textViewBattleMunchkin));
        // Swap picks the new fighter from the same list: row 0 is Bob, and Ann goes to the end of
        // the other party, so names reads Cid, Ann.
        assertEquals(Arrays.asList("Cid", "Ann"), battle.names);
    }

    @Test
    public void theEndButtonSurrendersWinsOrCountsDown() {
        // A half-second timer, so after 100 ms the countdown reads 0.4 s.
        settings().putFloat("TimerTime", 0.5F).apply();
        BattleActivity battle = battle("Ann", "Bob");
        // A 1 vs 1 tie shows Surrender; once the munchkin leads, the button offers the timer
        // instead of Win.
        assertEquals("Surrender", text(battle, ViewIds.buttonEndBattle));
        click(battle, ViewIds.buttonMunchkinLevelUp, 1);
        assertEquals("Start timer", text(battle, ViewIds.buttonEndBattle));

        click(battle, ViewIds.buttonEndBattle, 1);
        idle(100);
        assertEquals("0.4 s", text(battle, ViewIds.buttonEndBattle));
        // While the timer runs, the munchkin's buttons are disabled.
        assertFalse(battle.findViewById(ViewIds.buttonMunchkinLevelUp).isEnabled());
        click(battle, ViewIds.buttonEndBattle, 1);               // stop
        idle(100);
        assertEquals("Start timer", text(battle, ViewIds.buttonEndBattle));
        assertTrue(battle.findViewById(ViewIds.buttonMunchkinLevelUp).isEnabled());

        click(battle, ViewIds.buttonEndBattle, 1);               // again from the full time
        idle(100);
        assertEquals("0.4 s", text(battle, ViewIds.buttonEndBattle));
        // Once the full 0.5 s runs out, the button turns to Win and help is enabled again; the
        // battle stays open until Win is clicked.
        idle(1000);
        assertEquals("Win", text(battle, ViewIds.buttonEndBattle));
        assertTrue(battle.findViewById(ViewIds.buttonHelp).isEnabled());
        assertFalse(battle.isFinishing());

        // Changed mid-battle, and the next update already follows it: 2 vs 2 is Surrender, and 3
        // vs 2 goes straight to Win without a timer.
        settings().putBoolean("ConsiderTimer", false).apply();
        click(battle, ViewIds.buttonMonsterLevelUp, 1);
        assertEquals("Surrender", text(battle, ViewIds.buttonEndBattle));
        click(battle, ViewIds.buttonMunchkinItemUp, 1);
        assertEquals("Win", text(battle, ViewIds.buttonEndBattle));
    }

    @Test
    public void aWinOrSurrenderIsMergedIntoTheParty() {
        settings().putBoolean("ConsiderTimer", false).apply();
        BattleActivity battle = battle("Ann", "Bob", "Cid");
        click(battle, ViewIds.buttonMunchkinLevelUp, 4);    // 5 against 2 x 2 = 4
        click(battle, ViewIds.buttonMonsterLevelUp, 1);
        click(battle, ViewIds.buttonMate, 1);
        click(battle, ViewIds.buttonHelp, 1);
        idle(400);
        // Cid joins as helper, so the party should record this battle for Ann as fighter and for
        // Cid as helper.
        row(battle, ViewIds.recyclerViewOtherParty, 1).performClick();
        click(battle, ViewIds.buttonAccept, 1);
        idle(400);
        backToParty(battle);
        // ids 1, 2, 3: Ann fought, Cid helped
        assertEquals(Arrays.asList(1, 0, 1), party.battles);
        assertEquals(Arrays.asList(1, 0, 0), party.winBattles);
        assertEquals(Arrays.asList(0, 0, 1), party.helpBattles);
        // Fighter and helper both record the monster's power with the mate, 4.
        assertEquals(Arrays.asList(4, 0, 4), party.monstersPower);
        // Ann's party level was 1 and the win adds the monster multiplier 2, giving 3; the levels
        // clicked inside the battle are not kept.
        assertEquals(Arrays.asList(3, 1, 1), party.levels);
        assertEquals("Level: 3", text(party, ViewIds.textViewPartyLevel));

        battle = openBattle();                                 // Ann surrenders alone
        // Ann's level 3 against monster level 6 is a surrender: battles counts it, while wins and
        // levels stay as they were.
        click(battle, ViewIds.buttonMonsterLevelUp, 5);
        backToParty(battle);
        assertEquals(Arrays.asList(2, 0, 1), party.battles);
        assertEquals(Arrays.asList(1, 0, 0), party.winBattles);
        assertEquals(Arrays.asList(3, 1, 1), party.levels);
    }

    @Test
    public void theBattleDiceCountsARollForTheFighter() {
        BattleActivity battle = battle("Ann", "Bob");
        click(battle, ViewIds.buttonDiceBattle, 1);
        idle(200);
        click(battle, ViewIds.buttonDiceBattle, 1);
        idle(200);
        backToParty(battle);
        // Both rolls count for Ann, the fighter, and none for Bob.
        assertEquals(Arrays.asList(2, 0), party.diceRolls);
    }

    @Test
    public void powersAreCappedAt99AndLevelsStayAtLeast1() {
        BattleActivity battle = battle("Ann", "Bob");
        click(battle, ViewIds.buttonMunchkinLevelDown, 2);
        click(battle, ViewIds.buttonMonsterLevelDown, 2);
        click(battle, ViewIds.buttonMunchkinModifierDown, 3);
        click(battle, ViewIds.buttonMonsterModifierDown, 2);
        // Levels stop at 1 while modifiers go negative: 1 - 3 = -2 against 1 - 2 = -1.
        assertEquals("Level: 1", text(battle, ViewIds.textViewMunchkinLevel));
        assertEquals("Level: 1", text(battle, ViewIds.textViewMonsterLevel));
        assertEquals("-2 vs -1", text(battle, ViewIds.textViewBattleStatus));
        click(battle, ViewIds.buttonMunchkinItemUp, 120);
        click(battle, ViewIds.buttonMonsterLevelUp, 60);
        // 1 + 120 - 3 = 118 shows as 99, while 61 - 2 = 59 is below the cap.
        assertEquals("99 vs 59", text(battle, ViewIds.textViewBattleStatus));
        click(battle, ViewIds.buttonMate, 1);
        // The mate doubles 59 to 118, also shown as 99, and the 99 vs 99 tie is a surrender.
        assertEquals("99 vs 99", text(battle, ViewIds.textViewBattleStatus));
        assertEquals("Surrender", text(battle, ViewIds.buttonEndBattle));
    }

    @Test
    public void aWarriorOnEitherSideWinsTies() {
        settings().putBoolean("OnlyWarrior", true).putBoolean("ConsiderTimer", false).apply();
        startParty("Ann", "Bob");
        click(party, ViewIds.buttonClasses, 1);                  // Ann becomes a warrior
        BattleActivity battle = openBattle();
        assertEquals("1 vs 1", text(battle, ViewIds.textViewBattleStatus));
        // 1 vs 1 is a win because Ann, the fighter, is a warrior.
        assertEquals("Win", text(battle, ViewIds.buttonEndBattle));
        click(battle, ViewIds.buttonMonsterModifierUp, 1);
        assertEquals("Surrender", text(battle, ViewIds.buttonEndBattle));

        click(battle, ViewIds.buttonSwap, 1);                    // Bob fights, the warrior helps
        idle(400);
        row(battle, ViewIds.recyclerViewOtherParty, 0).performClick();
        click(battle, ViewIds.buttonAccept, 1);
        idle(400);
        click(battle, ViewIds.buttonMonsterModifierDown, 1);
        // Bob, not a warrior, now fights alone, so the 1 vs 1 tie is a surrender.
        assertEquals("Surrender", text(battle, ViewIds.buttonEndBattle));
        click(battle, ViewIds.buttonHelp, 1);
        idle(400);
        // Row 0 is now Ann, who moved to the other party in the swap.
        row(battle, ViewIds.recyclerViewOtherParty, 0).performClick();
        click(battle, ViewIds.buttonAccept, 1);
        idle(400);
        click(battle, ViewIds.buttonMonsterLevelUp, 1);
        assertEquals("Bob with Ann", text(battle, ViewIds.textViewBattleMunchkin));
        // Bob's 1 plus Ann's 1 ties the level 2 monster, and the warrior helper turns the tie into
        // a win.
        assertEquals("2 vs 2", text(battle, ViewIds.textViewBattleStatus));
        assertEquals("Win", text(battle, ViewIds.buttonEndBattle));
    }

    @Test
    public void aWinRaisesTheLevelByTheMonsterMultiplierBelowTheVictoryLevel() {
        settings().putBoolean("ConsiderTimer", false).apply();
        startParty("Ann", "Bob");
        click(party, ViewIds.buttonLevelUp, 7);                  // level 8
        BattleActivity battle = openBattle();
        click(battle, ViewIds.buttonMate, 1);                    // 8 against 2, a win worth 2 levels
        backToParty(battle);
        // 8 + 2 = 10 is held at 9, below the victory level, and Bob stays at 1.
        assertEquals(Arrays.asList(9, 1), party.levels);

        click(party, ViewIds.buttonLevelDown, 2);                // level 7
        battle = openBattle();
        click(battle, ViewIds.buttonMate, 1);
        backToParty(battle);
        // 7 + 2 = 9 lands exactly on the same limit.
        assertEquals(Arrays.asList(9, 1), party.levels);

        click(party, ViewIds.buttonLevelDown, 1);                // level 8, no level for a win
        settings().putBoolean("LevelCount", false).apply();
        battle = openBattle();
        backToParty(battle);
        // Ann keeps level 8, yet the win still counts as her third.
        assertEquals(Arrays.asList(8, 1), party.levels);
        assertEquals(Arrays.asList(3, 0), party.winBattles);
    }

    /**
     * Stores each name as munchkin i, with ids from 1, gender 1 and no games or wins, appending
     * the id and a dot to the group's members string. It then stores group 1 with that string and
     * starts the party screen with the same GroupData as its "Group" extra.
     */
    private void startParty(String... names) {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        GroupData group = new GroupData();
        for (int i = 1; i <= names.length; i++) {
            db.execSQL("INSERT INTO Munchkins (ID, Name, Gender, Games, Wins) VALUES (?, ?, 1, 0, 0)",
                    new Object[]{i, names[i - 1]});
            group.setMembers(group.members + i + ".");
        }
        db.execSQL("INSERT INTO Groups (ID, Name, Members) VALUES (1, ?, ?)", new Object[]{"Group", group.members});
        db.close();
        group.groupId = 1;
        group.setTitle("Group");
        partyController = Robolectric.buildActivity(PartyActivity.class,
                new Intent(context, PartyActivity.class).putExtra("Group", group)).setup();
        party = partyController.get();
    }

    private BattleActivity battle(String... names) {
        startParty(names);
        return openBattle();
    }

    /** Opens the battle from the party's button, its extras parcelled as Android delivers them. */
    private BattleActivity openBattle() {
        click(party, ViewIds.buttonBattle, 1);
        Intent intent = shadowOf(party).getNextStartedActivity();
        // Writing the intent out and reading it back gives the battle separate copies of the
        // extras rather than the objects the party still holds; setDataPosition(0) rewinds so the
        // read starts at the beginning.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The party is paused and stopped before the battle is built, the order Android follows
        // when one screen opens another.
        partyController.pause().stop();
        return Robolectric.buildActivity(BattleActivity.class, intent).setup().get();
    }

    private void backToParty(BattleActivity battle) {
        // Clicking the end button must finish the battle; the party's lists are read only after
        // the restart and resume that follow, as on a return from the battle.
        click(battle, ViewIds.buttonEndBattle, 1);
        assertTrue(battle.isFinishing());
        partyController.restart().resume();
    }

    private static void clickMultipliers(BattleActivity battle) {
        // Only the munchkin's three multipliers are clicked, once each; the monster's are left
        // alone.
        click(battle, ViewIds.buttonMunchkinLevelMultiplier, 1);
        click(battle, ViewIds.buttonMunchkinItemMultiplier, 1);
        click(battle, ViewIds.buttonMunchkinModifierMultiplier, 1);
    }

    private static SharedPreferences.Editor settings() {
        // Each call returns a new editor on the "Settings" file; callers chain their puts and
        // apply it themselves.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE).edit();
    }
}
