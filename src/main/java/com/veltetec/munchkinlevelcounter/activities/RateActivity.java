/*
 * Shows a rate screen whose rate button opens the app's store page and whose back button closes
 * the screen. clickRate sets rated only after the store intent starts, and onResume, which runs
 * again when the user comes back, then shows the rating achievement snackbar. Both buttons are
 * kept in lockedButtons, which the click handlers lock and onResume passes to setButtonsClickable.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.activity.handlers.BaseActivity;
import app.core.ViewIds;

import version.collections.ListsKt;

import java.util.HashMap;
import java.util.List;

public final class RateActivity extends BaseActivity {
    public List<? extends View> lockedButtons;
    /**
     * Set only by clickRate after startActivity succeeds and never cleared here, so every later
     * resume shows the snackbar again.
     */
    public boolean rated;
    public HashMap viewCache;

    /**
     * Same lazy view cache as the new-game screen: a null lookup is stored but retried on the next
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final void clickBack(View view) {
        List<? extends View> buttons = this.lockedButtons;
        this.lockButtonsAndLog(view, buttons, "click_button_rate", "buttonBackRate");
        this.finishWithTransition();
    }

    public final void clickRate(View view) {
        // An implicit VIEW intent with a market: URI; when no installed app handles it,
        // startActivity throws ActivityNotFoundException.
        Intent rateIntent = new Intent("android.intent.action.VIEW");
        rateIntent.setData(Uri.parse("market://details?id=com.example.munchkinlevelcounter"));
        List<? extends View> buttons = this.lockedButtons;
        // Locking and logging come before the launch, so the click is logged even when the launch
        // fails.
        this.lockButtonsAndLog(view, buttons, "click_button_rate", "buttonRateApp");
        try {
            this.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open the store link: the screen stays, not rated, with its buttons back.
            this.setButtonsClickable(false, buttons);
            return;
        }
        this.rated = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.applyTheme();
        super.onCreate(savedInstanceState);
        this.setContentView(com.veltetec.munchkinlevelcounter.R.layout.activity_rate);
        // Both buttons are looked up after setContentView, when findViewById can find them.
        this.lockedButtons = ListsKt.asReadOnlyList(new Button[]{(Button)this.findCachedView(ViewIds.buttonRateApp), (Button)this.findCachedView(ViewIds.buttonBackRate)});
        SharedPreferences preferences = this.getSharedPreferences("Achievements", Context.MODE_PRIVATE);
        this.setAchievementsPrefs(preferences);
        this.keepScreenOn();
        this.initFirebaseAnalytics();
        this.setTouchFeedback(ListsKt.asReadOnlyList(new Button[]{(Button)this.findCachedView(ViewIds.buttonRateApp), (Button)this.findCachedView(ViewIds.buttonBackRate)}));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one and the return from the store page.
        this.setButtonsClickable(false, this.lockedButtons);
        // Coming back after opening the store page unlocks the rating achievement
        if (this.rated) {
            RelativeLayout layout = (RelativeLayout)this.findCachedView(ViewIds.relativeLayoutRate);
            // The snackbar is anchored to the screen's root layout, with "Achievement_13" and 13
            // passed as given.
            this.showAchievementSnackbar(layout, "Achievement_13", 13);
        }

    }
}
