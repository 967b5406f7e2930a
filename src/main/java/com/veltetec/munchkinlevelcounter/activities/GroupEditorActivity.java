/*
 * Edits or creates a group of munchkins passed in as the "Group" extra. onCreate splits the
 * group's dot-terminated Members string into ids and moves each matching munchkin out of the
 * loaded munchkin lists (munchkinIds, munchkinNames, munchkinGenders) into the selected lists
 * (ids, names, genders); each set is shown in its own RecyclerView. moveItem keeps the three lists
 * of a set aligned and, after every move, rebuilds groups.members and rechecks the save button.
 * Save writes Name and Members to the Groups table, replacing the row under groupId for an
 * existing group and inserting otherwise; delete removes the row by ID.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.level.counter.activity.GroupNameWatcher;
import app.level.counter.activity.SelectedItemClickListener;
import app.level.counter.activity.SelectedMemberTouchCallback;
import app.level.counter.activity.UnselectedItemClickListener;
import app.level.counter.activity.UnselectedMemberTouchCallback;
import app.adapter.MembersListAdapter;
import app.model.GroupData;
import com.veltetec.munchkinlevelcounter.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class GroupEditorActivity extends BaseActivity {

   public ItemTouchHelper unselectedTouchHelper;
   public ItemTouchHelper selectedTouchHelper;
   /**
    * Both adapters stay null until onCreate builds them, which happens after the stored members
    * are moved, so that move must run silent.
    */
   public MembersListAdapter unselectedAdapter;
   public MembersListAdapter selectedAdapter;
   /**
    * Save, delete and cancel buttons. They are passed to lockButtonsAndLog on every exit and to
    * setButtonsClickable in onResume, and set in onCreate, which runs before onResume.
    */
   public List<? extends View> lockedButtons;
   public HashMap _$_findViewCache;


   /**
    * Looks views up by id once and keeps them in a lazily created map. A lookup that returns null
    * is stored as null, and since get then also returns null, that id is searched again on every
    * call.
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


   /**
    * Removes the Groups row whose ID equals groups.groupId and closes the database before leaving.
    * onCreate enables this button only when the incoming title is non-empty.
    */
   public final void clickDeleteGroup(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      SQLiteDatabase database = this.getDatabase().getWritableDatabase();
      StringBuilder whereClause = new StringBuilder();
      whereClause.append("ID = ");
      whereClause.append(groups.groupId);
      database.delete("Groups", whereClause.toString(), (String[])null);
      database.close();
      this.lockButtonsAndLog(view, lockedButtons, "click_button_group_editor", "buttonDeleteGroup");
      this.finishWithTransition();
   }


   /**
    * The delete button's enabled state is set only from the incoming title in onCreate. Here it
    * chooses between replace under the existing groupId and insert of a new row, so an edited
    * group keeps its ID.
    */
   public final void clickSaveGroup(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      ContentValues values = new ContentValues();
      SQLiteDatabase database = this.getDatabase().getWritableDatabase();
      // Rebuilds groups.members from ids so the Members column matches the current selection.
      this.buildMembersString();
      EditText nameText = (EditText)this._$_findCachedViewById(ViewIds.editTextGroupName);
      Intrinsics.checkExpressionValueIsNotNull(nameText, "editTextGroupName");
      // The stored name is the field text passed through formatIdPath and then trimmed, so leading
      // and trailing whitespace is not saved.
      values.put("Name", StringsKt.trim(this.formatIdPath(nameText.getText().toString())).toString());
      values.put("Members", groups.members);
      Button deleteButton = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteGroup);
      Intrinsics.checkExpressionValueIsNotNull(deleteButton, "buttonDeleteGroup");
      if(deleteButton.isEnabled()) {
         values.put("ID", Integer.valueOf(groups.groupId));
         database.replace("Groups", (String)null, values);
      } else {
         database.insert("Groups", (String)null, values);
      }

      database.close();
      this.lockButtonsAndLog(view, lockedButtons, "click_button_group_editor", "buttonSaveGroup");
      this.finishWithTransition();
   }

   /**
    * Save needs a name that is not blank, since it is stored trimmed, and at least two selected
    * members. A single member keeps the button disabled.
    */
   public final void updateSaveButton() {
      Button saveButton = (Button)this._$_findCachedViewById(ViewIds.buttonSaveGroup);
      Intrinsics.checkExpressionValueIsNotNull(saveButton, "buttonSaveGroup");
      boolean enable;
      if(!StringsKt.isBlank(((EditText)this._$_findCachedViewById(ViewIds.editTextGroupName)).getText()) && ids.size() > 1) {
         enable = true;
      } else {
         enable = false;
      }

      saveButton.setEnabled(enable);
   }

   /**
    * Joins ids in order, each followed by a dot, into groups.members. For example, ids [3, 8] give
    * "3.8." and an empty list gives "", the format that the parse loop in onCreate reads back.
    */
   public final void buildMembersString() {
      String members = "";
      Iterator iterator = ids.iterator();

      while(iterator.hasNext()) {
         Integer id = (Integer)iterator.next();
         StringBuilder builder = new StringBuilder();
         builder.append(members);
         builder.append(id);
         builder.append(".");
         members = builder.toString();
      }

      groups.setMembers(members);
   }

   /**
    * Moves the entry at index from the three source lists to the end of the three target lists, so
    * ids, names and genders stay aligned by position. The save state and the members string are
    * refreshed on every move.
    */
   public final void moveItem(int index, ArrayList<Integer> targetIds, ArrayList<String> targetNames, ArrayList<Boolean> targetGenders, ArrayList<Integer> sourceIds, ArrayList<String> sourceNames, ArrayList<Boolean> sourceGenders, boolean silent) {
      targetIds.add(sourceIds.get(index));
      targetNames.add(sourceNames.get(index));
      targetGenders.add(sourceGenders.get(index));
      // Removal comes only after all three reads, so index points at the same entry in each source
      // list.
      sourceIds.remove(index);
      sourceNames.remove(index);
      sourceGenders.remove(index);
      this.updateSaveButton();
      this.buildMembersString();
      // onCreate passes silent as true because the adapters do not exist yet. Notifying them then
      // would reach the uninitialized-adapter checks and throw.
      if(silent ^ true) {
         MembersListAdapter adapter = this.unselectedAdapter;
         if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unselectedAdapter");
         }

         adapter.notifyDataSetChanged();
         adapter = this.selectedAdapter;
         if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedAdapter");
         }

         adapter.notifyDataSetChanged();
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      this.applyTheme();
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_group_editor);
      this.lockedButtons = CollectionsKt.listOf(new Button[]{(Button)this._$_findCachedViewById(ViewIds.buttonSaveGroup), (Button)this._$_findCachedViewById(ViewIds.buttonDeleteGroup), (Button)this._$_findCachedViewById(ViewIds.buttonCancelGroup)});
      this.keepScreenOn();
      this.initFirebaseAnalytics();
      GroupData group = (GroupData)this.getExtra("Group");
      // The "Group" extra is required. A null extra fails this check and throws before groups is
      // assigned.
      Intrinsics.checkParameterIsNotNull(group, "<set-?>");
      groups = group;
      ((EditText)this._$_findCachedViewById(ViewIds.editTextGroupName)).setText(groups.title);
      Button button = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteGroup);
      Intrinsics.checkExpressionValueIsNotNull(button, "buttonDeleteGroup");
      // An empty incoming title marks a new group: delete stays disabled and save is relabelled
      // create. clickSaveGroup later reads the same state to choose insert over replace.
      button.setEnabled(Intrinsics.areEqual(groups.title, (Object)"") ^ true);
      button = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteGroup);
      Intrinsics.checkExpressionValueIsNotNull(button, "buttonDeleteGroup");
      if(!button.isEnabled()) {
         button = (Button)this._$_findCachedViewById(ViewIds.buttonSaveGroup);
         Intrinsics.checkExpressionValueIsNotNull(button, "buttonSaveGroup");
         button.setText(this.getString(R.string.create));
      }

      this.initDatabase();
      this.loadMunchkins();
      ArrayList<Integer> memberIds = new ArrayList<>();
      String members = groups.members;

      // Members are stored as dot-terminated ids, e.g. "1.2.3."
      while(Intrinsics.areEqual(members, (Object)"") ^ true) {
         // Each id must be followed by a dot. For "12.7." the first pass takes 12 and leaves "7.";
         // the second pass takes 7 and leaves "", which ends the loop.
         int dotIndex = StringsKt.indexOf(members, '.', 0, false);
         memberIds.add(Integer.parseInt(StringsKt.removeRange(members, dotIndex, members.length()).toString()));
         members = StringsKt.removeRange(members, 0, dotIndex + 1).toString();
      }

      Iterator<Integer> iterator = memberIds.iterator();

      while(iterator.hasNext()) {
         int memberId = iterator.next();
         // Each stored member moves from the loaded munchkin lists into ids/names/genders, so only
         // non-members remain unselected. The lookup needs every member id among the loaded
         // munchkins, since index -1 would make get throw. MunchkinEditorActivity disables delete
         // for munchkins listed in a group.
         this.moveItem(munchkinIds.indexOf(Integer.valueOf(memberId)), ids, names, genders, munchkinIds, munchkinNames, munchkinGenders, true);
      }

      // The adapters are built only after the member moves: the unselected adapter over the
      // munchkins still in the munchkin lists, and the selected one over the members.
      this.unselectedAdapter = new MembersListAdapter(this, munchkinNames, munchkinGenders);
      this.selectedAdapter = new MembersListAdapter(this, names, genders);
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewUnselectedMembers);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewUnselectedMembers");
      MembersListAdapter adapter = this.unselectedAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("unselectedAdapter");
      }

      this.setupRecycler(recyclerView, this, adapter);
      recyclerView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewSelectedMembers);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerViewSelectedMembers");
      adapter = this.selectedAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectedAdapter");
      }

      this.setupRecycler(recyclerView, this, adapter);
      // The unselected list's callback gets only the RIGHT flag. The selected list's callback gets
      // UP|DOWN as well as LEFT.
      this.unselectedTouchHelper = new ItemTouchHelper(new UnselectedMemberTouchCallback(this, 0, ItemTouchHelper.RIGHT));
      this.selectedTouchHelper = new ItemTouchHelper(new SelectedMemberTouchCallback(this, ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT));
      ItemTouchHelper touchHelper = this.unselectedTouchHelper;
      if(touchHelper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("touchHelperUnselectedMembers");
      }

      touchHelper.attachToRecyclerView((RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewUnselectedMembers));
      touchHelper = this.selectedTouchHelper;
      if(touchHelper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("touchHelperSelectedMembers");
      }

      touchHelper.attachToRecyclerView((RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewSelectedMembers));
      this.setTouchFeedback(CollectionsKt.listOf(new Button[]{(Button)this._$_findCachedViewById(ViewIds.buttonSaveGroup), (Button)this._$_findCachedViewById(ViewIds.buttonDeleteGroup), (Button)this._$_findCachedViewById(ViewIds.buttonCancelGroup)}));
      ((EditText)this._$_findCachedViewById(ViewIds.editTextGroupName)).addTextChangedListener(new GroupNameWatcher(this));
      RecyclerView listView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewUnselectedMembers);
      Intrinsics.checkExpressionValueIsNotNull(listView, "recyclerViewUnselectedMembers");
      this.attachItemClickListener(listView, new UnselectedItemClickListener(this));
      listView = (RecyclerView)this._$_findCachedViewById(ViewIds.recyclerViewSelectedMembers);
      Intrinsics.checkExpressionValueIsNotNull(listView, "recyclerViewSelectedMembers");
      this.attachItemClickListener(listView, new SelectedItemClickListener(this));
      // With no stored members moveItem never ran, so this call is what sets the initial save
      // state.
      this.updateSaveButton();
   }

   public final void clickBack(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.lockButtonsAndLog(view, lockedButtons, "click_button_group_editor", "buttonCancelGroup");
      this.finishWithTransition();
   }

   @Override
   public void onResume() {
      super.onResume();
      List<? extends View> buttons = this.lockedButtons;
      if(buttons == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lockedButtons");
      }

      this.setButtonsClickable(false, buttons);
   }

}
