/*
 * Handles a tap on the munchkin list. It copies the id, name, gender, games and wins at the tapped
 * position into the activity's single TableRow, locks and logs the buttons, and starts the editor
 * with that row as the "Munchkin" extra.
 */
package app.level.counter.activity;

import android.view.View;

import app.callback.ItemClickListener;
import app.model.TableRow;

import com.veltetec.munchkinlevelcounter.activities.MunchkinActivity;
import com.veltetec.munchkinlevelcounter.activities.MunchkinEditorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the tapped munchkin in MunchkinEditorActivity, filled from the lists loadMunchkins made.
 */
public final class MunchkinItemClickListener implements ItemClickListener {
    public final MunchkinActivity activity;

    public MunchkinItemClickListener(MunchkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // This TableRow is overwritten on each tap. All five lists are read at the same position,
        // so they must share length and order; a shorter list makes get throw
        // IndexOutOfBoundsException.
        TableRow munchkin = this.activity.munchkins;
        munchkin.id = this.activity.munchkinIds.get(position);
        munchkin.name = this.activity.munchkinNames.get(position);
        munchkin.gender = this.activity.munchkinGenders.get(position);
        munchkin.games = this.activity.munchkinGames.get(position);
        munchkin.wins = this.activity.munchkinWins.get(position);
        this.activity.lockButtonsAndLog(view, this.activity.lockedButtons, "click_button_munchkin", "recyclerViewMunchkin");
        this.activity.openActivityWithExtra(MunchkinEditorActivity.class, "Munchkin", munchkin);
    }
}
