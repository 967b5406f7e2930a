/*
 * Each click handler changes the selected member's entry in the parallel lists inherited from
 * BaseActivity and then calls updateUi, which copies that entry into munchkins and redraws every
 * label and icon from it. Two panel toggles, animateClassesPanel and clickProperties, swap views
 * with animations and post delayed runnables that finish the swap and make the disabled buttons
 * clickable again. Battle results come back through the BattleResult preferences, which onResume
 * applies once and then clears. Reaching victoryLevel turns the main button into the exit to
 * ResultActivity.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.activity.handlers.FirstClassSelectListener;
import app.activity.handlers.GameTimerTask;
import app.activity.handlers.PartyClassSelectListener;
import app.activity.handlers.PartyLevelClickListener;
import app.activity.handlers.PartyRecyclerTask;
import app.adapter.PartyListAdapter;
import app.adapter.TextListAdapter;
import app.model.GroupData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.veltetec.munchkinlevelcounter.R;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import version.collections.ListsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Game screen for one party. Each member's state is held in parallel lists (ids,
 * names, levels, items, deaths and so on), all indexed by partyAdapter.mPosition.
 * `munchkins` mirrors the selected member and is refreshed by updateUi(). The state is written to
 * "SavedParty" on pause and read back in onCreate when that file holds an "ID" key.
 */
public final class PartyActivity extends BaseActivity {
    /**
     * Created lazily in findViewCached; maps a view id to the view found for it.
     */
    public HashMap viewCache;
    /**
     * Holds the GameTimerTask posted in onCreate; stays null when the GameTime setting is off.
     */
    public Runnable runnableGameTime;
    /**
     * Its mPosition is the index of the selected member in every parallel list; in this class
     * selectNextMember and initAdapters move it.
     */
    public PartyListAdapter partyAdapter;
    /**
     * selectedPosition of both class lists is set from the member's classes when the classes panel
     * opens, and clickMainButton copies the first list's choice into the second.
     */
    public TextListAdapter secondClassAdapter;
    public TextListAdapter firstClassAdapter;

    /**
     * True while the party list is shown, false while the classes panel replaces it;
     * clickChangeClasses flips it and clickProperties forces it back to true.
     */
    public boolean partyVisible = true;
    /**
     * True while the level and items panels are shown, false while the gender/class and kill/dice
     * panels are; clickProperties flips it.
     */
    public boolean levelPanelVisible = true;

    /**
     * Number of sixes clickDice has rolled in a row, counted across all members; any other face
     * resets it to 0.
     */
    public int diceSixStreak;

    /**
     * Elapsed game time, restored from SavedParty in onCreate and written back by saveParty;
     * updateUi compares it with 20 minutes and two hours.
     */
    public int gameMinutes;
    public int gameSeconds;
    /**
     * Items taken from a member killed with clickKill, kept so a second click can revive them. A
     * nonzero value marks that killed state and switches the kill icon to the revive icon.
     * selectNextMember clears it when the turn moves on.
     */
    public int savedItems;
    /**
     * Level at which the main button ends the game; onCreate replaces it with the VictoryLevel
     * setting, which also defaults to 10.
     */
    public int victoryLevel = 10;
    /**
     * The twelve views built in onCreate. They are passed to setButtonsClickable with false in
     * onResume and with true just before another activity is opened.
     */
    public List<? extends View> lockedButtons;

    /**
     * Saves the party, then opens BattleActivity with the selected member and the group as extras;
     * onResume later applies what that screen leaves in the BattleResult preferences.
     */
    public final void clickBattle(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonBattle");

        setButtonsClickable(true, lockedButtons);
        saveParty();
        view.clearAnimation();
        openActivityWithExtras(BattleActivity.class, "Munchkin", munchkins, "Group", groups);
    }

    /**
     * With the OnlyWarrior setting on, this only toggles the selected member's first class between
     * entries 0 and 1 of the classes array and resets the second class to entry 0, with no panel
     * change. Otherwise it opens or closes the classes panel: the four views are disabled, the
     * panel is animated, and ButtonEnableRunnable re-enables them 400 ms later.
     */
    public final void clickChangeClasses(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        List<View> views = CollectionsKt.listOf(new View[]{(Button) this.findViewCached(ViewIds.buttonMain), (ImageButton) this.findViewCached(ViewIds.buttonClasses), (ImageButton) this.findViewCached(ViewIds.buttonProperties), (ImageButton) this.findViewCached(ViewIds.buttonBattle)});
        Handler handler = new Handler(Looper.getMainLooper());

        Runnable runnable = new ButtonEnableRunnable(views);
        logSelectContent("click_button_party", "buttonClasses");
        if (this.getSettingsPrefs().getBoolean("OnlyWarrior", false)) {
            ArrayList<String> classList;
            int newSelectedClass;
            String newSecondClass;
            // Example: a first class equal to entry 0 becomes entry 1, and any other first class,
            // entry 1 included, becomes entry 0.
            if (Intrinsics.areEqual(munchkins.firstClass, this.getResources().getStringArray(R.array.classes)[0])) {
                classList = firstClasses;
                newSelectedClass = this.partyAdapter.mPosition;
                newSecondClass = this.getResources().getStringArray(R.array.classes)[1];
            } else {
                classList = firstClasses;
                newSelectedClass = this.partyAdapter.mPosition;
                newSecondClass = this.getResources().getStringArray(R.array.classes)[0];
            }

            classList.set(newSelectedClass, newSecondClass);
            secondClasses.set(this.partyAdapter.mPosition, this.getResources().getStringArray(R.array.classes)[0]);
        } else {
            // Disabled so that a second tap cannot start another toggle while the 400 ms animation
            // runs.
            for (View button : views) {
                Intrinsics.checkNotNullExpressionValue(button, "it");
                button.setClickable(false);
            }

            // Read before the toggle. True means the classes panel is being opened, so both class
            // lists are first synced to the member.
            boolean wasPartyVisible = this.partyVisible;
            this.animateClassesPanel();
            ImageButton classesButton;
            int classPosition;
            if (wasPartyVisible) {
                String[] classes = this.getResources().getStringArray(R.array.classes);
                Intrinsics.checkNotNullExpressionValue(classes, "resources.getStringArray(R.array.classes)");
                // indexOf gives the class's position in the array, or -1 when the text is not
                // found; the adapter highlights that row and the list scrolls to it.
                int firstClassPosition = ArraysKt.indexOf(classes, munchkins.firstClass);
                RecyclerView firstClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewFirstClass);
                Intrinsics.checkNotNullExpressionValue(firstClassView, "recyclerViewFirstClass");
                firstClassAdapter.selectedPosition = firstClassPosition;
                firstClassAdapter.notifyDataSetChanged();
                firstClassView.scrollToPosition(firstClassPosition);

                String[] secondClassList = this.getResources().getStringArray(R.array.classes);
                Intrinsics.checkNotNullExpressionValue(secondClassList, "resources.getStringArray(R.array.classes)");
                int secondClassPosition = ArraysKt.indexOf(secondClassList, munchkins.secondClass);
                RecyclerView secondClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewSecondClass);
                Intrinsics.checkNotNullExpressionValue(secondClassView, "recyclerViewSecondClass");
                secondClassAdapter.selectedPosition = secondClassPosition;
                secondClassAdapter.notifyDataSetChanged();
                secondClassView.scrollToPosition(secondClassPosition);
                // Shows the second-class list only for a super munchkin and sets the main button
                // text to match.
                this.updateClassesState(true);
                classesButton = (ImageButton) this.findViewCached(ViewIds.buttonClasses);
                // The classes button shows the party icon while the panel is open and the edit
                // icon once it is closed.
                classPosition = R.drawable.ic_party;
            } else {
                classesButton = (ImageButton) this.findViewCached(ViewIds.buttonClasses);
                classPosition = R.drawable.ic_edit;
            }

