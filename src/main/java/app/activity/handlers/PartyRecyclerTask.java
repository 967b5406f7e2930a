/*
 * Runs one of three UI actions chosen by an int mode fixed at construction. In mode 0 it
 * re-enables clicks on a list of views. In modes 1 and 2 it hides or shows the second-class
 * RecyclerView in a PartyActivity and replays an animation on the classes layout. The type that
 * target must have depends on mode: a List of views for 0, the activity for 1 and 2.
 */
package app.activity.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;

import com.veltetec.munchkinlevelcounter.R;
import com.veltetec.munchkinlevelcounter.activities.PartyActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PartyRecyclerTask implements Runnable {
  // mode 0: make the views in target clickable again; 1: hide and 2: show the second class list
  @Override
  public final void run() {
    switch (mode) {
      case 0:
        // target must be a List here, otherwise this cast throws ClassCastException.
        for (final View it : (List<View>) target) {
          Intrinsics.checkNotNullExpressionValue(it, "it");

          it.setClickable(true);
        }
        break;
      case 1:
        RecyclerView recyclerViewSecondClass
            = (RecyclerView) ((PartyActivity) target).findViewCached(ViewIds.recyclerViewSecondClass);
        Intrinsics.checkNotNullExpressionValue(recyclerViewSecondClass, "recyclerViewSecondClass");
        // GONE also frees the list's layout space, unlike INVISIBLE.
        recyclerViewSecondClass.setVisibility(View.GONE);

        ((LinearLayout) ((PartyActivity) target).findViewCached(ViewIds.linearLayoutClasses)).startAnimation(AnimationUtils.loadAnimation((PartyActivity) target, R.anim.show_recycler_view));
        break;
      case 2:
        recyclerViewSecondClass
            = (RecyclerView) ((PartyActivity) target).findViewCached(ViewIds.recyclerViewSecondClass);
        Intrinsics.checkNotNullExpressionValue(recyclerViewSecondClass, "recyclerViewSecondClass");
        recyclerViewSecondClass.setVisibility(View.VISIBLE);

        ((LinearLayout) ((PartyActivity) target).findViewCached(ViewIds.linearLayoutClasses)).startAnimation(AnimationUtils.loadAnimation((PartyActivity) target, R.anim.show_recycler_view));
        break;
      default:
        // throw null raises a NullPointerException, so an unknown mode fails only when run
        // executes.
        throw null;
    }
  }

  /**
   * Nothing is validated here; a mismatched mode and target surface only inside run.
   */
  public PartyRecyclerTask(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  public final int mode;
  public final Object target;
}
