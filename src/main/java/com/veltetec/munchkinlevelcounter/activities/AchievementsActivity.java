/*
 * Shows the achievements screen. After the theme, layout and "Achievements" preferences are set
 * up, it checks thirteen text views, one for each key from Achievement_01 to Achievement_13. For
 * each key not stored as true, it replaces the view's text with the achievement_locked format,
 * filled with the matching name from R.array.achievements. Unlocked entries keep the text the
 * layout gives them. Views are found through a lazily built id-keyed cache, and the back button
 * finishes with a transition.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;

import com.veltetec.munchkinlevelcounter.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;

public final class AchievementsActivity extends BaseActivity {
    // Views already looked up, keyed by id
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // applyTheme runs before super.onCreate, because a theme has to be in place before the
        // window's views are created.
        applyTheme();
        super.onCreate(savedInstanceState);
        // setContentView must come before any findCachedView call; before it, findViewById finds
        // nothing.
        this.setContentView(R.layout.activity_achievements);
        // The prefs must be stored here before the checks below read getAchievementsPrefs.
        SharedPreferences prefs = this.getSharedPreferences("Achievements", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "this.getSharedPreference\u2026TS, Context.MODE_PRIVATE)");
        // Missing keys read as false below, so on first use every entry shows as locked.
        this.setAchievementsPrefs(prefs);
        this.keepScreenOn();
        // Only the back button gets touch feedback; singletonList gives a fixed one-element list.
        this.setTouchFeedback(Collections.singletonList((Button) this.findCachedView(ViewIds.buttonBackAchievements)));
        TextView textView = (TextView) this.findCachedView(ViewIds.textViewAchievement01);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement01");
        String id = "Achievement_01";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Each key is paired with an array index one below its number: Achievement_01 uses index
        // 0, up to Achievement_13 at index 12. R.array.achievements therefore needs at least 13
        // entries, or the lookup throws ArrayIndexOutOfBoundsException.
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            // The locked text is the achievement name placed into the achievement_locked format
            // string. The getStringArray result is loaded again in each block.
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[0]}));
        }

        // Same pattern for the second entry: key Achievement_02, name index 1.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement02);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement02");
        id = "Achievement_02";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // The preferences are read through getAchievementsPrefs for each entry, so they must stay
        // assigned for the whole method.
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[1]}));
        }

        // Third entry: key Achievement_03, name index 2.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement03);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement03");
        id = "Achievement_03";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[2]}));
        }

        // Fourth entry: key Achievement_04, name index 3.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement04);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement04");
        id = "Achievement_04";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[3]}));
        }

        // Fifth entry: key Achievement_05, name index 4.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement05);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement05");
        id = "Achievement_05";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[4]}));
        }

        // Sixth entry: key Achievement_06, name index 5.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement06);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement06");
        id = "Achievement_06";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[5]}));
        }

        // Seventh entry: key Achievement_07, name index 6.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement07);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement07");
        id = "Achievement_07";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[6]}));
        }

        // Eighth entry: key Achievement_08, name index 7.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement08);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement08");
        id = "Achievement_08";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[7]}));
        }

        // Ninth entry: key Achievement_09, name index 8.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement09);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement09");
        id = "Achievement_09";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[8]}));
        }

        // From Achievement_10 on, the key has no leading zero, but the index is still the key
        // number minus one, here 9.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement10);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement10");
        id = "Achievement_10";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[9]}));
        }

        // Eleventh entry: key Achievement_11, name index 10.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement11);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement11");
        id = "Achievement_11";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[10]}));
        }

        // Twelfth entry: key Achievement_12, name index 11.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement12);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement12");
        id = "Achievement_12";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[11]}));
        }

        // Last entry: key Achievement_13, name index 12; no view beyond the thirteenth is handled.
        textView = (TextView) this.findCachedView(ViewIds.textViewAchievement13);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewAchievement13");
        id = "Achievement_13";
        Intrinsics.checkNotNullParameter(id, "$this$check");
        Intrinsics.checkNotNullParameter(textView, "textView");
        if (!this.getAchievementsPrefs().getBoolean(id, false)) {
            textView.setText((CharSequence) this.getString(R.string.achievement_locked, new Object[]{this.getResources().getStringArray(R.array.achievements)[12]}));
        }

    }

    /**
     * Creates the map on first use, then returns the stored view or looks it up with findViewById
     * and stores it under a boxed Integer key. A null lookup is stored too, but get then returns
     * null again, so the lookup is repeated on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Public with one View parameter, the signature a layout android:onClick handler needs.
     * clearAnimation stops any animation on the tapped view before the activity finishes.
     */
    public final void clickBack(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.clearAnimation();
        this.finishWithTransition();
    }
}
