/*
 * Resets the RemoveAds preference to false, fades in the logo image and logo text, and after 500
 * ms opens MainActivity and finishes itself. Views come from findCachedView, a lazy map from id to
 * view that is kept as in SettingsActivity.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;

import com.veltetec.munchkinlevelcounter.R;

import java.util.HashMap;

public final class SplashScreenActivity extends BaseActivity {
    public HashMap viewCache;

    // Looks up a view by id, caching the result.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Reset the ad-removal flag and open the main activity after a short delay.
        SharedPreferences.Editor editor = getSettingsPrefs().edit();
        // Runs on every launch of this screen, whatever value was stored before.
        editor.putBoolean("RemoveAds", false);
        editor.apply();
        // A Handler on the main looper runs the task on the UI thread. The fade animations start
        // right after this call, within the 500 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The qualified this refers to the activity and not to the anonymous Runnable.
                SplashScreenActivity.this.openActivity(MainActivity.class);
                SplashScreenActivity.this.finishWithTransition();
            }
        }, 500L);

        // Fade in the logo.
        ((ImageView) this.findCachedView(ViewIds.imageViewLogo)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
        ((TextView) this.findCachedView(ViewIds.textViewLogo)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
    }
}
