/*
 * Drives the settings screen the way a user does under Robolectric: open it from the main menu,
 * read or change its switches and text fields, then accept or go back. Accepting writes the values
 * into the "Settings" shared preferences and starts the main menu again. Going back starts the
 * menu without writing anything. The preferences persist across screens within a test, so a screen
 * opened later shows what an earlier one saved. Typed values outside the allowed range, or that
 * are not numbers, are saved as the defaults, which are 2.6 for the timer and 10 for the victory
 * level.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The same preferences file the screens save into, so asserts can check what was stored.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
    }

    /** Opens settings from the main menu, as a user does. */
    private static SettingsActivity openFromMenu() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonSettings).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The menu must finish itself when it opens settings, so it does not remain behind the
        // settings screen.
        assertTrue(menu.isFinishing());
        // Building the screen from the menu's own intent keeps any extras the menu put on it.
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static boolean checked(SettingsActivity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    private static String text(SettingsActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types both numbers, taps accept and checks that the next screen started is the main menu;
     * every test that saves goes through here.
     */
    private static void accept(SettingsActivity activity, String timer, String victoryLevel) {
        ((EditText) activity.findViewById(ViewIds.editTextTimerTime)).setText(timer);
        ((EditText) activity.findViewById(ViewIds.editTextVictoryLevel)).setText(victoryLevel);
        activity.findViewById(ViewIds.buttonAcceptSettings).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheDefaultsAndSavesTheControlsOnAccept() {
        SettingsActivity activity = openFromMenu();
        // Expected defaults with no saved preferences: dark theme and only-warrior off, the other
        // four switches on.
        assertFalse(checked(activity, ViewIds.switchDarkTheme));
        assertTrue(checked(activity, ViewIds.switchVibration));
        assertTrue(checked(activity, ViewIds.switchGameTime));
        assertFalse(checked(activity, ViewIds.switchOnlyWarrior));
        assertTrue(checked(activity, ViewIds.switchConsiderTimer));
        assertTrue(checked(activity, ViewIds.switchLevelCount));
        assertEquals("2.6", text(activity, ViewIds.editTextTimerTime));
        assertEquals("10", text(activity, ViewIds.editTextVictoryLevel));

        ((SwitchCompat) activity.findViewById(ViewIds.switchOnlyWarrior)).setChecked(true);
        ((SwitchCompat) activity.findViewById(ViewIds.switchLevelCount)).setChecked(false);
        accept(activity, "9.9", "2");
        assertTrue(activity.isFinishing());
        assertTrue(settings().getBoolean("OnlyWarrior", false));
        assertFalse(settings().getBoolean("LevelCount", true));
        // A delta of 0 demands an exact match; "9.9" parses to the same float as the literal 9.9f.
        assertEquals(9.9f, settings().getFloat("TimerTime", 0), 0);
        assertEquals(2, settings().getInt("VictoryLevel", 0));

        // A fresh screen reads the saved preferences, so the changed switch and timer show up
        // again.
        SettingsActivity reopened = openFromMenu();
        assertTrue(checked(reopened, ViewIds.switchOnlyWarrior));
        assertEquals("9.9", text(reopened, ViewIds.editTextTimerTime));
    }

    @Test
    public void valuesOutOfRangeOrNotNumbersAreSavedAsTheDefaults() {
        // Both values are past the top of their ranges: a timer of 10 and a victory level of 100
        // are each replaced by the default.
        accept(openFromMenu(), "10", "100");
        assertEquals(2.6f, settings().getFloat("TimerTime", 0), 0);
        assertEquals(10, settings().getInt("VictoryLevel", 0));

        // The lowest timer and highest victory level that are kept, so the ranges include 0.1 and
        // 99.
        accept(openFromMenu(), "0.1", "99");
        assertEquals(0.1f, settings().getFloat("TimerTime", 0), 0);
        assertEquals(99, settings().getInt("VictoryLevel", 0));

        // Just below those lowest values, 0.09 and 1 fall back to the defaults; together with the
        // accepted 9.9 and 2, this shows where each range ends.
        accept(openFromMenu(), "0.09", "1");
        assertEquals(2.6f, settings().getFloat("TimerTime", 0), 0);
        assertEquals(10, settings().getInt("VictoryLevel", 0));

        // Text that is not a number, and an empty field, also fall back to the defaults rather
        // than failing.
        accept(openFromMenu(), "fast", "");
        assertEquals(2.6f, settings().getFloat("TimerTime", 0), 0);
        assertEquals(10, settings().getInt("VictoryLevel", 0));
    }

    @Test
    public void backReopensTheMenuWithoutSaving() {
        SettingsActivity activity = openFromMenu();
        ((SwitchCompat) activity.findViewById(ViewIds.switchDarkTheme)).setChecked(true);
        // Back starts the menu and finishes the screen, as accept does, but must leave the switch
        // change unsaved.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // contains() is used rather than getBoolean(), so a saved false would fail the test too.
        assertFalse(settings().contains("DarkTheme"));
    }

    @Test
    public void screensOpenedAfterSavingDarkThemeUseIt() {
        // The light color is read from a menu built before anything is saved, giving a baseline to
        // compare against.
        int lightItemColor = itemColor(Robolectric.buildActivity(MainActivity.class).setup().get());
        SettingsActivity activity = openFromMenu();
        ((SwitchCompat) activity.findViewById(ViewIds.switchDarkTheme)).setChecked(true);
        accept(activity, "2.6", "10");

        // Only a screen built after saving picks up the theme; it must differ from the baseline
        // and equal DarkTheme's own value for the attribute.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        int darkItemColor = itemColor(menu);
        assertNotEquals(lightItemColor, darkItemColor);
        TypedValue value = new TypedValue();
        Context dark = new ContextThemeWrapper(menu, R.style.DarkTheme);
        dark.getTheme().resolveAttribute(R.attr.itemColor, value, true);
        assertEquals(value.data, darkItemColor);
    }

    /**
     * Resolves itemColor in the context's theme, following references so that data holds the final
     * color value.
     */
    private static int itemColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.itemColor, value, true);
        return value.data;
    }
}
