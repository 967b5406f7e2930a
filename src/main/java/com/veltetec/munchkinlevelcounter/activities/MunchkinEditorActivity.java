/*
 * Shows the shared munchkins record's name and gender icon and writes the record back to the
 * Munchkins table. A gender toggle changes only the record until save. Save replaces the row under
 * its ID when hasMunchkin reports the munchkin, and inserts otherwise. For an existing munchkin,
 * onCreate reads every Members string from Groups, parses the ids into groupMemberIds, and
 * disables delete if this munchkin's ID is among them.
 */
package com.veltetec.munchkinlevelcounter.activities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.core.ViewIds;
import app.activity.handlers.BaseActivity;
import app.level.counter.activity.MunchkinNameWatcher;
import app.model.GroupData;
import app.model.TableRow;
import com.veltetec.munchkinlevelcounter.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Creates or edits one munchkin held in the shared munchkins record.
 */
public final class MunchkinEditorActivity extends BaseActivity {

   public List<? extends View> lockedButtons;
   public HashMap _$_findViewCache;


   /**
    * Caches findViewById results per id in a lazily created map. A null result is searched again
    * on every call.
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
    * Deletes the row with ID munchkins.id. onCreate keeps this button disabled for a new
    * munchkin and for one listed in any group.
    */
   public final void clickDeleteMunchkin(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      SQLiteDatabase database = this.getDatabase().getWritableDatabase();
      StringBuilder whereClause = new StringBuilder();
      whereClause.append("ID = ");
      whereClause.append(munchkins.id);
      database.delete("Munchkins", whereClause.toString(), (String[])null);
      database.close();
      this.lockButtonsAndLog(view, lockedButtons, "click_button_munchkin_editor", "buttonDeleteMunchkin");
      this.finishWithTransition();
   }


   /**
    * Flips gender on the shared record only. Nothing is written until save, so leaving through
    * cancel writes no row.
    */
   public final void clickGender(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.logSelectContent("click_button_munchkin_editor", "buttonGender");
      boolean gender = munchkins.gender ^ true;
      munchkins.gender = gender;
      view.clearAnimation();
      this.updateGenderIcon();
   }


   /**
    * Builds all four columns from the name field and the record. Existence comes from hasMunchkin
    * rather than the delete button, since onCreate also disables that button for existing
    * munchkins listed in a group.
    */
   public final void clickSaveMunchkin(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      ContentValues values = new ContentValues();
      SQLiteDatabase database = this.getDatabase().getWritableDatabase();
      EditText nameText = (EditText)this._$_findCachedViewById(ViewIds.editTextMunchkinName);
      Intrinsics.checkExpressionValueIsNotNull(nameText, "editTextMunchkinName");
      values.put("Name", StringsKt.trim(this.formatIdPath(nameText.getText().toString())).toString());
      values.put("Gender", Boolean.valueOf(munchkins.gender));
      values.put("Games", Integer.valueOf(munchkins.games));
      values.put("Wins", Integer.valueOf(munchkins.wins));
      if(this.hasMunchkin(munchkins)) {
         // Giving the ID makes replace overwrite that munchkin's row. Games and Wins are carried
         // over from the record unchanged.
         values.put("ID", Integer.valueOf(munchkins.id));
         database.replace("Munchkins", (String)null, values);
      } else {
         database.insert("Munchkins", (String)null, values);
      }

      database.close();
      this.lockButtonsAndLog(view, lockedButtons, "click_button_munchkin_editor", "buttonSaveMunchkin");
      this.finishWithTransition();
   }

