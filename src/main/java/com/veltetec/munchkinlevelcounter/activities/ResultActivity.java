/*
 * Shows the end-of-game results for a party passed in intent extras. onCreate reads index-aligned
 * per-player lists, reorders them by level with a selection sort and checks stat-based
 * achievements along the way. It then gives the sorted lists to a PartyListAdapter in the party
 * RecyclerView. It adds one game to every player's stored totals and one win to the top-ranked
 * player, writing ID, Name, Gender, Games and Wins back to the Munchkins table. updateResultViews
 * copies the selected player into the inherited munchkins row and fills the detail views, and
 * leaving may open RateActivity depending on a GamesPlayed counter in settings preferences.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.activity.handlers.ResultLevelClickListener;
import app.adapter.PartyListAdapter;
import app.model.TableRow;

import com.veltetec.munchkinlevelcounter.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ResultActivity extends BaseActivity {

    /**
     * Buttons handed to lockButtonsAndLog when the screen is left; set in onCreate to a
     * one-element list holding the cancel button.
     */
    public List<? extends View> lockedButtons;
    /**
     * Created in onCreate over the sorted names, genders, levels and items lists. Its mPosition
     * selects which player updateResultViews shows; the getters throw while this is still null.
     */
    public PartyListAdapter partyAdapter;
    /**
     * Copy of the GamesPlayed setting after this game's increment. It stays 0 when Achievement_13
     * is already unlocked, and finishWithTransition reads it to decide whether to open
     * RateActivity.
     */
    public int gamesPlayed;
    /**
     * Raw map from view id (boxed Integer) to View, created lazily by findCachedView and never
     * cleared.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it applies is in place before
        // the layout is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Both preference handles are stored through BaseActivity setters so the inherited
        // helpers, such as showAchievementSnackbar and getAchievementsPrefs, can use them. Each
        // checkNotNullExpressionValue throws at once if the call returned null.
        SharedPreferences achievementsPrefs = getSharedPreferences("Achievements", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(achievementsPrefs, "this.getSharedPreference…TS, Context.MODE_PRIVATE)");
        setAchievementsPrefs(achievementsPrefs);
        SharedPreferences savedPartyPrefs = getSharedPreferences("SavedParty", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(savedPartyPrefs, "this.getSharedPreference…TY, Context.MODE_PRIVATE)");
        setSavedPartyPrefs(savedPartyPrefs);
        // Removes every key in SavedParty preferences each time this screen is created, so no
        // party stored there survives reaching the results. apply writes the change
        // asynchronously.
        SharedPreferences.Editor editor = getSavedPartyPrefs().edit();
        editor.clear();
        editor.apply();

        keepScreenOn();
        // Only the cancel button is locked and given touch feedback here; the same view is fetched
        // again through the cache at setTouchFeedback below.
        lockedButtons = Collections.singletonList((Button) findCachedView(ViewIds.buttonCancelResult));
        initFirebaseAnalytics();

        // Every extra must be present and non-null, because each checkNotNullParameter throws
        // otherwise. The thirteen lists are parallel: index k in each describes the same player,
        // so they must all have the same length as ids for the sort and the database loop below.
        TableRow tableRow = (TableRow) getExtra("Munchkin");
        Intrinsics.checkNotNullParameter(tableRow, "<set-?>");
        munchkins = tableRow;
        ArrayList<Integer> idList = (ArrayList<Integer>) getExtra("ID");
        Intrinsics.checkNotNullParameter(idList, "<set-?>");
        ids = idList;
        ArrayList<String> nameList = (ArrayList<String>) getExtra("Name");
        Intrinsics.checkNotNullParameter(nameList, "<set-?>");
        names = nameList;
        ArrayList<Boolean> genderList = (ArrayList<Boolean>) getExtra("Gender");
        Intrinsics.checkNotNullParameter(genderList, "<set-?>");
        genders = genderList;
        ArrayList<String> firstClassList = (ArrayList<String>) getExtra("FirstClass");
        Intrinsics.checkNotNullParameter(firstClassList, "<set-?>");
        firstClasses = firstClassList;
        ArrayList<String> secondClassList = (ArrayList<String>) getExtra("SecondClass");
        Intrinsics.checkNotNullParameter(secondClassList, "<set-?>");
        secondClasses = secondClassList;
        ArrayList<Integer> levelList = (ArrayList<Integer>) getExtra("Level");
        Intrinsics.checkNotNullParameter(levelList, "<set-?>");
        levels = levelList;
        ArrayList<Integer> itemList = (ArrayList<Integer>) getExtra("Items");
        Intrinsics.checkNotNullParameter(itemList, "<set-?>");
        items = itemList;
        ArrayList<Integer> deathList = (ArrayList<Integer>) getExtra("Deaths");
        Intrinsics.checkNotNullParameter(deathList, "<set-?>");
        deaths = deathList;
        ArrayList<Integer> diceRollList = (ArrayList<Integer>) getExtra("DiceRolls");
        Intrinsics.checkNotNullParameter(diceRollList, "<set-?>");
        diceRolls = diceRollList;
        ArrayList<Integer> battleList = (ArrayList<Integer>) getExtra("Battles");
        Intrinsics.checkNotNullParameter(battleList, "<set-?>");
        battles = battleList;
        ArrayList<Integer> winBattleList = (ArrayList<Integer>) getExtra("WinBattles");
        Intrinsics.checkNotNullParameter(winBattleList, "<set-?>");
        winBattles = winBattleList;
        ArrayList<Integer> helpBattleList = (ArrayList<Integer>) getExtra("HelpBattles");
        Intrinsics.checkNotNullParameter(helpBattleList, "<set-?>");
        helpBattles = helpBattleList;
        ArrayList<Integer> monstersPowerList = (ArrayList<Integer>) getExtra("MonstersPower");
        Intrinsics.checkNotNullParameter(monstersPowerList, "<set-?>");
        monstersPower = monstersPowerList;

        // Sorted copies are built here while the originals are emptied one player at a time, then
        // copied back into the original list objects.
        ArrayList<Integer> tmpId = new ArrayList<>();
        ArrayList<String> tmpName = new ArrayList<>();
        ArrayList<Boolean> tmpGender = new ArrayList<>();
        ArrayList<String> tmpFirstClass = new ArrayList<>();
        ArrayList<String> tmpSecondClass = new ArrayList<>();
        ArrayList<Integer> tmpLevel = new ArrayList<>();
        ArrayList<Integer> tmpItems = new ArrayList<>();
        ArrayList<Integer> tmpDeaths = new ArrayList<>();
        ArrayList<Integer> tmpDiceRolls = new ArrayList<>();
        ArrayList<Integer> tmpBattles = new ArrayList<>();
        ArrayList<Integer> tmpWinBattles = new ArrayList<>();
        ArrayList<Integer> tmpHelpBattles = new ArrayList<>();
        ArrayList<Integer> tmpMonstersPower = new ArrayList<>();

        // Sort the party by level (highest first), checking per-player achievements on the way
        int partySize = ids.size();
        // The loop runs partySize times, and partySize was taken before any removal, since ids
        // shrinks by one each pass. An empty party skips the sort and the refill entirely.
        int i = 1;
        if (i <= partySize) {
            // Each pass picks the highest remaining level. The scan replaces maxLevel only on a
            // strictly larger value, and indexOf returns the first equal element, so ties keep
            // their incoming order. Example: levels [3, 7, 7, 2] yield the original indices 1, 2,
            // 0, 3, giving [7, 7, 3, 2].
            do {
                ArrayList<Integer> levelsForMax = levels;
                Intrinsics.checkNotNullParameter(levelsForMax, "$this$maxOrNull");
                Iterator<Integer> iterator = levelsForMax.iterator();
                Integer maxLevel = null;
                if (iterator.hasNext()) {
                    maxLevel = iterator.next();
                    while (iterator.hasNext()) {
                        Integer level = iterator.next();
                        if (maxLevel.compareTo(level) < 0) {
                            maxLevel = level;
                        }
                    }
                }
                ArrayList<Integer> levelsForIndex = levels;
                Intrinsics.checkNotNullParameter(levelsForIndex, "$this$indexOf");
                // indexOf uses equals on the boxed Integer, so it finds the same first occurrence
                // that the scan kept. The index is only valid while every parallel list still
                // holds the same remaining players.
                int indexOf = levelsForIndex.indexOf(maxLevel);
                tmpId.add(ids.get(indexOf));
                tmpName.add(names.get(indexOf));
                tmpGender.add(genders.get(indexOf));
                tmpFirstClass.add(firstClasses.get(indexOf));
                tmpSecondClass.add(secondClasses.get(indexOf));
                tmpLevel.add(levels.get(indexOf));
                tmpItems.add(items.get(indexOf));
                tmpDeaths.add(deaths.get(indexOf));
                tmpDiceRolls.add(diceRolls.get(indexOf));
                tmpBattles.add(battles.get(indexOf));
                tmpWinBattles.add(winBattles.get(indexOf));
                tmpHelpBattles.add(helpBattles.get(indexOf));
                tmpMonstersPower.add(monstersPower.get(indexOf));

                // Per-player achievement checks, made while the player is still at indexOf in the
                // unsorted lists: dice rolls of at least 20, at least 2 deaths, at least 10
                // battles, at least 5 help battles, or monsters power of exactly 42. Several
                // players can meet the same condition, and each match calls
                // showAchievementSnackbar again.
                if (diceRolls.get(indexOf).intValue() >= 20) {
                    RelativeLayout resultLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                    Intrinsics.checkNotNullExpressionValue(resultLayout, "relativeLayoutResult");
                    showAchievementSnackbar(resultLayout, "Achievement_04", 4);
                }
                if (deaths.get(indexOf).intValue() >= 2) {
                    RelativeLayout resultLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                    Intrinsics.checkNotNullExpressionValue(resultLayout, "relativeLayoutResult");
                    showAchievementSnackbar(resultLayout, "Achievement_09", 9);
                }
                if (battles.get(indexOf).intValue() >= 10) {
                    RelativeLayout resultLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                    Intrinsics.checkNotNullExpressionValue(resultLayout, "relativeLayoutResult");
                    showAchievementSnackbar(resultLayout, "Achievement_10", 10);
                }
                if (helpBattles.get(indexOf).intValue() >= 5) {
                    RelativeLayout resultLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                    Intrinsics.checkNotNullExpressionValue(resultLayout, "relativeLayoutResult");
                    showAchievementSnackbar(resultLayout, "Achievement_11", 11);
                }
                // Only this check tests for null before unboxing; the four checks above call
                // intValue directly on the list element.
                Integer power = monstersPower.get(indexOf);
                if (power != null && power.intValue() == 42) {
                    RelativeLayout resultLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                    Intrinsics.checkNotNullExpressionValue(resultLayout, "relativeLayoutResult");
                    showAchievementSnackbar(resultLayout, "Achievement_12", 12);
                }

                // The chosen player is removed from every list at the same index so the lists stay
                // aligned for the next pass. After the last pass all thirteen lists are empty.
                ids.remove(indexOf);
                names.remove(indexOf);
                genders.remove(indexOf);
                firstClasses.remove(indexOf);
                secondClasses.remove(indexOf);
                levels.remove(indexOf);
                items.remove(indexOf);
                deaths.remove(indexOf);
                diceRolls.remove(indexOf);
                battles.remove(indexOf);
                winBattles.remove(indexOf);
                helpBattles.remove(indexOf);
                monstersPower.remove(indexOf);

                // Leaves the do-while after the partySize-th pass; together with the guard above
                // this acts as a counted loop from 1 to partySize.
                if (i == partySize) {
                    break;
                }
                i++;
            } while (true);
        }
        // Refills the now-empty original list objects from the sorted copies, so every field, and
        // any other holder of those same list objects, sees the party in descending level order.
        for (int i3 = 0; i3 < partySize; i3++) {
            ArrayList<Integer> newId = ids;
            newId.add(tmpId.get(i3));
            ArrayList<String> newName = names;
            newName.add(tmpName.get(i3));
            ArrayList<Boolean> newGender = genders;
            newGender.add(tmpGender.get(i3));
            ArrayList<String> newFirstClass = firstClasses;
            newFirstClass.add(tmpFirstClass.get(i3));
            ArrayList<String> newSecondClass = secondClasses;
            newSecondClass.add(tmpSecondClass.get(i3));
            ArrayList<Integer> newLevel = levels;
            newLevel.add(tmpLevel.get(i3));
            ArrayList<Integer> newItems = items;
            newItems.add(tmpItems.get(i3));
            ArrayList<Integer> newDeaths = deaths;
            newDeaths.add(tmpDeaths.get(i3));
            ArrayList<Integer> newDiceRolls = diceRolls;
            newDiceRolls.add(tmpDiceRolls.get(i3));
            ArrayList<Integer> newBattles = battles;
            newBattles.add(tmpBattles.get(i3));
            ArrayList<Integer> newWinBattles = winBattles;
            newWinBattles.add(tmpWinBattles.get(i3));
            ArrayList<Integer> newHelpBattles = helpBattles;
            newHelpBattles.add(tmpHelpBattles.get(i3));
            ArrayList<Integer> newMonstersPower = monstersPower;
            newMonstersPower.add(tmpMonstersPower.get(i3));
        }

        // The adapter is given the field lists themselves, already sorted, so its row positions
        // match the indices used by updateResultViews and by the database loop.
        partyAdapter = new PartyListAdapter(this, (ArrayList<String>)names, (ArrayList<Boolean>)genders, (ArrayList<Integer>)levels, (ArrayList<Integer>)items);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerViewPartyResult);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewPartyResult");
        PartyListAdapter partyListAdapter = partyAdapter;
        // partyAdapter was assigned just above, so this branch is the one taken. The else only
        // raises the uninitialized-property exception, and the throw null after it is never
        // reached.
        if (partyListAdapter != null) {
            setupRecycler(recyclerView, this, partyListAdapter);
            // The database is initialised before loadMunchkins and before getDatabase below, since
            // both read stored player data.
            initDatabase();
            setTouchFeedback(Collections.singletonList((Button) findCachedView(ViewIds.buttonCancelResult)));
            loadMunchkins();

            // Runs in sorted order. memberGames and memberWins line up with ids by index only if
            // both are empty when this loop starts. An id missing from munchkinIds gives index -1,
            // and set throws.
            for (int id : ids) {
                // Each player's stored game count is raised by one in munchkinGames. The new count
                // and the stored win count are appended to memberGames and memberWins in the same
                // sorted order as ids.
                int indexId = munchkinIds.indexOf(id);
                munchkinGames.set(indexId, munchkinGames.get(indexId) + 1);
                memberGames.add(munchkinGames.get(indexId));
                memberWins.add(munchkinWins.get(indexId));

                // Game-count achievements fire only when the new count equals exactly 1, 10 or
                // 100. Example: a player with 9 stored games reaches 10 here and triggers
                // Achievement_02, and one reaching 11 triggers nothing.
                switch (munchkinGames.get(indexId)) {
                    case 1:
                        RelativeLayout firstGameLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                        Intrinsics.checkNotNullExpressionValue(firstGameLayout, "relativeLayoutResult");
                        showAchievementSnackbar(firstGameLayout, "Achievement_01", 1);
                        break;
                    case 10:
                        RelativeLayout tenthGameLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                        Intrinsics.checkNotNullExpressionValue(tenthGameLayout, "relativeLayoutResult");
                        showAchievementSnackbar(tenthGameLayout, "Achievement_02", 2);
                        break;
                    case 100:
                        RelativeLayout hundredthGameLayout = (RelativeLayout) findCachedView(ViewIds.relativeLayoutResult);
                        Intrinsics.checkNotNullExpressionValue(hundredthGameLayout, "relativeLayoutResult");
                        showAchievementSnackbar(hundredthGameLayout, "Achievement_03", 3);
                        break;
                }
            }
            // Adds the win to index 0, the highest-level player after the sort; with tied top
            // levels, the tie-breaking rule above decides who gets it. This needs at least one
            // player, since get(0) on an empty list throws.
            memberWins.set(0, memberWins.get(0) + 1);

            // One ContentValues is reused for every player; each put overwrites the same five
            // keys, so no value from the previous player is carried over.
            ContentValues contentValues = new ContentValues();
            SQLiteDatabase database = getDatabase().getWritableDatabase();
            int partyCount = ids.size();
            for (int i2 = 0; i2 < partyCount; i2++) {
                contentValues.put("ID", ids.get(i2));
                contentValues.put("Name", names.get(i2));
                contentValues.put("Gender", genders.get(i2));
                contentValues.put("Games", memberGames.get(i2));
                contentValues.put("Wins", memberWins.get(i2));
                // SQLite replace inserts the row, or, when it conflicts with a uniqueness
                // constraint, deletes the conflicting row and inserts this one. Only the five
                // columns put above are supplied.
                database.replace("Munchkins", null, contentValues);
            }
            // Closed right after the writes; later code in onCreate does not touch the database.
            database.close();

            RecyclerView partyRecyclerView = (RecyclerView) findCachedView(ViewIds.recyclerViewPartyResult);
            Intrinsics.checkNotNullExpressionValue(partyRecyclerView, "recyclerViewPartyResult");
            // Row clicks go to ResultLevelClickListener built on this activity. updateResultViews
            // then shows the player at the adapter's current position.
            attachItemClickListener(partyRecyclerView, new ResultLevelClickListener(this));
            updateResultViews();
            // The GamesPlayed counter in settings preferences advances once per result screen, and
            // only while Achievement_13 is not unlocked. Example: a stored 3 becomes 4, which
            // finishWithTransition treats as even.
            if (!getAchievementsPrefs().getBoolean("Achievement_13", false)) {
                gamesPlayed = getSettingsPrefs().getInt("GamesPlayed", 0);
                gamesPlayed++;
                SharedPreferences.Editor editor2 = getSettingsPrefs().edit();
                editor2.putInt("GamesPlayed", gamesPlayed);
                editor2.apply();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
            throw null;
        }
    }

    /**
     * Copies the selected player's stats into the shared munchkins row, using the adapter's
     * selected position as an index into the sorted lists, then renders that row. The selected
     * position must be a valid index into every list.
     */
    public final void updateResultViews() {
        TableRow table = munchkins;
        ArrayList<Integer> resId = ids;
        PartyListAdapter partyListAdapter = partyAdapter;
        if (partyListAdapter != null) {
            // Each of the thirteen steps reads the same adapter position. The nested null checks
            // repeat one test on partyAdapter, and each else throws before its throw null. The
            // selected index must be below ids.size(), or get throws IndexOutOfBoundsException.
            table.id = resId.get(partyListAdapter.mPosition);
            TableRow table2 = munchkins;
            ArrayList<String> resName = names;
            PartyListAdapter partyListAdapter2 = partyAdapter;
            if (partyListAdapter2 != null) {
                table2.name = resName.get(partyListAdapter2.mPosition);
                TableRow table3 = munchkins;
                ArrayList<Boolean> resGender = genders;
                PartyListAdapter partyListAdapter3 = partyAdapter;
                if (partyListAdapter3 != null) {
                    table3.gender = resGender.get(partyListAdapter3.mPosition);
                    TableRow table4 = munchkins;
                    ArrayList<String> resFirstClass = firstClasses;
                    PartyListAdapter partyListAdapter4 = partyAdapter;
                    if (partyListAdapter4 != null) {
                        table4.firstClass = resFirstClass.get(partyListAdapter4.mPosition);
                        TableRow table5 = munchkins;
                        ArrayList<String> resFirstSecond = secondClasses;
                        PartyListAdapter partyListAdapter5 = partyAdapter;
                        if (partyListAdapter5 != null) {
                            table5.secondClass = resFirstSecond.get(partyListAdapter5.mPosition);
                            TableRow table6 = munchkins;
                            ArrayList<Integer> resLevel = levels;
                            PartyListAdapter partyListAdapter6 = partyAdapter;
                            if (partyListAdapter6 != null) {
                                table6.level = resLevel.get(partyListAdapter6.mPosition);
                                TableRow table7 = munchkins;
                                ArrayList<Integer> resItems = items;
                                PartyListAdapter partyListAdapter7 = partyAdapter;
                                if (partyListAdapter7 != null) {
                                    table7.items = resItems.get(partyListAdapter7.mPosition);
                                    TableRow table8 = munchkins;
                                    ArrayList<Integer> resDeaths = deaths;
                                    PartyListAdapter partyListAdapter8 = partyAdapter;
                                    if (partyListAdapter8 != null) {
                                        table8.deaths = resDeaths.get(partyListAdapter8.mPosition);
                                        TableRow table9 = munchkins;
                                        ArrayList<Integer> resDiceRolls = diceRolls;
                                        PartyListAdapter partyListAdapter9 = partyAdapter;
                                        if (partyListAdapter9 != null) {
                                            table9.diceRolls = resDiceRolls.get(partyListAdapter9.mPosition);
                                            TableRow table10 = munchkins;
                                            ArrayList<Integer> resBattles = battles;
                                            PartyListAdapter partyListAdapter10 = partyAdapter;
                                            if (partyListAdapter10 != null) {
                                                table10.battles = resBattles.get(partyListAdapter10.mPosition);
                                                TableRow table11 = munchkins;
                                                ArrayList<Integer> resWinBattles = winBattles;
                                                PartyListAdapter partyListAdapter11 = partyAdapter;
                                                if (partyListAdapter11 != null) {
                                                    table11.winBattles = resWinBattles.get(partyListAdapter11.mPosition);
                                                    TableRow table12 = munchkins;
                                                    ArrayList<Integer> resHelpBattles = helpBattles;
                                                    PartyListAdapter partyListAdapter12 = partyAdapter;
                                                    if (partyListAdapter12 != null) {
                                                        table12.helpBattles = resHelpBattles.get(partyListAdapter12.mPosition);
                                                        TableRow table13 = munchkins;
                                                        ArrayList<Integer> resMonstersPower = monstersPower;
                                                        PartyListAdapter partyListAdapter13 = partyAdapter;
                                                        if (partyListAdapter13 != null) {
                                                            table13.monstersPower = resMonstersPower.get(partyListAdapter13.mPosition);
                                                            // Each detail view is filled through a format string
                                                            // resource with the copied value as its single
                                                            // argument. The views come from findCachedView, so
                                                            // repeated calls on row clicks reuse the same View
                                                            // objects.
                                                            TextView playerStatTextView = (TextView) findCachedView(ViewIds.textViewNameResult);
                                                            Intrinsics.checkNotNullExpressionValue(playerStatTextView, "textViewNameResult");
                                                            playerStatTextView.setText(getString(R.string.player_statistic, new Object[]{munchkins.name}));
                                                            TextView munchkinClass = (TextView) findCachedView(ViewIds.textViewClassResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinClass, "textViewClassResult");
                                                            munchkinClass.setText(getString(R.string.level, new Object[]{munchkins.level}));
                                                            TextView munchkinLevel = (TextView) findCachedView(ViewIds.textViewLevelResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinLevel, "textViewLevelResult");
                                                            munchkinLevel.setText(getString(R.string.level, new Object[]{munchkins.level}));
                                                            TextView munchkinItems = (TextView) findCachedView(ViewIds.textViewItemsResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinItems, "textViewItemsResult");
                                                            munchkinItems.setText(getString(R.string.items, new Object[]{munchkins.items}));
                                                            TextView munchkinDices = (TextView) findCachedView(ViewIds.textViewDiceRollsResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinDices, "textViewDiceRollsResult");
                                                            munchkinDices.setText(getString(R.string.dice_rolls, new Object[]{munchkins.diceRolls}));
                                                            TextView munchkinDeaths = (TextView) findCachedView(ViewIds.textViewDeathsResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinDeaths, "textViewDeathsResult");
                                                            munchkinDeaths.setText(getString(R.string.deaths, new Object[]{munchkins.deaths}));
                                                            TextView munchkinBattles = (TextView) findCachedView(ViewIds.textViewBattlesResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinBattles, "textViewBattlesResult");
                                                            munchkinBattles.setText(getString(R.string.battles, new Object[]{munchkins.battles}));
                                                            TextView munchkinWinBattles = (TextView) findCachedView(ViewIds.textViewWinBattlesResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinWinBattles, "textViewWinBattlesResult");
                                                            munchkinWinBattles.setText(getString(R.string.win_battles, new Object[]{munchkins.winBattles}));
                                                            TextView munchkinHelpBattles = (TextView) findCachedView(ViewIds.textViewHelpBattlesResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinHelpBattles, "textViewHelpBattlesResult");
                                                            munchkinHelpBattles.setText(getString(R.string.help_battles, new Object[]{munchkins.helpBattles}));
                                                            TextView munchkinPower = (TextView) findCachedView(ViewIds.textViewMonstersPowerResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinPower, "textViewMonstersPowerResult");
                                                            munchkinPower.setText(getString(R.string.monsters_power, new Object[]{munchkins.monstersPower}));

                                                            // This is the same view fetched above, and the
                                                            // branch below sets its final text from the two
                                                            // class strings.
                                                            TextView munchkinStats = (TextView) findCachedView(ViewIds.textViewClassResult);
                                                            Intrinsics.checkNotNullExpressionValue(munchkinStats, "textViewClassResult");

                                                            // The first entry of R.array.classes is compared
                                                            // with equals-style checks that allow null. If
                                                            // firstClass equals it, only secondClass is shown.
                                                            // Otherwise, if secondClass equals it or both
                                                            // classes are the same, only firstClass is shown.
                                                            // Otherwise double_classes shows both. Example:
                                                            // firstClass "A" and secondClass "A" show "A" once.
                                                            if (Intrinsics.areEqual((Object) munchkins.firstClass, (Object) getResources().getStringArray(R.array.classes)[0])) {
                                                                munchkinStats.setText(getString(R.string.classes, new Object[]{munchkins.secondClass}));
                                                            } else if (Intrinsics.areEqual((Object) munchkins.secondClass, (Object) getResources().getStringArray(R.array.classes)[0]) ||
                                                                    Intrinsics.areEqual((Object) munchkins.firstClass, (Object) munchkins.secondClass)) {
                                                                munchkinStats.setText(getString(R.string.classes, new Object[]{munchkins.firstClass}));
                                                            } else {
                                                                munchkinStats.setText(getString(R.string.double_classes, new Object[]{munchkins.firstClass, munchkins.secondClass}));
                                                            }
                                                            return;
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
            throw null;
        }
    }

    /**
     * Looks up a view by id once and then returns it from viewCache. A null from findViewById is
     * stored but reads back as null, so a missing id is looked up again on every call. Cached
     * views stay valid because setContentView runs only once, before the first lookup.
     */
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    /**
     * Passes the pressed view, lockedButtons and the two analytics strings to lockButtonsAndLog,
     * then leaves through finishWithTransition. It throws the uninitialized-property exception if
     * onCreate has not set lockedButtons.
     */
    public final void clickExit(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        List<? extends View> list = lockedButtons;
        if (list != null) {
            lockButtonsAndLog(view, list, "click_button_result", "buttonCancelResult");
            finishWithTransition();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
            throw null;
        }
    }

    /**
     * Opens RateActivity before finishing when gamesPlayed is even and Achievement_13 is still
     * locked; zero counts as even. Example: GamesPlayed 4 opens it and 5 does not. finish then
     * closes this screen with the slide-in-from-left and slide-out-to-right animations.
     */
    @Override
    public void finishWithTransition() {
        if (gamesPlayed % 2 == 0 && !getAchievementsPrefs().getBoolean("Achievement_13", false)) {
            openActivity(RateActivity.class);
        }
        finish();
        overridePendingTransition(R.anim.start_activity_from_left, R.anim.end_activity_to_right);
    }

    /**
     * Static accessor that returns the activity's adapter, or throws the uninitialized-property
     * exception if onCreate has not created it yet.
     */
    public static final PartyListAdapter getPartyAdapter(ResultActivity activity) {
        PartyListAdapter partyListAdapter = activity.partyAdapter;
        if (partyListAdapter != null) {
            return partyListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("partyAdapter");
        throw null;
    }
}
