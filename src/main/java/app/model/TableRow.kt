package app.model

import java.io.Serializable

/**
 * One player, with the counts of the game in play and the totals of the munchkin editor.
 */
class TableRow : Serializable {

    @JvmField var id: Int = 0
    @JvmField var games: Int = 0
    @JvmField var wins: Int = 0
    @JvmField var superMunchkin: Boolean = false
    @JvmField var items: Int = 0
    @JvmField var modifiers: Int = 0
    @JvmField var deaths: Int = 0
    @JvmField var diceRolls: Int = 0
    @JvmField var battles: Int = 0
    @JvmField var winBattles: Int = 0
    @JvmField var helpBattles: Int = 0
    @JvmField var monstersPower: Int = 0
    @JvmField var name: String = ""
    @JvmField var gender: Boolean = true
    @JvmField var firstClass: String = ""
    @JvmField var secondClass: String = ""
    @JvmField var level: Int = 1

    // Each list in data holds one field; rowIndex selects the entry for this row.
    fun readRow(data: List<ArrayList<*>>, rowIndex: Int) {
        // The parameter only picks the position in each list; the stored id is read from
        // list 0. Each cast throws if a list holds another type.
        id = data[0][rowIndex] as Int
        name = data[1][rowIndex] as String
        gender = data[2][rowIndex] as Boolean
        superMunchkin = data[3][rowIndex] as Boolean
        firstClass = data[4][rowIndex] as String
        secondClass = data[5][rowIndex] as String
        level = data[6][rowIndex] as Int
        items = data[7][rowIndex] as Int
        modifiers = data[8][rowIndex] as Int
        diceRolls = data[9][rowIndex] as Int
        battles = data[10][rowIndex] as Int
        winBattles = data[11][rowIndex] as Int
        helpBattles = data[12][rowIndex] as Int
        // games, wins and deaths are never set here and keep their previous values.
        monstersPower = data[13][rowIndex] as Int
    }
}