            classesButton.setImageResource(classPosition);
            handler.postDelayed(runnable, 400L);
            // Flipped only after the branch, so the checks above see the state from before the
            // tap.
            this.partyVisible = this.partyVisible ^ true;
        }

        // Redraws in both branches; in the OnlyWarrior branch this is the step that shows the
        // changed class.
        this.updateUi();
    }

    /**
     * Rolls a die for the selected member and spins the dice button. The face icon is swapped in
     * after 100 ms, and the dice and battle buttons become clickable after 200 ms. The roll is
     * counted in the member's diceRolls entry.
     */
    public final void clickDice(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        List<ImageButton> views = CollectionsKt.listOf(new ImageButton[]{(ImageButton) this.findViewCached(ViewIds.buttonDice), (ImageButton) this.findViewCached(ViewIds.buttonBattle)});
        Handler handler = new Handler(Looper.getMainLooper());
        // The upper bound of nextInt is exclusive, so the roll is 1 to 6.
        int roll = Random.Default.nextInt(1, 7);
        int icon;
        switch (roll) {
            case 1:
                icon = R.drawable.ic_dice_small_1;
                break;
            case 2:
                icon = R.drawable.ic_dice_small_2;
                break;
            case 3:
                icon = R.drawable.ic_dice_small_3;
                break;
            case 4:
                icon = R.drawable.ic_dice_small_4;
                break;
            case 5:
                icon = R.drawable.ic_dice_small_5;
                break;
            // Only 6 reaches this point, given the range above.
            default:
                icon = R.drawable.ic_dice_small_6;
        }

        Runnable setDiceIcon = new Runnable() {
            @Override
            public final void run() {
                ((ImageButton) PartyActivity.this.findViewCached(ViewIds.buttonDice)).setImageResource(icon);
            }
        };

        Runnable enableButtons = new Runnable() {
            @Override
            public final void run() {
                for (ImageButton button : views) {
                    Intrinsics.checkNotNullExpressionValue(button, "it");
                    button.setClickable(true);
                }

                ((ImageButton) PartyActivity.this.findViewCached(ViewIds.buttonDice)).clearAnimation();
            }
        };

        int animation;
        // Picks a forward or a reverse spin at random; only the animation differs.
        if (Random.Default.nextBoolean()) {
            animation = R.anim.rotate_dice;
        } else {
            animation = R.anim.rotate_dice_reverse;
        }

        // Example: three sixes in a row give a streak of 1, 2, 3 and trigger the achievement once.
        // A fourth six gives 4, which does not match again, and any other face resets the streak
        // to 0.
        if (roll == 6) {
            ++diceSixStreak;
        } else {
            diceSixStreak = 0;
        }

        if (diceSixStreak == 3) {
            RelativeLayout layout = (RelativeLayout) this.findViewCached(ViewIds.relativeLayoutParty);
            Intrinsics.checkNotNullExpressionValue(layout, "relativeLayoutParty");
            showAchievementSnackbar(layout, "Achievement_05", 5);
        }

        logSelectContent("click_button_party", "buttonDice");
        // Both buttons stay unclickable until enableButtons runs, so no new roll or battle can
        // start while the die is spinning.
        for (ImageButton button : views) {
            Intrinsics.checkNotNullExpressionValue(button, "it");
            button.setClickable(false);
        }

        ((ImageButton) this.findViewCached(ViewIds.buttonDice)).startAnimation(AnimationUtils.loadAnimation(this, animation));
        handler.postDelayed(setDiceIcon, 100L);
        handler.postDelayed(enableButtons, 200L);
        int position = this.partyAdapter.mPosition;
        // Every roll is counted for the member whose turn it is, whatever the face.
        diceRolls.set(position, diceRolls.get(position) + 1);
        this.updateUi();
    }

    /**
     * Flips the selected member's gender flag; updateUi then picks the matching icon through
     * getGenderIcon.
     */
    public final void clickGender(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonGender");
        int position = this.partyAdapter.mPosition;
        genders.set(position, !genders.get(position));
        this.updateUi();
    }

    /**
     * Removes one item from the selected member. updateUi shows power as level plus items, so the
     * power drops by one as well.
     */
    public final void clickItemDown(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonItemDown");
        int position = this.partyAdapter.mPosition;
        items.set(position, items.get(position) - 1);
        this.updateUi();
    }

    /**
     * Adds one item to the selected member; the items label and the power both rise by one on the
     * redraw.
     */
    public final void clickItemUp(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonItemUp");
        int position = this.partyAdapter.mPosition;
        items.set(position, items.get(position) + 1);
        this.updateUi();
    }

    /**
     * Toggles the member between killed and revived, using savedItems as the marker. A kill needs
     * savedItems at 0 and a nonzero item count: the items move into savedItems, the count goes to
     * 0 and deaths rises by 1. A revive needs savedItems nonzero and items still at 0: the items
     * come back and the death is taken off. Any other combination does nothing. Example: 3 items
     * and 2 deaths become 0 and 3, then 3 and 2 again.
     */
    public final void clickKill(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonKill");
        // Reads munchkins rather than the list, so it relies on updateUi having mirrored the
        // selected member since the last change.
        if (this.savedItems == 0 && munchkins.items != 0) {
            Integer memberItems = items.get(this.partyAdapter.mPosition);
            Intrinsics.checkNotNullExpressionValue(memberItems, "listMemberItems[partyAdapter.mPosition]");
            this.savedItems = memberItems;
            items.set(this.partyAdapter.mPosition, 0);
            int position = this.partyAdapter.mPosition;
            deaths.set(position, deaths.get(position) + 1);
            this.updateUi();
            // Checked after updateUi so munchkins.level is current; a kill at level 9 earns the
            // achievement.
            if (munchkins.level == 9) {
                RelativeLayout layout = (RelativeLayout) this.findViewCached(ViewIds.relativeLayoutParty);
                Intrinsics.checkNotNullExpressionValue(layout, "relativeLayoutParty");
                showAchievementSnackbar(layout, "Achievement_08", 8);
            }
        } else if (this.savedItems != 0 && munchkins.items == 0) {
            items.set(this.partyAdapter.mPosition, this.savedItems);
            int position = this.partyAdapter.mPosition;
            deaths.set(position, deaths.get(position) - 1);
            this.savedItems = 0;
            this.updateUi();
        }

    }

    /**
     * Lowers the selected member's level by one but stops at 1: a level of exactly 1 is left as it
     * is, so 2 becomes 1 and 1 stays 1.
     */
    public final void clickLevelDown(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonLevelDown");
        Integer level = levels.get(this.partyAdapter.mPosition);
        if (level == null || level != 1) {
            int position = this.partyAdapter.mPosition;
            levels.set(position, levels.get(position) - 1);
            this.updateUi();
        }

    }

    /**
     * Raises the level only while it is below victoryLevel. With the default of 10, level 9
     * becomes 10 and 10 stays 10, and updateUi then switches the main button to finishing the
     * game.
     */
    public final void clickLevelUp(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonLevelUp");
        if (Intrinsics.compare(levels.get(this.partyAdapter.mPosition), this.victoryLevel) < 0) {
            int position = this.partyAdapter.mPosition;
            levels.set(position, levels.get(position) + 1);
            this.updateUi();
        }

    }

    /**
     * Does one of three things. Below victoryLevel with the party list shown, it passes the turn.
     * Below victoryLevel with the classes panel open, it toggles the member's super munchkin flag.
     * At or above victoryLevel, it saves and replaces this screen with ResultActivity.
     */
    public final void clickMainButton(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        logSelectContent("click_button_party", "buttonMain");
        if (munchkins.level < this.victoryLevel) {
            if (this.partyVisible) {
                this.selectNextMember();
            } else {
                List<View> views = CollectionsKt.listOf(new View[]{(Button) this.findViewCached(ViewIds.buttonMain), (ImageButton) this.findViewCached(ViewIds.buttonClasses), (ImageButton) this.findViewCached(ViewIds.buttonProperties), (ImageButton) this.findViewCached(ViewIds.buttonBattle)});
                Handler handler = new Handler(Looper.getMainLooper());

                Runnable enableViews = new PartyRecyclerTask(0, views);
                Runnable becomeSuperMunchkin = new PartyRecyclerTask(2, this);
                Runnable becomeMunchkin = new PartyRecyclerTask(1, this);

                // The text set here names the next toggle, which is the opposite of the state the
                // member is moving to. PartyRecyclerTask step 2 or step 1 is posted 400 ms after
                // the classes layout starts its hide animation.
                if (!munchkins.superMunchkin) {
                    ((LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_recycler_view));
                    Button mainButton = (Button) this.findViewCached(ViewIds.buttonMain);
                    Intrinsics.checkNotNullExpressionValue(mainButton, "buttonMain");
                    mainButton.setText(this.getString(R.string.become_munchkin));
                    handler.postDelayed(becomeSuperMunchkin, 400L);
                } else {
                    ((LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_recycler_view));
                    Button mainButton = (Button) this.findViewCached(ViewIds.buttonMain);
                    Intrinsics.checkNotNullExpressionValue(mainButton, "buttonMain");
                    mainButton.setText(this.getString(R.string.become_super_munchkin));
                    handler.postDelayed(becomeMunchkin, 400L);
                }

                // Disabled here and made clickable again by PartyRecyclerTask step 0, which is
                // posted for 700 ms below.
                for (View button : views) {
                    Intrinsics.checkNotNullExpressionValue(button, "it");
                    button.setClickable(false);
                }

                int position = this.partyAdapter.mPosition;
                // The flag is flipped before updateUi so that munchkins.superMunchkin, which
                // updateClassesState reads next, already holds the new value. Passing false there
                // changes only the button text and leaves the second-class list's visibility
                // alone.
                superMunchkins.set(position, !superMunchkins.get(position));
                this.updateUi();
                this.updateClassesState(false);
                int selectedPosition = this.partyAdapter.mPosition;
                String[] classes = this.getResources().getStringArray(R.array.classes);
                // Copies the first-class choice into the second class and into its list selection,
                // so both start out equal after a toggle; updateUi shows no second class while the
                // two are equal.
                secondClasses.set(selectedPosition, classes[this.firstClassAdapter.selectedPosition]);
                this.secondClassAdapter.selectedPosition = this.firstClassAdapter.selectedPosition;
                this.secondClassAdapter.notifyDataSetChanged();
                handler.postDelayed(enableViews, 700L);
            }
        } else {
            // Unlocks the views and saves the final state before handing over to ResultActivity
            // and finishing this screen.
            setButtonsClickable(true, lockedButtons);
            saveParty();
            openActivityWithExtras(ResultActivity.class, "Munchkin", munchkins,
                    "Group", groups);
            finishWithTransition();
        }
    }

    // Shows the panels at index 2 and 3 and hides those at index 0 and 1.
    public final class PanelAnimator extends Lambda {
        /**
         * Swaps two pairs of panels. The texts passed in replay their show animation, and the
         * buttons passed in replay theirs and are made unclickable until a later
         * ButtonClickableCallback call enables them. layout must hold at least four entries. The
         * properties button takes the given icon, and the classes button is reset to the edit
         * icon.
         */
        public final void animatePanels(int icon, List<? extends LinearLayout> layout, List<? extends TextView> text, List<? extends View> button) {
            Intrinsics.checkNotNullParameter(layout, "layout");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(button, "button");
            for (TextView textView : text) {
                textView.clearAnimation();
                textView.startAnimation(AnimationUtils.loadAnimation(PartyActivity.this, R.anim.show_text));
            }

            for (View buttonView : button) {
                buttonView.setClickable(false);
                buttonView.startAnimation(AnimationUtils.loadAnimation(PartyActivity.this, R.anim.show_button));
            }

            // The hide animations started by clickProperties are cleared before the outgoing
            // panels are set to GONE.
            layout.get(0).clearAnimation();
            layout.get(1).clearAnimation();
            layout.get(0).setVisibility(View.GONE);
            layout.get(1).setVisibility(View.GONE);
            layout.get(2).setVisibility(View.VISIBLE);
            layout.get(3).setVisibility(View.VISIBLE);
            layout.get(2).startAnimation(AnimationUtils.loadAnimation(PartyActivity.this, R.anim.show_first_element));
            layout.get(3).startAnimation(AnimationUtils.loadAnimation(PartyActivity.this, R.anim.show_second_element));
            ((ImageButton) PartyActivity.this.findViewCached(ViewIds.buttonProperties)).setImageResource(icon);
            ((ImageButton) PartyActivity.this.findViewCached(ViewIds.buttonClasses)).setImageResource(R.drawable.ic_edit);
        }

        /**
         * Arity 4, matching the four parameters of animatePanels.
         */
        PanelAnimator() {
            super(4);
        }
    }

    /**
     * One-argument callback used by steps 2 and 3 of PropertiesAnimationRunnable; invoke and
     * enableButtons do the same work.
     */
    public final class ButtonClickableCallback extends Lambda<Unit> implements Function1<List<? extends View>, Unit> {

        @Override
        public Unit invoke(List<? extends View> button) {
            this.enableButtons(button);
            return Unit.INSTANCE;
        }

        /**
         * Besides the given buttons, this also enables the properties and battle buttons, which
         * clickProperties disables for the length of the swap.
         */
        public final void enableButtons(List<? extends View> button) {
            Intrinsics.checkNotNullParameter(button, "button");
            Iterator<? extends View> iterator = button.iterator();

            while (iterator.hasNext()) {
                iterator.next().setClickable(true);
            }

            ImageButton propertiesButton = (ImageButton) PartyActivity.this.findViewCached(ViewIds.buttonProperties);
            Intrinsics.checkNotNullExpressionValue(propertiesButton, "buttonProperties");
            propertiesButton.setClickable(true);
            ImageButton battleButton = (ImageButton) PartyActivity.this.findViewCached(ViewIds.buttonBattle);
            Intrinsics.checkNotNullExpressionValue(battleButton, "buttonBattle");
            battleButton.setClickable(true);
        }

        ButtonClickableCallback() {
            super(1);
        }
    }

    /**
     * Swaps the level and items panels with the gender/class and kill/dice panels. The outgoing
     * side plays its hide animations at once, with its buttons and the properties and battle
     * buttons disabled. 400 ms later PropertiesAnimationRunnable step 0 or 1 hides those panels
     * and shows the others, and at 700 ms step 2 or 3 makes the new buttons clickable. The enable
     * step has to come after the swap, because animatePanels disables the buttons it shows.
     */
    public final void clickProperties(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        PanelAnimator panelAnimator = new PanelAnimator();
        ButtonClickableCallback buttonCallback = new ButtonClickableCallback();
        Handler handler = new Handler(Looper.getMainLooper());

        PropertiesAnimationRunnable showGenderPanels = new PropertiesAnimationRunnable(0, this, panelAnimator);
        PropertiesAnimationRunnable showLevelPanels = new PropertiesAnimationRunnable(1, this, panelAnimator);
        PropertiesAnimationRunnable enableGenderButtons = new PropertiesAnimationRunnable(2, this, buttonCallback);
        PropertiesAnimationRunnable enableLevelButtons = new PropertiesAnimationRunnable(3, this, buttonCallback);
        logSelectContent("click_button_party", "buttonProperties");
        // Closes the classes panel first when it is open; partyVisible is set back to true below
        // to match.
        if (!this.partyVisible) {
            this.animateClassesPanel();
        }

        // Example: from the starting state, where levelPanelVisible is true, a tap hides level and
        // items and schedules the gender/class and kill/dice panels; the next tap reverses this.
        if (this.levelPanelVisible) {
            List<LinearLayout> layouts = CollectionsKt.listOf(new LinearLayout[]{(LinearLayout) this.findViewCached(ViewIds.linearLayoutLevel), (LinearLayout) this.findViewCached(ViewIds.linearLayoutItems)});
            List<TextView> texts = CollectionsKt.listOf(new TextView[]{(TextView) this.findViewCached(ViewIds.textViewPartyLevel), (TextView) this.findViewCached(ViewIds.textViewPartyItems)});
            List<ImageButton> buttons = CollectionsKt.listOf(new ImageButton[]{(ImageButton) this.findViewCached(ViewIds.buttonLevelUp), (ImageButton) this.findViewCached(ViewIds.buttonLevelDown), (ImageButton) this.findViewCached(ViewIds.buttonItemUp), (ImageButton) this.findViewCached(ViewIds.buttonItemDown)});
            Intrinsics.checkNotNullParameter(layouts, "layout");
            Intrinsics.checkNotNullParameter(texts, "text");
            Intrinsics.checkNotNullParameter(buttons, "button");

            for (TextView textView : texts) {
                textView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_text));
            }

            for (View button : buttons) {
                button.setClickable(false);
                button.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_button));
            }

            ImageButton propertiesButton = (ImageButton) this.findViewCached(ViewIds.buttonProperties);
            Intrinsics.checkNotNullExpressionValue(propertiesButton, "buttonProperties");
            propertiesButton.setClickable(false);
            ImageButton battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            Intrinsics.checkNotNullExpressionValue(battleButton, "buttonBattle");
            battleButton.setClickable(false);
            ((ImageButton) this.findViewCached(ViewIds.buttonProperties)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_button));
            layouts.get(0).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_first_element));
            layouts.get(1).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_second_element));
            handler.postDelayed(showGenderPanels, 400L);
            handler.postDelayed(enableGenderButtons, 700L);
        } else {
            List<LinearLayout> layouts = CollectionsKt.listOf(new LinearLayout[]{
                    (LinearLayout) this.findViewCached(ViewIds.linearLayoutGenderAndClass),
                    (LinearLayout) this.findViewCached(ViewIds.linearLayoutKillAndDice)});
            List<TextView> texts = CollectionsKt.listOf(new TextView[]{
                    (TextView) this.findViewCached(ViewIds.textViewPartyFirstClass),
                    (TextView) this.findViewCached(ViewIds.textViewPartySecondClass)});
            List<ImageButton> buttons = CollectionsKt.listOf(new ImageButton[]{
                    (ImageButton) this.findViewCached(ViewIds.buttonGender),
                    (ImageButton) this.findViewCached(ViewIds.buttonClasses),
                    (ImageButton) this.findViewCached(ViewIds.buttonKill),
                    (ImageButton) this.findViewCached(ViewIds.buttonDice)});
            Intrinsics.checkNotNullParameter(layouts, "layout");
            Intrinsics.checkNotNullParameter(texts, "text");
            Intrinsics.checkNotNullParameter(buttons, "button");

            for (TextView textView : texts) {
                textView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_text));
            }

            for (View button : buttons) {
                button.setClickable(false);
                button.startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_button));
            }

            ImageButton propertiesButton = (ImageButton) this.findViewCached(ViewIds.buttonProperties);
            Intrinsics.checkNotNullExpressionValue(propertiesButton, "buttonProperties");
            propertiesButton.setClickable(false);
            ImageButton battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            Intrinsics.checkNotNullExpressionValue(battleButton, "buttonBattle");
            battleButton.setClickable(false);
            ((ImageButton) this.findViewCached(ViewIds.buttonProperties)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_button));
            layouts.get(0).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_first_element));
            layouts.get(1).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_second_element));
            handler.postDelayed(showLevelPanels, 400L);
            handler.postDelayed(enableLevelButtons, 700L);
        }

        this.partyVisible = true;
        // Flipped after scheduling, so the branch above chose by the state from before the tap.
        this.levelPanelVisible = this.levelPanelVisible ^ true;
        this.updateUi();
    }

    /**
     * Copies the selected member's values from every parallel list into munchkins. It then
     * redraws, from that mirror, the name, first class, power, level, items, gender icon, main
     * button text, kill icon, class labels and battle icon. Several handlers read munchkins
     * instead of the lists, so they depend on this having run after the last change.
     */
    public final void updateUi() {
        munchkins.id = ids.get(partyAdapter.mPosition);
        munchkins.name = names.get(partyAdapter.mPosition);
        munchkins.gender = genders.get(partyAdapter.mPosition);
        munchkins.superMunchkin = superMunchkins.get(partyAdapter.mPosition);
        String firstClass = firstClasses.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(firstClass, "listMemberFirstClass[partyAdapter.mPosition]");
        munchkins.firstClass = firstClass;
        String secondClass = secondClasses.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(secondClass, "listMemberSecondClass[partyAdapter.mPosition]");
        munchkins.secondClass = secondClass;
        Integer value = levels.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberLevel[partyAdapter.mPosition]");
        munchkins.level = value;
        value = items.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberItems[partyAdapter.mPosition]");
        munchkins.items = value;
        value = deaths.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberDeaths[partyAdapter.mPosition]");
        munchkins.deaths = value;
        value = diceRolls.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberDiceRolls[partyAdapter.mPosition]");
        munchkins.diceRolls = value;
        value = battles.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberBattles[partyAdapter.mPosition]");
        munchkins.battles = value;
        value = winBattles.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberWinBattles[partyAdapter.mPosition]");
        munchkins.winBattles = value;
        value = helpBattles.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberHelpBattles[partyAdapter.mPosition]");
        munchkins.helpBattles = value;
        value = monstersPower.get(partyAdapter.mPosition);
        Intrinsics.checkNotNullExpressionValue(value, "listMemberMonstersPower[partyAdapter.mPosition]");
        munchkins.monstersPower = value;
        // Refreshes the party list, whose rows are built from the names, genders, levels and items
        // lists.
        partyAdapter.notifyDataSetChanged();
        TextView textView = (TextView) this.findViewCached(ViewIds.textViewPartyName);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewPartyName");
        textView.setText(this.getString(R.string.name, munchkins.name));
        textView = (TextView) this.findViewCached(ViewIds.textViewPartyFirstClass);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewPartyFirstClass");
        textView.setText(munchkins.firstClass);
        textView = (TextView) this.findViewCached(ViewIds.textViewPartyPower);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewPartyPower");
        // Power is level plus items; for example, level 5 with 3 items shows 8.
        textView.setText(this.getString(R.string.power, munchkins.level + munchkins.items));
        textView = (TextView) this.findViewCached(ViewIds.textViewPartyLevel);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewPartyLevel");
        textView.setText(this.getString(R.string.level, Integer.valueOf(munchkins.level)));
        textView = (TextView) this.findViewCached(ViewIds.textViewPartyItems);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewPartyItems");
        textView.setText(this.getString(R.string.items, Integer.valueOf(munchkins.items)));
        ((ImageButton) this.findViewCached(ViewIds.buttonGender)).setImageResource(getGenderIcon());
        Button mainButton;
        // Only while the party list is shown; with the classes panel open, the main button keeps
        // the text set by updateClassesState.
        if (this.partyVisible) {
            if (munchkins.level < this.victoryLevel) {
                mainButton = (Button) this.findViewCached(ViewIds.buttonMain);
                Intrinsics.checkNotNullExpressionValue(mainButton, "buttonMain");
                mainButton.setText(this.getString(R.string.pass_turn));
            } else {
                // Runs on every updateUi call while the member is at victoryLevel, so each refresh
                // vibrates again and checks the time achievements again.
                this.vibrate(500L);
                mainButton = (Button) this.findViewCached(ViewIds.buttonMain);
                Intrinsics.checkNotNullExpressionValue(mainButton, "buttonMain");
                mainButton.setText(this.getString(R.string.finish_game));
                RelativeLayout partyLayout;
                // The total is in seconds. Example: 20 minutes 0 seconds gives 1200 and still
                // counts; 20:01 gives 1201, which leaves only the two-hour check, and that needs
                // gameMinutes of at least 120.
                int minutes = this.gameMinutes;
                // Finished within 20 minutes, or after two hours or more
                if (minutes * 60 + this.gameSeconds <= 1200) {
                    partyLayout = (RelativeLayout) this.findViewCached(ViewIds.relativeLayoutParty);
                    Intrinsics.checkNotNullExpressionValue(partyLayout, "relativeLayoutParty");
                    this.showAchievementSnackbar(partyLayout, "Achievement_06", 6);
                } else if (minutes >= 120) {
                    partyLayout = (RelativeLayout) this.findViewCached(ViewIds.relativeLayoutParty);
                    Intrinsics.checkNotNullExpressionValue(partyLayout, "relativeLayoutParty");
                    this.showAchievementSnackbar(partyLayout, "Achievement_07", 7);
                }
            }
        }

        // With the level panels shown, the properties button carries the gender icon; while the
        // other panels are shown it keeps the back icon that PropertiesAnimationRunnable step 0
        // set.
        if (this.levelPanelVisible) {
            ((ImageButton) this.findViewCached(ViewIds.buttonProperties)).setImageResource(getGenderIcon());
        }

        ImageButton killButton;
        int killIcon;
        // A nonzero savedItems means the member is in the killed state, so the button offers
        // revive.
        if (this.savedItems == 0) {
            killButton = (ImageButton) this.findViewCached(ViewIds.buttonKill);
            killIcon = R.drawable.ic_kill;
        } else {
            killButton = (ImageButton) this.findViewCached(ViewIds.buttonKill);
            killIcon = R.drawable.ic_revive;
        }
        killButton.setImageResource(killIcon);

        TextView classView;
        // A second class is shown only for a super munchkin whose two classes differ; in every
        // other case the second label is blanked.
        if (!Intrinsics.areEqual(munchkins.firstClass, munchkins.secondClass)) {
            if (munchkins.superMunchkin) {
                // When the first class is entry 0 of the classes array, the second class moves
                // into the first label and the second label is blanked.
                if (Intrinsics.areEqual(munchkins.firstClass, this.getResources()
                        .getStringArray(R.array.classes)[0])) {
                    classView = (TextView) this.findViewCached(ViewIds.textViewPartyFirstClass);
                    Intrinsics.checkNotNullExpressionValue(classView, "textViewPartyFirstClass");
                    classView.setText(munchkins.secondClass);
                    classView = (TextView) this.findViewCached(ViewIds.textViewPartySecondClass);
                    Intrinsics.checkNotNullExpressionValue(classView, "textViewPartySecondClass");
                    classView.setText("");
                } else {
                    classView = (TextView) this.findViewCached(ViewIds.textViewPartySecondClass);
                    Intrinsics.checkNotNullExpressionValue(classView, "textViewPartySecondClass");
                    classView.setText(munchkins.secondClass);
                }

                // A second class equal to entry 0 is not shown in the second label.
                if (Intrinsics.areEqual(munchkins.secondClass, this.getResources()
                        .getStringArray(R.array.classes)[0])) {
                    classView = (TextView) this.findViewCached(ViewIds.textViewPartySecondClass);
                    Intrinsics.checkNotNullExpressionValue(classView, "textViewPartySecondClass");
                    classView.setText("");
                }
            } else {
                classView = (TextView) this.findViewCached(ViewIds.textViewPartySecondClass);
                Intrinsics.checkNotNullExpressionValue(classView, "textViewPartySecondClass");
                classView.setText("");
            }
        } else {
            classView = (TextView) this.findViewCached(ViewIds.textViewPartySecondClass);
            Intrinsics.checkNotNullExpressionValue(classView, "textViewPartySecondClass");
            classView.setText("");
        }

        // Reads the label rather than munchkins.firstClass, so the battle icon follows whatever
        // class the first label ended up showing, including a second class moved there above.
        classView = (TextView) this.findViewCached(ViewIds.textViewPartyFirstClass);
        Intrinsics.checkNotNullExpressionValue(classView, "textViewPartyFirstClass");
        CharSequence shownClass = classView.getText();
        ImageButton battleButton;
        int battleIcon;
        if (Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[0])) {
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_nobody;
        } else if (Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[1])) {
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_warrior;
        } else if (Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[2])) {
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_wizard;
        } else if (Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[3])) {
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_cleric;
        } else if (Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[4])) {
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_thief;
        } else if (Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[5])) {
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_bard;
        } else {
            // Text that matches none of entries 0 to 6 leaves the battle icon unchanged; returning
            // here skips only that last step.
            if (!Intrinsics.areEqual(shownClass, this.getResources().getStringArray(R.array.classes)[6])) {
                return;
            }
            battleButton = (ImageButton) this.findViewCached(ViewIds.buttonBattle);
            battleIcon = R.drawable.ic_pathfinder;
        }
        battleButton.setImageResource(battleIcon);
    }

    /**
     * Sets the main button to offer the opposite of the member's super munchkin state. When show
     * is true, it also shows the second-class list for a super munchkin and hides it otherwise. It
     * reads munchkins, so updateUi must have run after the flag changed.
     */
    public final void updateClassesState(boolean show) {
        Button mainButton;
        int textId;
        if (munchkins.superMunchkin) {
            if (show) {
                RecyclerView secondClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewSecondClass);
                Intrinsics.checkNotNullExpressionValue(secondClassView, "recyclerViewSecondClass");
                secondClassView.setVisibility(View.VISIBLE);
            }

            mainButton = (Button) this.findViewCached(ViewIds.buttonMain);
            Intrinsics.checkNotNullExpressionValue(mainButton, "buttonMain");
            textId = R.string.become_munchkin;
        } else {
            if (show) {
                RecyclerView secondClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewSecondClass);
                Intrinsics.checkNotNullExpressionValue(secondClassView, "recyclerViewSecondClass");
                secondClassView.setVisibility(View.GONE);
            }

            mainButton = (Button) this.findViewCached(ViewIds.buttonMain);
            Intrinsics.checkNotNullExpressionValue(mainButton, "buttonMain");
            textId = R.string.become_super_munchkin;
        }

        mainButton.setText(this.getString(textId));
    }

    /**
     * A true gender flag gives the male icon and false gives the female icon.
     */
    public final int getGenderIcon() {
        return munchkins.gender ? R.drawable.ic_male_small : R.drawable.ic_female_small;
    }

    /**
     * Advances the turn to the next member, wrapping from the last back to the first. It clears
     * savedItems, so a kill cannot be undone after the turn passes. Example with four members:
     * position 1 becomes 2 and the list scrolls to 3; 2 becomes 3 and scrolls to 3; 3 wraps to 0
     * and scrolls to 0.
     */
    public final void selectNextMember() {
        int scrollPosition = 0;
        savedItems = 0;

        if (partyAdapter.mPosition < partyAdapter.getItemCount() - 1) {
            // Scroll one item ahead so the next member stays visible
            if (++partyAdapter.mPosition == partyAdapter.getItemCount() - 1) {
                scrollPosition = partyAdapter.mPosition;
            } else {
                scrollPosition = partyAdapter.mPosition + 1;
            }
        } else {
            partyAdapter.mPosition = 0;
        }

        partyAdapter.notifyDataSetChanged();
        ((RecyclerView) this.findViewCached(ViewIds.recyclerViewParty)).scrollToPosition(scrollPosition);
        this.updateUi();
    }

    /**
     * Builds the party adapter over the names, genders, levels and items lists and two class
     * adapters over the classes array, then attaches them with setupRecycler and selects member
     * turn. The member lists must be filled before this runs, because selectNextMember ends in
     * updateUi, which reads them at mPosition.
     */
    public final void initAdapters(int turn) {
        this.partyAdapter = new PartyListAdapter(this, names, genders, levels, items);
        String[] classes = this.getResources().getStringArray(R.array.classes);
        Intrinsics.checkNotNullExpressionValue(classes, "resources.getStringArray(R.array.classes)");
        this.firstClassAdapter = new TextListAdapter(this, classes);
        classes = this.getResources().getStringArray(R.array.classes);
        Intrinsics.checkNotNullExpressionValue(classes, "resources.getStringArray(R.array.classes)");
        this.secondClassAdapter = new TextListAdapter(this, classes);
        RecyclerView partyView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewParty);
        Intrinsics.checkNotNullExpressionValue(partyView, "recyclerViewParty");
        this.setupRecycler(partyView, this, this.partyAdapter);
        RecyclerView firstClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewFirstClass);
        Intrinsics.checkNotNullExpressionValue(firstClassView, "recyclerViewFirstClass");
        this.setupRecycler(firstClassView, this, this.firstClassAdapter);
        RecyclerView secondClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewSecondClass);
        Intrinsics.checkNotNullExpressionValue(secondClassView, "recyclerViewSecondClass");
        this.setupRecycler(secondClassView, this, this.secondClassAdapter);
        // selectNextMember() moves on to the given turn
        this.partyAdapter.mPosition = turn - 1;
        // Example: turn 0 sets -1, which selectNextMember raises to 0; a saved turn of 2 sets 1
        // and lands on 2 again.
        this.selectNextMember();
    }

    /**
     * Writes the whole game to the SavedParty preferences: the group id and member string, the
     * current position as Turn, the elapsed time, and one string set per parallel list filled by
     * copyToSet. apply writes in the background, so a caller that leaves the screen right after
     * does not wait for it. onCreate checks for the ID key to decide whether to resume instead of
     * starting fresh.
     */
    public final void saveParty() {
        SharedPreferences.Editor editor = this.getSavedPartyPrefs().edit();
        HashSet<String> idSet = new HashSet<>();
        HashSet<String> nameSet = new HashSet<>();
        HashSet<String> genderSet = new HashSet<>();
        HashSet<String> superMunchkinSet = new HashSet<>();
        HashSet<String> firstClassSet = new HashSet<>();
        HashSet<String> secondClassSet = new HashSet<>();
        HashSet<String> levelSet = new HashSet<>();
        HashSet<String> itemSet = new HashSet<>();
        HashSet<String> modifierSet = new HashSet<>();
        HashSet<String> deathSet = new HashSet<>();
        HashSet<String> diceRollSet = new HashSet<>();
        HashSet<String> battleSet = new HashSet<>();
        HashSet<String> winBattleSet = new HashSet<>();
        HashSet<String> helpBattleSet = new HashSet<>();
        HashSet<String> monstersPowerSet = new HashSet<>();
        copyToSet(idSet, ids);
        copyToSet(nameSet, names);
        copyToSet(genderSet, genders);
        copyToSet(superMunchkinSet, superMunchkins);
        copyToSet(firstClassSet, firstClasses);
        copyToSet(secondClassSet, secondClasses);
        copyToSet(levelSet, levels);
        copyToSet(itemSet, items);
        copyToSet(modifierSet, modifiers);
        copyToSet(deathSet, deaths);
        copyToSet(diceRollSet, diceRolls);
        copyToSet(battleSet, battles);
        copyToSet(winBattleSet, winBattles);
        copyToSet(helpBattleSet, helpBattles);
        copyToSet(monstersPowerSet, monstersPower);
        editor.putInt("GroupID", groups.groupId);
        editor.putString("GroupMembers", groups.members);
        // Stored as the selected index; onCreate passes it to initAdapters, which returns to the
        // same member.
        editor.putInt("Turn", partyAdapter.mPosition);
        editor.putInt("Minute", gameMinutes);
        editor.putInt("Second", gameSeconds);
        editor.putStringSet("ID", idSet);
        editor.putStringSet("Name", nameSet);
        editor.putStringSet("Gender", genderSet);
        editor.putStringSet("SuperMunchkin", superMunchkinSet);
        editor.putStringSet("FirstClass", firstClassSet);
        editor.putStringSet("SecondClass", secondClassSet);
        editor.putStringSet("Level", levelSet);
        editor.putStringSet("Items", itemSet);
        editor.putStringSet("Modifiers", modifierSet);
        editor.putStringSet("Deaths", deathSet);
        editor.putStringSet("DiceRolls", diceRollSet);
        editor.putStringSet("Battles", battleSet);
        editor.putStringSet("WinBattles", winBattleSet);
        editor.putStringSet("HelpBattles", helpBattleSet);
        editor.putStringSet("MonstersPower", monstersPowerSet);
        editor.apply();
    }

    /**
     * Either resumes the game stored in SavedParty, when that file has an ID key, or starts a new
     * one from the Group extra. Both paths fill the parallel lists before initAdapters. After that
     * it sets up ads, touch feedback, list click listeners and the game timer.
     */
    @Override
    public void onCreate(Bundle bundle) {

        // Called before super.onCreate and setContentView, so any theme it applies is in place
        // before the layout is inflated.
        this.applyTheme();

        super.onCreate(bundle);

        this.setContentView(R.layout.activity_party);

        // Twelve views: the eleven action buttons plus the party list.
        this.lockedButtons = CollectionsKt.listOf(new View[]{
                (Button) this.findViewCached(ViewIds.buttonMain),
                (ImageButton) this.findViewCached(ViewIds.buttonLevelUp),
                (ImageButton) this.findViewCached(ViewIds.buttonLevelDown),
                (ImageButton) this.findViewCached(ViewIds.buttonItemUp),
                (ImageButton) this.findViewCached(ViewIds.buttonItemDown),
                (ImageButton) this.findViewCached(ViewIds.buttonGender),
                (ImageButton) this.findViewCached(ViewIds.buttonClasses),
                (ImageButton) this.findViewCached(ViewIds.buttonKill),
                (ImageButton) this.findViewCached(ViewIds.buttonDice),
                (ImageButton) this.findViewCached(ViewIds.buttonProperties),
                (ImageButton) this.findViewCached(ViewIds.buttonBattle),
                (RecyclerView) this.findViewCached(ViewIds.recyclerViewParty)});

        SharedPreferences prefs = this.getSharedPreferences("Achievements", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "this.getSharedPreference\u2026TS, Context.MODE_PRIVATE)");
        this.setAchievementsPrefs(prefs);
        prefs = this.getSharedPreferences("SavedParty", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "this.getSharedPreference\u2026TY, Context.MODE_PRIVATE)");
        this.setSavedPartyPrefs(prefs);
        prefs = this.getSharedPreferences("BattleResult", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "this.getSharedPreference\u2026LT, Context.MODE_PRIVATE)");
        this.setBattleResultPrefs(prefs);
        // Read before either branch so that the victory checks in the first updateUi use the
        // configured level.
        this.victoryLevel = this.getSettingsPrefs().getInt("VictoryLevel", 10);
        // saveParty writes the ID key, so its presence means an earlier game was saved.
        if (this.getSavedPartyPrefs().contains("ID")) {
            this.groups.groupId = this.getSavedPartyPrefs().getInt("GroupID", 0);
            GroupData group = this.groups;
            String members = this.getSavedPartyPrefs().getString("GroupMembers", "");
            Intrinsics.checkNotNull(members);
            group.setMembers(members);
            // Turn is the saved mPosition; initAdapters(turn) lands on that same member.
            int turn = this.getSavedPartyPrefs().getInt("Turn", 0);
            this.gameMinutes = this.getSavedPartyPrefs().getInt("Minute", 0);
            this.gameSeconds = this.getSavedPartyPrefs().getInt("Second", 0);

            // Each saved string set is turned into a sorted list before the parse helpers fill the
            // matching member list.
            List<String> idList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("ID", null));
            List<String> nameList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Name", null));
            List<String> genderList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Gender", null));
            List<String> superMunchkinList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("SuperMunchkin", null));
            List<String> firstClassList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("FirstClass", null));
            List<String> secondClassList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("SecondClass", null));
            List<String> levelList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Level", null));
            List<String> itemList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Items", null));
            List<String> modifierList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Modifiers", null));
            List<String> deathList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Deaths", null));
            List<String> diceRollList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("DiceRolls", null));
            List<String> battleList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("Battles", null));
            List<String> winBattleList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("WinBattles", null));
            List<String> helpBattleList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("HelpBattles", null));
            List<String> monstersPowerList = ListsKt.sortedList(this.getSavedPartyPrefs().getStringSet("MonstersPower", null));

            this.parseIntegers(idList, ids);
            this.parseStrings(nameList, names);
            this.parseBooleans(genderList, genders);
            this.parseBooleans(superMunchkinList, superMunchkins);
            this.parseStrings(firstClassList, firstClasses);
            this.parseStrings(secondClassList, secondClasses);
            this.parseIntegers(levelList, levels);
            this.parseIntegers(itemList, items);
            this.parseIntegers(modifierList, modifiers);
            this.parseIntegers(deathList, deaths);
            this.parseIntegers(diceRollList, diceRolls);
            this.parseIntegers(battleList, battles);
            this.parseIntegers(winBattleList, winBattles);
            this.parseIntegers(helpBattleList, helpBattles);
            this.parseIntegers(monstersPowerList, monstersPower);

            this.initAdapters(turn);
        } else {
            // New game: the group comes from the launching intent, and the lookup lists of ids,
            // names and genders come from loadMunchkins.
            GroupData group = (GroupData) this.getExtra("Group");
            Intrinsics.checkNotNullParameter(group, "<set-?>");
            this.groups = group;
            this.initDatabase();
            this.loadMunchkins();
            // Member ids are stored as "id.id.id."
            ArrayList<Integer> memberIds = new ArrayList<>();
            int dotIndex;
            // Example: "4.7.12." yields 4 and leaves "7.12.", then 7 with "12." left, then 12 with
            // "" left, which ends the loop.
            for (String members = this.groups.members; !Intrinsics.areEqual(members, ""); members = StringsKt.removeRange(members, 0, dotIndex + 1).toString()) {
                dotIndex = StringsKt.indexOf(members, '.', 0, false);
                memberIds.add(Integer.valueOf(Integer.parseInt(StringsKt.removeRange(members, dotIndex, members.length()).toString())));
            }

            for (Integer memberId : memberIds) {
                // Finds the member in the loaded lists, copies the id, name and gender, then
                // removes that entry from all three lookup lists.
                int index = munchkinIds.indexOf(memberId);

                ids.add(munchkinIds.get(index));
                names.add(munchkinNames.get(index));
                genders.add(munchkinGenders.get(index));
                munchkinIds.remove(index);
                munchkinNames.remove(index);
                munchkinGenders.remove(index);

                // New members start as plain munchkins, with both classes at entry 0 of the
                // classes array, level 1 and every counter at 0.
                superMunchkins.add(false);

                firstClasses.add(this.getResources().getStringArray(R.array.classes)[0]);

                secondClasses.add(this.getResources().getStringArray(R.array.classes)[0]);

                levels.add(1);
                items.add(0);
                modifiers.add(0);
                deaths.add(0);
                diceRolls.add(0);
                battles.add(0);
                winBattles.add(0);
                helpBattles.add(0);
                monstersPower.add(0);
                // Rebuilt from ids after every member, so the group keeps the "id.id.id."
                // format with the ids in party order.
                String members = "";
                Iterator iterator = ids.iterator();

                while (iterator.hasNext()) {
                    members = members + (Integer) iterator.next() + ".";
                }

                this.groups.setMembers(members);
            }

            // Turn 0 selects the first member.
            this.initAdapters(0);
        }

        this.keepScreenOn();
        this.initFirebaseAnalytics();
        // When isAdsRemoved is true the banner is hidden; otherwise a default request loads an ad
        // into it.
        if (isAdsRemoved()) {
            AdView adView = (AdView) this.findViewCached(ViewIds.adViewParty);
            Intrinsics.checkNotNullExpressionValue(adView, "adViewParty");
            adView.setVisibility(View.GONE);
        } else {
            AdRequest request = new AdRequest.Builder().build();
            ((AdView) this.findViewCached(ViewIds.adViewParty)).loadAd(request);
        }
        // Touch feedback covers the eleven buttons but not the party list.
        this.setTouchFeedback(CollectionsKt.listOf(new View[]{(Button) this.findViewCached(ViewIds.buttonMain), (ImageButton) this.findViewCached(ViewIds.buttonLevelUp), (ImageButton) this.findViewCached(ViewIds.buttonLevelDown), (ImageButton) this.findViewCached(ViewIds.buttonItemUp), (ImageButton) this.findViewCached(ViewIds.buttonItemDown), (ImageButton) this.findViewCached(ViewIds.buttonGender), (ImageButton) this.findViewCached(ViewIds.buttonClasses), (ImageButton) this.findViewCached(ViewIds.buttonKill), (ImageButton) this.findViewCached(ViewIds.buttonDice), (ImageButton) this.findViewCached(ViewIds.buttonProperties), (ImageButton) this.findViewCached(ViewIds.buttonBattle)}));

        RecyclerView partyView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewParty);
        Intrinsics.checkNotNullExpressionValue(partyView, "recyclerViewParty");

        // Taps on party rows, first-class rows and second-class rows go to three separate listener
        // classes, each given this activity; code outside the class can reach partyAdapter,
        // secondClassAdapter and the gender icon through the static accessors below.
        this.attachItemClickListener(partyView, new PartyLevelClickListener(this));

        RecyclerView firstClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewFirstClass);

        Intrinsics.checkNotNullExpressionValue(firstClassView, "recyclerViewFirstClass");
        this.attachItemClickListener(firstClassView, new FirstClassSelectListener(this));

        RecyclerView secondClassView = (RecyclerView) this.findViewCached(ViewIds.recyclerViewSecondClass);
        Intrinsics.checkNotNullExpressionValue(secondClassView, "recyclerViewSecondClass");

        this.attachItemClickListener(secondClassView, new PartyClassSelectListener(this));

        this.updateUi();

        Handler handler = new Handler(Looper.getMainLooper());
        // GameTime defaults to on. The label shows the restored time at once, and the timer task's
        // first run is posted one second later.
        if (this.getSettingsPrefs().getBoolean("GameTime", true)) {
            this.runnableGameTime = new GameTimerTask(this, handler);
            TextView gameTimeView = (TextView) this.findViewCached(ViewIds.textViewGameTime);

            Intrinsics.checkNotNullExpressionValue(gameTimeView, "textViewGameTime");
            gameTimeView.setText(this.getString(R.string.time, Integer.valueOf(this.gameMinutes), Integer.valueOf(this.gameSeconds)));
            handler.postDelayed(this.runnableGameTime, 1000L);
        } else {
            // With the timer off, the time bar is hidden; animateClassesPanel also checks GameTime
            // before animating the bar.
            LinearLayout gameTimeLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutGameTime);
            Intrinsics.checkNotNullExpressionValue(gameTimeLayout, "linearLayoutGameTime");

            gameTimeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Applies any battle result left in the BattleResult preferences to the fighter, and to the
     * helper when there is one, both found by id. It then clears those preferences, so the check
     * at the top fails on the next resume.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, including the first one after onCreate.
        this.setButtonsClickable(false, this.lockedButtons);

        if (this.getBattleResultPrefs().contains("FighterBattles")) {
            SharedPreferences.Editor editor = this.getBattleResultPrefs().edit();
            int fighterId = this.getBattleResultPrefs().getInt("FighterID", 0);
            int helperId = this.getBattleResultPrefs().getInt("HelperID", 0);
            // Members are matched by id, so their position in the lists does not matter.
            int fighterIndex = ids.indexOf(fighterId);
            int fighterWinBattles = this.getBattleResultPrefs().getInt("FighterWinBattles", 0);

            // Battles, monsters power and dice rolls are replaced by the totals from the battle
            // screen, not added to them.
            battles.set(fighterIndex, this.getBattleResultPrefs().getInt("FighterBattles", 0));
            monstersPower.set(fighterIndex, this.getBattleResultPrefs().getInt("FighterMonstersPower", 0));
            diceRolls.set(fighterIndex, this.getBattleResultPrefs().getInt("FighterDiceRolls", 0));
            // A won battle raises the level, but never up to the victory level
            if (Intrinsics.compare(winBattles.get(fighterIndex).intValue(), fighterWinBattles) < 0) {
                int extraLevel = this.getBattleResultPrefs().getInt("ExtraLevel", 1);
                int newLevel = levels.get(fighterIndex).intValue() + extraLevel;
                int victoryLevel = this.victoryLevel;
                // Example with victoryLevel 10: level 8 plus an ExtraLevel of 2 gives 10, so the
                // level is set to 9; level 7 plus 1 gives 8 and is stored as it is.
                if (newLevel >= victoryLevel) {
                    levels.set(fighterIndex, victoryLevel - 1);
                } else {
                    int level = levels.get(fighterIndex).intValue();
                    levels.set(fighterIndex, this.getBattleResultPrefs().getInt("ExtraLevel", 1) + level);
                }

                // Stored after leveling, so the same win is not counted again.
                winBattles.set(fighterIndex, fighterWinBattles);
            }

            // A helper id of 0 means nobody helped.
            if (helperId != 0) {
                int helperIndex = ids.indexOf(helperId);
                battles.set(helperIndex, this.getBattleResultPrefs().getInt("HelperBattles", 0));
                helpBattles.set(helperIndex, this.getBattleResultPrefs().getInt("HelperHelpBattles", 0));
                monstersPower.set(helperIndex, this.getBattleResultPrefs().getInt("HelperMonstersPower", 0));
            }

            // clear removes every key, FighterBattles included, which is what keeps the result
            // from being applied again.
            editor.clear();
            editor.apply();
            this.updateUi();
        }

    }

    /**
     * Static accessors on the activity; PropertiesAnimationRunnable calls getGenderIcon this way.
     */
    public static final int getGenderIcon(PartyActivity activity) {
        return activity.getGenderIcon();
    }

    public static final PartyListAdapter getPartyAdapter(PartyActivity activity) {
        return activity.partyAdapter;
    }

    public static final TextListAdapter getSecondClassAdapter(PartyActivity activity) {
        return activity.secondClassAdapter;
    }

    /**
     * Looks each view up once and then serves it from viewCache. An id that findViewById cannot
     * resolve is stored as null, which reads the same as a miss, so that id is looked up again on
     * every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Toggles between the party list and the classes panel, choosing the direction by whether the
     * classes layout is GONE. The incoming view is made visible and raised to elevation 4 over the
     * outgoing one at 2, so it draws on top while both animate. PanelHideRunnable hides the
     * outgoing side 400 ms later. Only views change here; callers update partyVisible.
     */
    public final void animateClassesPanel() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable hideGameTime = new PanelHideRunnable(0, this);
        Runnable hideClasses = new PanelHideRunnable(1, this);
        LinearLayout classesLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses);

        Intrinsics.checkNotNullExpressionValue(classesLayout, "linearLayoutClasses");
        LinearLayout animatedLayout;
        int animationId;
        if (classesLayout.getVisibility() == View.GONE) {
            // Opening: when the timer is enabled, the time bar is lowered and plays its hide
            // animation.
            if (this.getSettingsPrefs().getBoolean("GameTime", true)) {
                LinearLayout gameTimeLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutGameTime);
                Intrinsics.checkNotNullExpressionValue(gameTimeLayout, "linearLayoutGameTime");
                gameTimeLayout.setElevation(2.0F);
                ((LinearLayout) this.findViewCached(ViewIds.linearLayoutGameTime)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_time));
            }

            // Posted whether or not the timer is enabled; step 0 hides the time bar and the party
            // list together.
            handler.postDelayed(hideGameTime, 400L);
            LinearLayout layout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses);
            Intrinsics.checkNotNullExpressionValue(layout, "linearLayoutClasses");
            layout.setVisibility(View.VISIBLE);

            layout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses);
            Intrinsics.checkNotNullExpressionValue(layout, "linearLayoutClasses");
            layout.setElevation(4.0F);

            RecyclerView party = (RecyclerView) this.findViewCached(ViewIds.recyclerViewParty);
            Intrinsics.checkNotNullExpressionValue(party, "recyclerViewParty");
            party.setElevation(2.0F);

            ((RecyclerView) this.findViewCached(ViewIds.recyclerViewParty)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.hide_view));
            animatedLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses);
            animationId = R.anim.show_view;
        } else {
            // Closing: when the timer is enabled, the time bar comes back at elevation 4 with its
            // show animation.
            if (this.getSettingsPrefs().getBoolean("GameTime", true)) {
                LinearLayout gameTimeLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutGameTime);
                Intrinsics.checkNotNullExpressionValue(gameTimeLayout, "linearLayoutGameTime");
                gameTimeLayout.setVisibility(View.VISIBLE);

                gameTimeLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutGameTime);
                Intrinsics.checkNotNullExpressionValue(gameTimeLayout, "linearLayoutGameTime");
                gameTimeLayout.setElevation(4.0F);

                ((LinearLayout) this.findViewCached(ViewIds.linearLayoutGameTime)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.show_time));
            }

            // Step 1 hides the classes layout once its hide animation has had 400 ms.
            handler.postDelayed(hideClasses, 400L);

            RecyclerView root = (RecyclerView) this.findViewCached(ViewIds.recyclerViewParty);
            Intrinsics.checkNotNullExpressionValue(root, "recyclerViewParty");
            root.setVisibility(View.VISIBLE);

            LinearLayout layout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses);
            Intrinsics.checkNotNullExpressionValue(layout, "linearLayoutClasses");
            layout.setElevation(2.0F);

            root = (RecyclerView) this.findViewCached(ViewIds.recyclerViewParty);
            Intrinsics.checkNotNullExpressionValue(root, "recyclerViewParty");
            root.setElevation(4.0F);

            ((RecyclerView) this.findViewCached(ViewIds.recyclerViewParty)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.show_view));
            animatedLayout = (LinearLayout) this.findViewCached(ViewIds.linearLayoutClasses);
            animationId = R.anim.hide_view;
        }
        // Both branches end here: the classes layout plays its show animation when opening and its
        // hide animation when closing.
        animatedLayout.startAnimation(AnimationUtils.loadAnimation(this, animationId));
    }

    /**
     * Saves on every pause, so the current game stays in SavedParty whether the user opens another
     * screen or leaves the app.
     */
    @Override
    public void onPause() {

        super.onPause();

        this.saveParty();
    }
}
