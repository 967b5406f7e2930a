/*
 * Serves as a shared base for the app's screens: it opens the settings, database and analytics
 * handles, loads munchkin and group rows into index-aligned lists, and starts other screens with
 * themed slide transitions. Subclasses call applyTheme first, because it assigns the settings
 * preferences that isAdsRemoved and vibrate read. They then call initDatabase and
 * initFirebaseAnalytics before any load, query or log call. The load methods clear their lists and
 * refill them from a full table scan, so one index picks the same row in each list. The add and
 * parse helpers turn a list into a set of "index.value" strings and back again.
 */
package app.activity.handlers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickListener
import app.database.DatabaseHelper
import app.model.GroupData
import app.model.PlayerData
import app.model.TableRow
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.veltetec.munchkinlevelcounter.R
import java.io.Serializable

abstract class BaseActivity : AppCompatActivity() {
    @JvmField var enabled: Boolean = true

    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The JvmName annotations give Java callers the accessor names getSettingsPrefs and
     * setSettingsPrefs in place of the ones made from the property name; the three fields below
     * are renamed the same way.
     */
    @get:JvmName("getSettingsPrefs") @set:JvmName("setSettingsPrefs")
    lateinit var sharedPreferencesSettings: SharedPreferences
    @get:JvmName("getAchievementsPrefs") @set:JvmName("setAchievementsPrefs")
    lateinit var sharedPreferencesAchievements: SharedPreferences
    @get:JvmName("getSavedPartyPrefs") @set:JvmName("setSavedPartyPrefs")
    lateinit var sharedPreferencesSavedParty: SharedPreferences
    @get:JvmName("getBattleResultPrefs") @set:JvmName("setBattleResultPrefs")
    lateinit var sharedPreferencesBattleResult: SharedPreferences
    /**
     * Like the other lateinit fields, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: DatabaseHelper

    @JvmField var munchkins: TableRow = TableRow()
    @JvmField var munchkinsCopy: TableRow = TableRow()
    @JvmField var munchkinsTemp: TableRow = TableRow()
    @JvmField var munchkinsBackup: TableRow = TableRow()
    @JvmField var monster: PlayerData = PlayerData()
    @JvmField var groups: GroupData = GroupData()

    /**
     * These six lists are parallel, filled row by row by loadMunchkins, so the same index
     * describes one munchkin.
     */
    @JvmField val munchkinIds: ArrayList<Int> = arrayListOf()
    @JvmField val munchkinNames: ArrayList<String> = arrayListOf()
    @JvmField val munchkinGenders: ArrayList<Boolean> = arrayListOf()
    @JvmField val gamesAndWinsTexts: ArrayList<String> = arrayListOf()
    @JvmField val munchkinGames: ArrayList<Int> = arrayListOf()
    @JvmField val munchkinWins: ArrayList<Int> = arrayListOf()

    /**
     * These are filled together by loadGroups; groupMembers holds the raw "id.id." text that
     * loadGroupMemberNames splits.
     */
    @JvmField val groupIds: ArrayList<Int> = arrayListOf()
    @JvmField val groupNames: ArrayList<String> = arrayListOf()
    @JvmField val groupMembers: ArrayList<String> = arrayListOf()

    /**
     * openActivityWithExtras sends these per-player lists to the next screen, each under its own
     * fixed key.
     */
    @JvmField var ids: ArrayList<Int> = arrayListOf()
    @JvmField var names: ArrayList<String> = arrayListOf()
    @JvmField var genders: ArrayList<Boolean> = arrayListOf()
    @JvmField var superMunchkins: ArrayList<Boolean> = arrayListOf()
    @JvmField var firstClasses: ArrayList<String> = arrayListOf()
    @JvmField var secondClasses: ArrayList<String> = arrayListOf()
    @JvmField var levels: ArrayList<Int> = arrayListOf()
    @JvmField var items: ArrayList<Int> = arrayListOf()
    @JvmField var modifiers: ArrayList<Int> = arrayListOf()
    @JvmField var deaths: ArrayList<Int> = arrayListOf()
    @JvmField var diceRolls: ArrayList<Int> = arrayListOf()
    @JvmField var battles: ArrayList<Int> = arrayListOf()
    @JvmField var winBattles: ArrayList<Int> = arrayListOf()
    @JvmField var helpBattles: ArrayList<Int> = arrayListOf()
    @JvmField var monstersPower: ArrayList<Int> = arrayListOf()

    @JvmField val memberGames: ArrayList<Int> = arrayListOf()
    @JvmField val memberWins: ArrayList<Int> = arrayListOf()
    @JvmField val groupMemberNames: ArrayList<String> = arrayListOf()
    @JvmField val groupMemberIds: ArrayList<Int> = arrayListOf()

