/*
 * Checks the achievements screen as reached from the menu. Two achievements are stored as
 * unlocked, the menu's button is clicked, and the screen is built from the intent the menu
 * started. Each of the thirteen text views must then show its name from the achievements array,
 * prefixed with "Locked: " unless it is one of the two unlocked.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    /**
     * Listed in order, so index i matches names[i] and Achievement_ numbered i + 1: index 1 is
     * Achievement_02 and index 12 is Achievement_13.
     */
    private static final int[] VIEWS = {ViewIds.textViewAchievement01, ViewIds.textViewAchievement02,
            ViewIds.textViewAchievement03, ViewIds.textViewAchievement04, ViewIds.textViewAchievement05,
            ViewIds.textViewAchievement06, ViewIds.textViewAchievement07, ViewIds.textViewAchievement08,
            ViewIds.textViewAchievement09, ViewIds.textViewAchievement10, ViewIds.textViewAchievement11,
            ViewIds.textViewAchievement12, ViewIds.textViewAchievement13};

    @Test
    public void menuOpensAchievementsThatNameEachAndMarkTheLockedOnes() {
        // Written before either screen is built so the achievements screen finds them when it
        // starts; apply updates the in-memory preferences at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("Achievements", Context.MODE_PRIVATE).edit()
                .putBoolean("Achievement_02", true).putBoolean("Achievement_13", true).apply();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonAchievements).performClick();
        // Robolectric records the intent instead of starting the screen. Passing it to
        // buildActivity starts the screen with whatever extras the menu set.
        Intent next = shadowOf(menu).getNextStartedActivity();
        AchievementsActivity achievements = Robolectric.buildActivity(AchievementsActivity.class, next).setup().get();

        String[] names = achievements.getResources().getStringArray(R.array.achievements);
        for (int i = 0; i < VIEWS.length; i++) {
            String expected = i == 1 || i == 12 ? names[i] : "Locked: " + names[i];
            assertEquals(expected, ((TextView) achievements.findViewById(VIEWS[i])).getText().toString());
        }
    }
}
