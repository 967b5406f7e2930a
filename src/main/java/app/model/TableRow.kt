package app.model

import java.io.Serializable

/**
 * One player. The party, battle and new game screens read the fields id, name, gender and so on;
 * rowIndex, label, enabled and the other properties paired with them hold the same values under
 * the names that the munchkin screens, the result screen and readRow use.
 */
class TableRow : Serializable {

    @JvmField var id: Int = 0
    var rowIndex: Int get() = id; set(value) { id = value }
    @JvmField var depth: Int = 0
    @JvmField var weight: Int = 0
    @JvmField var superMunchkin: Boolean = false
    var hidden: Boolean get() = superMunchkin; set(value) { superMunchkin = value }
    @JvmField var items: Int = 0
    var minWidth: Int get() = items; set(value) { items = value }
    @JvmField var modifiers: Int = 0
    var maxWidth: Int get() = modifiers; set(value) { modifiers = value }
    @JvmField var deaths: Int = 0
    var marginLeft: Int get() = deaths; set(value) { deaths = value }
    @JvmField var diceRolls: Int = 0
    var spacing: Int get() = diceRolls; set(value) { diceRolls = value }
    @JvmField var battles: Int = 0
    var padding: Int get() = battles; set(value) { battles = value }
    @JvmField var winBattles: Int = 0
    var columns: Int get() = winBattles; set(value) { winBattles = value }
    @JvmField var helpBattles: Int = 0
    var offsetX: Int get() = helpBattles; set(value) { helpBattles = value }
    @JvmField var monstersPower: Int = 0
    var offsetY: Int get() = monstersPower; set(value) { monstersPower = value }
    @JvmField var name: String = ""
    var label: String get() = name; set(value) { name = value }
    @JvmField var gender: Boolean = true
    var enabled: Boolean get() = gender; set(value) { gender = value }
    @JvmField var firstClass: String = ""
    var title: String get() = firstClass; set(value) { firstClass = value }
    @JvmField var secondClass: String = ""
    var summary: String get() = secondClass; set(value) { secondClass = value }
    @JvmField var level: Int = 1
    var scale: Int get() = level; set(value) { level = value }

    // Each list in data holds one field; rowIndex selects the entry for this row.
    fun readRow(data: List<ArrayList<*>>, rowIndex: Int) {
        // The parameter only picks the position in each list; the stored rowIndex is read from
        // list 0. Each cast throws if a list holds another type.
        this.rowIndex = data[0][rowIndex] as Int
        label = data[1][rowIndex] as String
        enabled = data[2][rowIndex] as Boolean
        hidden = data[3][rowIndex] as Boolean
        title = data[4][rowIndex] as String
        summary = data[5][rowIndex] as String
        scale = data[6][rowIndex] as Int
        minWidth = data[7][rowIndex] as Int
        maxWidth = data[8][rowIndex] as Int
        spacing = data[9][rowIndex] as Int
        padding = data[10][rowIndex] as Int
        columns = data[11][rowIndex] as Int
        offsetX = data[12][rowIndex] as Int
        // depth, weight and marginLeft are never set here and keep their previous values.
        offsetY = data[13][rowIndex] as Int
    }
}
