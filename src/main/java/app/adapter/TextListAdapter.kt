/*
 * Shows a fixed array of titles as RecyclerView rows and marks the row at selectedPosition with
 * the theme's item color. Each bind resolves the color again from the activity's theme and sets a
 * background on every row, so a recycled row never keeps a stale highlight.
 */
package app.adapter

import android.app.Activity
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltetec.munchkinlevelcounter.R

class TextListAdapter(private val activity: Activity, private val titles: Array<String>) :
    RecyclerView.Adapter<TextListAdapter.TextItemHolder?>() {
    /**
     * Starts at 0, so the first title is selected until the caller changes it and notifies the
     * adapter so the affected rows bind again.
     */
    @JvmField var selectedPosition = 0

    class TextItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = itemView.findViewById(R.id.linearLayoutText)
        val titleView: TextView = itemView.findViewById(R.id.textViewTitle)
    }

    override fun onBindViewHolder(holder: TextItemHolder, position: Int) {
        val typedValue = TypedValue()
        val theme = activity.theme
        theme.resolveAttribute(R.attr.itemColor, typedValue, true)
        // The selected row gets the theme's item color, all others stay transparent
        if (selectedPosition == position) {
            holder.container.setBackgroundColor(typedValue.data)
        } else {
            holder.container.setBackgroundColor(0)
        }
        holder.titleView.text = titles[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemHolder {
        val inflater = LayoutInflater.from(activity)
        val listView = inflater.inflate(R.layout.text_list_item, parent, false)
        return TextItemHolder(listView)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
