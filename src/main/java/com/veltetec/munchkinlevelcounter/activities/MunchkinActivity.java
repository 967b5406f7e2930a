/*
 * Shows the list of munchkins and starts MunchkinEditorActivity with a reset record for a new
 * munchkin. Each onResume calls loadMunchkins. While the inherited enabled flag is set, onResume
 * builds a GamesListAdapter over munchkinNames, munchkinGenders and gamesAndWinsTexts and then
 * clears the flag, so later resumes reuse that adapter and only notify it.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.level.counter.activity.MunchkinItemClickListener;
import app.adapter.GamesListAdapter;
import app.model.TableRow;
import com.veltetec.munchkinlevelcounter.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class MunchkinActivity extends BaseActivity {

   /**
    * Created in onResume while enabled is set and kept across later resumes.
    */
   public GamesListAdapter adapter;
   public List<? extends View> lockedButtons;
   public HashMap _$_findViewCache;


   /**
    * Caches findViewById results per id in a lazily created map. An id whose lookup returned null
    * is looked up again on each call.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      View found;
      if(view == null) {
         found = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), found);
         view = found;
      }

      return view;
   }


   public final void clickCreateMunchkin(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      // Resets the shared munchkins record before handing it on. The empty label makes the editor
      // treat it as new, so delete is disabled and save is labelled create. Setting gender to
      // true shows the male icon there, and Games and Wins start at 0.
      TableRow munchkin = munchkins;
      munchkin.id = 0;
      munchkin.name = "";
      munchkin = munchkins;
      munchkin.gender = true;
      munchkin.games = 0;
      munchkin.wins = 0;
      this.lockButtonsAndLog(view, lockedButtons, "click_button_munchkin", "buttonCreateMunchkin");
      this.openActivityWithExtra(MunchkinEditorActivity.class, "Munchkin", munchkins);
   }

   @Override
   public void onCreate(Bundle bundle) {
      this.applyTheme();
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_munchkin);
      // Unlike the editors, this locked list also holds the RecyclerView, so list taps are passed
      // to lockButtonsAndLog and setButtonsClickable along with the two buttons.
      lockedButtons = CollectionsKt.listOf(new View[]{(Button)this._$_findCachedViewById(ViewIds.buttonCreateMunchkin), (Button)this._$_findCachedViewById(ViewIds.buttonBackMunchkin), (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewMunchkin)});
      this.keepScreenOn();
      this.initFirebaseAnalytics();
      this.initDatabase();
      this.setTouchFeedback(CollectionsKt.listOf(new Button[]{(Button)this._$_findCachedViewById(ViewIds.buttonCreateMunchkin), (Button)this._$_findCachedViewById(ViewIds.buttonBackMunchkin)}));
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewMunchkin);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewMunchkin");
      this.attachItemClickListener(recyclerView, new MunchkinItemClickListener(this));
   }

   @Override
   public void onResume() {
      super.onResume();
      // When enabled is not set, the existing adapter is scrolled to its item count, which is read
      // before loadMunchkins runs. This branch needs an adapter from an earlier resume; a null one
      // throws.
      if(!enabled) {
         RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewMunchkin);
         GamesListAdapter currentAdapter = this.adapter;
         if(currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
         }

         recyclerView.scrollToPosition(currentAdapter.getItemCount());
      }

      this.loadMunchkins();
      // A set flag means the adapter is rebuilt over the current lists. Clearing the flag makes
      // the next resume take the scroll branch instead.
      if(enabled) {
         enabled = false;
         GamesListAdapter newAdapter = new GamesListAdapter(this, munchkinNames, munchkinGenders, gamesAndWinsTexts);
         this.adapter = newAdapter;
         RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewMunchkin);
         Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewMunchkin");
         GamesListAdapter createdAdapter = this.adapter;
         if(createdAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
         }

         this.setupRecycler(recyclerView, this, createdAdapter);
      }

      GamesListAdapter listAdapter = this.adapter;
      if(listAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
      }

      // Runs on every resume, so the list redraws after loadMunchkins.
      listAdapter.notifyDataSetChanged();
      List<? extends View> buttons = lockedButtons;
      if(buttons == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
      }

      this.setButtonsClickable(false, buttons);
   }

   public final void clickBack(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.lockButtonsAndLog(view, lockedButtons, "click_button_munchkin", "buttonBackMunchkin");
      this.finishWithTransition();
   }

}
