/*
 * Builds the main menu and points the saved-party preferences at the "SavedParty" file. It gathers
 * the four menu buttons into lockedButtons, and on every resume calls setButtonsClickable on them
 * and enables Continue only when a saved game exists. Each click handler passes its button and
 * name to lockButtonsAndLog before starting its screen.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.activity.handlers.BaseActivity;

import com.veltetec.munchkinlevelcounter.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * The main menu: a new game, the saved game, settings and achievements. SettingsActivity reopens
 * this screen when it closes, so this screen closes itself when it opens settings.
 */
public final class MainActivity extends BaseActivity {
    public List<? extends View> lockedButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set in onCreate, which always runs before onResume reads these preferences through
        // getSavedPartyPrefs.
        setSavedPartyPrefs(getSharedPreferences("SavedParty", Context.MODE_PRIVATE));
        // The same four buttons are handed to setTouchFeedback here, to setButtonsClickable in
        // onResume and to lockButtonsAndLog in every click handler.
        lockedButtons = CollectionsKt.listOf(new Button[]{findViewById(R.id.buttonNewGame), findViewById(R.id.buttonContinue),
                findViewById(R.id.buttonSettings), findViewById(R.id.buttonAchievements)});
        initFirebaseAnalytics();
        setTouchFeedback(lockedButtons);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a screen that a click opened after locking
        // the buttons.
        setButtonsClickable(false, lockedButtons);
        // PartyActivity resumes the saved game when SavedParty holds its "ID" key.
        findViewById(R.id.buttonContinue).setEnabled(getSavedPartyPrefs().contains("ID"));
    }

    public final void clickNewGame(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        lockButtonsAndLog(view, lockedButtons, "click_button_main", "buttonNewGame");
        openActivity(NewGameActivity.class);
    }

    public final void clickContinue(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        lockButtonsAndLog(view, lockedButtons, "click_button_main", "buttonContinue");
        openActivity(PartyActivity.class);
    }

    public final void clickSettings(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        lockButtonsAndLog(view, lockedButtons, "click_button_main", "buttonSettings");
        openActivity(SettingsActivity.class);
        // The settings screen is started before this one finishes.
        finishWithTransition();
    }

    public final void clickAchievements(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        lockButtonsAndLog(view, lockedButtons, "click_button_main", "buttonAchievements");
        openActivity(AchievementsActivity.class);
    }
}
