/*
 * Runs one fight screen of a level counter. The fighter comes in through getExtra as
 * munchkinsCopy, and the rest of the party comes in as fourteen parallel lists. The player adjusts
 * the fighter's and the monster's numbers, picks a helper or swaps fighters from a list, and rolls
 * a die. The outcome is written to the "BattleResult" preferences before the screen finishes.
 * Every click handler changes a field and then calls updateUi, which recomputes both powers and
 * relabels the end button as surrender, win or timer; clickEndBattle acts by comparing that label,
 * so the labels and the dispatch must stay in step.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.activity.handlers.HideViewsRunnable;
import app.activity.handlers.PartyTouchListener;
import app.adapter.PartyListAdapter;
import app.model.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltetec.munchkinlevelcounter.R;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Fight state lives in these public fields next to the base records used below: munchkinsCopy is
 * the fighter, munchkinsTemp is the helper (id 0 means no helper), munchkinsBackup is a scratch
 * row for swaps, and monster is the opponent.
 */
public final class BattleActivity extends BaseActivity {
    /**
     * Counts consecutive sixes from clickDice; any other roll resets it to 0.
     */
    public int diceSixStreak;
    /**
     * True whenever no countdown is running; each timer tick checks it first, so setting it to
     * true stops the countdown on the next tick.
     */
    public boolean timerStopped = true;
    /**
     * Seconds left in the countdown, lowered by 0.1 each tick and put back to timerDefaultSeconds
     * when the countdown stops.
     */
    public float timerSeconds = 2.6F;
    public Runnable timerRunnable;
    public float timerDefaultSeconds = 2.6F;
    /**
     * Chooses what clickAccept does with the selected row: true makes it the helper, false swaps
     * it in as the fighter. clickHelp sets it to true and clickSwap sets it to false.
     */
    public boolean pickingHelper = true;
    /**
     * The three munchkin multipliers cycle 1 → 2 → 0 → 1, and each one scales its own part of the
     * fighter's power in updateUi.
     */
    public int levelMultiplier = 1;
    public int itemMultiplier = 1;
    public int modifierMultiplier = 1;
    /**
     * Cycles only between 1 and 2 (clickMate). It doubles the monster's level and modifiers, and
     * it is also written as ExtraLevel when the battle ends.
     */
    public int monsterMultiplier = 1;
    /**
     * Capped monster power from the last updateUi run. The win branch of clickEndBattle adds it to
     * both munchkins' monstersPower totals.
     */
    public int monsterPower = 1;
    public PartyListAdapter otherPartyAdapter;
    /**
     * Created lazily on the first findViewCached call and keyed by view id.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the layout is inflated by setContentView, so whatever it sets is in place
        // when the views are built.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battle);

        SharedPreferences sharedPref = getSharedPreferences(
                "Achievements", Context.MODE_PRIVATE);
        setAchievementsPrefs(sharedPref);

        sharedPref = getSharedPreferences(
                "BattleResult", Context.MODE_PRIVATE);
        setBattleResultPrefs(sharedPref);

        // Both the running and the reset value come from the "TimerTime" setting (default 2.6), so
        // each countdown restarts from the user's choice.
        timerSeconds = timerDefaultSeconds = getSettingsPrefs().getFloat("TimerTime", 2.6F);

        keepScreenOn();
        initFirebaseAnalytics();

        // When ads are off, the banner is collapsed with GONE so it takes no space; otherwise a
        // default request loads it.
        if (isAdsRemoved()) {
            AdView adView = (AdView) findViewCached(ViewIds.adViewBattle);
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = (AdView) findViewCached(ViewIds.adViewBattle);
            adView.loadAd(adRequest);
        }
        // The extras below are parallel lists: index i in each list describes the same party
        // member. Every later edit adds to or removes from all fourteen lists together to keep
        // them aligned.
        munchkinsCopy = (TableRow) getExtra("Munchkin");
        ids = (ArrayList<Integer>) getExtra("ID");
        names = (ArrayList<String>) getExtra("Name");
        genders = (ArrayList<Boolean>) getExtra("Gender");
        superMunchkins = (ArrayList<Boolean>) getExtra("SuperMunchkin");
        firstClasses = (ArrayList<String>) getExtra("FirstClass");
        secondClasses = (ArrayList<String>) getExtra("SecondClass");
        levels = (ArrayList<Integer>) getExtra("Level");
        items = (ArrayList<Integer>) getExtra("Items");
        modifiers = (ArrayList<Integer>) getExtra("Modifiers");
        diceRolls = (ArrayList<Integer>) getExtra("DiceRolls");
        battles = (ArrayList<Integer>) getExtra("Battles");
        winBattles = (ArrayList<Integer>) getExtra("WinBattles");
        helpBattles = (ArrayList<Integer>) getExtra("HelpBattles");
        monstersPower = (ArrayList<Integer>) getExtra("MonstersPower");

        // Hands the battle's buttons to the base class's touch feedback in one call.
        setTouchFeedback(CollectionsKt.listOf(new View[]{
                (Button) findViewCached(ViewIds.buttonAccept),
                (Button) findViewCached(ViewIds.buttonDecline),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelMultiplier),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelUp),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelDown),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinItemMultiplier),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinItemUp),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinItemDown),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierMultiplier),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierUp),
                (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierDown),
                (Button) findViewCached(ViewIds.buttonHelp),
                (Button) findViewCached(ViewIds.buttonEndBattle),
                (Button) findViewCached(ViewIds.buttonSwap),
                (ImageButton) findViewCached(ViewIds.buttonMonsterLevelUp),
                (ImageButton) findViewCached(ViewIds.buttonMonsterLevelDown),
                (ImageButton) findViewCached(ViewIds.buttonMonsterModifierUp),
                (ImageButton) findViewCached(ViewIds.buttonMonsterModifierDown),
                (ImageButton) findViewCached(ViewIds.buttonMate),
                (ImageButton) findViewCached(ViewIds.buttonDiceBattle)}));

        // The adapter is built from the name, gender, level and item lists before the fighter is
        // removed from them just below.
        otherPartyAdapter = new PartyListAdapter(this, names, genders, levels, items);
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerViewOtherParty);
        setupRecycler(recyclerView, this, otherPartyAdapter);

        // Takes the current fighter out of the party lists, so the list only offers other members
        // as helpers or swap partners.
        removeMunchkinFromParty();

        recyclerView = (RecyclerView) findViewCached(ViewIds.recyclerViewOtherParty);
        // The recycler is fetched again from the cache (the same object) and given a touch
        // listener bound to this activity.
        attachItemClickListener(recyclerView, new PartyTouchListener(this));

        updateUi();
    }

    /**
     * Static accessor that returns the given activity's otherPartyAdapter field.
     */
    public static final PartyListAdapter getOtherPartyAdapter(BattleActivity activity) {
        return activity.otherPartyAdapter;
    }