   /**
    * true shows ic_male and false shows ic_female. It is called from onCreate and after every
    * toggle.
    */
   public final void updateGenderIcon() {
      ImageView genderView;
      if(munchkins.gender) {
         genderView = (ImageView)this._$_findCachedViewById(ViewIds.imageViewGender);
         genderView.setImageResource(R.drawable.ic_male);
      } else {
         genderView = (ImageView)this._$_findCachedViewById(ViewIds.imageViewGender);
         genderView.setImageResource(R.drawable.ic_female);
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      this.applyTheme();
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_munchkin_editor);
      this.lockedButtons = CollectionsKt.listOf(new Button[]{(Button)this._$_findCachedViewById(ViewIds.buttonSaveMunchkin), (Button)this._$_findCachedViewById(ViewIds.buttonDeleteMunchkin), (Button)this._$_findCachedViewById(ViewIds.buttonCancelMunchkin)});
      this.keepScreenOn();
      this.initFirebaseAnalytics();
      // The "Munchkin" extra is required; a null extra fails this check and throws.
      TableRow munchkin = (TableRow)this.getExtra("Munchkin");
      Intrinsics.checkParameterIsNotNull(munchkin, "<set-?>");
      munchkins = munchkin;
      ((EditText)this._$_findCachedViewById(ViewIds.editTextMunchkinName)).setText(munchkins.name);
      this.updateGenderIcon();
      Button button = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteMunchkin);
      Intrinsics.checkExpressionValueIsNotNull(button, "buttonDeleteMunchkin");
      // An empty incoming name, as clickCreateMunchkin sets it, marks a new munchkin: delete
      // starts disabled and save is relabelled create.
      button.setEnabled(Intrinsics.areEqual(munchkins.name, (Object)"") ^ true);
      button = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteMunchkin);
      Intrinsics.checkExpressionValueIsNotNull(button, "buttonDeleteMunchkin");
      if(!button.isEnabled()) {
         button = (Button)this._$_findCachedViewById(ViewIds.buttonSaveMunchkin);
         Intrinsics.checkExpressionValueIsNotNull(button, "buttonSaveMunchkin");
         button.setText(this.getString(R.string.create));
      }

      this.initDatabase();
      this.setTouchFeedback(CollectionsKt.listOf(new Button[]{(Button)this._$_findCachedViewById(ViewIds.buttonSaveMunchkin), (Button)this._$_findCachedViewById(ViewIds.buttonDeleteMunchkin), (Button)this._$_findCachedViewById(ViewIds.buttonCancelMunchkin)}));
      button = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteMunchkin);
      Intrinsics.checkExpressionValueIsNotNull(button, "buttonDeleteMunchkin");
      // Group membership is checked only while delete is still enabled, that is, for an existing
      // munchkin.
      if(button.isEnabled()) {
         Cursor cursor = this.getDatabase().getReadableDatabase().rawQuery("SELECT Members FROM Groups", (String[])null);

         while(cursor.moveToNext()) {
            // Each row's Members string passes through the shared groups record via setMembers
            // before being appended to groupMembers, so this loop overwrites groups.members.
            GroupData group = groups;
            String members = cursor.getString(cursor.getColumnIndex("Members"));
            Intrinsics.checkExpressionValueIsNotNull(members, "cursor.getString(cursor.\u2026t.Groups.COLUMN_MEMBERS))");
            group.setMembers(members);
            groupMembers.add(groups.members);
         }

         cursor.close();
         groupMemberIds.clear();
         Iterator<String> iterator = groupMembers.iterator();

         // A munchkin that belongs to any group cannot be deleted
         while(iterator.hasNext()) {
            String members = iterator.next();

            while(Intrinsics.areEqual(members, (Object)"") ^ true) {
               int dotIndex = StringsKt.indexOf(members, '.', 0, false);
               // Same dot-terminated parsing as the group editor: "1.4." yields 1, then 4, then
               // stops at "".
               groupMemberIds.add(Integer.parseInt(StringsKt.removeRange(members, dotIndex, members.length()).toString()));
               members = StringsKt.removeRange(members, 0, dotIndex + 1).toString();
            }
         }

         button = (Button)this._$_findCachedViewById(ViewIds.buttonDeleteMunchkin);
         Intrinsics.checkExpressionValueIsNotNull(button, "buttonDeleteMunchkin");
         // For example, groups "1.4." and "4.9." give ids 1, 4, 4, 9. Munchkins 4 and 9 keep
         // delete disabled, while munchkin 2 gets it enabled. Duplicate ids do not affect
         // contains.
         button.setEnabled(groupMemberIds.contains(Integer.valueOf(munchkins.id)) ^ true);
      }

      // Sets the initial save state from the loaded name before the watcher is attached.
      this.updateSaveButton();
      ((EditText)this._$_findCachedViewById(ViewIds.editTextMunchkinName)).addTextChangedListener(new MunchkinNameWatcher(this));
   }

   public final void clickBack(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.lockButtonsAndLog(view, lockedButtons, "click_button_munchkin_editor", "buttonCancelMunchkin");
      this.finishWithTransition();
   }

   /**
    * Save needs only a name that is not blank, since it is stored trimmed. There is no member
    * count rule as there is for groups.
    */
   public final void updateSaveButton() {
      Button saveButton = (Button)this._$_findCachedViewById(ViewIds.buttonSaveMunchkin);
      Intrinsics.checkExpressionValueIsNotNull(saveButton, "buttonSaveMunchkin");
      saveButton.setEnabled(!StringsKt.isBlank(((EditText)this._$_findCachedViewById(ViewIds.editTextMunchkinName)).getText()));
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
