package app.model

import java.io.Serializable

class TableRow : Serializable {

    var rowIndex: Int = 0
    var depth: Int = 0
    var weight: Int = 0
    var hidden: Boolean = false
    var minWidth: Int = 0
    var maxWidth: Int = 0
    var marginLeft: Int = 0
    var spacing: Int = 0
    var padding: Int = 0
    var columns: Int = 0
    var offsetX: Int = 0
    var offsetY: Int = 0
    var label: String = ""
    var enabled: Boolean = true
    var title: String = ""
    var summary: String = ""
    var scale: Int = 1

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
