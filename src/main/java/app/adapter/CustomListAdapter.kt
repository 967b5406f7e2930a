/*
 * Shows two parallel string lists as RecyclerView rows, each row pairing a name with the member
 * text at the same index. The holder looks up both text views once per inflated row, and binding
 * only swaps their text, so recycled rows are refilled rather than inflated again.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltetec.munchkinlevelcounter.R

class CustomListAdapter(
    private val activity: Activity,
    private val names: ArrayList<String>,
    private val members: ArrayList<String>
) : RecyclerView.Adapter<CustomListAdapter.CustomItemHolder?>() {

    class CustomItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = itemView.findViewById(R.id.textViewName)
        val descriptionView: TextView = itemView.findViewById(R.id.textViewDescription)
    }

    /**
     * The position indexes both lists, so members must be at least as long as names or binding
     * throws.
     */
    override fun onBindViewHolder(holder: CustomItemHolder, position: Int) {
        holder.nameView.text = names[position]
        holder.descriptionView.text = members[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomItemHolder {
        val inflater = LayoutInflater.from(activity)
        val listView = inflater.inflate(R.layout.custom_list_item, parent, false)
        return CustomItemHolder(listView)
    }

    override fun getItemCount(): Int {
        return names.size
    }
}
