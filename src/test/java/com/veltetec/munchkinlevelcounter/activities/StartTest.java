/*
 * Starts from the splash screen, lets its delayed hand-over run and checks that it starts the main
 * menu. It then clicks the menu's New Game, Achievements and Settings buttons in turn and checks
 * which screen class each click starts.
 */
package com.veltetec.munchkinlevelcounter.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.veltetec.munchkinlevelcounter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashHandsOverToTheMenuWhoseButtonsOpenTheirScreens() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Moves the main looper's clock ahead by 500 ms, so the hand-over passes only if it is
        // posted with a delay no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity menu = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(NewGameActivity.class.getName(), opened(menu, R.id.buttonNewGame));
        assertEquals(AchievementsActivity.class.getName(), opened(menu, R.id.buttonAchievements));
        assertEquals(SettingsActivity.class.getName(), opened(menu, R.id.buttonSettings));
    }

    /**
     * Before each click, setButtonsClickable is called with false and the menu's own
     * lockedButtons.
     */
    private static String opened(MainActivity menu, int buttonId) {
        menu.setButtonsClickable(false, menu.lockedButtons);
        menu.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by this click.
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }
}
