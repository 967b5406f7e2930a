/*
 * Advances PartyActivity's game clock by one second on each run. At 59 seconds it rolls over to 0
 * and increments gameMinutes. It shows the time in textViewGameTime using the R.string.time
 * format, then posts the activity's runnableGameTime on the handler again after 1000 ms, so the
 * tick repeats.
 */
package app.activity.handlers;

import android.os.Handler;
import android.widget.TextView;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.R;
import com.veltetec.munchkinlevelcounter.activities.PartyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GameTimerTask implements Runnable {
    public final Handler handler;
    public final PartyActivity activity;

    public GameTimerTask(PartyActivity partyActivity, Handler handler) {
        this.activity = partyActivity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        PartyActivity partyActivity = this.activity;
        int seconds = partyActivity.gameSeconds;
        // For example, 3:59 becomes 4:00 and 3:12 becomes 3:13; minutes have no upper limit here.
        if (seconds == 59) {
            partyActivity.gameSeconds = 0;
            partyActivity.gameMinutes++;
        } else {
            partyActivity.gameSeconds = seconds + 1;
        }
        TextView textViewGameTime = (TextView) this.activity.findViewCached(ViewIds.textViewGameTime);
        Intrinsics.checkNotNullExpressionValue(textViewGameTime, "textViewGameTime");
        partyActivity = this.activity;
        textViewGameTime.setText(partyActivity.getString(R.string.time, new Object[]{Integer.valueOf(partyActivity.gameMinutes), Integer.valueOf(this.activity.gameSeconds)}));
        Runnable runnableGameTime = this.activity.runnableGameTime;
        if (runnableGameTime != null) {
            // The task reschedules the activity's runnableGameTime field rather than itself; if
            // that field is unassigned, the run throws instead of scheduling.
            handler.postDelayed(runnableGameTime, 1000L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("runnableGameTime");
            throw null;
        }
    }
}
