/*
 * Shows the stored game settings in five-plus-two switches and two text fields, then on accept
 * checks both numbers, writes every value back under the same preference keys and returns to
 * MainActivity. Pressing back also returns to MainActivity but saves nothing. Views are reached
 * through findCachedView, which fills a map from id to view on first use. onCreate must run before
 * clickAccept, because it sets lockedButtons and fills the fields that clickAccept reads.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;

import com.veltetec.munchkinlevelcounter.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SettingsActivity extends BaseActivity {
    /**
     * Holds only the accept button. It is passed to lockButtonsAndLog on each accept click.
     */
    public List<? extends View> lockedButtons;
    /**
     * Raw map from boxed view id to View. It is created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so any theme it sets is in place before
        // the layout is inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must come after setContentView, or the lookup would find no button and would cache null.
        lockedButtons = Collections.singletonList(findCachedView(ViewIds.buttonAcceptSettings));
        keepScreenOn();
        initFirebaseAnalytics();
        setTouchFeedback(Collections.singletonList(findCachedView(ViewIds.buttonAcceptSettings)));

        // Load game settings from shared preferences.
        ((SwitchCompat) findCachedView(ViewIds.switchDarkTheme)).setChecked(getSettingsPrefs().getBoolean("DarkTheme", false));
        ((SwitchCompat) findCachedView(ViewIds.switchVibration)).setChecked(getSettingsPrefs().getBoolean("Vibration", true));
        ((SwitchCompat) findCachedView(ViewIds.switchGameTime)).setChecked(getSettingsPrefs().getBoolean("GameTime", true));
        ((SwitchCompat) findCachedView(ViewIds.switchOnlyWarrior)).setChecked(getSettingsPrefs().getBoolean("OnlyWarrior", false));
        ((SwitchCompat) findCachedView(ViewIds.switchConsiderTimer)).setChecked(getSettingsPrefs().getBoolean("ConsiderTimer", true));
        ((EditText) findCachedView(ViewIds.editTextTimerTime)).setText(String.valueOf(getSettingsPrefs().getFloat("TimerTime", (float) 2.6)));
        ((SwitchCompat) findCachedView(ViewIds.switchLevelCount)).setChecked(getSettingsPrefs().getBoolean("LevelCount", true));
        ((EditText) findCachedView(ViewIds.editTextVictoryLevel)).setText(String.valueOf(getSettingsPrefs().getInt("VictoryLevel", 10)));
    }

    public final void clickAccept(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        lockButtonsAndLog(view, lockedButtons, "click_button_settings", "buttonAcceptSettings");
        float timerTime;
        try {
            timerTime = Float.parseFloat(((EditText) findCachedView(ViewIds.editTextTimerTime)).getText().toString());
            // Accepts 0.1 to 9.9 inclusive and otherwise uses the same 2.6 default as onCreate.
            // "12" becomes 2.6. "NaN" parses, but every comparison with it is false, so it also
            // becomes 2.6.
            if (!(timerTime >= (float) 0.1 && timerTime <= (float) 9.9))
                timerTime = (float) 2.6;
        } catch (Exception ex) {
            // Empty or non-numeric text, such as "" or "abc", throws NumberFormatException and
            // falls back to 2.6.
            timerTime = (float) 2.6;
        }
        int victoryLevel;
        try {
            victoryLevel = Integer.parseInt(((EditText) findCachedView(ViewIds.editTextVictoryLevel)).getText().toString());
            // Keeps 2 to 99 inclusive. "1" or "150" becomes 10.
            if (!(2 <= victoryLevel && victoryLevel <= 99))
                victoryLevel = 10;
        } catch (Exception ex) {
            // Covers empty text and values beyond int range, such as "99999999999".
            victoryLevel = 10;
        }
        // Save game settings to shared preferences.
        SharedPreferences.Editor editor = getSettingsPrefs().edit();
        editor.putBoolean("DarkTheme", ((SwitchCompat) findCachedView(ViewIds.switchDarkTheme)).isChecked());
        editor.putBoolean("Vibration", ((SwitchCompat) findCachedView(ViewIds.switchVibration)).isChecked());
        editor.putBoolean("GameTime", ((SwitchCompat) findCachedView(ViewIds.switchGameTime)).isChecked());
        editor.putBoolean("OnlyWarrior", ((SwitchCompat) findCachedView(ViewIds.switchOnlyWarrior)).isChecked());
        editor.putBoolean("ConsiderTimer", ((SwitchCompat) findCachedView(ViewIds.switchConsiderTimer)).isChecked());
        // Stores the checked value, not the typed text, so the next onCreate shows 2.6 in place of
        // a rejected entry.
        editor.putFloat("TimerTime", timerTime);
        editor.putBoolean("LevelCount", ((SwitchCompat) findCachedView(ViewIds.switchLevelCount)).isChecked());
        editor.putInt("VictoryLevel", victoryLevel);
        // apply updates the in-memory preferences at once and writes to disk later, so the
        // activity opened next already reads the new values.
        editor.apply();
        openActivity(MainActivity.class);
        finishWithTransition();
    }

    @Override
    public void onBackPressed() {
        // Leaves any edits on this screen unsaved.
        openActivity(MainActivity.class);
        finishWithTransition();
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null from findViewById is cached as null, so a missing id is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