    /**
     * Drops every '.', so "3.7." becomes "37".
     */
    fun formatIdPath(path: String): String {
        return path.split(".").joinToString("")
    }

    // Stores each element as "index.value"
    @JvmName("copyToSet")
    fun addIndexedItems(set: HashSet<String>, list: ArrayList<*>) {
        // The index prefix keeps repeated values apart in the set, so ["a", "a"] gives "0.a" and
        // "1.a" and neither is lost.
        var index = 0
        for (item in list) {
            set.add("$index.$item")
            index++
        }
    }

    // The list's string form looks like "[0.value, 1.value]"; each value is cut out after its "index." prefix
    fun parseBooleans(elements: List<String>, booleans: ArrayList<Boolean>) {
        var rest: String
        val size: Int = elements.size

        // Trace for ["0.true", "1.false"]: rest is "[0.true, 1.false]"; cutting through the first
        // '.' leaves "true, 1.false]", and cutting from the ',' yields "true". The next pass cuts
        // through the next '.' to "false]", and since it is the last element the closing ']' is
        // dropped. Values must hold no '.' or ','. An empty list adds nothing.
        rest = elements.toString()
        for (i in 0 until size) {
            rest = rest.removeRange(0, rest.indexOf('.') + 1)
            booleans.add(rest.removeRange(
                    if (i == size - 1) rest.length - 1 else rest.indexOf(','),
                    rest.length)
                    .equals("true"))
        }
    }

    /**
     * Same scan as parseBooleans. For ["0.4", "1.-2"] it adds 4 then -2, and toInt throws
     * NumberFormatException on any text that is not an integer.
     */
    fun parseIntegers(elements: List<String>, integers: ArrayList<Int>) {
        val size: Int = elements.size
        var rest: String = elements.toString()

        for (i in 0 until size) {
            rest = rest.removeRange(0, rest.indexOf('.') + 1)

            integers.add(rest.removeRange(
                    if (i == size - 1) rest.length - 1 else rest.indexOf(','),
                    rest.length)
                    .toInt())
        }
    }

    /**
     * Cuts each value out of its own element, after the "index." prefix, so a text that holds
     * a '.' or a ',' is returned whole.
     */
    fun parseStrings(elements: List<String>, texts: ArrayList<String>) {
        val size: Int = elements.size

        for (i in 0 until size) {
            // Cuts at the first '.' only, so "2.a.b" yields "a.b".
            texts.add(elements[i].substring(elements[i].indexOf('.') + 1))
        }
    }

    // Members are stored as "id.id.id."; the names are joined with ", "
    fun loadGroupMemberNames() {
        // The result is rebuilt from groupMembers, so loadGroups must have filled that list first;
        // the output stays index-aligned with it.
        groupMemberNames.clear()

        val idsClone: ArrayList<Int> = arrayListOf()

        var members: String
        var memberNames: String

        for (i in groupMembers.indices) {
            members = groupMembers.get(i)
            memberNames = ""

            // For "3.7." each pass takes the digits before the first '.' as an id, then removes
            // them and the dot: it adds 3, then 7, and stops once the text is empty.
            while (members != "") {
                memberNames = ""
                idsClone.add(members.removeRange(members.indexOf('.'), members.length).toInt())
                members = members.removeRange(0, members.indexOf('.') + 1)
            }

            val readableDatabase = database.readableDatabase
            for (munchkinId: Int in idsClone) {
                val query: Cursor = readableDatabase.rawQuery("""
                    |SELECT Name 
                    |FROM Munchkins 
                    |WHERE ID = ${munchkinId}""".trimMargin(), null)

                // Each matching name is appended with a trailing ", ", so ids 3 and 7 first build
                // "Ann, Bob, ".
                while (query.moveToNext()) {
                    memberNames = StringBuilder(memberNames)
                            .append(query.getString(query.getColumnIndex("Name")))
                            .append(", ")
                            .toString()
                }

                query.close()
            }

            // The database handle is closed once per group after its queries, and the next group
            // opens it again.
            readableDatabase.close()
            // Drops the last ", ", turning "Ann, Bob, " into "Ann, Bob".
            groupMemberNames.add(memberNames.removeRange(memberNames.length - 2, memberNames.length))
            // Clearing the ids here keeps one group's ids out of the next group's lookups.
            idsClone.clear()
        }
    }

    fun hasMunchkin(munchkin: TableRow): Boolean {
        // moveToFirst returns true only when a row with this ID exists; the cursor is closed
        // before that result is returned.
        return database.readableDatabase.rawQuery("""
                |SELECT ID 
                |FROM Munchkins 
                |WHERE ID = ${munchkin.id}""".trimMargin(), null).run {
            moveToFirst().also { close() }
        }
    }

