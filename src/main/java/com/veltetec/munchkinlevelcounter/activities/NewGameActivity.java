/*
 * Sets up a new-game screen that counts saved munchkins and groups in the database to choose a
 * tutorial message, enable the groups button and show or hide the group list. onCreate inflates
 * the layout, builds the list of buttons that clicks lock, sets the preference stores and loads an
 * interstitial ad unless ads are removed. onResume re-reads both tables each time the screen
 * returns. Every view lookup goes through findCachedView, which keeps found views in viewCache.
 * Each click handler passes lockedButtons and an event name to lockButtonsAndLog before closing
 * this screen or opening another.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.handlers.BaseActivity;
import app.activity.handlers.GroupClickListener;
import app.activity.handlers.HideLoadingAction;
import app.activity.handlers.InterstitialLoadingCallback;
import app.adapter.CustomListAdapter;
import app.core.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import version.collections.ListsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class NewGameActivity extends BaseActivity {
    /**
     * Created and loaded in onCreate only when ads are not removed; otherwise it stays null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Built in onCreate from the munchkins, groups and back buttons plus the group list; onResume
     * and the click handlers use it, so it must be set before either runs.
     */
    public List<? extends View> lockedButtons;
    public boolean recyclerEnabled;
    /**
     * Raw map from view id to View, created on first use by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Builds the list adapter from groupNames and groupMemberNames only when recyclerEnabled is
     * true; when it is false the list keeps whatever adapter it already had.
     */
    public final void setupRecyclerView() {
        if (recyclerEnabled) {
            RecyclerView recyclerViewGroupNewGame = (RecyclerView) this.findCachedView(ViewIds.recyclerViewGroupNewGame);
            setupRecycler(recyclerViewGroupNewGame, this, new CustomListAdapter(this, groupNames, groupMemberNames));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.applyTheme();
        super.onCreate(savedInstanceState);
        this.setContentView(com.veltetec.munchkinlevelcounter.R.layout.activity_new_game);
        // The lookups come after setContentView; before it findViewById finds nothing and null
        // would be cached.
        this.lockedButtons = ListsKt.asReadOnlyList(new View[]{this.findCachedView(ViewIds.buttonMunchkins), this.findCachedView(ViewIds.buttonGroups), this.findCachedView(ViewIds.buttonBackNewGame), this.findCachedView(ViewIds.recyclerViewGroupNewGame)});
        SharedPreferences preferences = this.getSharedPreferences("SavedParty", Context.MODE_PRIVATE);
        this.setSavedPartyPrefs(preferences);
        preferences = this.getSharedPreferences("BattleResult", Context.MODE_PRIVATE);
        this.setBattleResultPrefs(preferences);
        this.keepScreenOn();
        HideLoadingAction hideLoadingAction = new HideLoadingAction(this);
        // Load an interstitial ad unless ads are removed; otherwise hide the loading state right away
        if (!this.isAdsRemoved()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd ad = new InterstitialAd(this.getApplicationContext());
            this.interstitialAd = ad;
            ad.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            // Hiding the loading state is handed to the ad listener, which receives the same
            // hideLoadingAction used in the no-ads branch.
            ad.setAdListener(new InterstitialLoadingCallback(hideLoadingAction));
            ad.loadAd(adRequest);
        } else {
            hideLoadingAction.hideLoading();
        }

        this.initFirebaseAnalytics();
        this.initDatabase();
        Button backButton = (Button)this.findCachedView(ViewIds.buttonBackNewGame);
        this.setTouchFeedback(Collections.singletonList(backButton));
    }

    @Override
    public void onResume() {
        super.onResume();
        // munchkinIds is cleared and refilled on every resume, so counts reflect rows added or
        // removed in other screens.
        SQLiteDatabase db = this.getDatabase().getReadableDatabase();
        munchkinIds.clear();
        Cursor cursorMunchkin = db.rawQuery("SELECT ID FROM Munchkins", null);

        while(cursorMunchkin.moveToNext()) {
            // munchkins.id ends up holding the last ID read; an empty table leaves it
            // unchanged.
            munchkins.id = cursorMunchkin.getInt(cursorMunchkin.getColumnIndex("ID"));
            munchkinIds.add(Integer.valueOf(munchkins.id));
        }

        cursorMunchkin.close();
        // Only whether Groups has any row matters here; moveToFirst returns false for an empty
        // table.
        Cursor cursorGroups = db.rawQuery("SELECT ID FROM Groups", null);
        byte visibility;
        TextView tutorialView;
        int tutorialText;
        if (cursorGroups.moveToFirst()) {
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerViewGroupNewGame);
            // 0 is View.VISIBLE: with at least one group the list is shown and tutorial_04 is used
            // whatever the munchkin count.
            visibility = 0;
            recyclerView.setVisibility(visibility);
            tutorialView = (TextView)this.findCachedView(ViewIds.textViewTutorial);
            tutorialText = com.veltetec.munchkinlevelcounter.R.string.tutorial_04;
        } else {
            ProgressBar progressBar = (ProgressBar)this.findCachedView(ViewIds.progressBarLoading);
            // 8 is View.GONE, hiding both the progress bar and the list; the tutorial then follows
            // the munchkin count, e.g. 0 rows gives tutorial_01, 1 gives tutorial_02 and 3 gives
            // tutorial_03.
            visibility = 8;
            progressBar.setVisibility(visibility);
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerViewGroupNewGame);
            recyclerView.setVisibility(visibility);
            switch(munchkinIds.size()) {
                case 0:
                    tutorialView = (TextView)this.findCachedView(ViewIds.textViewTutorial);
                    tutorialText = com.veltetec.munchkinlevelcounter.R.string.tutorial_01;
                    break;
                case 1:
                    tutorialView = (TextView)this.findCachedView(ViewIds.textViewTutorial);
                    tutorialText = com.veltetec.munchkinlevelcounter.R.string.tutorial_02;
                    break;
                default:
                    tutorialView = (TextView)this.findCachedView(ViewIds.textViewTutorial);
                    tutorialText = com.veltetec.munchkinlevelcounter.R.string.tutorial_03;
            }
        }

        tutorialView.setText(this.getString(tutorialText));
        // Both cursors are closed before db.close().
        cursorGroups.close();
        db.close();
        Button groupsButton = (Button)this.findCachedView(ViewIds.buttonGroups);
        boolean enabled;
        // The groups button needs at least two munchkins: a count of 1 leaves it disabled, 2
        // enables it.
        if (munchkinIds.size() > 1) {
            enabled = true;
        } else {
            enabled = false;
        }

        groupsButton.setEnabled(enabled);
        this.loadGroups();
        this.loadGroupMemberNames();
        // setupRecyclerView reads groupNames and groupMemberNames, so it comes after these two
        // loads.
        this.setupRecyclerView();
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerViewGroupNewGame);
        // A new GroupClickListener is attached on every resume.
        this.attachItemClickListener(recyclerView, new GroupClickListener(this));
        List<? extends View> buttons = this.lockedButtons;
        // Called with false on every resume, on the same list the click handlers pass to
        // lockButtonsAndLog.
        this.setButtonsClickable(false, buttons);
    }

    /**
     * Returns the cached view or looks it up and stores it; a null lookup is stored too, but get
     * then returns null again, so the next call repeats findViewById until the view exists.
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

    /**
     * Logs under "click_button_new_game" with this button's name, then closes the screen.
     */
    public final void clickBack(View view) {
        List<? extends View> buttons = this.lockedButtons;
        this.lockButtonsAndLog(view, buttons, "click_button_new_game", "buttonBackNewGame");
        this.finishWithTransition();
    }

    /**
     * Same lock and log step, then opens GroupActivity.
     */
    public final void clickGroups(View view) {
        List<? extends View> buttons = this.lockedButtons;
        this.lockButtonsAndLog(view, buttons, "click_button_new_game", "buttonGroups");
        this.openActivity(GroupActivity.class);
    }

    /**
     * Same lock and log step, then opens MunchkinActivity.
     */
    public final void clickMunchkins(View view) {
        List<? extends View> buttons = this.lockedButtons;
        this.lockButtonsAndLog(view, buttons, "click_button_new_game", "buttonMunchkins");
        this.openActivity(MunchkinActivity.class);
    }
}
