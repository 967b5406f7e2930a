/*
 * Shows members as RecyclerView rows of a gender icon and a name, read from two parallel lists at
 * the same position. The holder also looks up the row's container layout, which binding leaves
 * untouched. The row count is names.size, so genders needs at least as many entries or binding
 * throws.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltetec.munchkinlevelcounter.R

class MembersListAdapter(
    private val activity: Activity,
    private val names: ArrayList<String>,
    private val genders: ArrayList<Boolean>
) : RecyclerView.Adapter<MembersListAdapter.MemberItemHolder?>() {

    class MemberItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: LinearLayout = view.findViewById(R.id.linearLayoutMember)
        val genderIcon: ImageView = view.findViewById(R.id.imageViewGenderIcon)
        val nameView: TextView = view.findViewById(R.id.textViewMemberName)
    }

    override fun onBindViewHolder(holder: MemberItemHolder, position: Int) {
        // true stands for male
        if (genders[position]) {
            holder.genderIcon.setImageResource(R.drawable.ic_male)
        } else {
            holder.genderIcon.setImageResource(R.drawable.ic_female)
        }
        holder.nameView.text = names[position]
    }

    /**
     * Inflating with attachToRoot false gives the row the parent's layout params and leaves
     * attaching it to RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberItemHolder {
        return MemberItemHolder(
            LayoutInflater.from(activity)
                .inflate(R.layout.members_list_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return names.size
    }
}