    fun showAchievementSnackbar(view: View, key: String, index: Int) {
        // Each achievement key is shown at most once, because the flag is saved as true before the
        // snackbar appears.
        if (!sharedPreferencesAchievements.getBoolean(key, false)) {
            val typedValue: TypedValue = TypedValue()
            val theme: Resources.Theme = theme

            val editor: SharedPreferences.Editor = sharedPreferencesAchievements.edit()
            val snackbar: Snackbar = Snackbar.make(
                    view,
                    getString(R.string.achievement_unlocked, resources.getStringArray(R.array.achievements)[index - 1]),
                    Snackbar.LENGTH_LONG)

            editor.putBoolean(key, true)
            editor.apply()

            // One TypedValue is reused, so the background tint is read from it before the
            // text-colour lookup overwrites it.
            theme.resolveAttribute(R.attr.itemColor, typedValue, true)
            val layoutBackground: ColorStateList = ColorStateList.valueOf(typedValue.data)
            snackbar.view.setBackgroundTintList(layoutBackground)
            theme.resolveAttribute(R.attr.textDarkColor, typedValue, true)
            val text: TextView = ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView
            text.setTextColor(typedValue.data)
            snackbar.show()
            // Obeys the Vibration setting through vibrate.
            vibrate(500)
        }
    }

    fun loadMunchkins() {
        munchkinIds.clear()
        munchkinNames.clear()
        munchkinGenders.clear()
        gamesAndWinsTexts.clear()
        munchkinGames.clear()
        munchkinWins.clear()

        val readableDatabase = database.readableDatabase
        readableDatabase.rawQuery("""
            |SELECT *
            |FROM Munchkins""".trimMargin(), null).run {
            while (moveToNext()) {
                // The shared munchkins row serves as a scratch record for each cursor row, so
                // after the loop it holds the last row read.
                munchkins.run {
                    id = getInt(getColumnIndex("ID"))
                    name = getString(getColumnIndex("Name"))
                    gender = getInt(getColumnIndex("Gender")) != 0
                    games = getInt(getColumnIndex("Games"))
                    wins = getInt(getColumnIndex("Wins"))

                    munchkinIds.add(id)
                    munchkinNames.add(name)
                    munchkinGenders.add(gender)
                    // The games_and_wins resource text is filled with the games count first and
                    // the wins count second.
                    gamesAndWinsTexts.add(this@BaseActivity.getString(R.string.games_and_wins).format(games, wins))
                    munchkinGames.add(games)
                    munchkinWins.add(wins)
                }
            }
            close()
        }
        readableDatabase.close()
    }

    fun loadGroups() {
        groupIds.clear()
        groupNames.clear()
        groupMembers.clear()

        val readableDatabase = database.readableDatabase
        readableDatabase.rawQuery("""
            |SELECT *
            |FROM Groups""".trimMargin(), null).run {
            while (moveToNext()) {
                // As in loadMunchkins, the shared groups object is overwritten on each row and
                // ends holding the last group.
                groups.run {
                    groupId = getInt(getColumnIndex("ID"))
                    title = getString(getColumnIndex("Name"))
                    members = getString(getColumnIndex("Members"))

                    groupIds.add(groupId)
                    groupNames.add(title)
                    groupMembers.add(members)
                }
            }
            close()
        }
        readableDatabase.close()
    }

    fun logSelectContent(contentType: String, itemID: String) {
        // Any exception is swallowed, including the one thrown when firebaseAnalytics was never
        // initialized, so logging cannot stop the caller.
        try {
            val bundle = Bundle()
            bundle.putString("content_type", contentType)
            bundle.putString("item_id", itemID)
            firebaseAnalytics.logEvent("select_content", bundle)
        } catch (e: Exception) { }
    }

    fun <
            VH : RecyclerView.ViewHolder,
            A : RecyclerView.Adapter<VH>> setupRecycler(recyclerView: RecyclerView, context: Context, adapter: A) {
        // Gives a vertical, non-reversed list layout.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recyclerView.adapter = adapter
    }