    // Looks a view up once and keeps it for later calls
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing id is stored as null and looked up again on the next call, because only
        // non-null hits are reused.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final void clickAccept(View view) {
        // Groups the fourteen lists in the fixed order that readRow receives them, so the row at
        // the adapter's selected position can be copied field by field.
        List<ArrayList<?>> detailedParty =
                CollectionsKt.listOf(new ArrayList<?>[]{ids, names, genders, superMunchkins,
                        firstClasses, secondClasses, levels, items, modifiers, diceRolls,
                        battles, winBattles, helpBattles, monstersPower});
        logSelectContent("click_button_battle", "buttonAccept");
        // Helper mode: the selected member becomes munchkinsTemp and stays in the list.
        if (pickingHelper) munchkinsTemp.readRow(detailedParty, otherPartyAdapter.mPosition);
        else {
            // Swap mode drops any helper, appends the old fighter to the end of every list, loads
            // the chosen member into munchkinsCopy, then removes that member by id. The order
            // matters: appending before the overwrite keeps the old fighter's data, and removing
            // after it lets indexOf find the new id. Example: lists [A,B,C], fighter F, choose B →
            // [A,B,C,F] → fighter B → [A,C,F].
            munchkinsTemp.id = 0;
            munchkinsBackup.readRow(detailedParty, otherPartyAdapter.mPosition);
            ids.add(munchkinsCopy.id);
            names.add(munchkinsCopy.name);
            genders.add(munchkinsCopy.gender);
            superMunchkins.add(munchkinsCopy.superMunchkin);
            firstClasses.add(munchkinsCopy.firstClass);
            secondClasses.add(munchkinsCopy.secondClass);
            levels.add(munchkinsCopy.level);
            items.add(munchkinsCopy.items);
            modifiers.add(munchkinsCopy.modifiers);
            diceRolls.add(munchkinsCopy.diceRolls);
            battles.add(munchkinsCopy.battles);
            winBattles.add(munchkinsCopy.winBattles);
            helpBattles.add(munchkinsCopy.helpBattles);
            monstersPower.add(munchkinsCopy.monstersPower);

            munchkinsCopy.id = munchkinsBackup.id;
            munchkinsCopy.name = munchkinsBackup.name;
            munchkinsCopy.gender = munchkinsBackup.gender;
            munchkinsCopy.superMunchkin = munchkinsBackup.superMunchkin;
            munchkinsCopy.firstClass = munchkinsBackup.firstClass;
            munchkinsCopy.secondClass = munchkinsBackup.secondClass;
            munchkinsCopy.level = munchkinsBackup.level;
            munchkinsCopy.items = munchkinsBackup.items;
            munchkinsCopy.modifiers = munchkinsBackup.modifiers;
            munchkinsCopy.diceRolls = munchkinsBackup.diceRolls;
            munchkinsCopy.battles = munchkinsBackup.battles;
            munchkinsCopy.winBattles = munchkinsBackup.winBattles;
            munchkinsCopy.helpBattles = munchkinsBackup.helpBattles;
            munchkinsCopy.monstersPower = munchkinsBackup.monstersPower;
            removeMunchkinFromParty();
            // The lists were changed in place, so the adapter is told to redraw all rows.
            otherPartyAdapter.notifyDataSetChanged();
        }
        updateUi();
        // Hides the party list and its accept/decline buttons and brings back the fighter's
        // characteristics and controls.
        animateViewSwap(CollectionsKt.listOf(new ViewGroup[]{
                        (RecyclerView) findViewCached(ViewIds.recyclerViewOtherParty),
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMainButtons)}),
                CollectionsKt.listOf(new LinearLayout[]{
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinCharacteristics),
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinButtons)}));
    }

    /**
     * Leaves both the helper and the fighter unchanged and only switches the view back;
     * pickingHelper keeps whatever value clickHelp or clickSwap set.
     */
    public final void clickDecline(View view) {
        logSelectContent("click_button_battle", "buttonDecline");
        animateViewSwap(CollectionsKt.listOf(new ViewGroup[]{
                        (RecyclerView) findViewCached(ViewIds.recyclerViewOtherParty),
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMainButtons)}),
                CollectionsKt.listOf(new LinearLayout[]{
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinCharacteristics),
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinButtons)}));
    }

    public final void clickHelp(View view) {
        logSelectContent("click_button_battle", "buttonHelp");
        // Acts as a toggle. With no helper it opens the list to pick one; with a helper it clears
        // the helper by setting the id to 0, and updateUi then turns the button text back to help.
        if (munchkinsTemp.id == 0) {
            pickingHelper = true;
            animateViewSwap(CollectionsKt.listOf(new LinearLayout[]{
                            (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinCharacteristics),
                            (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinButtons)}),
                    CollectionsKt.listOf(new ViewGroup[]{
                            (RecyclerView) findViewCached(ViewIds.recyclerViewOtherParty),
                            (LinearLayout) findViewCached(ViewIds.linearLayoutMainButtons)}));
        } else {
            munchkinsTemp.id = 0;
        }
        updateUi();
    }

    public final void clickEndBattle(View view) {
        // Bound to the main looper, so the timer's ticks run on the UI thread and may touch views
        // directly.
        Handler handler = new Handler(Looper.getMainLooper());
        logSelectContent("click_button_battle", "buttonEndBattle");
        Button buttonEndBattle = (Button) findViewCached(ViewIds.buttonEndBattle);
        CharSequence buttonText = buttonEndBattle.getText();
        SharedPreferences.Editor resultPrefsEditor;
        // The button text that updateUi last set decides the action. Surrender, win and timer each
        // have a branch; any other text must be the running countdown, which the final branch
        // stops.
        if (Objects.equals(buttonText, getString(R.string.surrender))) {
            resultPrefsEditor = getBattleResultPrefs().edit();
            // On a loss both records still count a battle, even when munchkinsTemp has id 0, and
            // no win, help or monster-power totals change.
            ++munchkinsCopy.battles;
            ++munchkinsTemp.battles;
            resultPrefsEditor.putInt("FighterID", munchkinsCopy.id);
            resultPrefsEditor.putInt("HelperID", munchkinsTemp.id);
            resultPrefsEditor.putInt("FighterBattles", munchkinsCopy.battles);
            resultPrefsEditor.putInt("FighterWinBattles", munchkinsCopy.winBattles);
            resultPrefsEditor.putInt("FighterMonstersPower", munchkinsCopy.monstersPower);
            resultPrefsEditor.putInt("FighterDiceRolls", munchkinsCopy.diceRolls);
            resultPrefsEditor.putInt("HelperBattles", munchkinsTemp.battles);
            resultPrefsEditor.putInt("HelperHelpBattles", munchkinsTemp.helpBattles);
            resultPrefsEditor.putInt("HelperMonstersPower", munchkinsTemp.monstersPower);
            // ExtraLevel is monsterMultiplier (1 or 2) when the "LevelCount" setting is on, which
            // it is by default, and 0 otherwise.
            resultPrefsEditor.putInt("ExtraLevel", getSettingsPrefs().getBoolean("LevelCount", true) ? monsterMultiplier : 0);
            // apply writes the preferences asynchronously, so finishing right after does not wait
            // for the disk write.
            resultPrefsEditor.apply();
            view.clearAnimation();
            finishWithTransition();
        } else if (Objects.equals(buttonText, getString(R.string.win))) {
            // A win adds one win to the fighter and one help to the helper, and adds the capped
            // monsterPower to both totals. Example: monsterPower 12 and a fighter total of 30
            // gives 42.
            ++munchkinsCopy.winBattles;
            ++munchkinsTemp.helpBattles;
            munchkinsCopy.monstersPower += monsterPower;
            munchkinsTemp.monstersPower += monsterPower;
            resultPrefsEditor = getBattleResultPrefs().edit();
            ++munchkinsCopy.battles;
            ++munchkinsTemp.battles;
            resultPrefsEditor.putInt("FighterID", munchkinsCopy.id);
            resultPrefsEditor.putInt("HelperID", munchkinsTemp.id);
            resultPrefsEditor.putInt("FighterBattles", munchkinsCopy.battles);
            resultPrefsEditor.putInt("FighterWinBattles", munchkinsCopy.winBattles);
            resultPrefsEditor.putInt("FighterMonstersPower", munchkinsCopy.monstersPower);
            resultPrefsEditor.putInt("FighterDiceRolls", munchkinsCopy.diceRolls);
            resultPrefsEditor.putInt("HelperBattles", munchkinsTemp.battles);
            resultPrefsEditor.putInt("HelperHelpBattles", munchkinsTemp.helpBattles);
            resultPrefsEditor.putInt("HelperMonstersPower", munchkinsTemp.monstersPower);
            resultPrefsEditor.putInt("ExtraLevel", getSettingsPrefs().getBoolean("LevelCount", true) ? monsterMultiplier : 0);
            resultPrefsEditor.apply();
            view.clearAnimation();
            finishWithTransition();
        } else if (Objects.equals(buttonText, getString(R.string.timer))) {
            // Every battle control except the end button, which must stay usable so the same
            // button can stop the countdown.
            List<View> viewsList = CollectionsKt.listOf(new View[]{
                    (Button) findViewCached(ViewIds.buttonAccept),
                    (Button) findViewCached(ViewIds.buttonDecline),
                    (Button) findViewCached(ViewIds.buttonHelp),
                    (Button) findViewCached(ViewIds.buttonSwap),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelMultiplier),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelUp),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelDown),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinItemMultiplier),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinItemUp),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinItemDown),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierMultiplier),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierUp),
                    (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierDown),
                    (ImageButton) findViewCached(ViewIds.buttonMonsterLevelUp),
                    (ImageButton) findViewCached(ViewIds.buttonMonsterLevelDown),
                    (ImageButton) findViewCached(ViewIds.buttonMonsterModifierUp),
                    (ImageButton) findViewCached(ViewIds.buttonMonsterModifierDown),
                    (ImageButton) findViewCached(ViewIds.buttonMate),
                    (ImageButton) findViewCached(ViewIds.buttonDiceBattle)});
            // Resets the countdown and gives the locked controls back
            Runnable stopTimer = () -> {
                timerSeconds = timerDefaultSeconds;
                for (View lockedView : viewsList) {
                    lockedView.setEnabled(true);
                }
                updateUi();
            };
            // Ticks every 100 ms, subtracting 0.1 s. With the 2.6 default that is about 26 ticks,
            // roughly 2.6 seconds. Each tick re-posts itself on the captured handler until the
            // countdown ends or is stopped.
            timerRunnable = new Runnable() {
                @Override
                public final void run() {
                    Button endBattleButton = (Button) findViewCached(ViewIds.buttonEndBattle);
                    if (timerStopped) {
                        stopTimer.run();
                        return;
                    }
                    timerSeconds -= 0.1F;
                    if (timerSeconds > 0F) {
                        endBattleButton.setText(getString(R.string.timer_format, timerSeconds));
                        handler.postDelayed(this, 100L);
                    } else {
                        // stopTimer runs updateUi, which would put back the timer label. Setting
                        // the win text afterwards overrides that, so the next press takes the win
                        // branch.
                        stopTimer.run();
                        endBattleButton.setText(getString(R.string.win));
                    }
                }
            };
            // Cleared before the first tick is posted, so that tick does not stop at once.
            timerStopped = false;
            handler.postDelayed(timerRunnable, 100L);
            buttonEndBattle = (Button) findViewCached(ViewIds.buttonEndBattle);
            // Shows the full time at once, instead of waiting 100 ms for the first tick to draw
            // it.
            buttonEndBattle.setText(getString(R.string.timer_format, timerSeconds));
            // Disabled controls fire no clicks, so nothing can call updateUi during the countdown
            // and overwrite its label or change the powers.
            for (View lockedView : viewsList) {
                lockedView.setEnabled(false);
            }
        } else {
            // Reached while the button shows the countdown. Only the flag is set here; the next
            // tick sees it and runs stopTimer, which restores the controls and the normal label.
            timerStopped = true;
            vibrate(100L);
        }
    }

    public final void clickDice(View view) {
        // Main buttons and the die itself are made unclickable for the 200 ms the roll takes.
        List<View> buttons = CollectionsKt.listOf(new View[]{
                (Button) findViewCached(ViewIds.buttonAccept),
                (Button) findViewCached(ViewIds.buttonDecline),
                (Button) findViewCached(ViewIds.buttonHelp),
                (Button) findViewCached(ViewIds.buttonEndBattle),
                (Button) findViewCached(ViewIds.buttonSwap),
                (ImageButton) findViewCached(ViewIds.buttonDiceBattle)});
        Handler handler = new Handler(Looper.getMainLooper());
        // The upper bound is exclusive, so the roll is 1 to 6.
        int diceValue = Random.Default.nextInt(1, 7);
        int diceImage = diceValue == 1 ? R.drawable.ic_dice_small_1
                : diceValue == 2 ? R.drawable.ic_dice_small_2
                : diceValue == 3 ? R.drawable.ic_dice_small_3
                : diceValue == 4 ? R.drawable.ic_dice_small_4
                : diceValue == 5 ? R.drawable.ic_dice_small_5
                : R.drawable.ic_dice_small_6;
        // Runs at 100 ms, midway through the spin, so the new face appears while the die is
        // turning.
        Runnable changeDiceRunnable = new Runnable() {
            @Override
            public final void run() {
                ImageButton button = (ImageButton) findViewCached(ViewIds.buttonDiceBattle);
                button.setImageResource(diceImage);
            }
        };
        // Runs at 200 ms to make the buttons clickable again and end the spin animation.
        Runnable enableButtonsRunnable = new Runnable() {
            @Override
            public final void run() {
                for (View button : buttons) {
                    button.setClickable(true);
                }
                ((ImageButton) findViewCached(ViewIds.buttonDiceBattle)).clearAnimation();
            }
        };
        // Picks the spin direction at random for each roll.
        int animation = Random.Default.nextBoolean() ? R.anim.rotate_dice : R.anim.rotate_dice_reverse;
        // Counts a run of sixes. Rolls 6, 6, 6 give 1, 2, 3, and the third six shows achievement 5
        // once; a fourth six makes 4 and shows nothing. Any other roll resets the run to 0.
        diceSixStreak = diceValue == 6 ? ++diceSixStreak : 0;
        if (diceSixStreak == 3) {
            RelativeLayout relativeLayoutBattle = (RelativeLayout) findViewCached(ViewIds.relativeLayoutBattle);
            showAchievementSnackbar(relativeLayoutBattle, "Achievement_05", 5);
        }
        logSelectContent("click_button_party", "buttonDiceBattle");
        for (View button : buttons) {
            button.setClickable(false);
        }
        findViewCached(ViewIds.buttonDiceBattle).startAnimation(AnimationUtils.loadAnimation(BattleActivity.this, animation));
        handler.postDelayed(changeDiceRunnable, 100L);
        handler.postDelayed(enableButtonsRunnable, 200L);
        // Each roll counts toward the fighter's diceRolls, which is saved as FighterDiceRolls when
        // the battle ends.
        ++munchkinsCopy.diceRolls;
        updateUi();
    }

    public final void clickMunchkinLevelMultiplier(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinLevelMultiplier");
        // Cycles 1 → 2 → 0 → 1. At 0 the fighter's level adds nothing to the power.
        levelMultiplier = levelMultiplier == 2 ? 0 : ++levelMultiplier;
        updateUi();
    }

    public final void clickMunchkinLevelUp(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinLevelUp");
        ++munchkinsCopy.level;
        updateUi();
    }

    public final void clickMunchkinLevelDown(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinLevelDown");
        // The level never goes below 1, and updateUi is skipped when nothing changes.
        if (munchkinsCopy.level != 1) {
            --munchkinsCopy.level;
            updateUi();
        }
    }

    public final void clickMunchkinItemMultiplier(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinItemMultiplier");
        itemMultiplier = itemMultiplier == 2 ? 0 : ++itemMultiplier;
        updateUi();
    }

    public final void clickMunchkinItemUp(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinItemUp");
        ++munchkinsCopy.items;
        updateUi();
    }

    public final void clickMunchkinItemDown(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinItemDown");
        --munchkinsCopy.items;
        updateUi();
    }

    public final void clickMunchkinModifierMultiplier(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinModifierMultiplier");
        modifierMultiplier = modifierMultiplier == 2 ? 0 : ++modifierMultiplier;
        updateUi();
    }

    public final void clickMunchkinModifierUp(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinModifierUp");
        ++munchkinsCopy.modifiers;
        updateUi();
    }

    public final void clickMunchkinModifierDown(View view) {
        logSelectContent("click_button_battle", "buttonMunchkinModifierDown");
        // No floor here, so modifiers can drop below zero and lower the total power.
        --munchkinsCopy.modifiers;
        updateUi();
    }

    public final void clickSwap(View view) {
        logSelectContent("click_button_battle", "buttonSwap");
        pickingHelper = false;
        animateViewSwap(CollectionsKt.listOf(new LinearLayout[]{
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinCharacteristics),
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMunchkinButtons)}),
                CollectionsKt.listOf(new ViewGroup[]{
                        (RecyclerView) findViewCached(ViewIds.recyclerViewOtherParty),
                        (LinearLayout) findViewCached(ViewIds.linearLayoutMainButtons)}));
    }

    public final void clickMate(View view) {
        logSelectContent("click_button_battle", "buttonMate");
        // Toggles between one and two monsters; the multiplier never reaches 0.
        if (monsterMultiplier == 2) monsterMultiplier = 1;
        else monsterMultiplier++;
        updateUi();
    }

    public final void clickMonsterLevelUp(View view) {
        logSelectContent("click_button_battle", "buttonMonsterLevelUp");
        ++monster.level;
        updateUi();
    }

    public final void clickMonsterLevelDown(View view) {
        logSelectContent("click_button_battle", "buttonMonsterLevelDown");
        // Like the fighter's level, the monster's level stops at 1.
        if (monster.level != 1) {
            --monster.level;
            updateUi();
        }
    }

    public final void clickMonsterModifierUp(View view) {
        logSelectContent("click_button_battle", "buttonMonsterModifierUp");
        ++monster.modifiers;
        updateUi();
    }

    public final void clickMonsterModifierDown(View view) {
        logSelectContent("click_button_battle", "buttonMonsterModifierDown");
        // Monster modifiers have no floor and can go negative.
        --monster.modifiers;
        updateUi();
    }

    public final void updateUi() {
        Button buttonEndBattle;
        // Multipliers apply only to the fighter; the helper's numbers are added unscaled. Example:
        // fighter level 5×2, items 3×1, modifiers 2×0 is 13, plus a helper with 4+2+0 is 19. A
        // monster at level 10, modifiers 2, times 2 is 24, so 19 vs 24 gives surrender.
        int munchkinLevel = munchkinsCopy.level * levelMultiplier;
        int munchkinItems = munchkinsCopy.items * itemMultiplier;
        int munchkinModifiers = munchkinsCopy.modifiers * modifierMultiplier;
        int munchkinPower = munchkinLevel + munchkinItems + munchkinModifiers;
        int helperPower = 0;
        // A munchkin of the second listed class wins a tie with the monster
        boolean winsTies = false;
        // A helper with id 0 adds no power and no tie rule.
        if (munchkinsTemp.id != 0) {
            helperPower = munchkinsTemp.level;
            helperPower += munchkinsTemp.items;
            helperPower += munchkinsTemp.modifiers;
            String tieBreakerClass = getResources().getStringArray(R.array.classes)[1];
            winsTies = Objects.equals(munchkinsTemp.firstClass, tieBreakerClass)
                    || Objects.equals(munchkinsTemp.secondClass, tieBreakerClass);
        }
        int munchkinStatus = munchkinPower + helperPower;
        int monsterLevel = monster.level * monsterMultiplier;
        int monsterModifiers = monster.modifiers * monsterMultiplier;
        monsterPower = monsterLevel + monsterModifiers;
        // Both sides are capped at 99, and the capped monsterPower is the value the win branch
        // saves.
        if (munchkinStatus > 99) munchkinStatus = 99;
        if (monsterPower > 99) monsterPower = 99;
        // The same class check is run for the fighter, so either munchkin having that class lets
        // ties go to the party.
        String tieBreakerClass = getResources().getStringArray(R.array.classes)[1];
        if (Objects.equals(munchkinsCopy.firstClass, tieBreakerClass)
                || Objects.equals(munchkinsCopy.secondClass, tieBreakerClass)) {
            winsTies = true;
        }

        TextView textViewBattleStatus = (TextView) findViewCached(ViewIds.textViewBattleStatus);
        textViewBattleStatus.setText(getString(R.string.status, munchkinStatus, monsterPower));
        TextView textViewMunchkinLevel = (TextView) findViewCached(ViewIds.textViewMunchkinLevel);
        textViewMunchkinLevel.setText(getString(R.string.level, munchkinLevel));
        TextView textViewMunchkinItems = (TextView) findViewCached(ViewIds.textViewMunchkinItems);
        textViewMunchkinItems.setText(getString(R.string.items, munchkinItems));
        TextView textViewMunchkinModifiers = (TextView) findViewCached(ViewIds.textViewMunchkinModifiers);
        textViewMunchkinModifiers.setText(getString(R.string.modifiers, munchkinModifiers));
        TextView textViewMonsterLevel = (TextView) findViewCached(ViewIds.textViewMonsterLevel);
        textViewMonsterLevel.setText(getString(R.string.level, monsterLevel));
        TextView textViewMonsterModifiers = (TextView) findViewCached(ViewIds.textViewMonsterModifiers);
        textViewMonsterModifiers.setText(getString(R.string.modifiers, monsterModifiers));

        ImageButton buttonMunchkinLevelMultiplier = (ImageButton) findViewCached(ViewIds.buttonMunchkinLevelMultiplier);
        showButtonByValue(buttonMunchkinLevelMultiplier, levelMultiplier);
        ImageButton buttonMunchkinItemMultiplier = (ImageButton) findViewCached(ViewIds.buttonMunchkinItemMultiplier);
        showButtonByValue(buttonMunchkinItemMultiplier, itemMultiplier);
        ImageButton buttonMunchkinModifierMultiplier = (ImageButton) findViewCached(ViewIds.buttonMunchkinModifierMultiplier);
        showButtonByValue(buttonMunchkinModifierMultiplier, modifierMultiplier);
        ImageButton buttonMate = (ImageButton) findViewCached(ViewIds.buttonMate);
        showButtonByValue(buttonMate, monsterMultiplier);

        // A win needs a strictly higher total, or an equal total with the tie rule. When the
        // "ConsiderTimer" setting is on (the default), a win first shows the timer label, and the
        // win label appears only after the countdown runs out.
        if (munchkinStatus > monsterPower || (munchkinStatus >= monsterPower && winsTies)) {
            if (getSettingsPrefs().getBoolean("ConsiderTimer", true)) {
                buttonEndBattle = (Button) findViewCached(ViewIds.buttonEndBattle);
                buttonEndBattle.setText(getString(R.string.timer));
            } else {
                buttonEndBattle = (Button) findViewCached(ViewIds.buttonEndBattle);
                buttonEndBattle.setText(getString(R.string.win));
            }
        } else {
            buttonEndBattle = (Button) findViewCached(ViewIds.buttonEndBattle);
            buttonEndBattle.setText(getString(R.string.surrender));
        }

        if (munchkinsTemp.id == 0) {
            Button buttonHelp = (Button) findViewCached(ViewIds.buttonHelp);
            buttonHelp.setText(getString(R.string.help));
            TextView textViewBattleMunchkin = (TextView) findViewCached(ViewIds.textViewBattleMunchkin);
            String text = munchkinsCopy.name;
            textViewBattleMunchkin.setText(text);
        } else {
            Button buttonHelp = (Button) findViewCached(ViewIds.buttonHelp);
            buttonHelp.setText(getString(R.string.no_help));
            TextView textViewBattleMunchkin = (TextView) findViewCached(ViewIds.textViewBattleMunchkin);
            textViewBattleMunchkin.setText(getString(R.string.with_helper, munchkinsCopy.name, munchkinsTemp.name));
        }

        // The monster heading becomes plural when the mate multiplier is 2.
        if (monsterMultiplier == 1) {
            TextView textViewBattleMonster = (TextView) findViewCached(ViewIds.textViewBattleMonster);
            textViewBattleMonster.setText(getString(R.string.monster));
        } else {
            TextView textViewBattleMonster = (TextView) findViewCached(ViewIds.textViewBattleMonster);
            textViewBattleMonster.setText(getString(R.string.monsters));
        }
    }

    private void showButtonByValue(ImageButton button, int multiplierValue) {
        // Values other than 0, 1 or 2 leave the current image in place.
        switch (multiplierValue) {
            case 0:
                button.setImageResource(R.drawable.ic_x0);
                break;
            case 1:
                button.setImageResource(R.drawable.ic_x1);
                break;
            case 2:
                button.setImageResource(R.drawable.ic_x2);
                break;
        }
    }

    /**
     * Fades out firstViews and fades in secondViews. The five main buttons are made unclickable
     * right away, and after 400 ms, when the hide animation should be over, the same buttons go to
     * ButtonEnableRunnable and the old views go to HideViewsRunnable.
     */
    public final void animateViewSwap(List<? extends View> firstViews, List<? extends View> secondViews) {
        List<Button> viewsToDisable =
                CollectionsKt.listOf(new Button[]{
                        (Button) findViewCached(ViewIds.buttonAccept),
                        (Button) findViewCached(ViewIds.buttonDecline),
                        (Button) findViewCached(ViewIds.buttonHelp),
                        (Button) findViewCached(ViewIds.buttonEndBattle),
                        (Button) findViewCached(ViewIds.buttonSwap)});
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ButtonEnableRunnable(viewsToDisable), 400L);

        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new HideViewsRunnable(firstViews), 400L);
        for (View i : firstViews) i.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_view));
        for (View i : secondViews) {
            // The incoming views are made visible before their show animation starts, so the
            // animation is drawn at all.
            i.setVisibility(View.VISIBLE);
            i.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show_view));
        }
        for (Button i : viewsToDisable) {
            i.setClickable(false);
        }
    }

    /**
     * Precondition: the fighter's id must be in ids; otherwise indexOf gives -1 and remove throws.
     */
    public final void removeMunchkinFromParty() {
        int munchkinIndex = ids.indexOf(munchkinsCopy.id);
        // munchkinIndex is an int, so ArrayList.remove(int) removes by position even from this
        // Integer list, rather than looking for an equal value. The same index is removed from all
        // fourteen lists so they stay parallel.
        ids.remove(munchkinIndex);
        names.remove(munchkinIndex);
        genders.remove(munchkinIndex);
        superMunchkins.remove(munchkinIndex);
        firstClasses.remove(munchkinIndex);
        secondClasses.remove(munchkinIndex);
        levels.remove(munchkinIndex);
        items.remove(munchkinIndex);
        modifiers.remove(munchkinIndex);
        diceRolls.remove(munchkinIndex);
        battles.remove(munchkinIndex);
        winBattles.remove(munchkinIndex);
        helpBattles.remove(munchkinIndex);
        monstersPower.remove(munchkinIndex);
    }
}
