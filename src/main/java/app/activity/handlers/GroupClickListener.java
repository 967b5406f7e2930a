/*
 * Starts a new game from the group tapped in NewGameActivity. When the list is clickable, it
 * updates the activity's locked buttons and takes one unit of the "Energy" setting. It clears the
 * saved-party and battle-result preferences and copies the tapped group's id, title and members
 * into the shared groups object. It then opens PartyActivity with that object as the "Group"
 * extra, shows the interstitial ad if it has loaded, and finishes the activity.
 */
package app.activity.handlers;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.callback.ItemClickListener;
import app.model.GroupData;

import com.google.android.gms.ads.InterstitialAd;
import com.veltetec.munchkinlevelcounter.activities.NewGameActivity;
import com.veltetec.munchkinlevelcounter.activities.PartyActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GroupClickListener implements ItemClickListener {
    public final NewGameActivity activity;

    public GroupClickListener(NewGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerViewGroupNewGame = (RecyclerView) this.activity.findCachedView(ViewIds.recyclerViewGroupNewGame);
        Intrinsics.checkNotNullExpressionValue(recyclerViewGroupNewGame, "recyclerViewGroupNewGame");
        // Taps are ignored while the RecyclerView itself is not clickable, so none of the steps
        // below run then.
        if (recyclerViewGroupNewGame.isClickable()) {
            NewGameActivity newGameActivity = this.activity;
            List list = newGameActivity.lockedButtons;
            // lockedButtons must be assigned before any tap reaches here; otherwise an
            // uninitialized-property exception is thrown.
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
                throw null;
            }
            newGameActivity.setButtonsClickable(true, list);
            // Energy defaults to 2 when the key is missing, so the first start stores 1.
            int energy = this.activity.getSettingsPrefs().getInt("Energy", 2) - 1;
            SharedPreferences.Editor editorSettings = this.activity.getSettingsPrefs().edit();
            editorSettings.putInt("Energy", energy);
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // later reads in this process see the new energy.
            editorSettings.apply();
            SharedPreferences.Editor editorSaved = this.activity.getSavedPartyPrefs().edit();
            // Clearing the saved party and the battle results drops the earlier game's state
            // before the new game opens.
            editorSaved.clear();
            editorSaved.apply();
            SharedPreferences.Editor editorResult = this.activity.getBattleResultPrefs().edit();
            editorResult.clear();
            editorResult.apply();
            BaseActivity baseActivity = this.activity;
            GroupData groups = baseActivity.groups;
            // groupIds, groupNames and groupMembers are parallel lists read at the same tapped
            // position, so each must hold an entry at that index. The id is read as a Number and
            // narrowed to int.
            Object obj = baseActivity.groupIds.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "listGroupId[position]");
            groups.groupId = ((Number) obj).intValue();
            baseActivity = this.activity;
            groups = baseActivity.groups;
            obj = baseActivity.groupNames.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "listGroupTitle[position]");
            groups.setTitle((String) obj);
            baseActivity = this.activity;
            groups = baseActivity.groups;
            obj = baseActivity.groupMembers.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "listGroupMembers[position]");
            groups.setMembers((String) obj);
            BaseActivity baseActivity2 = this.activity;
            // groups is filled in just above, so the activity it opens receives the tapped group.
            // GroupData is Serializable, so it can travel as an extra.
            baseActivity2.openActivityWithExtra(PartyActivity.class, "Group", baseActivity2.groups);
            NewGameActivity newGameActivity2 = this.activity;
            InterstitialAd interstitialAd = newGameActivity2.interstitialAd;
            if (interstitialAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                throw null;
            }
            // The ad is shown only when it has finished loading; either way the activity finishes next.
            if (interstitialAd.isLoaded()) {
                // The field is read and null-checked again before show is called.
                interstitialAd = newGameActivity2.interstitialAd;
                if (interstitialAd == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                    throw null;
                }
                interstitialAd.show();
            }
            this.activity.finishWithTransition();
        }
    }
}