    class ButtonTouchListener(private val button: View, private val context: BaseActivity) : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // Animates only clickable buttons, so buttons locked by setButtonsClick get no press
            // effect. Every branch returns false, which leaves the event unconsumed so the view's
            // normal click handling still runs.
            if (button.isClickable) {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        button.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hold_button))
                        return false
                    }

                    MotionEvent.ACTION_UP -> {
                        button.startAnimation(AnimationUtils.loadAnimation(context, R.anim.release_button))
                        return false
                    }

                    else -> {
                        return false
                    }
                }
            }

            return false
        }
    }

    /**
     * Wires clicks per attached row rather than per adapter item; the listener gets the row's
     * adapter position, which can be RecyclerView.NO_POSITION while the data is being changed.
     */
    class ItemClickAttacher(
            private val recyclerView: RecyclerView,
            private val listener: ItemClickListener) : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                val holder: RecyclerView.ViewHolder = recyclerView.getChildViewHolder(view)
                listener.onItemClick(holder.adapterPosition, view)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // Clears the listener when the row leaves the window, so a recycled view only has a
            // listener while it is attached.
            view.setOnClickListener(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <S> getExtra(name: String): S = intent.getSerializableExtra(name) as S

    @JvmName("setButtonsClickable")
    fun setButtonsClick(lock: Boolean, buttons: List<View>) {
        buttons.forEach { it.isClickable = !lock }
    }

    /**
     * False when the RemoveAds key has never been written.
     */
    fun isAdsRemoved() = sharedPreferencesSettings.getBoolean("RemoveAds", false)

    /**
     * Must run before any read of sharedPreferencesSettings, and before views are inflated,
     * because setTheme only affects views created after it.
     */
    fun applyTheme() {
        sharedPreferencesSettings = getSharedPreferences("Settings", Context.MODE_PRIVATE)

        // The light theme is the default when DarkTheme is absent.
        if (sharedPreferencesSettings.getBoolean("DarkTheme", false)) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.LightTheme)
        }
        // Slides the new screen in from the right; finishWithTransition plays the reverse.
        overridePendingTransition(R.anim.start_activity_from_right, R.anim.end_activity_to_left)
    }

    fun setTouchFeedback(buttons: List<View>) {
        buttons.forEach {
            // Attaches the press animations to each view; the listener keeps the clickable state
            // check described in ButtonTouchListener.
            it.setOnTouchListener(BaseActivity.ButtonTouchListener(it, this))
        }
    }

    fun attachItemClickListener(recyclerView: RecyclerView, listener: ItemClickListener) {
        // Adds a listener and removes none, so calling this twice on one RecyclerView attaches two
        // click handlers to each row.
        recyclerView.addOnChildAttachStateChangeListener(ItemClickAttacher(recyclerView, listener))
    }

    fun openActivity(activity: Class<*>) {
        startActivity(Intent(this, activity))
    }

    @JvmName("openActivityWithExtra")
    fun openActivity(activity: Class<*>, extra: String, value: Serializable) {
        // The one value is stored under the given key.
        startActivity(Intent(this, activity).putExtra(extra, value))
    }

    @JvmName("openActivityWithExtras")
    fun openActivity(activity: Class<*>, extra1: String, value1: Serializable, extra2: String, value2: Serializable) {
        // Beyond the two given extras, this also sends the 15 per-player lists, each as an
        // ArrayList, which is Serializable.
        startActivity(
                Intent(this, activity).putExtra(extra1, value1).putExtra(extra2, value2)
                        .putExtra("ID", ids)
                        .putExtra("Name", names)
                        .putExtra("Gender", genders)
                        .putExtra("SuperMunchkin", superMunchkins)
                        .putExtra("FirstClass", firstClasses)
                        .putExtra("SecondClass", secondClasses)
                        .putExtra("Level", levels)
                        .putExtra("Items", items)
                        .putExtra("Modifiers", modifiers)
                        .putExtra("Deaths", deaths)
                        .putExtra("DiceRolls", diceRolls)
                        .putExtra("Battles", battles)
                        .putExtra("WinBattles", winBattles)
                        .putExtra("HelpBattles", helpBattles)
                        .putExtra("MonstersPower", monstersPower))
    }

    fun initFirebaseAnalytics() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    fun initDatabase() {
        database = DatabaseHelper(this)
    }

    fun vibrate(milliseconds: Long) {
        // Vibration is on by default when the setting has never been saved. API 26 and later use a
        // one-shot VibrationEffect at the default amplitude, and older versions use the deprecated
        // duration call.
        if (sharedPreferencesSettings.getBoolean("Vibration", true))
            with(getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrate(milliseconds)
                }
            }
    }

    fun keepScreenOn() {
        // The flag holds only while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun lockButtonsAndLog(view: View, lockedButtons: List<View>, contentType: String, buttonID: String) {
        // Locks the buttons first so they cannot start a second action while this one runs, then
        // stops any running press animation on the tapped view, and finally logs the tap.
        setButtonsClick(true, lockedButtons)
        view.clearAnimation()
        logSelectContent(contentType, buttonID)
    }

    /**
     * Open so subclasses can change how a screen closes; the back button goes through here too.
     */
    open fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.start_activity_from_left, R.anim.end_activity_to_right)
    }

    override fun onBackPressed() {
        // Back presses get the same slide-out transition as finishWithTransition.
        finishWithTransition()
    }
}
