/*
 * Shows the party as RecyclerView rows, each with a gender icon, a name and a line of level and
 * power, taken from four parallel lists by position. The row at mPosition is painted with the
 * theme's item color and every other row is cleared, so the highlight follows whichever index the
 * caller stores. The row count is names.size, so genders, levels and items must each cover every
 * index names has.
 */
package app.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltetec.munchkinlevelcounter.R

class PartyListAdapter(private val activity: Activity,
                       private val names: ArrayList<String>,
                       private val genders: ArrayList<Boolean>,
                       private val levels: ArrayList<Int>,
                       private val items: ArrayList<Int>) :
    RecyclerView.Adapter<PartyListAdapter.PartyItemHolder?>() {
    /**
     * Index of the highlighted row. It is 0 by default, so the first row starts highlighted, and
     * changing it redraws nothing until the caller notifies the adapter about the old and new
     * rows.
     */
    @JvmField var mPosition = 0

    class PartyItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = itemView.findViewById(R.id.linearLayoutMember)
        val iconView: ImageView = itemView.findViewById(R.id.imageViewMunchkinIcon)
        val nameView: TextView = itemView.findViewById(R.id.textViewMunchkinName)
        val characteristicView: TextView = itemView.findViewById(R.id.textViewMunchkinCharacteristic)
    }

    override fun onBindViewHolder(holder: PartyItemHolder, position: Int) {
        val typedValue = TypedValue()
        val theme = activity.theme
        theme.resolveAttribute(R.attr.itemColor, typedValue, true)
        if (mPosition == position) {
            holder.container.setBackgroundColor(typedValue.data)
        } else {
            // Zero is a fully transparent color, which clears any highlight a recycled row
            // carried.
            holder.container.setBackgroundColor(0)
        }
        if (genders[position]) {
            holder.iconView.setImageResource(R.drawable.ic_male)
        } else {
            holder.iconView.setImageResource(R.drawable.ic_female)
        }
        holder.nameView.text = names[position]
        // Power is the level plus the item bonus
        val level = levels[position]
        val power = level + items[position]
        // For level 3 with an item bonus of 2, the string is formatted with 3 and 5.
        holder.characteristicView.text = activity.getString(R.string.characteristics, level, power)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyItemHolder {
        val inflater = LayoutInflater.from(activity)
        val listView = inflater.inflate(R.layout.party_list_item, parent, false)
        return PartyItemHolder(listView)
    }

    override fun getItemCount(): Int {
        return names.size
    }
}
